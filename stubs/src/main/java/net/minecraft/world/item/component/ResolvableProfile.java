// Stand-in for Minecraft's ResolvableProfile: head owner name and skin texture/model override.
package net.minecraft.world.item.component;

import com.google.gson.*;
import com.mojang.serialization.*;
import net.minecraft.resources.Identifier;

public record ResolvableProfile(String name, Identifier texture, String model) {
    public static final Codec<ResolvableProfile> CODEC = (ops, in) -> {
        // Only a JSON object is accepted; Minecraft also takes a bare name string.
        if (!(in instanceof JsonObject o)) return DataResult.error("Not a profile object: " + in);
        String model = text(o, "model"), texture = text(o, "texture");
        return DataResult.success(new ResolvableProfile(text(o, "name"), texture == null ? null : Identifier.parse(texture), model));
    };

    private static String text(JsonObject o, String key) { return o.get(key) == null ? null : o.get(key).getAsString(); }
}
