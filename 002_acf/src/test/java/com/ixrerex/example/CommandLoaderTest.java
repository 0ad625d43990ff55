/*
 * End-to-end tests of the framework on the example package. Each test drives a dispatcher with
 * typed text, as the non-operator user unless it says otherwise, and checks the results, the
 * output captured from System.out, the error cursors and the completions.
 */
package com.ixrerex.example;

import com.ixrerex.acf.core.command.CommandNode;
import com.ixrerex.acf.core.command.arguments.factories.ImplicitFactory;
import com.ixrerex.example.arguments.GiftArgument.Gift;
import com.ixrerex.example.commands.GreetCommand;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class CommandLoaderTest {
    /**
     * JUnit makes a new instance for each test, so every test starts with its own dispatcher and
     * loader.
     */
    private final CommandDispatcher<ExampleSource> dispatcher = new CommandDispatcher<>();
    private final ExampleLoader loader = ExampleLoader.load(dispatcher);
    private final ExampleSource user = new ExampleSource(false);
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream stdout;

    @BeforeEach
    void captureOutput() {
        stdout = System.out;
        System.setOut(new PrintStream(out, true));
    }

    @AfterEach
    void restoreOutput() {
        System.setOut(stdout);
    }

    private String run(String input, ExampleSource source, int result) throws CommandSyntaxException {
        // Checks Brigadier's integer result, then returns all the output printed so far, which is
        // why the tests reset the buffer between runs.
        assertEquals(result, dispatcher.execute(input, source));
        return out.toString().trim();
    }

    private Set<String> complete(String input) {
        return dispatcher.getCompletionSuggestions(dispatcher.parse(input, user)).join()
                .getList().stream().map(Suggestion::getText).collect(Collectors.toSet());
    }

    /**
     * Gift and String come from the ArgumentDefinition values of GiftArgument and WordArgument,
     * and Type comes from ImplicitFactory; the Enum key is expected as well.
     */
    @Test
    void loadsFactoriesAndCommandsSkippingWhatIsNoArgument() {
        // The arguments package also holds the Gift record, which gets no factory.
        assertEquals(Set.of(Enum.class, Gift.class, String.class, ImplicitFactory.Type.class), loader.getFactories().keySet());
        assertEquals(List.of(loader.getCommand(GreetCommand.class)), List.copyOf(loader.getLoadedCommands()));
    }

    @Test
    void inspectsTheTree() {
        var greet = loader.getCommand(GreetCommand.class);
        assertEquals(List.of("hi"), greet.getAliases());
        assertEquals("Greets someone", greet.getDescription());
        assertEquals(Set.of("send", "secret"), greet.getChildren().stream().map(CommandNode::getCommand).collect(Collectors.toSet()));
        // The Subcommand "send gift" nests gift under send, so the full command joins the words
        // from the root.
        assertEquals("greet send gift", greet.getChild("send").getChild("gift").getFullCommand());
    }

    @Test
    void runsTypedInputThroughTheCommandAndItsAlias() throws CommandSyntaxException {
        assertEquals("HELLO, Bob!", run("greet LOUD Bob", user, 1));
        out.reset();
        assertEquals("hello, Ann", run("hi QUIET Ann", user, 1));
        out.reset();
        // The gift is typed as its name, which map returns, and not as its map key "flowers"; the
        // quotes keep the spaces inside one argument.
        assertEquals("Sent bunch of flowers to Mary_Jane", run("greet send gift \"bunch of flowers\" Mary_Jane", user, 1));
    }

    @Test
    void partialOrUnknownInputIsASyntaxErrorAndRunsNothing() {
        assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("greet LOUD", user));
        // 6 is the length of "greet ", where the unknown volume LOUDER starts; 16 likewise points
        // at the quoted pie, which is not a known gift.
        assertEquals(6, assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("greet LOUDER Bob", user)).getCursor());
        assertEquals(16, assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("greet send gift \"pie\" Bob", user)).getCursor());
        assertEquals("", out.toString());
    }

    @Test
    void reportsRefusalsAndFailures() throws CommandSyntaxException {
        // The prefix shows that the refusal went through ExampleSource.error, because
        // ExampleLoader.canExecute refuses "secret" to non-operators.
        assertEquals("Error: No permission to use the command secret", run("greet secret", user, 0));
        out.reset();
        assertEquals("The secret is 42", run("greet secret", new ExampleSource(true), 1));
        out.reset();
        // sendGift throws because Zed is not in FRIENDS; the expected text has no "Error: "
        // prefix, and the result is 0.
        assertEquals("Failed to run gift", run("greet send gift \"cake\" Zed", user, 0));
    }

    @Test
    void suggestsMatchingValues() {
        // The literal children, plus the Volume constants by their names rather than their
        // lowercase toString.
        assertEquals(Set.of("send", "secret", "QUIET", "LOUD"), complete("greet "));
        assertEquals(Set.of("LOUD"), complete("greet lo"));
        assertEquals(Set.of("\"book\"", "\"bunch of flowers\""), complete("greet send gift \"b"));
        // From the Suggests method, matching the word after an underscore.
        assertEquals(Set.of("Mary_Jane"), complete("greet send gift \"cake\" ja"));
    }
}
