/*
 * An example command class whose static methods become the trees greet <volume> <name>, greet send
 * gift <item> <friend> and greet secret. Each argument is parsed by the factory that its type or
 * its annotation selects. FRIENDS is shared by the friend check and by the friend suggestions.
 */
package com.ixrerex.example.commands;

import com.ixrerex.acf.core.annotations.Alias;
import com.ixrerex.acf.core.annotations.Argument;
import com.ixrerex.acf.core.annotations.CommandDefinition;
import com.ixrerex.acf.core.annotations.Default;
import com.ixrerex.acf.core.annotations.Description;
import com.ixrerex.acf.core.annotations.Subcommand;
import com.ixrerex.acf.core.annotations.Suggests;
import com.ixrerex.acf.util.Arguments;
import com.ixrerex.example.ExampleSource;
import com.ixrerex.example.arguments.GiftArgument.Gift;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.List;
import java.util.concurrent.CompletableFuture;

@CommandDefinition("greet")
public class GreetCommand {
    private static final List<String> FRIENDS = List.of("Bob", "Alice", "Mary_Jane");

    public enum Volume {
        QUIET, LOUD;

        @Override
        public String toString() {
            return name().toLowerCase();
        }
    }

    @Default
    @Alias("hi")
    @Description("Greets someone")
    public static void greet(CommandContext<ExampleSource> context, @Argument("volume") Volume volume, @Argument(value = "name", type = String.class) String name) {
        context.getSource().message(volume == Volume.LOUD ? "HELLO, %s!" : "hello, %s", name);
    }

    @Subcommand("send gift")
    @Description("Sends a gift to a friend")
    public static void sendGift(CommandContext<ExampleSource> context, @Argument("item") Gift item, @Argument("friend") @Suggests("friends") String friend) {
        // The check runs after parsing, so an unknown friend still parses; the exception thrown
        // here leads to the test's "Failed to run gift" and a result of 0.
        if (!FRIENDS.contains(friend))
            throw new IllegalArgumentException(friend + " is not a friend");
        context.getSource().message("Sent %s to %s", item.name(), friend);
    }

    @Subcommand("secret")
    @Description("Tells the secret, to operators only")
    public static void secret(CommandContext<ExampleSource> context) {
        context.getSource().message("The secret is 42");
    }

    private static CompletableFuture<Suggestions> friends(CommandContext<ExampleSource> context, SuggestionsBuilder builder) {
        return Arguments.suggest(FRIENDS, builder);
    }
}
