/*
 * The commands' output channel; ExampleSource prints message as it is and puts "Error: " in front
 * of error.
 */
package com.ixrerex.acf.core.context;

/**
 * Who runs a command. The library's caller implements it; the text is formatted as String.format
 * does.
 */
public interface CommandSource<BC extends BuildContext<?>> {
    void message(String format, Object... args);

    void error(String format, Object... args);
}
