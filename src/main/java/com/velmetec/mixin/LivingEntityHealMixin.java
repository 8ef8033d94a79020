package com.velmetec.mixin;

import com.velmetec.effect.GeminiLink;

import net.minecraft.class_1309;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Gemini: every heal a player receives through {@code heal()} is passed on to
 * {@link GeminiLink#shareHealing}.
 */
@Mixin(class_1309.class)
public abstract class LivingEntityHealMixin {

    /**
     * TAIL: sharing happens after this entity's own heal has run.
     */
    @Inject(method = "heal", at = @At("TAIL"))
    private void velmetec$soulLink(float amount, CallbackInfo ci) {
        // Only players share healing; heals on other living entities are ignored.
        if (((Object) this) instanceof class_1657 player) {
            GeminiLink.shareHealing(player, amount);
        }
    }
}
