// Stand-in for Minecraft's ServerWorld (class_3218): the server side world: its server, saved states, players,
// time and weather setters, particles sent to players, and entity-load events.
package net.minecraft;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.server.MinecraftServer;

/**
 * Particles are recorded in the world's particles list instead of being sent to clients as vanilla
 * does. Of the weather arguments only the raining flag is kept. The block save and load helpers
 * round-trip changed blocks through compound tags by block id and property names.
 */
public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final class_26 persistentStateManager;

    public class_3218(MinecraftServer server, class_5321<class_1937> key, class_2874 dimension, Path dataDirectory) {
        super(key, dimension, false, new HashMap<>());
        this.server = server;
        this.persistentStateManager = new class_26(dataDirectory, method_30349());
    }

    @Override
    public MinecraftServer method_8503() { return server; }

    public class_26 method_17983() { return persistentStateManager; }

    public class_1863 method_8433() { return server.method_3772(); }

    @Override
    public List<class_3222> method_18456() {
        List<class_3222> out = new ArrayList<>();
        for (class_1297 e : entities) if (e instanceof class_3222 p) out.add(p);
        return out;
    }

    public void method_29199(long timeOfDay) {
        this.timeOfDay = timeOfDay;
    }

    /**
     * The clear and rain durations and the thundering flag are ignored here, whereas vanilla's
     * setWeather stores every one of them.
     */
    public void method_27910(int clearDuration, int rainDuration, boolean raining, boolean thundering) {
        this.raining = raining;
    }

    @Override
    public boolean method_8649(class_1297 entity) {
        if (!super.method_8649(entity)) return false;
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
        return true;
    }

    public int method_14199(class_2394 effect, double x, double y, double z, int count,
                            double dx, double dy, double dz, double speed) {
        int sent = 0;
        for (class_3222 p : method_18456()) {
            if (method_14166(p, effect, false, x, y, z, count, dx, dy, dz, speed)) sent++;
        }
        return sent;
    }

    public boolean method_14166(class_3222 viewer, class_2394 effect, boolean force, double x, double y, double z,
                                int count, double dx, double dy, double dz, double speed) {
        if (viewer.method_37908() != this) return false;
        double range = force ? 512.0 : 32.0;
        if (viewer.method_5649(x, y, z) >= range * range) return false;
        record(particles, new Particle(effect, x, y, z, count, dx, dy, dz, speed, viewer));
        return true;
    }

    /** Stand-in: the changed blocks, each as its position, block id and properties, to be kept in the save. */
    public class_2499 standinSaveBlocks() {
        class_2499 list = new class_2499();
        blocks.forEach((pos, state) -> {
            class_2487 block = new class_2487();
            block.method_10544("Pos", pos);
            block.method_10582("Name", class_7923.field_41175.method_10221(state.method_26204()).toString());
            class_2487 properties = new class_2487();
            state.method_11656().forEach((property, value) -> properties.method_10582(property.method_11899(), class_2688.nameOf(property, value)));
            block.method_10566("Properties", properties);
            list.add(block);
        });
        return list;
    }

    /** Stand-in: puts back the blocks kept by standinSaveBlocks. */
    public void standinLoadBlocks(class_2499 list) {
        for (int i = 0; i < list.size(); i++) {
            class_2487 block = list.method_10602(i);
            class_2680 state = class_7923.field_41175.method_10223(class_2960.method_60654(block.method_10558("Name"))).method_9564();
            for (class_2769<?> property : state.method_11656().keySet()) {
                state = with(state, property, block.method_10562("Properties").method_10558(property.method_11899()));
            }
            blocks.put(block.method_10537("Pos"), state);
        }
    }

    private static <T extends Comparable<T>> class_2680 with(class_2680 state, class_2769<T> property, String name) {
        return property.method_11900(name).map(value -> state.method_11657(property, value)).orElse(state);
    }

    /** Stand-in: restores the clock saved in level.dat. */
    public void standinRestoreTime(long time, long timeOfDay) {
        this.time = time;
        this.timeOfDay = timeOfDay;
    }

    /**
     * shouldKeepTicking is ignored in this stub, while vanilla passes it on to the chunk manager's
     * tick.
     */
    public void method_18765(BooleanSupplier shouldKeepTicking) {
        tickWorld();
    }
}
