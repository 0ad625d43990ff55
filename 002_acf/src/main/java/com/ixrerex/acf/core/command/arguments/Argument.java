/*
 * Abstract Brigadier ArgumentType tied to the command parameter it was made for and to the
 * ArgumentParameters it was created with. Parsing is left to subclasses. Completion goes through
 * listSuggestions, which always forwards to the abstract suggests hook, so every subclass must
 * supply its own suggestions.
 */
package com.ixrerex.acf.core.command.arguments;

import com.ixrerex.acf.core.command.CommandArgument;
import com.ixrerex.acf.core.command.arguments.parameters.ArgumentParameter;
import com.ixrerex.acf.core.command.arguments.parameters.exceptions.ArgumentParameterException;
import com.ixrerex.acf.core.context.BuildContext;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.concurrent.CompletableFuture;

/**
 * The Brigadier argument type made for one command parameter.
 */
public abstract class Argument<T, BC extends BuildContext<?>> implements ArgumentType<T> {
    private final CommandArgument<?, BC> argument;
    private final ArgumentParameter<?>[] parameters;

    /**
     * Declares ArgumentParameterException, so subclass constructors must declare or handle it;
     * with no parameters the array is empty.
     */
    public Argument(CommandArgument<?, BC> argument, ArgumentParameter<?>... parameters) throws ArgumentParameterException {
        this.argument = argument;
        this.parameters = parameters;
    }

    /**
     * Raw, so that getType() gives a raw Class that Enum.valueOf accepts.
     */
    public CommandArgument getArgument() {
        return argument;
    }

    protected abstract <S> CompletableFuture<Suggestions> suggests(CommandContext<S> context, SuggestionsBuilder builder);

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        return suggests(context, builder);
    }
}
