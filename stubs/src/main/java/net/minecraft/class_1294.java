// Stand-in for Minecraft's StatusEffects (class_1294): the vanilla effect types the mod names, registered in the STATUS_EFFECT registry.
package net.minecraft;

/**
 * Only fifteen of the game's effects are registered, each with no on-apply or per-tick work
 * (instant_damage is only marked instant), so poison, wither and instant_damage deal no damage
 * here, unlike the game.
 */
public final class class_1294 {
    public static final class_6880<class_1291> field_5904 = register("speed", class_4081.field_18271, 3402751);
    public static final class_6880<class_1291> field_5909 = register("slowness", class_4081.field_18272, 9154528);
    public static final class_6880<class_1291> field_5917 = register("haste", class_4081.field_18271, 14270531);
    public static final class_6880<class_1291> field_5910 = register("strength", class_4081.field_18271, 16762624);
    public static final class_6880<class_1291> field_5921 = register("instant_damage", new class_1291(class_4081.field_18272, 11101546) {
        @Override
        public boolean method_5561() {
            return true;
        }
    });
    public static final class_6880<class_1291> field_5913 = register("jump_boost", class_4081.field_18271, 16646020);
    public static final class_6880<class_1291> field_5916 = register("nausea", class_4081.field_18272, 5578058);
    public static final class_6880<class_1291> field_5907 = register("resistance", class_4081.field_18271, 9520880);
    public static final class_6880<class_1291> field_5918 = register("fire_resistance", class_4081.field_18271, 16750848);
    public static final class_6880<class_1291> field_5925 = register("night_vision", class_4081.field_18271, 12779366);
    public static final class_6880<class_1291> field_5911 = register("weakness", class_4081.field_18272, 4738376);
    public static final class_6880<class_1291> field_5899 = register("poison", class_4081.field_18272, 8889187);
    public static final class_6880<class_1291> field_5920 = register("wither", class_4081.field_18272, 7561558);
    public static final class_6880<class_1291> field_5914 = register("health_boost", class_4081.field_18271, 16284963);
    public static final class_6880<class_1291> field_5906 = register("slow_falling", class_4081.field_18271, 15978425);

    private class_1294() {
    }

    private static class_6880<class_1291> register(String id, class_4081 category, int color) {
        return register(id, new class_1291(category, color));
    }

    private static class_6880<class_1291> register(String id, class_1291 effect) {
        return class_2378.method_47985(class_7923.field_41174, class_2960.method_60656(id), effect);
    }
}
