// Stand-in for Minecraft's Gui: the open screen and the HUD (chat, hidden flag), rendered through the HUD elements.
package net.minecraft.client.gui;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.client.gui.screens.Screen;

public class Gui {
    public final Hud hud = new Hud();
    private Screen screen;

    public Screen screen() { return screen; }

    public void setScreen(Screen screen) { this.screen = screen; }

    // A GUI of 854x480 (the default window at scale 1); every element is called, each checks what it needs.
    public GuiGraphicsExtractor render(DeltaTracker deltaTracker) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(854, 480);
        HudElementRegistry.elements().forEach(e -> e.getValue().render(graphics, deltaTracker));
        return graphics;
    }

    public static class Hud {
        private final ChatComponent chat = new ChatComponent();
        private boolean hidden;

        public ChatComponent getChat() { return chat; }

        public boolean isHidden() { return hidden; }

        public void setHidden(boolean hidden) { this.hidden = hidden; }
    }
}
