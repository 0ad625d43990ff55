/*
 * Read at runtime by CustomArgumentFactory.
 */
package com.ixrerex.acf.core.command.arguments.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an argument class and names the type that it parses.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ArgumentDefinition {
    /**
     * CustomArgumentFactory returns this as its key: GiftArgument registers under Gift.class and
     * WordArgument under String.class.
     */
    Class<?> value();
}
