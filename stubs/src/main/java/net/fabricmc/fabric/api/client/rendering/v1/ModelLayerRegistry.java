// Stand-in for Fabric API's ModelLayerRegistry: layer definitions by location, baked by EntityRendererProvider.Context.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public final class ModelLayerRegistry {
    private static final Map<ModelLayerLocation, TexturedLayerDefinitionProvider> LAYERS = new HashMap<>();

    private ModelLayerRegistry() {}

    public static void registerModelLayer(ModelLayerLocation location, TexturedLayerDefinitionProvider provider) {
        LAYERS.put(location, provider);
    }

    public static LayerDefinition layer(ModelLayerLocation location) {
        TexturedLayerDefinitionProvider provider = LAYERS.get(location);
        return provider == null ? null : provider.createLayerDefinition();
    }

    public interface TexturedLayerDefinitionProvider { LayerDefinition createLayerDefinition(); }
}
