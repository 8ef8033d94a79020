// Stand-in for Minecraft's PotionContentsComponent (class_1844): the potion (and extra effects) a stack holds.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

public record class_1844(Optional<class_6880<class_1842>> comp_2378, Optional<Integer> comp_2379, List<class_1293> comp_2380) {
    public static final class_1844 field_49274 = new class_1844(Optional.empty(), Optional.empty(), List.of());

    public class_1844(class_6880<class_1842> potion) {
        this(Optional.of(potion), Optional.empty(), List.of());
    }

    public static class_1799 method_57400(class_1792 item, class_6880<class_1842> potion) {
        class_1799 stack = new class_1799(item);
        stack.method_57379(class_9334.field_49651, new class_1844(potion));
        return stack;
    }

    /**
     * Minecraft also requires the list of custom effects to be empty for a match; this stub
     * ignores comp_2380, so a stack with extra effects still matches its potion.
     */
    public boolean method_57401(class_6880<class_1842> potion) {
        return comp_2378.isPresent() && comp_2378.get().equals(potion);
    }

    public class_1844 method_57403(class_6880<class_1842> potion) {
        return new class_1844(Optional.of(potion), comp_2379, comp_2380);
    }

    public Iterable<class_1293> method_57397() {
        List<class_1293> all = new ArrayList<>();
        comp_2378.ifPresent(p -> all.addAll(p.comp_349().method_8049()));
        all.addAll(comp_2380);
        return all;
    }

    public void method_57402(Consumer<class_1293> consumer) {
        for (class_1293 effect : method_57397()) {
            consumer.accept(new class_1293(effect));
        }
    }

    public boolean method_57405() {
        return method_57397().iterator().hasNext();
    }
}
