/*
 * Builds Brigadier syntax errors that carry a String.format message and point at a chosen cursor.
 */
package com.ixrerex.acf.util;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

public final class CommandException {
    private CommandException() {
    }

    /**
     * The reader's cursor is set back to start, so the error points there.
     */
    public static CommandSyntaxException SyntaxError(StringReader reader, int start, String format, Object... args) {
        // This must come first, because createWithContext reads the cursor when the exception is
        // made. It also moves the caller's reader.
        reader.setCursor(start);
        return new SimpleCommandExceptionType(new LiteralMessage(String.format(format, args))).createWithContext(reader);
    }
}
