// Stand-in for Minecraft's ItemPlacementContext (class_1750): where a used stack would place a block (the clicked block if replaceable, else the face's neighbour).
package net.minecraft;

public class class_1750 extends class_1838 {
    private final class_2338 placementPos;
    private final boolean canReplaceExisting;

    public class_1750(class_1838 context) {
        this(context.method_8045(), context.method_8036(), context.method_20287(), context.method_8041(), context.method_30344());
    }

    public class_1750(class_1657 player, class_1268 hand, class_1799 stack, class_3965 hit) {
        this(player.method_37908(), player, hand, stack, hit);
    }

    public class_1750(class_1937 world, class_1657 player, class_1268 hand, class_1799 stack, class_3965 hit) {
        super(world, player, hand, stack, hit);
        this.placementPos = hit.method_17777().method_10093(hit.method_17780());
        // Only air counts as replaceable, here and in method_7716, so clicking tall grass places
        // the block beside it; Minecraft instead asks the clicked state's canReplace with this
        // context.
        this.canReplaceExisting = world.method_8320(hit.method_17777()).method_26215();
    }

    @Override
    public class_2338 method_8037() {
        return canReplaceExisting ? super.method_8037() : placementPos;
    }

    public boolean method_7716() {
        return canReplaceExisting || method_8045().method_8320(method_8037()).method_26215();
    }

    public boolean method_7717() {
        return canReplaceExisting;
    }
}
