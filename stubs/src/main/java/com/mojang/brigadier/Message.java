package com.mojang.brigadier;

/**
 * Stand-in for Brigadier's Message: the text of an error.
 */
public interface Message {
    String getString();
}
