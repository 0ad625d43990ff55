/*
 * Kept at runtime; PackagedCommandScanner loads only the classes that carry it, and Command reads
 * value() as the root word.
 */
package com.ixrerex.acf.core.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class whose methods form one command, and names that command.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CommandDefinition {
    String value();
}
