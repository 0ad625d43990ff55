/*
 * Models one literal segment of a command tree, optionally backed by a static executor method
 * whose parameters define the node's arguments. withMethod validates a method and fills in the
 * executor, aliases and argument list. generateNode then recursively turns the node, its children
 * and their aliases into a Brigadier literal builder. When Brigadier runs the command,
 * handleExecution reads each argument from the context by name and type and invokes the executor
 * with them after the context. A node without an executor is a dummy node that only groups
 * children.
 */
package com.ixrerex.acf.core.command;

import com.ixrerex.acf.core.CommandLoader;
import com.ixrerex.acf.core.annotations.Alias;
import com.ixrerex.acf.core.annotations.Default;
import com.ixrerex.acf.core.annotations.Description;
import com.ixrerex.acf.core.annotations.Subcommand;
import com.ixrerex.acf.core.command.exceptions.InvalidCommandMethodException;
import com.ixrerex.acf.core.context.BuildContext;
import com.ixrerex.acf.core.context.CommandSource;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Parameter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

@SuppressWarnings("unused")
public class CommandNode<Source extends CommandSource<BC>, BC extends BuildContext<Loader>, Loader extends CommandLoader<Source, BC, Loader>> {
    private final String command;
    private Method executor;
    private final List<CommandArgument<Source, BC>> arguments = new ArrayList<>();
    protected final Map<String, CommandNode<Source, BC, Loader>> children = new HashMap<>();
    /**
     * The parent's generateNode emits a full copy of this node's subtree under each alias name.
     */
    private List<String> aliases = new ArrayList<>();

    private final CommandNode<Source, BC, Loader> parent;

    public CommandNode(String command, CommandNode<Source, BC, Loader> parent) {
        this.command = command;

        this.parent = parent;
    }

    public String getCommand() {
        return command;
    }

    public String getFullCommand() {
        if (getParent() == this)
            return command;

        return getParent().getFullCommand() + " " + command;
    }

    public String getDescription() {
        return !isDummyNode() && executor.isAnnotationPresent(Description.class)
                ? executor.getAnnotation(Description.class).value()
                : "No Description Provided";
    }

    public BC getBuildContext() {
        return getLoader().getBuildContext();
    }

    /**
     * Delegates upward on every call, so the loader is found by walking the parent chain; on a
     * node whose parent is null this call fails unless a subclass overrides it.
     */
    public Loader getLoader() {
        return getParent().getLoader();
    }

    public boolean hasAnnotation(Class<? extends Annotation> annotation) {
        return !isDummyNode() && getExecutor().isAnnotationPresent(annotation);
    }

    /**
     * There is no dummy-node guard here, so callers check hasAnnotation first whenever the
     * executor may be null.
     */
    public <T extends Annotation> T getAnnotation(Class<T> annotation) {
        return getExecutor().getAnnotation(annotation);
    }

    public List<String> getAliases() {
        return aliases;
    }

    public void setAliases(List<String> aliases) {
        this.aliases = aliases;
    }

    public CommandNode<Source, BC, Loader> getParent() {
        return parent;
    }

    public Method getExecutor() {
        return executor;
    }

    /**
     * Only static methods are allowed, because handleExecution invokes the executor with a null
     * receiver.
     */
    protected void setExecutor(Method executor) {
        this.executor = executor;

        if (!Modifier.isStatic(executor.getModifiers()))
            throw new RuntimeException("Executor for command %s must be static".formatted(getCommand()));
    }

    public Collection<CommandNode<Source, BC, Loader>> getChildren() {
        return this.children.values();
    }

    public List<CommandArgument<Source, BC>> getArguments() {
        return arguments;
    }

    protected void addArgument(CommandArgument<Source, BC> argument) {
        getArguments().add(argument);
    }

    @Nullable
    public CommandNode<Source, BC, Loader> getChild(String node) {
        return this.children.get(node);
    }

    /**
     * Reuses an existing child with the same name, so repeated paths share one node; a newly
     * created child starts as a dummy node.
     */
    public CommandNode<Source, BC, Loader> getOrCreateChild(String node) {
        if (!this.children.containsKey(node)) {
            this.addChild(new CommandNode<>(node, this));
        }

        return this.getChild(node);
    }

    /**
     * A child with the same name replaces the earlier one.
     */
    protected void addChild(CommandNode<Source, BC, Loader> child) {
        this.children.put(child.getCommand(), child);
    }

    public boolean isDummyNode() {
        return this.getExecutor() == null;
    }

    public boolean isRoot() {
        return this.parent == null;
    }

    public Command<Source, BC, Loader> getRoot() {
        return parent.getRoot();
    }

    private LiteralArgumentBuilder<Source> generateNode(String commandName) {
        LiteralArgumentBuilder<Source> builder = getLoader().literal(commandName);

        for (CommandNode<Source, BC, Loader> child : getChildren()) {
            builder.then(child.generateNode());

            for (String alias : child.getAliases())
                builder.then(child.generateNode(alias));
        }

        // Chain the arguments from last to first so the final one executes the command
        ArgumentBuilder<Source, ?> latestArgument = null;
        // For arguments a, b, c: c gets the executes handler, then b.then(c), then a.then(b), and
        // the literal gets a, so the command runs only when all three are given.
        for (int i = getArguments().size() - 1; i > -1; i--) {
            CommandArgument<Source, BC> argument = getArguments().get(i);

            if (latestArgument == null)
                latestArgument = argument.build().executes(this::handleExecution);
            else latestArgument = argument.build().then(latestArgument);
        }

        // With no arguments, the literal itself executes the command.
        if (latestArgument == null)
            builder.executes(this::handleExecution);
        else builder.then(latestArgument);

        return builder;
    }

    public int handleExecution(CommandContext<Source> context) {
        // The source is adapted through the loader before anything reads it, so the permission
        // check and the executor see the wrapped type.
        context = context.copyFor(getLoader().wrapSource(context.getSource()));

        if (!(context.getSource() instanceof CommandSource))
            return 1;

        // Dummy nodes have nothing to run, so this returns 1 without doing anything.
        if (isDummyNode())
            return 1;

        // Executor arguments are the context followed by each argument value in declaration order,
        // matching the method's parameter list.
        List<Object> executorArgs = new ArrayList<>();
        executorArgs.add(context);

        try {
            for (CommandArgument<Source, BC> argument : getArguments())
                executorArgs.add(context.getArgument(argument.getName(), argument.getType()));
        } catch (Exception e) {
            getLoader().error("Failed to get arguments", e);
        }

        // Permission is checked after the arguments are read; a denial notifies through
        // noPermission and returns 0.
        if (!getLoader().canExecute(context, this)) {
            getLoader().noPermission(context, this);
            return 0;
        }

        Method executor = getExecutor();
        executor.setAccessible(true);

        // Returns 1 on success and 0 when the invocation throws, after logging and notifying the
        // source.
        try {
            executor.invoke(null, executorArgs.toArray());
            return 1;
        } catch (Exception e) {
            getLoader().error("Failed to execute command '{}'", getCommand(), e);
            getLoader().failedToExecute(context, this, e);
            return 0;
        }
    }

    public LiteralArgumentBuilder<Source> generateNode() {
        return generateNode(getCommand());
    }

    protected void withMethod(Method method) throws InvalidCommandMethodException {
        if (!method.isAnnotationPresent(Subcommand.class) && !method.isAnnotationPresent(Default.class))
            throw new InvalidCommandMethodException(String.format("The annotation '%s' or '%s' must be present", Subcommand.class.getSimpleName(), Default.class.getSimpleName()));

        if (method.isAnnotationPresent(Alias.class)) {
            Alias aliases = method.getAnnotation(Alias.class);

            // Aliases come from @Alias; without it the node keeps its current list.
            setAliases(Arrays.stream(aliases.value()).toList());
        }

        List<Parameter> parameters = new ArrayList<>(Arrays.stream(method.getParameters()).toList());

        // The executor is always called with the context, so a method must take it.
        if (parameters.isEmpty())
            throw new InvalidCommandMethodException("Command method must start with CommandContext");

        for (Parameter parameter : parameters) {
            // Only the first parameter must be a CommandContext.
            if (parameters.indexOf(parameter) == 0) {
                // The type must be exactly CommandContext, so a subclass or any other type is
                // rejected.
                if (parameter.getType() != CommandContext.class)
                    throw new InvalidCommandMethodException("Command method must start with CommandContext");
                continue;
            }

            // Every later parameter becomes an argument, in declaration order.
            addArgument(new CommandArgument<>(this, parameter));
        }

        // Called last, after all parameters have been checked; it throws if the method is not
        // static.
        setExecutor(method);
    }
}
