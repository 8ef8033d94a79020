// Stand-in for Minecraft's Blocks (class_2246): the vanilla blocks the mod and the flat terrain use, registered as minecraft:<id>.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10124 = register("air", air(class_4970.class_2251.method_9637().method_9634().method_42327()));
    public static final class_2248 field_10340 = register("stone", new class_2248(class_4970.class_2251.method_9637().method_29292().method_9629(1.5f, 6.0f)));
    public static final class_2248 field_10219 = register("grass_block", new class_2248(class_4970.class_2251.method_9637().method_9632(0.6f)));
    public static final class_2248 field_10566 = register("dirt", new class_2248(class_4970.class_2251.method_9637().method_9632(0.5f)));
    public static final class_2248 field_10253 = register("coarse_dirt", new class_2248(class_4970.class_2251.method_9637().method_9632(0.5f)));
    public static final class_2248 field_10445 = register("cobblestone", new class_2248(class_4970.class_2251.method_9637().method_29292().method_9629(2.0f, 6.0f)));
    public static final class_2248 field_10115 = register("andesite", new class_2248(class_4970.class_2251.method_9637().method_29292().method_9629(1.5f, 6.0f)));
    public static final class_2248 field_9987 = register("bedrock", new class_2248(class_4970.class_2251.method_9637().method_9629(-1.0f, 3600000.0f).method_42327()));
    public static final class_2248 field_10382 = register("water", new class_2248(replaceable(class_4970.class_2251.method_9637().method_9634().method_9632(100.0f).method_42327())) {
        @Override
        protected class_3610 method_9545(class_2680 state) {
            // Every state gives a still water source here; the game's water block has a level
            // property and gives flowing water for levels above 0.
            return class_3612.field_15910.method_15785();
        }
    });
    public static final class_2248 field_10102 = register("sand", new class_2248(class_4970.class_2251.method_9637().method_9632(0.5f)));
    public static final class_2248 field_10534 = register("red_sand", new class_2248(class_4970.class_2251.method_9637().method_9632(0.5f)));
    public static final class_2248 field_10255 = register("gravel", new class_2248(class_4970.class_2251.method_9637().method_9632(0.6f)));
    public static final class_2248 field_10033 = register("glass", new class_2248(class_4970.class_2251.method_9637().method_9632(0.3f).method_22488()));
    public static final class_2248 field_9979 = register("sandstone", new class_2248(class_4970.class_2251.method_9637().method_29292().method_9632(0.8f)));
    /**
     * A plain full block here; the game's pane is a thin block with north, east, south, west and
     * waterlogged connection properties.
     */
    public static final class_2248 field_10285 = register("glass_pane", new class_2248(class_4970.class_2251.method_9637().method_9632(0.3f).method_22488()));
    public static final class_2248 field_10227 = register("orange_stained_glass", new class_2248(class_4970.class_2251.method_9637().method_9632(0.3f).method_22488()));
    public static final class_2248 field_10496 = register("orange_stained_glass_pane", new class_2248(class_4970.class_2251.method_9637().method_9632(0.3f).method_22488()));
    public static final class_2248 field_10344 = register("red_sandstone", new class_2248(class_4970.class_2251.method_9637().method_29292().method_9632(0.8f)));
    public static final class_2248 field_10351 = register("cobblestone_slab", new class_2482(class_4970.class_2251.method_9637().method_29292().method_9629(2.0f, 6.0f)));
    public static final class_2248 field_10161 = register("oak_planks", new class_2248(class_4970.class_2251.method_9637().method_9629(2.0f, 3.0f)));
    public static final class_2248 field_10034 = register("chest", new WithBlockEntity(class_4970.class_2251.method_9637().method_9632(2.5f)));
    public static final class_2248 field_23261 = register("lodestone", new class_2248(class_4970.class_2251.method_9637().method_29292().method_9632(3.5f)));

    /** A block whose states carry a plain block entity (the chest). */
    private static final class WithBlockEntity extends class_2248 implements class_2343 {
        WithBlockEntity(class_4970.class_2251 settings) {
            super(settings);
        }

        @Override
        public class_2586 method_10123(class_2338 pos, class_2680 state) {
            // A bare block entity with no inventory or state properties, where the game's chest
            // holds 27 slots and has facing, type and waterlogged properties.
            return new class_2586(pos, state) {
            };
        }
    }

    private static class_4970.class_2251 replaceable(class_4970.class_2251 settings) {
        settings.replaceable = true;
        return settings;
    }

    private static class_2248 air(class_4970.class_2251 settings) {
        replaceable(settings).air = true;
        return new class_2248(settings) {
            @Override
            protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
                return class_259.method_1073();
            }
        };
    }

    private static class_2248 register(String id, class_2248 block) {
        class_2378.method_10230(class_7923.field_41175, class_2960.method_60656(id), block);
        return block;
    }
}
