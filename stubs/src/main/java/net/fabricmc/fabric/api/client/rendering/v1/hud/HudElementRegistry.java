// Stand-in for Fabric API's HudElementRegistry: the ordered HUD layers, vanilla ones included; Gui renders them in order.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
    /**
     * Only chat is listed, so attaching before any other vanilla layer throws here; Fabric lists
     * every vanilla layer.
     */
    private static final List<Map.Entry<Identifier, HudElement>> ELEMENTS = new ArrayList<>(List.of(Map.entry(VanillaHudElements.CHAT, (g, d) -> {
        Minecraft mc = Minecraft.getInstance();
        if (!mc.gui.hud.isHidden()) mc.gui.hud.getChat().render(g, mc.font);
    })));

    private HudElementRegistry() {}

    public static void attachElementBefore(Identifier before, Identifier id, HudElement element) {
        for (int i = 0; i < ELEMENTS.size(); i++) {
            if (ELEMENTS.get(i).getKey().equals(before)) {
                ELEMENTS.add(i, Map.entry(id, element));
                return;
            }
        }
        throw new IllegalArgumentException("No HUD element " + before);
    }

    public static List<Map.Entry<Identifier, HudElement>> elements() { return List.copyOf(ELEMENTS); }
}
