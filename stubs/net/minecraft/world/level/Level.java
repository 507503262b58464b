// Stand-in for Minecraft's Level: only which side it lives on.
package net.minecraft.world.level;

/**
 * Its field is mutable here; the game's is final.
 */
public class Level {
    /** isClientSide: true on the client's copy. */
    public boolean f_46443_;
}
