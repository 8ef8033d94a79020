// Stand-in for Minecraft's ArrowEntity (class_1667): the concrete arrow.
package net.minecraft;

public class class_1667 extends class_1665 {
    public class_1667(class_1937 world) {
        super(world);
    }

    public class_1667(class_1937 world, class_1309 owner, class_1799 stack, class_1799 shotFrom) {
        super(world, owner, stack, shotFrom);
    }
}
