// Stand-in for Minecraft's Identifier: "namespace:path".
package net.minecraft.resources;

/**
 * No characters are checked here, whereas Minecraft's Identifier throws on an invalid namespace or
 * path.
 */
public record Identifier(String namespace, String path) {
    public static Identifier fromNamespaceAndPath(String ns, String path) { return new Identifier(ns, path); }
    public static Identifier withDefaultNamespace(String path) { return new Identifier("minecraft", path); }
    public static Identifier parse(String s) {
        int i = s.indexOf(':');
        return i < 0 ? withDefaultNamespace(s) : new Identifier(s.substring(0, i), s.substring(i + 1));
    }
    public String getNamespace() { return namespace; }
    public String getPath() { return path; }
    @Override public String toString() { return namespace + ":" + path; }
}
