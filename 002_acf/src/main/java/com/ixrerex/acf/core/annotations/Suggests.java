/*
 * Names a static suggestion method for a command parameter, found in `in` or else in the
 * executor's declaring class.
 */
package com.ixrerex.acf.core.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface Suggests {
    String value();
    Class<?> in() default Class.class;
}
