/*
 * Represents one command-method parameter after the leading CommandContext and turns it into a
 * Brigadier required argument. Its name and factory key come from the parameter's @Argument
 * annotation, and an optional @Suggests annotation attaches tab completions. CommandNode collects
 * these in declaration order and chains their builders.
 */
package com.ixrerex.acf.core.command;

import com.ixrerex.acf.core.annotations.Argument;
import com.ixrerex.acf.core.annotations.Suggests;
import com.ixrerex.acf.core.command.arguments.RawArgument;
import com.ixrerex.acf.core.command.arguments.factories.ArgumentFactory;
import com.ixrerex.acf.core.context.BuildContext;
import com.ixrerex.acf.core.context.CommandSource;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;

public class CommandArgument<Source extends CommandSource<BC>, BC extends BuildContext<?>> {
    private final CommandNode<Source, BC, ?> parent;
    private final Argument metadata;
    private final Optional<Suggests> suggestions;
    private final Parameter parameter;
    private final ArgumentFactory factory;

    public CommandArgument(CommandNode<Source, BC, ?> parent, Parameter parameter) {
        this.parent = parent;
        this.metadata = parameter.getAnnotation(Argument.class);
        this.suggestions = Optional.ofNullable(parameter.getAnnotation(Suggests.class));
        this.parameter = parameter;
        // Looked up once, at construction, from the loader's factory map, so factories must be
        // registered before commands are loaded; this is null if no factory matches the
        // annotation's type.
        this.factory = getParent().getLoader().getFactory(getMetadata().type());
    }

    public String getName() {
        return metadata.value();
    }

    public BC getBuildContext() {
        return getParent().getBuildContext();
    }

    public CommandNode<Source, BC, ?> getParent() {
        return parent;
    }

    public Argument getMetadata() {
        return metadata;
    }

    /**
     * The declared Java type, which CommandNode uses to read the parsed value back out of the
     * context.
     */
    public Class<?> getType() {
        return parameter.getType();
    }

    public Parameter getParameter() {
        return parameter;
    }

    public ArgumentFactory getFactory() {
        return factory;
    }

    public ArgumentBuilder<Source, ?> build() {
        ArgumentType<?> argument = getFactory().newInstance(this);

        // A raw argument wraps a Brigadier type, so the wrapped type is what gets registered.
        if (argument instanceof RawArgument<?, ?> raw)
            argument = raw.argumentType();

        RequiredArgumentBuilder<? extends CommandSource<?>, ?> builder = getBuildContext().getLoader().argument(getName(), argument);

        if (suggestions.isPresent()) {
            Suggests annotation = suggestions.get();
            // Class.class is the annotation default and means no class was given, so the lookup
            // falls back to the class declaring the command method.
            Class<?> cls = annotation.in() == Class.class ? parameter.getDeclaringExecutable().getDeclaringClass() : annotation.in();

            try {
                // getDeclaredMethod finds only a method declared directly on that class with
                // exactly (CommandContext, SuggestionsBuilder) parameters; if none exists, the
                // build fails with IllegalArgumentException.
                Method method = cls.getDeclaredMethod(annotation.value(), CommandContext.class, SuggestionsBuilder.class);
                method.setAccessible(true);

                builder.suggests((c, b) -> {
                    try {
                        // The method is invoked with a null receiver, so the suggestion method
                        // must be static and return a CompletableFuture of Suggestions.
                        return (CompletableFuture<Suggestions>) method.invoke(null, c, b);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        throw new RuntimeException(e);
                    }
                });
            } catch (NoSuchMethodException e) {
                throw new IllegalArgumentException(e);
            }
        }

        return (ArgumentBuilder<Source, ?>) builder;
    }
}
