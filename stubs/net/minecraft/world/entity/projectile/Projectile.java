// Stand-in for Minecraft's Projectile, the class that ProjectileMixin is woven into.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public abstract class Projectile extends Entity {
    protected Projectile(Level level) {
        super(level);
    }

    /** getOwner: who shot it, or null. */
    public abstract Entity m_19749_();
}
