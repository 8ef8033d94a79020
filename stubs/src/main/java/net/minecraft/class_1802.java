// Stand-in for Minecraft's Items (class_1802): the vanilla items the mod names, registered in the ITEM registry.
package net.minecraft;

import java.util.List;

public final class class_1802 {
    public static final class_1792 field_8162 = register("air", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_27063 = register("amethyst_shard", new class_1792(new class_1792.class_1793()));
    /**
     * Has no glint override, so it glints only when enchanted; Minecraft's nether star always
     * glints.
     */
    public static final class_1792 field_8137 = register("nether_star",
            new class_1792(new class_1792.class_1793().method_7894(class_1814.field_8907)));
    public static final class_1792 field_8403 = register("iron_pickaxe", ironTool(class_3481.field_33715));
    public static final class_1792 field_8475 = register("iron_axe", ironTool(class_3481.field_33713));
    public static final class_1792 field_8699 = register("iron_shovel", ironTool(class_3481.field_33716));
    public static final class_1792 field_8609 = register("iron_hoe", ironTool(class_3481.field_33714));
    /**
     * Has no durability here; Minecraft's bow breaks after 384 uses.
     */
    public static final class_1792 field_8102 = register("bow", new class_1753(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8107 = register("arrow", new class_1744(new class_1792.class_1793()));
    public static final class_1792 field_27070 = register("spyglass", new class_1792(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8087 = register("tipped_arrow", new class_1744(new class_1792.class_1793()));
    public static final class_1792 field_8574 = register("potion", new class_1812(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8469 = register("glass_bottle", new class_1792(new class_1792.class_1793()));

    static {
        // The block items of the vanilla blocks in class_2246 (the game has a field for each; the mod names none).
        for (class_2248 block : List.of(class_2246.field_10340, class_2246.field_10219, class_2246.field_10566,
                class_2246.field_10253, class_2246.field_10445, class_2246.field_10115, class_2246.field_9987,
                class_2246.field_10102, class_2246.field_10534, class_2246.field_10255, class_2246.field_10033,
                class_2246.field_9979, class_2246.field_10285, class_2246.field_10227, class_2246.field_10496,
                class_2246.field_10344, class_2246.field_10351, class_2246.field_23261)) {
            class_2378.method_10230(class_7923.field_41178, class_7923.field_41175.method_10221(block),
                    new class_1747(block, new class_1792.class_1793()));
        }
    }

    private class_1802() {
    }

    // An iron tool: no drops from blocks that need diamond, speed 6 and drops on its mineable blocks, speed 1 elsewhere.
    private static class_1792 ironTool(class_6862<class_2248> mineable) {
        class_9424 tool = new class_9424(List.of(class_9424.class_9425.deniesDrops(class_3481.field_33717),
                class_9424.class_9425.ofAlwaysDropping(mineable, 6.0f)), 1.0f, 1);
        // These tools have no durability and no attack attributes, unlike Minecraft's iron tools,
        // which last 250 uses and set their own attack damage and speed.
        return new class_1792(new class_1792.class_1793().method_7889(1).method_57349(class_9334.field_50077, tool));
    }

    private static class_1792 register(String id, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60656(id), item);
    }
}
