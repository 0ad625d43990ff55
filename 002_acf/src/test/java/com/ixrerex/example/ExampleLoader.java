/*
 * Connects the framework to a Brigadier dispatcher. load builds the loader from the example
 * packages, whose construction loads the commands, and then registers each command tree with the
 * dispatcher. The loader also decides for each node whether a source may run it, and it sends the
 * framework's log calls to SLF4J. main prints every loaded node, then reads standard input until
 * it ends.
 */
package com.ixrerex.example;

import com.ixrerex.acf.core.CommandLoader;
import com.ixrerex.acf.core.command.CommandNode;
import com.ixrerex.acf.core.context.BuildContext;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The example's loader. Its main registers the example's commands, then runs each line of
 * standard input as a command, or prints the completions of a line that starts with '?'.
 */
public class ExampleLoader extends CommandLoader<ExampleSource, BuildContext<ExampleLoader>, ExampleLoader> {
    // Static, since the loader loads its commands in its own constructor.
    private static final Logger LOGGER = LoggerFactory.getLogger(ExampleLoader.class);

    public static class Builder extends AbstractBuilder<ExampleSource, BuildContext<ExampleLoader>, ExampleLoader, Builder> {
        @Override
        protected ExampleLoader build() {
            return build(ExampleLoader::new);
        }
    }

    public ExampleLoader(Builder builder) {
        super(builder);
    }

    public static ExampleLoader load(CommandDispatcher<ExampleSource> dispatcher) {
        ExampleLoader loader = new Builder()
                .inPackage("com.ixrerex.example.commands")
                .withArguments("com.ixrerex.example.arguments")
                .build(ExampleLoader::new);
        // dispatcher::register fits as the callback because it takes a LiteralArgumentBuilder and
        // returns the built node; without this call the dispatcher's tree stays empty and every
        // input fails.
        loader.register(dispatcher::register);
        return loader;
    }

    @Override
    public BuildContext<ExampleLoader> getBuildContext() {
        // Makes a new lambda on every call; its only method, getLoader, returns this loader.
        return () -> this;
    }

    /**
     * Only an operator may run a node named secret.
     */
    @Override
    public boolean canExecute(CommandContext<ExampleSource> context, CommandNode<ExampleSource, BuildContext<ExampleLoader>, ExampleLoader> node) {
        // Compares the node's own word, so a node named secret at any depth is refused to
        // non-operators: "greet secret" run by ExampleSource(false) gives false.
        return context.getSource().operator() || !node.getCommand().equals("secret");
    }

    @Override
    public void info(String message, Object... args) {
        // SLF4J formats with {} placeholders, unlike the String.format used by CommandSource.
        LOGGER.info(message, args);
    }

    @Override
    public void debug(String message, Object... args) {
        LOGGER.debug(message, args);
    }

    @Override
    public void error(String message, Object... args) {
        LOGGER.error(message, args);
    }

    public static void main(String[] args) throws IOException {
        CommandDispatcher<ExampleSource> dispatcher = new CommandDispatcher<>();
        load(dispatcher).getLoadedCommands().forEach(ExampleLoader::print);

        ExampleSource source = new ExampleSource(false);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        // Reads until the input ends, when readLine returns null.
        for (String line; (line = input.readLine()) != null; ) {
            if (line.startsWith("?")) {
                // For example, "?greet lo" prints [LOUD].
                System.out.println(dispatcher.getCompletionSuggestions(dispatcher.parse(line.substring(1), source)).join()
                        .getList().stream().map(Suggestion::getText).toList());
                continue;
            }
            try {
                System.out.println("Result: " + dispatcher.execute(line, source));
            } catch (CommandSyntaxException e) {
                // A syntax error prints its message, and the loop goes on with the next line.
                System.out.println(e.getMessage());
            }
        }
    }

    private static void print(CommandNode<?, ?, ?> node) {
        // An example line is "greet [hi]: Greets someone".
        System.out.printf("%s %s: %s%n", node.getFullCommand(), node.getAliases(), node.getDescription());
        // Depth-first, with each node printed before its children.
        node.getChildren().forEach(ExampleLoader::print);
    }
}
