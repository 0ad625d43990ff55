/*
 * Static helpers that feed candidate strings through SuggestionsCollector into the builder and
 * return the finished suggestions future.
 */
package com.ixrerex.acf.util;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Collection;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

/**
 * Suggests those of the values that match what was typed, as SuggestionsCollector matches them.
 */
public final class Arguments {
    private Arguments() {
    }

    public static CompletableFuture<Suggestions> suggest(Stream<String> values, SuggestionsBuilder builder) {
        return values.collect(new SuggestionsCollector(builder));
    }

    public static CompletableFuture<Suggestions> suggest(Collection<String> values, SuggestionsBuilder builder) {
        // The Collection form hands its stream to the Stream form; GreetCommand's friends passes
        // FRIENDS here.
        return suggest(values.stream(), builder);
    }
}
