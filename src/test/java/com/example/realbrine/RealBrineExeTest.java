/*
 * Launches the game's main class in a separate Java process on the same class path, with 800 as
 * its one argument, and checks that the mod's start-up line is printed and the join message
 * follows it.
 */
package com.example.realbrine;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class RealBrineExeTest extends InGame {
    @Test
    void startProgramLoadsTheModThenHerobrineJoins() throws Exception {
        List<String> cmd = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java"));
        // Java agents are copied over so the child runs with the same instrumentation as the test
        // process.
        for (String a : ManagementFactory.getRuntimeMXBean().getInputArguments()) if (a.startsWith("-javaagent")) cmd.add(a);
        cmd.addAll(List.of("-cp", System.getProperty("java.class.path"), "net.minecraft.client.main.Main", "800"));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        // The exit code must be 0, and the whole output serves as the failure message.
        assertEquals(0, p.waitFor(), out);
        int init = out.indexOf("Elias Brine: A Herobrine Haunting initialized for Minecraft 26.3");
        // The join message is searched for only after the start-up line, so it has to come later.
        assertTrue(init >= 0 && out.indexOf("Herobrine joined the game", init) > 0, out);
    }
}
