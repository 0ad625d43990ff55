/*
 * Method annotation kept at runtime and read by the Command constructor.
 */
package com.ixrerex.acf.core.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Places a method at a path of words below the command, separated by spaces.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subcommand {
    /**
     * "send gift" places the method two levels down: greet → send → gift.
     */
    String value();
}
