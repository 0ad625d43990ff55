/*
 * Wraps a Brigadier ArgumentType so it can act as an Argument, handing suggestions, parsing and
 * examples to one instance of it. That instance is made once by createArgumentType during
 * construction and reused for every later call; argumentType exposes it.
 */
package com.ixrerex.acf.core.command.arguments;

import com.ixrerex.acf.core.command.CommandArgument;
import com.ixrerex.acf.core.command.arguments.parameters.ArgumentParameter;
import com.ixrerex.acf.core.command.arguments.parameters.exceptions.ArgumentParameterException;
import com.ixrerex.acf.core.context.BuildContext;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Collection;
import java.util.concurrent.CompletableFuture;

public abstract class RawArgument<T, BC extends BuildContext<?>> extends Argument<T, BC> {
    private final ArgumentType<T> argumentInstance;

    public RawArgument(CommandArgument<?, BC> argument, ArgumentParameter<?>... argumentParameters) throws ArgumentParameterException {
        super(argument, argumentParameters);

        // This runs after the base constructor has finished but before any field initializer of
        // the concrete subclass, so createArgumentType must not depend on the subclass's own
        // fields.
        this.argumentInstance = createArgumentType();
    }

    public ArgumentType<T> argumentType() {
        return argumentInstance;
    }

    protected abstract ArgumentType<T> createArgumentType();

    @Override
    protected <S> CompletableFuture<Suggestions> suggests(CommandContext<S> context, SuggestionsBuilder builder) {
        return argumentInstance.listSuggestions(context, builder);
    }

    @Override
    public T parse(StringReader reader) throws CommandSyntaxException {
        return argumentInstance.parse(reader);
    }

    @Override
    public Collection<String> getExamples() {
        return argumentInstance.getExamples();
    }
}
