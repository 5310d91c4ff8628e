// Stand-in for Minecraft's ServerboundPlayerActionPacket.Action.
package net.minecraft.network.protocol.game;

public final class ServerboundPlayerActionPacket {
    /**
     * Only the three block-breaking actions exist here; Minecraft's Action also covers dropping
     * items, releasing use and swapping hands.
     */
    public enum Action { START_DESTROY_BLOCK, ABORT_DESTROY_BLOCK, STOP_DESTROY_BLOCK }
}
