/*
 * Intercepts the weapon's projectile-choosing method. For a full "orion" shooter firing a single,
 * non-multishot shot from a class_1753 weapon with a class_1744 ammo stack, it returns a one-item
 * copy of the ammo tagged with a data component. The enchantment level is read through the world's
 * registry manager, so the hook acts only in a class_3218 world. Any failed check returns early,
 * and the normal method then picks the projectile.
 */
package com.velmetec.mixin;

import com.velmetec.effect.ConstellationHolder;

import net.minecraft.class_1309;
import net.minecraft.class_1744;
import net.minecraft.class_1753;
import net.minecraft.class_1799;
import net.minecraft.class_1811;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_3218;
import net.minecraft.class_3902;
import net.minecraft.class_7924;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Orion (full constellation): a bow with Infinity fires tipped arrows without
 * using them up.
 */
@Mixin(class_1811.class)
public abstract class RangedWeaponItemMixin {

    @Inject(method = "getProjectile", at = @At("HEAD"), cancellable = true)
    private static void velmetec$infinityTipped(class_1799 stack, class_1799 projectileStack,
                                                  class_1309 shooter, boolean multishot,
                                                  CallbackInfoReturnable<class_1799> cir) {
        // The cheap checks on multishot and item types come before the constellation and registry
        // lookups.
        if (multishot) return;
        if (!(stack.method_7909() instanceof class_1753)) return;
        if (!(projectileStack.method_7909() instanceof class_1744)) return;
        if (!ConstellationHolder.hasFull(shooter, "orion")) return;
        if (!(shooter.method_37908() instanceof class_3218 world)) return;
        // Resolves the enchantment entry through the world's registries and reads its level on the
        // weapon stack. If the entry is absent the result is 0, which the next check treats as no
        // Infinity.
        int infinity = world.method_30349().method_30530(class_7924.field_41265)
                .method_40264(class_1893.field_9125)
                .map(e -> class_1890.method_8225(e, stack))
                .orElse(0);
        if (infinity <= 0) return;
        // A copy with count 1 is returned, not projectileStack itself. The component set on it
        // below is what distinguishes this free arrow.
        class_1799 free = projectileStack.method_46651(1);
        free.method_57379(class_9334.field_49642, class_3902.field_17274);
        cir.setReturnValue(free);
    }
}
