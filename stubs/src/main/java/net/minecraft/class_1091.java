// Stand-in for Minecraft's ModelIdentifier (class_1091): a model id with its variant, e.g. "ns:path#inventory".
package net.minecraft;

public final class class_1091 {
    private final class_2960 id;
    private final String variant;

    public class_1091(class_2960 id, String variant) {
        this.id = id;
        this.variant = variant;
    }

    public static class_1091 method_61078(class_2960 id) {
        return new class_1091(id, "inventory");
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_1091 other && id.equals(other.id) && variant.equals(other.variant);
    }

    @Override
    public int hashCode() {
        return 31 * id.hashCode() + variant.hashCode();
    }

    @Override
    public String toString() {
        return id + "#" + variant;
    }
}
