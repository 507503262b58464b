// Stand-in for Minecraft's LevelResource: only ROOT, the world folder itself.
package net.minecraft.world.level.storage;

public final class LevelResource {
    public static final LevelResource f_78182_ = new LevelResource();
}
