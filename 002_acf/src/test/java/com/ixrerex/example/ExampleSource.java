/*
 * A record whose one flag, operator, is what ExampleLoader.canExecute checks; both outputs go to
 * System.out, which the tests capture.
 */
package com.ixrerex.example;

import com.ixrerex.acf.core.context.BuildContext;
import com.ixrerex.acf.core.context.CommandSource;

/**
 * Who runs the example's commands: it prints what they say. An operator may run every node.
 */
public record ExampleSource(boolean operator) implements CommandSource<BuildContext<ExampleLoader>> {
    @Override
    public void message(String format, Object... args) {
        System.out.println(String.format(format, args));
    }

    @Override
    public void error(String format, Object... args) {
        // The prefix is how the tests tell refusals apart from normal messages.
        System.out.println("Error: " + String.format(format, args));
    }
}
