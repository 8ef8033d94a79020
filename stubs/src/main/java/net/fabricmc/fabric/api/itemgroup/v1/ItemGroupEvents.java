// Stand-in for Fabric API's ItemGroupEvents: per-tab events that add entries to creative tabs.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_5321;

public final class ItemGroupEvents {
    private static final Map<class_5321<class_1761>, Event<ModifyEntries>> EVENTS = new HashMap<>();

    private ItemGroupEvents() {
    }

    public static synchronized Event<ModifyEntries> modifyEntriesEvent(class_5321<class_1761> key) {
        return EVENTS.computeIfAbsent(key, k -> EventFactory.createArrayBacked(ModifyEntries.class, listeners -> entries -> {
            for (ModifyEntries listener : listeners) {
                listener.modifyEntries(entries);
            }
        }));
    }

    // Stand-in only: builds a tab's contents the way the game does, by firing its event into a fresh entries list.
    public static List<class_1799> entriesOf(class_5321<class_1761> key) {
        FabricItemGroupEntries entries = new FabricItemGroupEntries(new ArrayList<>());
        modifyEntriesEvent(key).invoker().modifyEntries(entries);
        return entries.getDisplayStacks();
    }

    @FunctionalInterface
    public interface ModifyEntries {
        void modifyEntries(FabricItemGroupEntries entries);
    }
}
