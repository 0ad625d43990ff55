/*
 * Resolves parameters that name no type at the moment they are created, by asking the loader for a
 * factory keyed by the parameter's own class and then by its superclasses.
 */
package com.ixrerex.acf.core.command.arguments.factories;

import com.ixrerex.acf.core.CommandLoader;
import com.ixrerex.acf.core.command.CommandArgument;
import com.ixrerex.acf.core.command.arguments.annotations.internal.Primary;
import com.mojang.brigadier.arguments.ArgumentType;

/**
 * Picks the factory from the parameter's own type, or else from the nearest superclass whose
 * argument is Primary.
 */
public class ImplicitFactory implements ArgumentFactory {
    /**
     * The type that an Argument annotation names when it names none.
     */
    public static final class Type {
        /**
         * The constructor is private because Type serves only as a key.
         */
        private Type() {
        }
    }

    private final CommandLoader<?, ?, ?> loader;

    public ImplicitFactory(CommandLoader<?, ?, ?> loader) {
        this.loader = loader;
    }

    @Override
    public Class<?> getArgument() {
        return Type.class;
    }

    @Override
    public ArgumentType<?> newInstance(CommandArgument<?, ?> argument) {
        ArgumentFactory own = loader.getFactory(argument.getType());
        if (own != null)
            return own.newInstance(argument);

        // Starts at the superclass and ends after Object; interfaces are never tried, and a
        // primitive type has no superclass to try. For Volume the walk tries Enum.
        for (Class<?> type = argument.getType().getSuperclass(); type != null; type = type.getSuperclass()) {
            // Other factories keyed by a superclass are passed over, and the walk goes on.
            if (loader.getFactory(type) instanceof CustomArgumentFactory factory && factory.argument.isAnnotationPresent(Primary.class))
                return factory.newInstance(argument);
        }

        throw new IllegalArgumentException("No argument parses " + argument.getType().getName());
    }
}
