package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;

/**
 * Stand-in for Brigadier's LiteralCommandNode: a node matched by its fixed word.
 */
public class LiteralCommandNode<S> extends CommandNode<S> {
    public LiteralCommandNode(String literal, Command<S> command, CommandNode<S> redirect) {
        super(literal, null, command, redirect, null);
    }
}
