/*
 * Casts a new screen to ScreenAccessor and calls its tooltip invoker with the named item at 10,
 * 20, the coordinates the test expects to find in the output.
 */
package com.dormeria.client;

import com.dormeria.client.mixin.ScreenAccessor;
import net.minecraft.class_1799;
import net.minecraft.class_437;
import net.minecraft.class_4587;

/**
 * Renders an item's tooltip through ScreenAccessor, as the mod's code does once Mixin has applied
 * it. The item's name is the first argument.
 */
public class TooltipExample {
    public static void main(String[] args) {
        class_437 screen = new class_437();
        class_1799 stack = new class_1799(args.length > 0 ? args[0] : "Diamond Sword");
        ((ScreenAccessor) screen).callRenderTooltip(new class_4587(), stack, 10, 20);
    }
}
