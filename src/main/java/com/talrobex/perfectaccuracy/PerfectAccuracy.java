/*
 * Loads a three-flag settings record from a JSON file when the server starts and, for a given
 * entity, answers whether projectile inaccuracy should be removed. The loaded record replaces the
 * shared settings field as a whole. Each query reads that field once, so it sees one consistent
 * record. Until the first load, DEFAULT applies.
 */
package com.talrobex.perfectaccuracy;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(PerfectAccuracy.MODID)
public final class PerfectAccuracy {
    public static final String MODID = "perfectaccuracy";
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Volatile so that threads reading the field see the record swapped in at server start.
     */
    private static volatile Settings settings = Settings.DEFAULT;

    public PerfectAccuracy() {
        FMLJavaModLoadingContext.get().getModEventBus();
        MinecraftForge.EVENT_BUS.register(this);
    }

    /**
     * Example with DEFAULT (true, true, false): a Player gives true and a Mob gives false. Any
     * other entity, or null (instanceof fails), gives false.
     */
    public static boolean shouldRemoveInaccuracy(Entity owner) {
        // Read the field once so that every check below uses the same record even if a reload
        // replaces it during the call.
        Settings current = settings;
        if (!current.enabled()) {
            return false;
        }
        if (owner instanceof Player) {
            return current.affectPlayers();
        }
        if (owner instanceof Mob) {
            return current.affectMobs();
        }
        return false;
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        settings = loadSettings(event.getServer());
    }

    private static Settings loadSettings(MinecraftServer server) {
        Path file = server.m_129843_(LevelResource.f_78182_)
            .resolve("serverconfig")
            .resolve("perfectaccuracy.json");

        try {
            Files.createDirectories(file.getParent());
            // On first run the DEFAULT record is written as pretty-printed JSON with its three
            // keys and returned without reading it back.
            if (Files.notExists(file)) {
                try (Writer writer = Files.newBufferedWriter(file)) {
                    GSON.toJson(Settings.DEFAULT, writer);
                }
                LOGGER.info("Created default Perfect Accuracy server config at {}", file);
                return Settings.DEFAULT;
            }

            try (Reader reader = Files.newBufferedReader(file)) {
                // A top level that is not a JSON object makes getAsJsonObject throw
                // IllegalStateException, and malformed text throws JsonParseException; both are
                // caught below.
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                // Each key falls back to its own default on its own, so a file with only
                // "affectMobs" keeps enabled and affectPlayers true.
                Settings loaded = new Settings(
                    readBoolean(json, "enabled", Settings.DEFAULT.enabled()),
                    readBoolean(json, "affectPlayers", Settings.DEFAULT.affectPlayers()),
                    readBoolean(json, "affectMobs", Settings.DEFAULT.affectMobs())
                );
                LOGGER.info("Loaded Perfect Accuracy server config from {}", file);
                return loaded;
            }
        } catch (IOException | IllegalStateException | JsonParseException exception) {
            LOGGER.error("Could not load {}. Using safe defaults (players only).", file, exception);
            return Settings.DEFAULT;
        }
    }

    /**
     * A key counts only if it holds a JSON boolean, so "enabled": "false" (a string) or 0 yields
     * the default.
     */
    private static boolean readBoolean(JsonObject json, String key, boolean defaultValue) {
        return json.has(key) && json.get(key).isJsonPrimitive() && json.get(key).getAsJsonPrimitive().isBoolean()
            ? json.get(key).getAsBoolean()
            : defaultValue;
    }

    private record Settings(boolean enabled, boolean affectPlayers, boolean affectMobs) {
        private static final Settings DEFAULT = new Settings(true, true, false);
    }
}
