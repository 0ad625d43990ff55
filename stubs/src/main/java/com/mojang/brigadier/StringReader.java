package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

/**
 * Stand-in for Brigadier's StringReader: a cursor over the typed input.
 */
public class StringReader {
    private static final SimpleCommandExceptionType EXPECTED_QUOTED = new SimpleCommandExceptionType(new LiteralMessage("Expected a quoted string"));

    private final String string;
    private int cursor;

    public StringReader(String string) {
        this.string = string;
    }

    public String getString() {
        return string;
    }

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public String getRemaining() {
        return string.substring(cursor);
    }

    public boolean canRead() {
        return cursor < string.length();
    }

    public char peek() {
        return string.charAt(cursor);
    }

    public void skip() {
        cursor++;
    }

    public String readUnquotedString() {
        int start = cursor;
        while (canRead() && (peek() < 128 && Character.isLetterOrDigit(peek()) || "_-.+".indexOf(peek()) >= 0))
            skip();
        return string.substring(start, cursor);
    }

    /**
     * Reads the text between a pair of double or single quotes.
     */
    public String readQuotedString() throws CommandSyntaxException {
        if (!canRead())
            return "";
        int end = string.indexOf(peek(), cursor + 1);
        if (peek() != '"' && peek() != '\'' || end < 0)
            throw EXPECTED_QUOTED.createWithContext(this);
        String text = string.substring(cursor + 1, end);
        cursor = end + 1;
        return text;
    }
}
