package com.velmetec.mixin;

import com.velmetec.effect.ConstellationHolder;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1496;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Canis Major's instant bond: a fully attuned player who interacts with an untamed
 * adult horse bonds with it on the spot.
 */
@Mixin(class_1496.class)
public abstract class AbstractHorseEntityMixin {

    /**
     * HEAD without cancelling: the bond happens first, then normal interaction runs on the
     * now-tamed horse.
     */
    @Inject(method = "interactMob", at = @At("HEAD"))
    private void velmetec$instantBond(class_1657 player, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        class_1496 self = (class_1496) (Object) this;
        if (self.method_37908().field_9236) {
            return;
        }
        // Already tamed: nothing to bond.
        if (self.method_6727()) {
            return;
        }
        // Young horses are skipped; the bond is for adults only.
        if (self.method_6109()) {
            return;
        }
        // Partial attunement is not enough.
        if (!ConstellationHolder.hasFull(player, "canis_major")) {
            return;
        }
        self.method_6752(player);
    }
}
