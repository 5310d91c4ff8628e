// Stand-in for Fabric Loader's loader core: reads fabric.mod.json files and runs the entrypoints.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.impl.launch.MixinAgent;

/**
 * Mods come only from fabric.mod.json files on the classpath, with no dependency checks, whereas
 * Fabric Loader also scans the mods folder and resolves dependencies.
 */
public final class FabricLoaderImpl {
    private static boolean loaded;

    private FabricLoaderImpl() {}

    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        List<JsonObject> mods = modJsons();
        if (!MixinAgent.isActive()) throw new IllegalStateException("mixins not applied: start the JVM with -javaagent:stubs.jar");
        for (String name : entrypoints(mods, "main")) ((ModInitializer) create(name)).onInitialize();
        // Client entrypoints always run and server ones never, whereas Fabric Loader picks which
        // to run by environment.
        for (String name : entrypoints(mods, "client")) ((ClientModInitializer) create(name)).onInitializeClient();
    }

    /** Every fabric.mod.json on the classpath, parsed. */
    public static List<JsonObject> modJsons() {
        List<JsonObject> mods = new ArrayList<>();
        try {
            for (URL url : Collections.list(FabricLoaderImpl.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(JsonParser.parseReader(in).getAsJsonObject());
                }
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return mods;
    }

    private static List<String> entrypoints(List<JsonObject> mods, String key) {
        List<String> names = new ArrayList<>();
        for (JsonObject mod : mods) {
            JsonObject eps = mod.getAsJsonObject("entrypoints");
            if (eps == null || !eps.has(key)) continue;
            for (JsonElement e : eps.getAsJsonArray(key)) {
                names.add(e.isJsonObject() ? e.getAsJsonObject().get("value").getAsString() : e.getAsString());
            }
        }
        return names;
    }

    private static Object create(String name) {
        try {
            return Class.forName(name, true, FabricLoaderImpl.class.getClassLoader()).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create entrypoint " + name, e);
        }
    }
}
