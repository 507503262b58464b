// Stand-in for the dedicated server's main class, doing the game's part: constructs the mod, starts a
// server in the world folder given, and asks for each shooter what ProjectileMixin asks.
package net.minecraft.server;

import com.talrobex.perfectaccuracy.PerfectAccuracy;

import java.nio.file.Path;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartingEvent;

public final class Main {
    public static void main(String[] args) throws ReflectiveOperationException {
        new PerfectAccuracy();
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(new MinecraftServer(Path.of(args[0]))));
        Level level = new Level();
        for (Entity shooter : new Entity[] {new Player(level), new Mob(level), new Entity(level)}) {
            System.out.println(shooter.getClass().getSimpleName() + " loses its spread: "
                + PerfectAccuracy.shouldRemoveInaccuracy(shooter));
        }
    }
}
