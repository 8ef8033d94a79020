// Stand-in for Minecraft's Enchantments (class_1893): keys of the vanilla enchantments the mod names; loading it registers them in the dynamic enchantment registry.
package net.minecraft;

public final class class_1893 {
    public static final class_5321<class_1887> field_9099 = key("silk_touch");
    public static final class_5321<class_1887> field_9130 = key("fortune");
    public static final class_5321<class_1887> field_9125 = key("infinity");

    static {
        register(class_5455.STANDIN_ENCHANTMENTS, field_9099, 1);
        register(class_5455.STANDIN_ENCHANTMENTS, field_9130, 3);
        register(class_5455.STANDIN_ENCHANTMENTS, field_9125, 1);
    }

    private class_1893() {
    }

    private static class_5321<class_1887> key(String id) {
        return class_5321.method_29179(class_7924.field_41265, class_2960.method_60656(id));
    }

    private static void register(class_2378<class_1887> registry, class_5321<class_1887> key, int maxLevel) {
        class_2960 id = key.method_29177();
        class_2378.method_10230(registry, id,
                new class_1887(class_2561.method_43471("enchantment." + id.method_12836() + "." + id.method_12832()), maxLevel));
    }
}
