package com.example.realbrine.sound;

/**
 * The mod plays only vanilla sounds, so there is nothing to register; initialize keeps the
 * common setup in one pass.
 */
public final class ModSounds {
    private ModSounds() {
    }

    public static void initialize() {
    }
}
