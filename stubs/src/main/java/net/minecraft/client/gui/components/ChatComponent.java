// Stand-in for Minecraft's ChatComponent: keeps chat lines, logs each as the game does, draws the latest ten.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChatComponent {
    private static final Logger LOGGER = LoggerFactory.getLogger("Minecraft");
    public final List<Component> messages = new ArrayList<>();

    public void addClientSystemMessage(Component message) {
        // The list is never trimmed, unlike the game's chat, which keeps at most 100 messages.
        messages.add(message);
        LOGGER.info("[CHAT] {}", message.getString());
    }

    public void render(GuiGraphicsExtractor graphics, Font font) {
        int y = graphics.guiHeight() - 40;
        for (int i = messages.size() - 1; i >= Math.max(0, messages.size() - 10); i--, y -= font.lineHeight) {
            graphics.text(font, messages.get(i).getString(), 2, y, 0xFFFFFFFF, true);
        }
    }
}
