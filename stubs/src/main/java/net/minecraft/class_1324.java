// Stand-in for Minecraft's EntityAttributeInstance (class_1324): an entity's base value of one attribute plus its
// modifiers (added values, then multiples of the base, then total multipliers), clamped by the attribute.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

public class class_1324 {
    private final class_6880<class_1320> attribute;
    private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();
    private final Consumer<class_1324> updateCallback;
    private double baseValue;

    public class_1324(class_6880<class_1320> attribute, Consumer<class_1324> updateCallback) {
        this.attribute = attribute;
        this.updateCallback = updateCallback;
        this.baseValue = attribute.comp_349().method_6169();
    }

    public class_6880<class_1320> method_6198() { return attribute; }

    public double method_6201() { return baseValue; }

    /**
     * The game skips the update callback when the base value is unchanged; this stub calls it on
     * every set.
     */
    public void method_6192(double baseValue) {
        this.baseValue = baseValue;
        updateCallback.accept(this);
    }

    public class_1322 method_6199(class_2960 id) { return modifiers.get(id); }

    public void method_26837(class_1322 modifier) {
        if (modifiers.putIfAbsent(modifier.comp_2447(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
        updateCallback.accept(this);
    }

    public boolean method_6200(class_2960 id) {
        boolean removed = modifiers.remove(id) != null;
        if (removed) updateCallback.accept(this);
        return removed;
    }

    public double method_6194() {
        double value = baseValue;
        for (class_1322 m : modifiers.values()) if (m.comp_2450() == class_1322.class_1323.field_6328) value += m.comp_2449();
        double result = value;
        for (class_1322 m : modifiers.values()) if (m.comp_2450() == class_1322.class_1323.field_6331) result += value * m.comp_2449();
        for (class_1322 m : modifiers.values()) if (m.comp_2450() == class_1322.class_1323.field_6330) result *= 1.0 + m.comp_2449();
        return attribute.comp_349().method_6165(result);
    }
}
