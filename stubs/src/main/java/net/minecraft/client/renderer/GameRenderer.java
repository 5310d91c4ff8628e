// Stand-in for Minecraft's GameRenderer: one frame of client-side math (HUD draws, fog, player pose, first-person hands), recorded.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.fog.FogData;
import net.minecraft.client.renderer.fog.environment.AtmosphericFogEnvironment;
import net.minecraft.client.renderer.state.level.FirstPersonHandsAndItemsRenderState;
import net.minecraft.client.renderer.state.level.PlayerRenderState;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;

public class GameRenderer {
    private static final int FULL_BRIGHT = 0xF000F0;
    private final Minecraft minecraft;
    private final Camera camera = new Camera();
    private final AtmosphericFogEnvironment fogEnvironment = new AtmosphericFogEnvironment();
    private final FirstPersonHandsAndItemsRenderer handsRenderer = new FirstPersonHandsAndItemsRenderer();
    private final FirstPersonHandsAndItemsRenderState handsState = new FirstPersonHandsAndItemsRenderState();
    public final PlayerModel playerModel = new PlayerModel(PlayerModel.createMesh(CubeDeformation.NONE).getRoot().bake());
    public GuiGraphicsExtractor hud;
    public FogData fog;
    public SubmitNodeCollector hands;
    private ItemStack shownMainHand = ItemStack.EMPTY;
    private float mainHandHeight;

    public GameRenderer(Minecraft minecraft) { this.minecraft = minecraft; }

    public void render(DeltaTracker deltaTracker) {
        float partialTick = deltaTracker.getGameTimeDeltaPartialTick(true);
        hud = minecraft.gui.render(deltaTracker);
        LocalPlayer player = minecraft.player;
        if (minecraft.level == null || player == null) return;
        fog = new FogData();
        fogEnvironment.setupFog(fog, camera, minecraft.level, minecraft.options.renderDistance * 16, deltaTracker);
        PlayerRenderState state = new PlayerRenderState();
        AvatarRenderState avatar = state.avatarRenderState;
        avatar.id = player.getId();
        avatar.mainArm = player.getMainArm();
        avatar.leftHandItemStack = avatar.mainArm == HumanoidArm.LEFT ? player.getMainHandItem() : player.getOffhandItem();
        playerModel.setupAnim(avatar);
        // The shown main-hand item sinks 0.4 a frame while it differs from the held one, is swapped at the bottom, then rises.
        ItemStack held = player.getMainHandItem();
        boolean same = ItemStack.isSameItem(shownMainHand, held);
        // Hand height moves once per render call here, so its speed depends on frame rate; the
        // game moves it once per client tick.
        mainHandHeight = Math.clamp(mainHandHeight + (same ? 0.4F : -0.4F), 0.0F, 1.0F);
        if (same || mainHandHeight == 0.0F) shownMainHand = held;
        hands = new SubmitNodeCollector();
        PoseStack poseStack = new PoseStack();
        handsRenderer.submitArmWithItem(state, handsState, partialTick, player.getXRot(), InteractionHand.MAIN_HAND, 0.0F,
                shownMainHand, 1.0F - mainHandHeight, poseStack, hands, FULL_BRIGHT);
        // The off hand always gets equipProgress 0 and no lowering, unlike the game, which
        // animates it the same way as the main hand.
        handsRenderer.submitArmWithItem(state, handsState, partialTick, player.getXRot(), InteractionHand.OFF_HAND, 0.0F,
                player.getOffhandItem(), 0.0F, poseStack, hands, FULL_BRIGHT);
    }
}
