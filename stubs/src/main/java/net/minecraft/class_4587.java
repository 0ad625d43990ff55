package net.minecraft;

/**
 * Stand-in for Minecraft's matrix stack (class_4587): the renderer's transform state, which this
 * stand-in does not need.
 */
public class class_4587 {
}
