package net.minecraft;

/**
 * Stand-in for Minecraft's screen class (class_437): only the tooltip renderer that
 * ScreenAccessor invokes. It prints the tooltip it would draw instead of drawing it.
 */
public class class_437 {
    protected void renderTooltip(class_4587 matrices, class_1799 stack, int x, int y) {
        System.out.printf("Tooltip '%s' at %d, %d%n", stack.getName(), x, y);
    }
}
