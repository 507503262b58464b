/*
 * Hooks the start of Projectile.shoot to rewrite its inaccuracy argument, passing zero when the
 * level flag check and PerfectAccuracy.shouldRemoveInaccuracy both allow it, and the original
 * value otherwise.
 */
package com.talrobex.perfectaccuracy.mixin;

import com.talrobex.perfectaccuracy.PerfectAccuracy;

import net.minecraft.world.entity.projectile.Projectile;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(Projectile.class)
public abstract class ProjectileMixin {

    // The second float argument of shoot is the inaccuracy.
    @ModifyVariable(
        method = "shoot",
        at = @At("HEAD"),
        ordinal = 1,
        argsOnly = true
    )
    private float perfectaccuracy$removeConfiguredInaccuracy(float inaccuracy) {
        // The cast goes through Object because the mixin class is not a Projectile at compile
        // time.
        Projectile projectile = (Projectile) (Object) this;

        // Only applied on the server side.
        if (!projectile.m_9236_().f_46443_ && PerfectAccuracy.shouldRemoveInaccuracy(projectile.m_19749_())) {
            // Returning 0.0F makes shoot run with zero inaccuracy.
            return 0.0F;
        }

        return inaccuracy;
    }
}
