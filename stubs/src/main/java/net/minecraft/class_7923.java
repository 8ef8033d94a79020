// Stand-in for Minecraft's Registries (class_7923): the static registries.
package net.minecraft;

/**
 * Only seven of vanilla's static registries are declared here.
 */
public final class class_7923 {
    public static final class_2378<class_3414> field_41172 = create("sound_event");
    public static final class_2378<class_1291> field_41174 = create("mob_effect");
    public static final class_2378<class_2248> field_41175 = new class_2378<>(class_7924.field_41254);
    public static final class_2378<class_1792> field_41178 = new class_2378<>(class_7924.field_41197);
    public static final class_2378<class_1842> field_41179 = create("potion");
    public static final class_2378<class_2396<?>> field_41180 = create("particle_type");
    public static final class_2378<class_1320> field_41190 = create("attribute");

    private class_7923() {
    }

    private static <T> class_2378<T> create(String name) {
        return new class_2378<>(class_5321.<T>method_29180(class_2960.method_60656(name)));
    }
}
