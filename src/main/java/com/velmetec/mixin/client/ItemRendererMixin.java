/*
 * Swaps the telescope's model at two points in the item renderer. The result of getModel becomes
 * the in-hand model. At the start of renderItem, the model argument becomes the flat model in
 * three display modes. Any other item, and any case where TelescopeModels returns null, keeps the
 * game's own model.
 */
package com.velmetec.mixin.client;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.velmetec.VelmeTec;
import com.velmetec.client.render.TelescopeModels;

import net.minecraft.class_1087;
import net.minecraft.class_1799;
import net.minecraft.class_811;
import net.minecraft.class_918;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/** Draws the telescope as the game draws the spyglass: in-hand model when held, flat in the GUI, on the ground and in frames. */
@Mixin(class_918.class)
public abstract class ItemRendererMixin {

    /**
     * Only field_4317, field_4318 and field_4319 switch to TelescopeModels.flat(). In the test,
     * field_4322 keeps the model passed in. A null flat model leaves that argument unchanged.
     */
    @ModifyVariable(method = "renderItem", at = @At("HEAD"), argsOnly = true)
    private class_1087 velmetec$flat(class_1087 model, class_1799 stack, class_811 mode) {
        class_1087 flat = stack.method_31574(VelmeTec.TELESCOPE) && (mode == class_811.field_4317
                || mode == class_811.field_4318 || mode == class_811.field_4319) ? TelescopeModels.flat() : null;
        return flat != null ? flat : model;
    }

    @ModifyReturnValue(method = "getModel", at = @At("RETURN"))
    private class_1087 velmetec$inHand(class_1087 model, class_1799 stack) {
        // Every telescope stack gets TelescopeModels.inHand(), whatever the context.
        class_1087 inHand = stack.method_31574(VelmeTec.TELESCOPE) ? TelescopeModels.inHand() : null;
        return inHand != null ? inHand : model;
    }
}
