/*
 * Lets a command argument accept the values of a subclass-supplied map, typed and suggested by the
 * display string map(value) instead of by key. updateMap rebuilds the index from display string
 * back to key before each suggestion and parse, so later changes to getMap are seen. Suggestions
 * and parsing share one quoting rule, decided by isQuoted.
 */
package com.ixrerex.acf.core.command.arguments;

import com.ixrerex.acf.core.command.CommandArgument;
import com.ixrerex.acf.core.command.arguments.parameters.ArgumentParameter;
import com.ixrerex.acf.core.command.arguments.parameters.exceptions.ArgumentParameterException;
import com.ixrerex.acf.core.context.BuildContext;
import com.ixrerex.acf.util.Arguments;
import com.ixrerex.acf.util.CommandException;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public abstract class MappedArgument<T, BC extends BuildContext<?>> extends Argument<T, BC> {
    /**
     * Maps each display string to its map key; if two values render alike, the one getMap iterates
     * last wins. With {1: RED} and map(RED) = "dark red" it holds {"dark red": 1}.
     */
    private final Map<String, Object> stringMap = new HashMap<>();

    public MappedArgument(CommandArgument<?, BC> argument, ArgumentParameter<?>... argumentParameters) throws ArgumentParameterException {
        super(argument, argumentParameters);

        updateMap();
    }

    protected abstract Map<?, T> getMap();

    protected abstract String map(T value);

    private void updateMap() {
        stringMap.clear();

        getMap().forEach((k, v) -> stringMap.put(map(v), k));
    }

    @Override
    protected <S> CompletableFuture<Suggestions> suggests(CommandContext<S> context, SuggestionsBuilder builder) {
        updateMap();

        var quoted = isQuoted();

        return Arguments.suggest(stringMap
                .keySet()
                .stream()
                .map(s -> {
                    if (quoted) {
                        return String.format("\"%s\"", s);
                    }

                    return s;
                }), builder);
    }

    private boolean isQuoted() {
        for (String k : stringMap.keySet()) {
            if (k.contains(" ")) return true;
        }

        return false;
    }

    @Override
    public T parse(StringReader reader) throws CommandSyntaxException {
        updateMap();

        int start = reader.getCursor();

        // Once any display string has a space, every entry must be typed in quotes, since
        // Brigadier's readQuotedString expects an opening quote character.
        var value = isQuoted() ? reader.readQuotedString() : reader.readUnquotedString();

        var key = stringMap.get(value);

        // An unmatched string gives a null key here, which fails this check unless getMap holds a
        // null key.
        if (!getMap().containsKey(key))
            throw CommandException.SyntaxError(reader, start, "Unknown value '%s'", value);

        return getMap().get(key);
    }
}
