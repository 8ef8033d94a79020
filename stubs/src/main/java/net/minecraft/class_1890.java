// Stand-in for Minecraft's EnchantmentHelper (class_1890): reads enchantment levels off a stack's enchantments component.
package net.minecraft;

public final class class_1890 {
    private class_1890() {
    }

    public static int method_8225(class_6880<class_1887> enchantment, class_1799 stack) {
        return stack.method_57825(class_9334.field_49633, class_9304.field_49385).method_57536(enchantment);
    }
}
