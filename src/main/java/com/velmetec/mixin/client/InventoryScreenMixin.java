/*
 * Wraps the client player's getStatusEffects call inside the inventory screen's drawStatusEffects
 * and returns a list without any effect whose type is in ConstellationEffects.effectsOf for the
 * active constellation id. When there is no player, no active id, or no effects to hide, the
 * original collection passes through unchanged.
 */
package com.velmetec.mixin.client;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.velmetec.data.ChartHolder;
import com.velmetec.effect.ConstellationEffects;

import java.util.Collection;
import java.util.Set;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_310;
import net.minecraft.class_485;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/** Hides the active constellation's effects from the inventory's status effect list. */
@Mixin(class_485.class)
public abstract class InventoryScreenMixin {

    @ModifyExpressionValue(
            method = "drawStatusEffects",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/client/network/ClientPlayerEntity;getStatusEffects()Ljava/util/Collection;"))
    private Collection<class_1293> velmetec$hideConstellationEffects(
            Collection<class_1293> original) {
        // The player comes from the client singleton because the screen mixin has no player
        // parameter here.
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return original;
        String active = ChartHolder.of(client.field_1724).activeId();
        if (active.isEmpty()) return original;
        Set<class_6880<class_1291>> hidden = ConstellationEffects.effectsOf(active);
        if (hidden.isEmpty()) return original;
        // Filtering builds a new list, so the player's own effect collection is left untouched and
        // only the drawn list shrinks.
        return original.stream()
                .filter(e -> !hidden.contains(e.method_5579()))
                .toList();
    }
}
