/*
 * Parameter annotation, kept at runtime, that names an argument and can fix the factory key it is
 * looked up by.
 */
package com.ixrerex.acf.core.annotations;

import com.ixrerex.acf.core.command.arguments.factories.ImplicitFactory;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names a command method's parameter. type picks the argument factory; by default the factory is
 * chosen from the parameter's own type.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface Argument {
    String value();

    /**
     * ImplicitFactory registers under Type.class, so by default the lookup goes through it.
     */
    Class<?> type() default ImplicitFactory.Type.class;
}
