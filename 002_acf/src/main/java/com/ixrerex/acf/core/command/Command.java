/*
 * Turns a CommandDefinition class into a CommandNode tree inside its constructor: the Default
 * method is attached to the root itself, and each Subcommand method to the node reached by walking
 * its words down from the root. The root keeps the loader and is its own parent and its own root,
 * so walks upward end here. setInstance records the Brigadier nodes built for the main name and
 * for each alias.
 */
package com.ixrerex.acf.core.command;

import com.ixrerex.acf.core.CommandLoader;
import com.ixrerex.acf.core.annotations.CommandDefinition;
import com.ixrerex.acf.core.annotations.Default;
import com.ixrerex.acf.core.annotations.Subcommand;
import com.ixrerex.acf.core.command.exceptions.InvalidCommandMethodException;
import com.ixrerex.acf.core.context.BuildContext;
import com.ixrerex.acf.core.context.CommandSource;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * The root of one command tree, built from a class annotated with CommandDefinition. Methods that
 * are neither Default nor Subcommand are skipped.
 */
public class Command<Source extends CommandSource<BC>, BC extends BuildContext<Loader>, Loader extends CommandLoader<Source, BC, Loader>> extends CommandNode<Source, BC, Loader> {
    private final Loader loader;
    private LiteralCommandNode<Source> instance;
    private final Map<String, LiteralCommandNode<Source>> aliasInstances = new HashMap<>();

    public Command(Class<?> clazz, Loader loader) throws InvalidCommandMethodException {
        // A class without CommandDefinition makes getAnnotation return null, so this line throws
        // NullPointerException; the root has no parent.
        super(clazz.getAnnotation(CommandDefinition.class).value(), null);
        this.loader = loader;

        // getDeclaredMethods skips inherited methods and gives them in no fixed order.
        for (Method method : clazz.getDeclaredMethods()) {
            if (method.isAnnotationPresent(Default.class)) {
                withMethod(method);
            } else if (method.isAnnotationPresent(Subcommand.class)) {
                CommandNode<Source, BC, Loader> node = this;
                // Each word steps one level down, so "send gift" gives greet → send → gift.
                for (String word : method.getAnnotation(Subcommand.class).value().split(" "))
                    node = node.getOrCreateChild(word);
                node.withMethod(method);
            }
        }
    }

    @Override
    public Loader getLoader() {
        return loader;
    }

    @Override
    public CommandNode<Source, BC, Loader> getParent() {
        return this;
    }

    @Override
    public Command<Source, BC, Loader> getRoot() {
        return this;
    }

    public LiteralCommandNode<Source> setInstance(LiteralCommandNode<Source> instance) {
        this.instance = instance;
        return instance;
    }

    public void setInstance(String alias, LiteralCommandNode<Source> instance) {
        aliasInstances.put(alias, instance);
    }
}
