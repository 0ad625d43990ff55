/*
 * Contract between the loader and the building of arguments: one key type per factory, and one new
 * ArgumentType per command parameter.
 */
package com.ixrerex.acf.core.command.arguments.factories;

import com.ixrerex.acf.core.command.CommandArgument;
import com.mojang.brigadier.arguments.ArgumentType;

/**
 * Makes the argument type for a command parameter. The loader keys it by getArgument().
 */
public interface ArgumentFactory {
    Class<?> getArgument();

    ArgumentType<?> newInstance(CommandArgument<?, ?> argument);
}
