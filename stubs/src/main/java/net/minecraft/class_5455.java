// Stand-in for Minecraft's DynamicRegistryManager (class_5455): a world's registries by key, including the data-driven enchantments.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class class_5455 implements class_7225.class_7874 {
    // Stand-in only: the enchantment registry (data-driven in the game); ITEMS registers the vanilla enchantments into it.
    public static final class_2378<class_1887> STANDIN_ENCHANTMENTS = new class_2378<>(class_7924.field_41265);
    // Stand-in only: the shared manager every world uses: all class_7923 registries plus STANDIN_ENCHANTMENTS.
    public static final class_5455 INSTANCE = new class_5455(class_7923.field_41172, class_7923.field_41174, class_7923.field_41175,
            class_7923.field_41178, class_7923.field_41179, class_7923.field_41180, class_7923.field_41190, STANDIN_ENCHANTMENTS);
    private final Map<class_5321<?>, class_2378<?>> registries = new LinkedHashMap<>();

    // Stand-in only: a manager holding the given registries.
    public class_5455(class_2378<?>... registries) {
        for (class_2378<?> r : registries) this.registries.put(r.method_30517(), r);
    }

    @SuppressWarnings("unchecked")
    public <E> Optional<class_2378<E>> method_33310(class_5321<? extends class_2378<? extends E>> key) {
        return Optional.ofNullable((class_2378<E>) registries.get(key));
    }

    public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
        return this.<E>method_33310(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key));
    }
}
