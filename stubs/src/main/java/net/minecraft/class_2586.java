// Stand-in for Minecraft's BlockEntity (class_2586): extra data kept at one block position.
package net.minecraft;

public abstract class class_2586 {
    protected final class_2338 field_11867;
    private class_2680 cachedState;

    protected class_2586(class_2338 pos, class_2680 state) {
        this.field_11867 = pos;
        this.cachedState = state;
    }

    public class_2338 method_11016() {
        return field_11867;
    }

    public class_2680 method_11010() {
        return cachedState;
    }
}
