/*
 * Parses a command argument whose declared type is an enum by the exact constant name, and
 * suggests those names. The name list is built once per instance from getArgument().getType().
 * parse reads one unquoted word and looks it up with Enum.valueOf, turning a miss into a syntax
 * error.
 */
package com.ixrerex.acf.core.command.arguments.builtin;

import com.ixrerex.acf.core.command.CommandArgument;
import com.ixrerex.acf.core.command.arguments.Argument;
import com.ixrerex.acf.core.command.arguments.annotations.ArgumentDefinition;
import com.ixrerex.acf.core.command.arguments.annotations.internal.Primary;
import com.ixrerex.acf.core.command.arguments.parameters.exceptions.ArgumentParameterException;
import com.ixrerex.acf.core.context.BuildContext;
import com.ixrerex.acf.util.Arguments;
import com.ixrerex.acf.util.CommandException;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;

@Primary
@ArgumentDefinition(Enum.class)
public class EnumArgument extends Argument<Enum, BuildContext<?>> {
    /**
     * This initializer runs after super(argument), so getArgument() is already set. Suggestions
     * use the name of each constant, which is what parse reads.
     */
    private final List<String> SUGGESTIONS = Arrays.stream(
            getArgument().getType().getEnumConstants()).map(constant -> ((Enum<?>) constant).name()).toList();

    public EnumArgument(CommandArgument<?, BuildContext<?>> argument) throws ArgumentParameterException {
        super(argument);
    }

    @Override
    protected <S> CompletableFuture<Suggestions> suggests(CommandContext<S> context, SuggestionsBuilder builder) {
        return Arguments.suggest(SUGGESTIONS, builder);
    }

    @Override
    public Enum parse(StringReader reader) throws CommandSyntaxException {
        // Start of the token, taken before reading moves the cursor, for the error below.
        int start = reader.getCursor();

        // Reading stops at the first character outside Brigadier's unquoted set (digits, letters,
        // _ - . +), so constant names built from those are read whole.
        var value = reader.readUnquotedString();

        try {
            // valueOf matches case-sensitively: with a constant RED, the input red fails and is
            // reported as Unknown value 'red'.
            return Enum.valueOf(getArgument().getType(), value);
        } catch (IllegalArgumentException e) {
            throw CommandException.SyntaxError(reader, start, "Unknown value '%s'", value);
        }
    }
}
