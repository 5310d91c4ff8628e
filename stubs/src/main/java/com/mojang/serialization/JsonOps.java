// Stand-in for DataFixerUpper's JsonOps: names JSON as the input format.
package com.mojang.serialization;

public final class JsonOps {
    public static final JsonOps INSTANCE = new JsonOps();
}
