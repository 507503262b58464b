/*
 * Tests PerfectAccuracy's server config through the stub event bus. start() writes
 * serverconfig/perfectaccuracy.json into a fresh temporary world folder when given text, posts a
 * ServerStartingEvent so the mod reads the file, and reports shouldRemoveInaccuracy for a Player
 * and then a Mob as "player mob". The defaults are players yes and mobs no.
 */
package com.talrobex.perfectaccuracy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartingEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PerfectAccuracyTest {
    /**
     * Static, so the mod is constructed once for every test, before any server starts.
     */
    static final PerfectAccuracy MOD = new PerfectAccuracy();

    @TempDir
    Path world;

    /** Starts a server on config (null: none); do a Player's and a Mob's shots lose spread? */
    String start(String config) throws Exception {
        if (config != null) {
            Files.writeString(Files.createDirectories(world.resolve("serverconfig")).resolve("perfectaccuracy.json"), config);
        }
        // Only this post makes the mod read or write the file, so each answer reflects the latest
        // start.
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(new MinecraftServer(world)));
        return PerfectAccuracy.shouldRemoveInaccuracy(new Player(null)) + " "
            + PerfectAccuracy.shouldRemoveInaccuracy(new Mob(null));
    }

    @Test
    void firstStartWritesAndUsesTheDefaults() throws Exception {
        assertEquals("true false", start(null));
        // Whitespace is stripped, so only the written keys and values are compared, not their
        // layout.
        assertEquals("{\"enabled\":true,\"affectPlayers\":true,\"affectMobs\":false}",
            Files.readString(world.resolve("serverconfig/perfectaccuracy.json")).replaceAll("\\s", ""));
        // A shooter that is neither Player nor Mob, or none at all, keeps its spread.
        assertFalse(PerfectAccuracy.shouldRemoveInaccuracy(new Entity(null)));
        assertFalse(PerfectAccuracy.shouldRemoveInaccuracy(null));
    }

    @Test
    void eachStartUsesTheFile() throws Exception {
        assertEquals("false true", start("{\"enabled\":true,\"affectPlayers\":false,\"affectMobs\":true}"));
        assertEquals("false false", start("{\"enabled\":false,\"affectPlayers\":true,\"affectMobs\":true}"));
    }

    @Test
    void mistakesKeepTheDefaults() throws Exception {
        // Quoted strings are not booleans and give the same answer as the defaults.
        assertEquals("true false", start("{\"enabled\":\"false\",\"affectPlayers\":true,\"affectMobs\":\"true\"}"));
        for (String broken : new String[] {"[true]", "{\"enabled\":", ""}) {
            // A valid non-default start before each broken one shows that the broken file resets
            // to the defaults rather than keeping the last values.
            assertEquals("false true", start("{\"affectPlayers\":false,\"affectMobs\":true}"));
            assertEquals("true false", start(broken), broken);
        }
    }
}
