package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

/**
 * Stand-in for Brigadier's CommandDispatcher: walks the typed input word by word through the
 * registered tree, runs the command that it ends at and completes its last word.
 */
public class CommandDispatcher<S> {
    private static final SimpleCommandExceptionType UNKNOWN_COMMAND = new SimpleCommandExceptionType(new LiteralMessage("Unknown or incomplete command"));
    private static final SimpleCommandExceptionType EXPECTED_SEPARATOR = new SimpleCommandExceptionType(new LiteralMessage("Expected whitespace to end one argument"));

    private final CommandNode<S> root = new CommandNode<>("", null, null, null, null);

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        ParseResults<S> parse = parse(input, source);
        if (parse.exception() != null)
            throw parse.exception();
        if (parse.context().getCommand() == null)
            throw UNKNOWN_COMMAND.createWithContext(parse.reader());
        return parse.context().getCommand().run(parse.context());
    }

    /**
     * Each word is matched against the children in order, literals by their word and arguments by
     * their type, and must end at a space or the end of the input. After a redirecting node the
     * next word is matched against the target's children.
     */
    public ParseResults<S> parse(String command, S source) {
        StringReader reader = new StringReader(command);
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> parent = root;
        CommandNode<S> node = null;
        CommandSyntaxException exception = null;
        int start = 0;

        while (reader.canRead()) {
            // The first child that parses wins, in getChildren order; Brigadier instead takes a
            // literal that matches the word if there is one, and otherwise parses every argument
            // child and keeps the best result.
            for (CommandNode<S> child : parent.getChildren()) {
                reader.setCursor(start);
                try {
                    child.parse(reader, arguments);
                    if (reader.canRead() && reader.peek() != ' ')
                        throw EXPECTED_SEPARATOR.createWithContext(reader);
                    node = child;
                    break;
                } catch (CommandSyntaxException e) {
                    exception = e;
                }
            }
            if (node == null) {
                reader.setCursor(start);
                if (exception == null)
                    exception = UNKNOWN_COMMAND.createWithContext(reader);
                break;
            }
            exception = null;
            if (!reader.canRead())
                break;
            reader.skip();
            parent = node.getRedirect() != null ? node.getRedirect() : node;
            node = null;
            start = reader.getCursor();
        }

        CommandContext<S> context = new CommandContext<>(source, arguments, node == null ? null : node.getCommand());
        return new ParseResults<>(context, reader, parent, start, exception);
    }

    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        SuggestionsBuilder builder = new SuggestionsBuilder(parse.reader().getString(), parse.start());
        for (CommandNode<S> child : parse.parent().getChildren()) {
            try {
                // Each child's suggestions are awaited one after another into a shared builder;
                // Brigadier runs them as separate futures and merges the results.
                child.listSuggestions(parse.context(), builder).join();
            } catch (CommandSyntaxException ignored) {
            }
        }
        return builder.buildFuture();
    }
}
