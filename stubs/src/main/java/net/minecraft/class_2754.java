// Stand-in for Minecraft's EnumProperty (class_2754): a block-state property over some constants of an enum.
package net.minecraft;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

public class class_2754<T extends Enum<T>> extends class_2769<T> {
    private final List<T> values;

    protected class_2754(String name, Class<T> type, Collection<T> values) {
        super(name, type);
        this.values = List.copyOf(values);
    }

    public static <T extends Enum<T>> class_2754<T> method_11850(String name, Class<T> type) {
        return new class_2754<>(name, type, List.of(type.getEnumConstants()));
    }

    @Override
    public Collection<T> method_11898() {
        return values;
    }

    @Override
    public String method_11901(T value) {
        // Names come from the lower-cased toString here; Minecraft's EnumProperty uses each
        // constant's asString.
        return value.toString().toLowerCase(Locale.ROOT);
    }

    @Override
    public Optional<T> method_11900(String name) {
        return values.stream().filter(v -> method_11901(v).equals(name)).findFirst();
    }
}
