// Stand-in for Minecraft's StateManager (class_2689) and its Builder (class_2690): every combination of an owner's property values.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiFunction;

public class class_2689<O, S extends class_2688<O, S>> {
    private final O owner;
    private final Map<String, class_2769<?>> properties;
    private final List<S> states;

    private class_2689(O owner, Map<String, class_2769<?>> properties,
            BiFunction<O, Map<class_2769<?>, Comparable<?>>, S> factory) {
        this.owner = owner;
        this.properties = Collections.unmodifiableMap(new TreeMap<>(properties));
        List<Map<class_2769<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (class_2769<?> property : this.properties.values()) {
            List<Map<class_2769<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<class_2769<?>, Comparable<?>> combo : combos) {
                for (Comparable<?> value : property.method_11898()) {
                    Map<class_2769<?>, Comparable<?>> extended = new LinkedHashMap<>(combo);
                    extended.put(property, value);
                    next.add(extended);
                }
            }
            combos = next;
        }
        Map<Map<class_2769<?>, Comparable<?>>, S> byEntries = new HashMap<>();
        List<S> list = new ArrayList<>();
        for (Map<class_2769<?>, Comparable<?>> combo : combos) {
            S state = factory.apply(owner, combo);
            byEntries.put(combo, state);
            list.add(state);
        }
        for (S state : list) state.createWithTable(byEntries);
        this.states = Collections.unmodifiableList(list);
    }

    public List<S> method_11662() {
        return states;
    }

    public S method_11664() {
        return states.get(0);
    }

    public O method_11660() {
        return owner;
    }

    public Collection<class_2769<?>> method_11659() {
        return properties.values();
    }

    public class_2769<?> method_11663(String name) {
        return properties.get(name);
    }

    public static class class_2690<O, S extends class_2688<O, S>> {
        private final O owner;
        private final Map<String, class_2769<?>> properties = new HashMap<>();

        public class_2690(O owner) {
            this.owner = owner;
        }

        /**
         * Checks only the value count and duplicate names; Minecraft's builder also rejects
         * property and value names outside lowercase letters, digits and underscore.
         */
        public class_2690<O, S> method_11667(class_2769<?>... added) {
            for (class_2769<?> property : added) {
                if (property.method_11898().size() <= 1) {
                    throw new IllegalArgumentException(owner + " attempted use property " + property.method_11899() + " with <= 1 possible values");
                }
                if (properties.containsKey(property.method_11899())) {
                    throw new IllegalArgumentException(owner + " has duplicate property: " + property.method_11899());
                }
                properties.put(property.method_11899(), property);
            }
            return this;
        }

        /**
         * The factory gets only the owner and entries; Minecraft's build also takes a
         * default-state function and passes each state a codec.
         */
        public class_2689<O, S> method_11668(BiFunction<O, Map<class_2769<?>, Comparable<?>>, S> factory) {
            return new class_2689<>(owner, properties, factory);
        }
    }
}
