/*
 * Kept at runtime so it can be read by reflection; GreetCommand's @Alias("hi") lets "hi QUIET Ann"
 * run greet.
 */
package com.ixrerex.acf.core.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Extra names for a command method's node.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Alias {
    String[] value();
}
