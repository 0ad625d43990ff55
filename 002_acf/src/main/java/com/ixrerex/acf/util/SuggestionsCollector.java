/*
 * Collects a stream of candidate strings into Brigadier suggestions, keeping those that match what
 * the user has typed so far. Every element goes into the single builder passed in, so supply
 * returns it, combine returns one side, and the synchronized block serializes parallel adds.
 */
package com.ixrerex.acf.util;

import com.ixrerex.acf.util.collectors.SimpleCollector;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;

class SuggestionsCollector extends SimpleCollector<String, SuggestionsBuilder, CompletableFuture<Suggestions>> {
    private final SuggestionsBuilder builder;

    SuggestionsCollector(SuggestionsBuilder builder) {
        this.builder = builder;
    }

    @Override
    protected SuggestionsBuilder supply() {
        return builder;
    }

    @Override
    protected void accumulate(SuggestionsBuilder container, String value) {
        var remaining = this.builder.getRemaining().toLowerCase(Locale.ROOT);

        if (matchesSubStr(remaining, value.toLowerCase(Locale.ROOT))) {
            synchronized (this.builder) {
                this.builder.suggest(value);
            }
        }
    }

    @Override
    protected SuggestionsBuilder combine(SuggestionsBuilder left, SuggestionsBuilder right) {
        return left;
    }

    @Override
    protected CompletableFuture<Suggestions> finish(SuggestionsBuilder container) {
        return container.buildFuture();
    }

    /**
     * True when input is a prefix of value or of any part after an underscore; accumulate
     * lowercases both first. For input "st" and "red_stone", index 0 fails, the underscore at 3
     * moves i to 4, and "st" matches there.
     */
    static boolean matchesSubStr(String input, String value) {
        int i = 0;
        while (!value.startsWith(input, i)) {
            i = value.indexOf('_', i);
            if (i < 0) {
                return false;
            }
            i++;
        }
        return true;
    }
}
