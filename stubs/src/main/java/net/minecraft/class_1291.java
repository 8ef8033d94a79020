// Stand-in for Minecraft's StatusEffect (class_1291): an effect type with its category and colour; subclasses act on apply and per tick.
package net.minecraft;

public class class_1291 {
    private final class_4081 category;
    private final int color;

    protected class_1291(class_4081 category, int color) {
        this.category = category;
        this.color = color;
    }

    public class_4081 method_18792() {
        return category;
    }

    public int method_5556() {
        return color;
    }

    public boolean method_5573() {
        return category == class_4081.field_18271;
    }

    public boolean method_5561() {
        return false;
    }

    public boolean method_5552(int duration, int amplifier) {
        return false;
    }

    public boolean method_5572(class_1309 entity, int amplifier) {
        return true;
    }

    public void method_52520(class_1309 entity, int amplifier) {
    }

    /**
     * Minecraft turns '/' in the path into '.' and gives "effect.unregistered_sadface" when the
     * effect is unregistered; here the '/' stays and the key is "effect.unregistered".
     */
    public String method_5567() {
        class_2960 id = class_7923.field_41174.method_10221(this);
        return id == null ? "effect.unregistered" : "effect." + id.method_12836() + "." + id.method_12832();
    }

    public class_2561 method_5560() {
        return class_2561.method_43471(method_5567());
    }
}
