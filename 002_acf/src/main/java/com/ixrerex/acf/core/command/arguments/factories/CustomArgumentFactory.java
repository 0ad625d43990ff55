/*
 * Wraps one Argument class, reads its key from the annotation and builds instances by reflection.
 */
package com.ixrerex.acf.core.command.arguments.factories;

import com.ixrerex.acf.core.command.CommandArgument;
import com.ixrerex.acf.core.command.arguments.Argument;
import com.ixrerex.acf.core.command.arguments.annotations.ArgumentDefinition;
import com.mojang.brigadier.arguments.ArgumentType;

/**
 * Makes an Argument class through its (CommandArgument) constructor, keyed by the type that its
 * ArgumentDefinition names.
 */
public class CustomArgumentFactory implements ArgumentFactory {
    /**
     * Package-private so that ImplicitFactory can check the class for Primary.
     */
    final Class<? extends Argument> argument;

    public CustomArgumentFactory(Class<? extends Argument> argument) {
        this.argument = argument;
    }

    @Override
    public Class<?> getArgument() {
        // A class without ArgumentDefinition makes this throw NullPointerException.
        return argument.getAnnotation(ArgumentDefinition.class).value();
    }

    @Override
    public ArgumentType<?> newInstance(CommandArgument<?, ?> commandArgument) {
        try {
            // Needs a public constructor whose only parameter is CommandArgument, as GiftArgument
            // and WordArgument declare; every call builds a new instance.
            return argument.getConstructor(CommandArgument.class).newInstance(commandArgument);
        } catch (ReflectiveOperationException e) {
            // Also wraps any exception that the constructor itself throws.
            throw new IllegalStateException("Cannot create the argument " + argument.getName(), e);
        }
    }
}
