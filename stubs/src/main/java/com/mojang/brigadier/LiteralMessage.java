package com.mojang.brigadier;

/**
 * Stand-in for Brigadier's LiteralMessage: a message that is a plain string.
 */
public class LiteralMessage implements Message {
    private final String string;

    public LiteralMessage(String string) {
        this.string = string;
    }

    @Override
    public String getString() {
        return string;
    }
}
