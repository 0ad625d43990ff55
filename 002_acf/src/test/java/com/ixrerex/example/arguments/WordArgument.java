/*
 * Parses a String parameter with Brigadier's unquoted-string reader and registers under
 * String.class.
 */
package com.ixrerex.example.arguments;

import com.ixrerex.acf.core.command.CommandArgument;
import com.ixrerex.acf.core.command.arguments.RawArgument;
import com.ixrerex.acf.core.command.arguments.annotations.ArgumentDefinition;
import com.ixrerex.acf.core.context.BuildContext;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;

/**
 * A single unquoted word.
 */
@ArgumentDefinition(String.class)
public class WordArgument extends RawArgument<String, BuildContext<?>> {
    public WordArgument(CommandArgument<?, BuildContext<?>> argument) {
        super(argument);
    }

    @Override
    protected ArgumentType<String> createArgumentType() {
        // parse is ArgumentType's only abstract method, so the reader method fits; it reads
        // digits, letters and _ - . +, so Mary_Jane counts as one word.
        return StringReader::readUnquotedString;
    }
}
