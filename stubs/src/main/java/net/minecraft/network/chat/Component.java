// Stand-in for Minecraft's Component: literal text plus formatting.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class Component {
    private final String text;

    private Component(String text) { this.text = text; }

    public static Component literal(String text) { return new Component(text); }

    // Nothing is drawn here, so the style is not kept.
    public Component withStyle(ChatFormatting... formatting) { return this; }

    public String getString() { return text; }
    @Override public String toString() { return text; }
}
