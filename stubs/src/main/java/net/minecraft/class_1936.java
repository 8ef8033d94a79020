// Stand-in for Minecraft's WorldAccess (class_1936): a world view that can also set blocks.
package net.minecraft;

public interface class_1936 extends class_4538 {
    boolean method_8652(class_2338 pos, class_2680 state, int flags);
}
