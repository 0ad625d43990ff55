/*
 * Exposes a class_437 tooltip-rendering method to outside callers through a Mixin-generated
 * invoker.
 */
package com.dormeria.client.mixin;

import net.minecraft.class_1799;
import net.minecraft.class_437;
import net.minecraft.class_4587;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_437.class)
public interface ScreenAccessor {
    /**
     * Mixin drops the call prefix to target renderTooltip; callers cast a class_437 instance to
     * this interface.
     */
    @Invoker
    void callRenderTooltip(class_4587 matrixStack, class_1799 stack, int x, int y);
}
