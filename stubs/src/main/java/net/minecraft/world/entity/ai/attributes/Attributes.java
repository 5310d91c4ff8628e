// Stand-in for Minecraft's Attributes constants.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    /**
     * These attributes have no range in this stub; Minecraft clamps them, e.g. max health to
     * 1–1024.
     */
    public static final Attribute MAX_HEALTH = new Attribute("max_health", 20.0);
    public static final Attribute MOVEMENT_SPEED = new Attribute("movement_speed", 0.7);
    public static final Attribute FOLLOW_RANGE = new Attribute("follow_range", 32.0);
    public static final Attribute KNOCKBACK_RESISTANCE = new Attribute("knockback_resistance", 0.0);
    public static final Attribute ATTACK_DAMAGE = new Attribute("attack_damage", 2.0);
    public static final Attribute ARMOR = new Attribute("armor", 0.0);

    private Attributes() {}
}
