/*
 * Builds argument factories and command definitions from class scanners, then registers each
 * command with a Brigadier dispatcher. The constructor first scans argument classes into FACTORIES
 * and adds the implicit factory. Only then does it scan command classes, because each
 * CommandArgument looks up its factory from the loader when it is created. Commands are cached by
 * class in loadedCommands, and register later walks that cache. Platform subclasses supply the
 * build context, the permission check and logging.
 */
package com.ixrerex.acf.core;

import com.ixrerex.acf.core.command.Command;
import com.ixrerex.acf.core.command.CommandNode;
import com.ixrerex.acf.core.command.arguments.Argument;
import com.ixrerex.acf.core.command.arguments.annotations.ArgumentDefinition;
import com.ixrerex.acf.core.command.arguments.factories.ArgumentFactory;
import com.ixrerex.acf.core.command.arguments.factories.CustomArgumentFactory;
import com.ixrerex.acf.core.command.arguments.factories.ImplicitFactory;
import com.ixrerex.acf.core.command.arguments.scanners.ArgumentScanner;
import com.ixrerex.acf.core.command.arguments.scanners.PackagedArgumentScanner;
import com.ixrerex.acf.core.command.exceptions.InvalidCommandMethodException;
import com.ixrerex.acf.core.command.scanners.CommandScanner;
import com.ixrerex.acf.core.command.scanners.PackagedCommandScanner;
import com.ixrerex.acf.core.context.BuildContext;
import com.ixrerex.acf.core.context.CommandSource;
import com.ixrerex.acf.util.Scanner;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

public abstract class CommandLoader<Source extends CommandSource<BC>, BC extends BuildContext<This>, This extends CommandLoader<Source, BC, This>> {
    /**
     * Fluent configuration shared by platform loaders; the unchecked (This) casts rely on each
     * subclass declaring itself as its own This type.
     */
    public abstract static class AbstractBuilder<
            Source extends CommandSource<BC>,
            BC extends BuildContext<Loader>,
            Loader extends CommandLoader<Source, BC, Loader>,
            This extends AbstractBuilder<Source, BC, Loader, This>
            > {
        private final List<CommandScanner> commandScanners = new ArrayList<>();
        /**
         * The built-in argument package is always scanned first, so a factory from a package added
         * later with withArguments replaces a built-in one registered under the same key.
         */
        private final List<ArgumentScanner> argumentScanners = new ArrayList<>(List.of(new PackagedArgumentScanner("com.ixrerex.acf.core.command.arguments.builtin")));

        public This inPackage(String commandPackage) {
            return inPackage(new PackagedCommandScanner(commandPackage));
        }

        public This inPackage(CommandScanner scanner) {
            commandScanners.add(scanner);
            return (This) this;
        }

        public This withArguments(String argumentPackage) {
            return withArguments(new PackagedArgumentScanner(argumentPackage));
        }

        public This withArguments(ArgumentScanner scanner) {
            argumentScanners.add(scanner);
            return (This) this;
        }

        protected abstract Loader build();

        /**
         * Hands this builder to a supplied function, such as a loader constructor reference, and
         * returns whatever that function produces.
         */
        public <T> T build(Function<This, T> constructor) {
            return constructor.apply((This) this);
        }
    }

    protected final Map<Class<?>, ArgumentFactory> FACTORIES = new HashMap<>();
    private final Map<Class<?>, Command<Source, BC, This>> loadedCommands = new HashMap<>();

    public CommandLoader(AbstractBuilder<Source, BC, This, ?> config) {
        // Scanners run in the order they were added, and each qualifying class becomes a factory
        // keyed by its getArgument(); a later class with the same key overwrites the earlier
        // entry.
        config.argumentScanners
                .stream()
                .map(Scanner::scan)
                .forEachOrdered(arguments -> arguments.forEach(argument -> createFactory(argument).ifPresent(argumentFactory -> FACTORIES.put(argumentFactory.getArgument(), argumentFactory))));

        // Put after the scanned factories, so it wins over any scanned factory keyed by
        // ImplicitFactory.Type.
        FACTORIES.put(ImplicitFactory.Type.class, new ImplicitFactory((This) this));

        // Loading each scanned class through getCommand fills loadedCommands, and a class seen
        // twice is built only once.
        config.commandScanners
                .stream()
                .map(Scanner::scan)
                .forEachOrdered(classes -> classes.forEach(this::getCommand));
    }

    /**
     * Returns the cached command for a class, or builds and caches a new one; an invalid command
     * method surfaces as an unchecked RuntimeException.
     */
    public Command<Source, BC, This> getCommand(Class<?> clazz) {
        try {
            if (loadedCommands.containsKey(clazz))
                return loadedCommands.get(clazz);

            Command<Source, BC, This> command = new Command<>(clazz, (This) this);
            loadedCommands.put(clazz, command);
            return command;
        } catch (InvalidCommandMethodException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The dispatcher function registers a literal builder and returns the resulting node. Each
     * alias becomes its own top-level literal that redirects to the main node and also executes
     * the command directly, so the alias works with no further arguments. A failure on one command
     * is logged and the loop moves on to the next.
     */
    protected void register(Function<LiteralArgumentBuilder<Source>, LiteralCommandNode<Source>> dispatcher) {
        for (Command<Source, BC, This> command : getLoadedCommands()) {
            try {
                debug("Registering command '{}'", command.getCommand());
                LiteralCommandNode<Source> commandInstance = command.setInstance(dispatcher.apply(command.generateNode()));

                for (String alias : command.getAliases()) {
                    debug("Registering alias '{}' for command '{}'", alias, command.getCommand());
                    command.setInstance(alias, dispatcher.apply(literal(alias).redirect(commandInstance).executes(command::handleExecution)));
                }

                debug("Finished registering command '{}'", command.getCommand());
            } catch (Exception e) {
                error("Failed to register command '{}'", command.getCommand(), e);
            }
        }
    }

    /**
     * The default is a plain unchecked cast; handleExecution passes every incoming source through
     * this, so platforms with a different source type override it.
     */
    public Source wrapSource(Object source) {
        return (Source) source;
    }

    public abstract BC getBuildContext();

    public abstract boolean canExecute(CommandContext<Source> context, CommandNode<Source, BC, This> node);

    public LiteralArgumentBuilder<Source> literal(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public RequiredArgumentBuilder<Source, ?> argument(String name, ArgumentType<?> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public void noPermission(CommandContext<Source> context, CommandNode<Source, BC, This> node) {
        context.getSource().error("No permission to use the command %s", node.getCommand());
    }

    /**
     * By default only the command name is reported to the source; the exception is not shown to
     * it.
     */
    public void failedToExecute(CommandContext<Source> context, CommandNode<Source, BC, This> node, Exception e) {
        context.getSource().message("Failed to run %s", node.getCommand());
    }

    public abstract void info(String message, Object... args);

    public abstract void debug(String message, Object... args);

    public abstract void error(String message, Object... args);

    public Collection<Command<Source, BC, This>> getLoadedCommands() {
        return loadedCommands.values();
    }

    /**
     * Returns null when no factory is registered for the class.
     */
    public ArgumentFactory getFactory(Class<?> clazz) {
        return FACTORIES.get(clazz);
    }

    /**
     * Returns the live map, so changes made through it affect later lookups.
     */
    public Map<Class<?>, ArgumentFactory> getFactories() {
        return FACTORIES;
    }

    protected Optional<ArgumentFactory> createFactory(Class<?> clazz) {
        if (Argument.class.isAssignableFrom(clazz)) {
            if (clazz.isAnnotationPresent(ArgumentDefinition.class)) {
                return Optional.of(new CustomArgumentFactory((Class<? extends Argument>) clazz));
            }
        }

        return Optional.empty();
    }
}
