/*
 * Looks up the telescope's in-hand and flat models from the client's baked model manager. Each
 * lookup returns null when the manager is not ready or yields its missing model, so callers must
 * null-check and fall back themselves. IN_HAND is the same id the client initializer registers for
 * loading.
 */
package com.velmetec.client.render;

import com.velmetec.VelmeTec;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1087;
import net.minecraft.class_1091;
import net.minecraft.class_2960;
import net.minecraft.class_310;

/** Accessor for the telescope's two models; null while unavailable or missing. */
@Environment(EnvType.CLIENT)
public final class TelescopeModels {
    public static final class_2960 IN_HAND = class_2960.method_60655(VelmeTec.MOD_ID, "item/telescope_in_hand");
    public static final class_1091 FLAT = class_1091.method_61078(class_2960.method_60655(VelmeTec.MOD_ID, "telescope"));

    private TelescopeModels() {}

    public static class_1087 inHand() {
        var mc = class_310.method_1551();
        if (mc.method_1554() == null) return null;
        class_1087 m = mc.method_1554().getModel(IN_HAND);
        // An identity check against the missing model turns an unresolved id into null instead of
        // a placeholder.
        return m == mc.method_1554().method_4744() ? null : m;
    }

    public static class_1087 flat() {
        return lookup(FLAT);
    }

    private static class_1087 lookup(class_1091 id) {
        var mc = class_310.method_1551();
        if (mc.method_1554() == null) return null;
        // Same missing-model check as inHand, but resolved through the manager's lookup by model
        // id.
        class_1087 m = mc.method_1554().method_4742(id);
        return m == mc.method_1554().method_4744() ? null : m;
    }
}
