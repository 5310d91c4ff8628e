// Stand-in for Minecraft's client main: loads the mod, opens a singleplayer world and runs args[0] ticks.
package net.minecraft.client.main;

import java.util.Random;

public final class Main {
    private Main() {}

    public static void main(String[] args) {
        GameHost host = GameHost.start(new Random().nextLong());
        host.tick(Integer.parseInt(args[0]));
        host.stop();
    }
}
