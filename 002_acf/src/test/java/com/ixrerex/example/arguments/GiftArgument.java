/*
 * Maps quoted text to a fixed set of Gift values through MappedArgument, which gets the table from
 * getMap and each value's typed text from map.
 */
package com.ixrerex.example.arguments;

import com.ixrerex.acf.core.command.CommandArgument;
import com.ixrerex.acf.core.command.arguments.MappedArgument;
import com.ixrerex.acf.core.command.arguments.annotations.ArgumentDefinition;
import com.ixrerex.acf.core.context.BuildContext;

import java.util.HashMap;
import java.util.Map;

/**
 * A gift, typed as its name. One name holds a space, so every name is typed in quotes.
 */
@ArgumentDefinition(GiftArgument.Gift.class)
public class GiftArgument extends MappedArgument<GiftArgument.Gift, BuildContext<?>> {
    public record Gift(String name) {
    }

    // Static, since getMap() runs from the super constructor; a HashMap, since parse looks up a
    // null key for unknown text.
    private static final Map<String, Gift> GIFTS = new HashMap<>(Map.of(
            "book", new Gift("book"), "cake", new Gift("cake"), "flowers", new Gift("bunch of flowers")));

    /**
     * Public, with CommandArgument as its only parameter, because CustomArgumentFactory finds the
     * constructor by exactly that signature.
     */
    public GiftArgument(CommandArgument<?, BuildContext<?>> argument) {
        super(argument);
    }

    @Override
    protected Map<String, Gift> getMap() {
        return GIFTS;
    }

    @Override
    protected String map(Gift value) {
        // The typed text is the name, so "bunch of flowers" is what gets typed, not its key
        // "flowers".
        return value.name();
    }
}
