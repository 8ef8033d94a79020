// Stand-in for Minecraft's BlockItem (class_1747): the item form of a block; using it on a block places the block.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
        // Fabric's registry tracker does this when a block item is registered; here it happens when it is made.
        class_1792.field_8003.put(block, this);
    }

    public class_2248 method_7711() {
        return block;
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        return method_7712(new class_1750(context));
    }

    public class_1269 method_7712(class_1750 context) {
        if (!context.method_7716()) {
            return class_1269.field_5814;
        }
        class_2680 state = method_7707(context);
        if (state == null || !method_7709(context, state)) {
            return class_1269.field_5814;
        }
        class_1937 world = context.method_8045();
        if (!world.method_8652(context.method_8037(), state, 11)) {
            return class_1269.field_5814;
        }
        context.method_8041().method_57008(1, context.method_8036());
        return class_1269.method_29236(world.field_9236);
    }

    protected class_2680 method_7707(class_1750 context) {
        return block.method_9605(context);
    }

    protected boolean method_7709(class_1750 context, class_2680 state) {
        return state.method_26184(context.method_8045(), context.method_8037());
    }

    @Override
    public String method_7876() {
        class_2960 id = class_7923.field_41175.method_10221(block);
        return id == null ? super.method_7876() : "block." + id.method_12836() + "." + id.method_12832();
    }
}
