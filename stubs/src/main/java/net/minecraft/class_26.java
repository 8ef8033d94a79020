// Stand-in for Minecraft's PersistentStateManager (class_26): loads states from <dir>/<id>.dat on first use, saves dirty ones.
package net.minecraft;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_26 {
    private final Map<String, class_18> loaded = new LinkedHashMap<>();
    private final Path directory;
    private final class_7225.class_7874 registries;

    public class_26(Path directory, class_7225.class_7874 registries) {
        this.directory = directory;
        this.registries = registries;
    }

    public <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) {
        T state = method_20786(type, id);
        if (state == null) {
            state = type.comp_1963().get();
            method_123(id, state);
        }
        return state;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_20786(class_18.class_8645<T> type, String id) {
        class_18 state = loaded.get(id);
        if (state == null) {
            class_2487 nbt = class_2507.read(directory.resolve(id + ".dat"));
            if (nbt != null) {
                state = type.comp_1964().apply(nbt.method_10562("data"), registries);
                loaded.put(id, state);
            }
        }
        return (T) state;
    }

    public void method_123(String id, class_18 state) {
        loaded.put(id, state);
    }

    public void method_125() {
        loaded.forEach((id, state) -> {
            if (!state.method_79()) return;
            class_2487 nbt = new class_2487();
            // Saves only the data tag, unlike Minecraft, which also stores the data version and,
            // on load, updates old data with the data fixer.
            nbt.method_10566("data", state.method_75(new class_2487(), registries));
            class_2507.write(nbt, directory.resolve(id + ".dat"));
            state.method_78(false);
        });
    }
}
