// Stand-in for Minecraft's ItemEnchantmentsComponent (class_9304): the enchantments on a stack and their levels.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Lacks vanilla's show-in-tooltip flag, so equals and hashCode compare the levels alone.
 */
public final class class_9304 {
    public static final class_9304 field_49385 = new class_9304(new LinkedHashMap<>());
    private final Map<class_6880<class_1887>, Integer> levels;

    private class_9304(Map<class_6880<class_1887>, Integer> levels) {
        this.levels = levels;
    }

    public int method_57536(class_6880<class_1887> enchantment) {
        return levels.getOrDefault(enchantment, 0);
    }

    public boolean method_57543() {
        return levels.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_9304 other && levels.equals(other.levels);
    }

    @Override
    public int hashCode() {
        return levels.hashCode();
    }

    public static class class_9305 {
        private final Map<class_6880<class_1887>, Integer> levels;

        public class_9305(class_9304 from) {
            levels = new LinkedHashMap<>(from.levels);
        }

        public void method_57547(class_6880<class_1887> enchantment, int level) {
            if (level <= 0) {
                levels.remove(enchantment);
            } else {
                levels.put(enchantment, Math.min(level, 255));
            }
        }

        public void method_57550(class_6880<class_1887> enchantment, int level) {
            if (level > 0) {
                levels.merge(enchantment, Math.min(level, 255), Math::max);
            }
        }

        public class_9304 method_57549() {
            return new class_9304(new LinkedHashMap<>(levels));
        }
    }
}
