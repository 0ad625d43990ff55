package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

/**
 * Stand-in for Brigadier's ParseResults: how far the input got through the tree. The last word
 * starts at start and is matched against parent's children; exception says why it did not match.
 */
public class ParseResults<S> {
    final CommandContext<S> context;
    final StringReader reader;
    final CommandNode<S> parent;
    final int start;
    final CommandSyntaxException exception;

    ParseResults(CommandContext<S> context, StringReader reader, CommandNode<S> parent, int start, CommandSyntaxException exception) {
        this.context = context;
        this.reader = reader;
        this.parent = parent;
        this.start = start;
        this.exception = exception;
    }
}
