// Stand-in for Minecraft's SlabBlock (class_2482): a half block (bottom, top or double) that can hold water.
package net.minecraft;

/**
 * Gives slab type's outline shape and fluid; unlike vanilla SlabBlock it is not Waterloggable and
 * does not override placement or neighbour updates.
 */
public class class_2482 extends class_2248 {
    public static final class_2754<class_2771> field_11501 = class_2754.method_11850("type", class_2771.class);
    public static final class_2746 field_11502 = class_2741.field_12508;
    protected static final class_265 field_11500 = class_2248.method_9541(0, 0, 0, 16, 8, 16);
    protected static final class_265 field_11499 = class_2248.method_9541(0, 8, 0, 16, 16, 16);

    public class_2482(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(field_11501, class_2771.field_12681).method_11657(field_11502, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_11501, field_11502);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return switch (state.method_11654(field_11501)) {
            case field_12679 -> field_11499;
            case field_12681 -> field_11500;
            case field_12682 -> class_259.method_1077();
        };
    }

    @Override
    protected class_3610 method_9545(class_2680 state) {
        return state.method_11654(field_11502) ? class_3612.field_15910.method_15785() : super.method_9545(state);
    }
}
