/*
 * Hooks two living-entity methods for constellation effects. While ConstellationHolder reports
 * "scorpius", canHaveStatusEffect answers false for two effect types, or for five once hasFull
 * also holds. Otherwise the normal check runs. The damage hook cancels hits from either of two
 * damage-type tags on entities that PetHelper marks as protected under "canis_major". It does so
 * only in worlds whose field_9236 flag is false.
 */
package com.velmetec.mixin;

import com.velmetec.effect.ConstellationHolder;
import com.velmetec.effect.PetHelper;

import net.minecraft.class_1282;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_6880;
import net.minecraft.class_8103;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Scorpius: partial immunity to poison and wither (and to further harmful
 * effects on the full constellation).
 */
@Mixin(class_1309.class)
public abstract class LivingEntityMixin {

    /**
     * Compares by identity against five registry entries. The first two are the same pair the
     * partial case checks, so the full set covers everything the partial set blocks.
     */
    @Unique
    private static boolean velmetec$isScorpionImmune(class_6880<class_1291> effect) {
        return effect == class_1294.field_5899 || effect == class_1294.field_5920
                || effect == class_1294.field_5909 || effect == class_1294.field_5921
                || effect == class_1294.field_5916;
    }

    @Inject(method = "canHaveStatusEffect", at = @At("HEAD"), cancellable = true)
    private void velmetec$scorpionImmunity(class_1293 effect,
                                             CallbackInfoReturnable<Boolean> cir) {
        // Passing the mixin instance as a plain Object lets ConstellationHolder take it without a
        // cast to the target type.
        Object self = this;
        if (!ConstellationHolder.has(self, "scorpius")) return;
        class_6880<class_1291> type = effect.method_5579();
        boolean blocked;
        // Full ownership is checked first, because anyone who has the full constellation would
        // also pass the partial branch.
        if (ConstellationHolder.hasFull(self, "scorpius")) {
            blocked = velmetec$isScorpionImmune(type);
        } else {
            blocked = type == class_1294.field_5899 || type == class_1294.field_5920;
        }
        // A return value is set only when the effect is blocked. Leaving cir alone lets the normal
        // check decide, so this hook never grants an effect the entity would otherwise refuse.
        if (blocked) {
            cir.setReturnValue(false);
        }
    }

    /** Canis Major shields a protected pet from some damage types and puts out its fire. */
    @Inject(method = "damage", at = @At("HEAD"), cancellable = true)
    private void velmetec$petImmunity(class_1282 source, float amount,
                                        CallbackInfoReturnable<Boolean> cir) {
        class_1309 self = (class_1309) (Object) this;
        // Returns early when the world's field_9236 flag is set, so the rest runs only where it is
        // false.
        if (self.method_37908().field_9236) return;
        // Only sources tagged with one of these two tags are considered; every other damage goes
        // through untouched.
        if (!source.method_48789(class_8103.field_42250) && !source.method_48789(class_8103.field_42246)) return;
        if (!PetHelper.isProtected(self, "canis_major")) return;
        // Sets the fire counter to 0 so the pet stops burning. The return value of false then
        // cancels the hit before any vanilla damage logic runs.
        self.method_20803(0);
        cir.setReturnValue(false);
    }
}
