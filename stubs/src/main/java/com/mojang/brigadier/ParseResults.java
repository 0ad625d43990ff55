package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

/**
 * Stand-in for Brigadier's ParseResults: how far the input got through the tree. The last word
 * starts at start and is matched against parent's children; exception says why it did not match.
 */
public record ParseResults<S>(CommandContext<S> context, StringReader reader, CommandNode<S> parent, int start, CommandSyntaxException exception) {
}
