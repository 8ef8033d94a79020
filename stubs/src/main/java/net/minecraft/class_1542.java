// Stand-in for Minecraft's ItemEntity (class_1542): a dropped stack lying in the world.
package net.minecraft;

public class class_1542 extends class_1297 {
    private class_1799 stack;

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(world);
        width = 0.25f;
        height = 0.25f;
        method_5814(x, y, z);
        this.stack = stack;
    }

    public class_1799 method_6983() { return stack; }

    public void method_6979(class_1799 stack) { this.stack = stack; }

    @Override
    protected void method_5652(class_2487 nbt) {
        // Only the age is saved; the game also stores the item stack.
        nbt.method_10569("Age", field_6012);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        field_6012 = nbt.method_10550("Age");
    }
}
