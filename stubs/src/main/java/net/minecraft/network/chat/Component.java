// Stand-in for Minecraft's Component: literal text plus formatting.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.ChatFormatting;

public class Component {
    private final String text;
    private final List<ChatFormatting> formats = new ArrayList<>();

    private Component(String text) { this.text = text; }

    public static Component literal(String text) { return new Component(text); }

    public Component withStyle(ChatFormatting... formatting) {
        formats.addAll(List.of(formatting));
        return this;
    }

    public String getString() { return text; }
    public List<ChatFormatting> getFormats() { return formats; }
    @Override public String toString() { return text; }
}
