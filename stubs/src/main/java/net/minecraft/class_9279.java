// Stand-in for Minecraft's NbtComponent (class_9279): a stack's custom NBT data, kept as an immutable copy.
package net.minecraft;

import java.util.function.Consumer;

/**
 * Lacks vanilla NbtComponent's codecs and its apply, contains and isEmpty helpers.
 */
public final class class_9279 {
    public static final class_9279 field_49302 = new class_9279(new class_2487());
    private final class_2487 nbt;

    private class_9279(class_2487 nbt) {
        this.nbt = nbt;
    }

    public static class_9279 method_57456(class_2487 nbt) {
        return new class_9279(nbt.method_10707());
    }

    public class_2487 method_57461() {
        return nbt.method_10707();
    }

    public static void method_57452(class_9331<class_9279> type, class_1799 stack, Consumer<class_2487> changer) {
        class_2487 copy = stack.method_57825(type, field_49302).method_57461();
        changer.accept(copy);
        if (copy.method_33133()) {
            stack.method_57381(type);
        } else {
            stack.method_57379(type, new class_9279(copy));
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_9279 other && nbt.equals(other.nbt);
    }

    @Override
    public int hashCode() {
        return nbt.hashCode();
    }

    @Override
    public String toString() {
        return nbt.toString();
    }
}
