// Stand-in for Minecraft's ParticleTypes (class_2398): the vanilla particle types the mod shows, registered by id.
package net.minecraft;

public final class class_2398 {
    public static final class_2396<class_2390> field_11212 = class_2378.method_10230(class_7923.field_41180,
            class_2960.method_60656("dust"), new class_2396<class_2390>(false));
    public static final class_2400 field_11245 = register("effect");
    public static final class_2400 field_11207 = register("end_rod");
    public static final class_2400 field_11215 = register("enchant");
    /**
     * Vanilla marks explosion_emitter as always shown, but this stub's register passes false for
     * it, as it does for every other type.
     */
    public static final class_2400 field_11221 = register("explosion_emitter");
    public static final class_2400 field_11237 = register("large_smoke");
    public static final class_2400 field_11240 = register("flame");
    public static final class_2400 field_11249 = register("witch");
    public static final class_2400 field_29644 = register("electric_spark");

    private class_2398() {
    }

    private static class_2400 register(String id) {
        return class_2378.method_10230(class_7923.field_41180, class_2960.method_60656(id), new class_2400(false));
    }
}
