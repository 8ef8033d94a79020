package com.velmetec.mixin;

import com.velmetec.effect.BeastPeace;
import com.velmetec.effect.ConstellationHolder;

import net.minecraft.class_1308;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Canis Major: beasts do not take a fully attuned holder as their target.
 */
@Mixin(class_1308.class)
public abstract class MobEntityMixin {

    /**
     * Cancelling only stops a new target being set; a target the mob already had is kept.
     */
    @Inject(method = "setTarget", at = @At("HEAD"), cancellable = true)
    private void velmetec$beastsIgnoreYou(class_1309 target, CallbackInfo ci) {
        // Clearing a target (null) is always allowed.
        if (target == null) {
            return;
        }
        // Only beasts ignore the holder; other mobs target as usual.
        if (!BeastPeace.isBeast((class_1308) (Object) this)) {
            return;
        }
        // Full attunement only.
        if (!ConstellationHolder.hasFull(target, "canis_major")) {
            return;
        }
        ci.cancel();
    }
}
