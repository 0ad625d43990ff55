package com.ixrerex.acf.util.collectors;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.stream.Collector;

/**
 * Indicates this Collector's
 * {@link java.util.stream.Collector.Characteristics}
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Characteristics {
    /**
     * @return the relevant collector characteristics
     */
    Collector.Characteristics[] value();
}
