// Stand-in for Minecraft's Registry (class_2378): entries kept by id and in registration order, with block/item tags.
package net.minecraft;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class class_2378<T> implements Iterable<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, class_6880.class_6883<T>> byId = new LinkedHashMap<>();
    private final Map<T, class_6880.class_6883<T>> byValue = new IdentityHashMap<>();
    private final List<T> rawIds = new ArrayList<>();
    private final Map<class_2960, Set<T>> tags = new HashMap<>();

    // Stand-in only: an empty registry under the given registry key.
    public class_2378(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        registry.add(id, entry);
        return entry;
    }

    public static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T entry) {
        registry.add(key.method_29177(), entry);
        return entry;
    }

    public static <T> class_6880.class_6883<T> method_47985(class_2378<T> registry, class_2960 id, T entry) {
        return registry.add(id, entry);
    }

    public static <T> class_6880.class_6883<T> method_47984(class_2378<T> registry, class_5321<T> key, T entry) {
        return registry.add(key.method_29177(), entry);
    }

    /**
     * Vanilla registries freeze after bootstrap and then reject new entries, while this stub
     * accepts registration at any time.
     */
    private synchronized class_6880.class_6883<T> add(class_2960 id, T entry) {
        if (entry == null) throw new NullPointerException("Null value for " + id);
        if (byId.containsKey(id)) throw new IllegalStateException("Adding duplicate key '" + id + "' to registry " + key.method_29177());
        if (byValue.containsKey(entry)) throw new IllegalStateException("Adding duplicate value '" + entry + "' to registry " + key.method_29177());
        class_6880.class_6883<T> ref = new class_6880.class_6883<>(this, class_5321.method_29179(key, id), entry);
        byId.put(id, ref);
        byValue.put(entry, ref);
        rawIds.add(entry);
        return ref;
    }

    public class_5321<? extends class_2378<T>> method_30517() {
        return key;
    }

    public class_2960 method_10221(T value) {
        class_6880.class_6883<T> ref = byValue.get(value);
        return ref == null ? null : ref.method_40237().method_29177();
    }

    public Optional<class_5321<T>> method_29113(T value) {
        return Optional.ofNullable(byValue.get(value)).map(class_6880.class_6883::method_40237);
    }

    public int method_10206(T value) {
        return rawIds.indexOf(value);
    }

    public T method_10200(int rawId) {
        return rawId >= 0 && rawId < rawIds.size() ? rawIds.get(rawId) : null;
    }

    /**
     * Unknown ids give null here for every registry, whereas vanilla's defaulted registries such
     * as blocks and items return their default entry instead.
     */
    public T method_10223(class_2960 id) {
        class_6880.class_6883<T> ref = byId.get(id);
        return ref == null ? null : ref.comp_349();
    }

    public T method_29107(class_5321<T> key) {
        return key == null ? null : method_10223(key.method_29177());
    }

    public Optional<T> method_17966(class_2960 id) {
        return Optional.ofNullable(method_10223(id));
    }

    public boolean method_10250(class_2960 id) {
        return byId.containsKey(id);
    }

    public Set<class_2960> method_10235() {
        return Collections.unmodifiableSet(byId.keySet());
    }

    public Set<class_5321<T>> method_42021() {
        return byId.values().stream().map(class_6880.class_6883::method_40237).collect(Collectors.toCollection(LinkedHashSet::new));
    }

    public Set<Map.Entry<class_5321<T>, T>> method_29722() {
        return byId.values().stream().map(r -> new AbstractMap.SimpleImmutableEntry<>(r.method_40237(), r.comp_349()))
                .collect(Collectors.toCollection(LinkedHashSet::new));
    }

    public class_6880<T> method_47983(T value) {
        class_6880.class_6883<T> ref = byValue.get(value);
        return ref != null ? ref : class_6880.method_40223(value);
    }

    public Optional<class_6880.class_6883<T>> method_40264(class_5321<T> key) {
        return Optional.ofNullable(byId.get(key.method_29177()));
    }

    public class_6880.class_6883<T> method_40290(class_5321<T> key) {
        return method_40264(key).orElseThrow(() -> new IllegalStateException("Missing key in " + this.key + ": " + key));
    }

    public Stream<class_6880.class_6883<T>> method_40270() {
        return new ArrayList<>(byId.values()).stream();
    }

    public Stream<T> method_10220() {
        return new ArrayList<>(rawIds).stream();
    }

    public int method_10204() {
        return rawIds.size();
    }

    @Override
    public Iterator<T> iterator() {
        return Collections.unmodifiableList(rawIds).iterator();
    }

    // Stand-in only: the live, mutable member set of tag tagId (created empty on first ask).
    public synchronized Set<T> standinTag(class_2960 tagId) {
        // Nothing loads tag files into this map, so a tag has members only when code adds them to
        // the returned set.
        return tags.computeIfAbsent(tagId, k -> new LinkedHashSet<>());
    }

    // Stand-in only: the ids of every tag asked for or filled so far.
    public synchronized Set<class_2960> standinTagIds() {
        return new LinkedHashSet<>(tags.keySet());
    }

    @Override
    public String toString() {
        return "Registry[" + key.method_29177() + "]";
    }
}
