package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

/**
 * Stand-in for Brigadier's CommandSyntaxException: a message and the input position it points at.
 */
public class CommandSyntaxException extends Exception {
    private final Message message;
    private final String input;
    private final int cursor;

    public CommandSyntaxException(Message message, String input, int cursor) {
        super(message.getString(), null, true, false);
        this.message = message;
        this.input = input;
        this.cursor = cursor;
    }

    @Override
    public String getMessage() {
        return message.getString() + " at position " + cursor + ": " + input;
    }

    public int getCursor() {
        return cursor;
    }
}
