/*
 * Exercises the mod's client side inside a running test host: renderers and textures for its
 * entities, a timed join message in chat, command interception in singleplayer, forced survival on
 * the integrated server, and what the HUD and fog produce. The HUD is read through the draw
 * records the renderer captured on the last tick, and chat through the stored messages. Every
 * assertion therefore checks state left behind by host.tick, not pixels. Several tests disconnect
 * and rejoin, or swap hosts, to show which state belongs to a connection rather than to a world.
 */
package com.example.realbrine.client;

import static org.junit.jupiter.api.Assertions.*;

import com.example.realbrine.InGame;
import com.example.realbrine.RealBrineExe;
import com.example.realbrine.entity.HerobrineEntity;
import com.example.realbrine.network.JumpscarePayload;
import java.util.List;
import java.util.UUID;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.gui.GuiGraphicsExtractor.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.InWorldGameRulesScreen;
import net.minecraft.client.main.GameHost;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.*;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class RealBrineExeClientTest extends InGame {
    /**
     * A Text record drawn at (2, 2) in opaque white with its trailing flag set. Records compare by
     * field, so draws().contains matches it exactly.
     */
    private static final Text LABEL = new Text("Minecraft Alpha H-0", 2, 2, 0xFFFFFFFF, true);

    private List<Record> draws() { return host.minecraft.gameRenderer.hud.draws; }

    /**
     * The tests use this to see that no darkness or veil overlay is active, because both appear as
     * Fill records.
     */
    private boolean noFill() { return draws().stream().noneMatch(d -> d instanceof Fill); }

    /**
     * Counts exact matches instead of testing presence, so a message sent twice counts as 2.
     */
    private long chat(String line) {
        return host.minecraft.gui.hud.getChat().messages.stream().filter(m -> m.getString().equals(line)).count();
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    void everyModEntityGetsARendererWithAModTexture() {
        start(1);
        // Builds the renderer map from a fresh provider context and keeps only the entity types
        // registered under the mod's namespace, of which exactly ten are expected.
        var renderers = EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context());
        var types = BuiltInRegistries.ENTITY_TYPE.stream()
                .filter(t -> BuiltInRegistries.ENTITY_TYPE.getKey(t).getNamespace().equals("realbrineexe")).toList();
        assertEquals(10, types.size());
        for (var type : types) {
            // The cast fails unless each mod type maps to a LivingEntityRenderer. The texture for
            // a freshly created render state must also sit in the mod namespace.
            LivingEntityRenderer r = (LivingEntityRenderer) renderers.get(type);
            assertEquals("realbrineexe", r.getTextureLocation((LivingEntityRenderState) r.createRenderState()).getNamespace());
        }
    }

    @Test
    void herobrineJoinsTheChat750TicksAfterEachConnection() {
        start(1);
        // The message is absent at 749 ticks and appears once at 750, together with a cave
        // ambience sound on the client level.
        host.tick(749);
        assertEquals(0, chat("Herobrine joined the game"));
        host.tick(1);
        assertEquals(1, chat("Herobrine joined the game"));
        assertTrue(host.minecraft.level.sounds.stream().anyMatch(s -> s.sound() == SoundEvents.AMBIENT_CAVE.value()));
        host.tick(1000);
        // After a disconnect and rejoin the 750-tick delay starts over: at 749 the count is still
        // 1, and at 750 it becomes 2.
        host.disconnect();
        host.join();
        host.tick(749);
        assertEquals(1, chat("Herobrine joined the game"));
        host.tick(1);
        assertEquals(2, chat("Herobrine joined the game"));
    }

    @Test
    void singleplayerCommandsGetAFakeErrorAndMultiplayerOnesAreSent() {
        start(1);
        // In singleplayer the command never reaches sentCommands. Chat instead shows an
        // unknown-command line followed by the echoed command with the marker.
        host.minecraft.getConnection().sendCommand("gamemode creative");
        assertTrue(host.minecraft.getConnection().sentCommands.isEmpty());
        assertEquals(1, chat("Unknown or incomplete command, see below for error"));
        assertEquals(1, chat("/gamemode creative<--[HERE]"));
        // The first host is stopped before a multiplayer host replaces it. There the same command
        // goes out unchanged and no fake error appears.
        host.stop();
        host = GameHost.startMultiplayer(1);
        host.minecraft.getConnection().sendCommand("gamemode creative");
        assertEquals(List.of("gamemode creative"), host.minecraft.getConnection().sentCommands);
        assertEquals(0, chat("/gamemode creative<--[HERE]"));
    }

    @Test
    void integratedServerStaysSurvivalAndTheGameRulesScreenCloses() {
        start(1);
        IntegratedServer server = (IntegratedServer) host.server;
        // World, personal and player game modes are all set to creative and the game rules screen
        // is opened. After one tick all three must be survival again, command access must be off
        // and the screen closed.
        server.setWorldGameType(GameType.CREATIVE);
        server.setPersonalGameType(GameType.CREATIVE);
        player().setGameMode(GameType.CREATIVE);
        host.minecraft.gui.setScreen(new InWorldGameRulesScreen());
        host.tick(1);
        assertEquals(GameType.SURVIVAL, player().gameMode());
        assertFalse(server.worldAllowCommands || server.guestCommandAccess);
        assertEquals(List.of(GameType.SURVIVAL, GameType.SURVIVAL), List.of(server.worldGameType, server.personalGameType));
        assertNull(host.minecraft.gui.screen());
        // An ordinary Screen survives the tick, so only the game rules screen is closed.
        Screen other = new Screen();
        host.minecraft.gui.setScreen(other);
        host.tick(1);
        assertSame(other, host.minecraft.gui.screen());
    }

    @Test
    void hudDrawsTheLabelNightDarknessAndTheJumpscareWhileItLasts() {
        start(1);
        host.tick(1);
        assertTrue(draws().contains(LABEL));
        // At the starting day time the HUD draws the label and no overlay fill.
        assertTrue(noFill());
        // At day time 18000, with the HUD hidden and a 40-tick jumpscare sent, the 40th tick shows
        // a full-area fill with alpha 38 in the top byte, the jumpscare image, and no label.
        level().setDayTime(18000);
        host.minecraft.gui.hud.setHidden(true);
        ServerPlayNetworking.send(player(), new JumpscarePayload(40));
        host.tick(40);
        assertTrue(draws().contains(new Fill(0, 0, 854, 480, 38 << 24)));
        assertFalse(draws().contains(LABEL));
        assertTrue(draws().contains(new Blit(RealBrineExe.id("textures/gui/herobrine_jumpscare.png"), 0, 0, 854, 480, 0, 0, 1, 1)));
        // On the 41st tick the image is gone, so the payload's 40 is the number of ticks it shows.
        host.tick(1);
        assertTrue(draws().stream().noneMatch(d -> d instanceof Blit));
        // A jumpscare cut short by a disconnect does not carry over into a world with an earlier clock.
        ServerPlayNetworking.send(player(), new JumpscarePayload(40));
        host.tick(1);
        // Disconnecting mid-jumpscare and setting the game time back to 0 before rejoining must
        // not leave the image on screen.
        host.disconnect();
        level().setGameTime(0);
        host.join();
        host.tick(1);
        assertTrue(draws().stream().noneMatch(d -> d instanceof Blit));
    }

    @Test
    void herobrineVeilGrowsAsHeNearsAndLiftsWhenHeVanishes() {
        start(1);
        HerobrineEntity herobrine = new HerobrineEntity(level());
        // At 100 blocks along X from the player the veil fill has alpha 32. At 10 blocks it rises
        // to 36, and the frame after he is removed has no fill.
        herobrine.setPos(100.5, 64, 0.5);
        level().addFreshEntity(herobrine);
        host.tick(1);
        assertTrue(draws().contains(new Fill(0, 0, 854, 480, 32 << 24 | 0x1E2724)));
        herobrine.setPos(10.5, 64, 0.5);
        host.tick(1);
        assertTrue(draws().contains(new Fill(0, 0, 854, 480, 36 << 24 | 0x1E2724)));
        assertTrue(tickUntil(100, herobrine::isRemoved));
        host.tick(1);
        assertTrue(noFill());
    }

    @Test
    void fogAndNightDarknessAreForTheOverworldOnly() {
        start(1);
        host.tick(1);
        var fog = host.minecraft.gameRenderer.fog;
        // In the overworld both fog starts are 8 and all four ends are 32.
        assertEquals(List.of(8F, 8F, 32F, 32F, 32F, 32F), List.of(fog.environmentalStart, fog.renderDistanceStart,
                fog.environmentalEnd, fog.renderDistanceEnd, fog.skyEnd, fog.cloudEnd));
        host.disconnect();
        // Rejoining in the nether at the same day time 18000 gives an environmental fog end of 192
        // and no darkness fill.
        ServerLevel nether = host.server.getLevel(Level.NETHER);
        nether.setDayTime(18000);
        host.player = new ServerPlayer(host.server, nether, UUID.randomUUID(), "Player");
        host.minecraft.connect(host.player);
        host.tick(1);
        assertEquals(192, host.minecraft.gameRenderer.fog.environmentalEnd);
        assertTrue(noFill());
    }
}
