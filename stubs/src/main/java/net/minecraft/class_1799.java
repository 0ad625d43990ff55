package net.minecraft;

/**
 * Stand-in for Minecraft's item stack (class_1799): it carries only the name a tooltip shows.
 */
public class class_1799 {
    private final String name;

    public class_1799(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
