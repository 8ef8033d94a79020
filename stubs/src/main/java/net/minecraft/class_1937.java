// Stand-in for Minecraft's World (class_1937): flat terrain computed from the height plus a map of changed blocks;
// time of day, rain, sky visibility, entities, and the sounds and particles played (recorded in public lists).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

public abstract class class_1937 implements class_1936 {
    public static final class_5321<class_1937> field_25179 =
            class_5321.method_29179(class_7924.field_41223, class_2960.method_60656("overworld"));
    public static final class_5321<class_1937> field_25180 =
            class_5321.method_29179(class_7924.field_41223, class_2960.method_60656("the_nether"));
    /** Stand-in: y of the grass surface of the flat terrain. */
    public static final int SURFACE_Y = 64;
    private static final int CHUNK_VIEW = 10;

    public final boolean field_9236;
    private final class_5321<class_1937> registryKey;
    private final class_2874 dimension;
    final Map<Long, class_2680> blocks;
    final List<class_1297> entities = new ArrayList<>();
    private final class_5819 random = class_5819.method_43047();
    private final class_8109 damageSources = new class_8109();
    protected long time;
    protected long timeOfDay;
    protected boolean raining;
    private float rainGradient;
    private float lastRainGradient;

    public record Sound(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category,
                        float volume, float pitch) {}

    public record Particle(class_2394 effect, double x, double y, double z, int count,
                           double dx, double dy, double dz, double speed, class_3222 viewer) {}

    /** Stand-in: every sound played and particle shown in this world, oldest first. */
    public final List<Sound> sounds = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();

    protected class_1937(class_5321<class_1937> key, class_2874 dimension, boolean isClient, Map<Long, class_2680> blocks) {
        this.registryKey = key;
        this.dimension = dimension;
        this.field_9236 = isClient;
        this.blocks = blocks;
    }

    public class_5321<class_1937> method_27983() { return registryKey; }

    public class_2874 method_8597() { return dimension; }

    public boolean method_8608() { return field_9236; }

    public class_5819 method_8409() { return random; }

    public MinecraftServer method_8503() { return null; }

    public class_5455 method_30349() { return class_5455.INSTANCE; }

    public class_8109 method_48963() { return damageSources; }

    public class_1845 method_59547() {
        MinecraftServer server = method_8503();
        // Without a server each call builds a new registry and fires the Fabric event again; the
        // game's server world returns the server's registry.
        return server != null ? server.method_59777() : class_1845.build();
    }

    public int method_31607() { return dimension.comp_651(); }

    public int method_31600() { return dimension.comp_651() + dimension.comp_652(); }

    private class_2680 terrain(int y) {
        if (y == method_31607() || (dimension.comp_643() && y == method_31600() - 1)) return class_2246.field_9987.method_9564();
        if (y < SURFACE_Y - 3) return class_2246.field_10340.method_9564();
        if (y < SURFACE_Y) return class_2246.field_10566.method_9564();
        if (y == SURFACE_Y) return class_2246.field_10219.method_9564();
        return class_2246.field_10124.method_9564();
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        int y = pos.method_10264();
        // Outside the height range this gives plain air, where the game gives void air.
        if (y < method_31607() || y >= method_31600()) return class_2246.field_10124.method_9564();
        class_2680 changed = blocks.get(pos.method_10063());
        return changed != null ? changed : terrain(y);
    }

    @Override
    public class_3610 method_8316(class_2338 pos) {
        return method_8320(pos).method_26227();
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        return method_8652(pos, state, 3);
    }

    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        return method_30092(pos, state, flags, 512);
    }

    public boolean method_30092(class_2338 pos, class_2680 state, int flags, int maxUpdateDepth) {
        int y = pos.method_10264();
        if (y < method_31607() || y >= method_31600()) return false;
        class_2680 old = method_8320(pos);
        if (old == state) return false;
        if (state == terrain(y)) blocks.remove(pos.method_10063());
        else blocks.put(pos.method_10063(), state);
        // Only the old state's replacement hook runs; the game also calls the new state's
        // onBlockAdded and, with flag 1, notifies neighbors.
        if (!field_9236) old.method_26204().method_9536(old, this, pos, state, (flags & 64) != 0);
        if ((flags & 16) == 0 && maxUpdateDepth > 0) {
            for (class_2350 dir : class_2350.values()) {
                class_2338 npos = pos.method_10093(dir);
                class_2680 nstate = method_8320(npos);
                class_2680 updated = nstate.method_26204().method_9559(nstate, dir.method_10153(), state, this, npos, pos);
                if (updated == nstate) continue;
                if (updated.method_26215()) {
                    if (!field_9236) method_30093(npos, (flags & 32) == 0, null, maxUpdateDepth - 1);
                } else {
                    method_30092(npos, updated, flags & ~33, maxUpdateDepth - 1);
                }
            }
        }
        return true;
    }

    public boolean method_8650(class_2338 pos, boolean move) {
        return method_8652(pos, class_2246.field_10124.method_9564(), 3 | (move ? 64 : 0));
    }

    public boolean method_22352(class_2338 pos, boolean drop) {
        return method_30093(pos, drop, null, 512);
    }

    public boolean method_30093(class_2338 pos, boolean drop, class_1297 breakingEntity, int maxUpdateDepth) {
        class_2680 state = method_8320(pos);
        if (state.method_26215()) return false;
        if (drop) class_2248.method_9610(state, this, pos, null, breakingEntity, class_1799.field_8037);
        // Always leaves air and plays no break effects; the game puts back the block's fluid and
        // plays break effects.
        return method_30092(pos, class_2246.field_10124.method_9564(), 3, maxUpdateDepth);
    }

    public long method_8510() { return time; }

    public long method_8532() { return timeOfDay; }

    public float method_30274(float tickDelta) {
        // Always uses the time of day, ignoring any fixed time the dimension has, unlike the
        // game's sky angle.
        double d = method_8532() / 24000.0 - 0.25;
        d -= Math.floor(d);
        double e = 0.5 - Math.cos(d * Math.PI) / 2.0;
        return (float) (d * 2.0 + e) / 3.0f;
    }

    public float method_8430(float delta) {
        return lastRainGradient + (rainGradient - lastRainGradient) * delta;
    }

    public void method_8519(float rainGradient) {
        float g = Math.max(0f, Math.min(1f, rainGradient));
        this.lastRainGradient = g;
        this.rainGradient = g;
    }

    public boolean method_8419() {
        return method_8430(1.0f) > 0.2f;
    }

    public boolean method_8311(class_2338 pos) {
        // Any non-air block above, glass included, hides the sky here; the game reads sky light,
        // which clear blocks pass.
        if (!dimension.comp_642()) return false;
        for (int y = Math.max(pos.method_10264(), method_31607()); y < method_31600(); y++) {
            if (!method_8320(new class_2338(pos.method_10263(), y, pos.method_10260())).method_26215()) return false;
        }
        return true;
    }

    @Override
    public boolean method_8393(int chunkX, int chunkZ) {
        // A chunk counts as loaded only within 10 chunks of a player on both axes; the game asks
        // its chunk manager.
        for (class_1657 p : method_18456()) {
            class_2338 b = p.method_24515();
            if (Math.abs((b.method_10263() >> 4) - chunkX) <= CHUNK_VIEW
                    && Math.abs((b.method_10260() >> 4) - chunkZ) <= CHUNK_VIEW) return true;
        }
        return false;
    }

    public class_2338 method_8598(class_2902.class_2903 type, class_2338 pos) {
        for (int y = method_31600() - 1; y >= method_31607(); y--) {
            class_2338 at = new class_2338(pos.method_10263(), y, pos.method_10260());
            if (type.method_16402().test(method_8320(at))) return at.method_10084();
        }
        return new class_2338(pos.method_10263(), method_31607(), pos.method_10260());
    }

    public boolean method_8649(class_1297 entity) {
        if (entities.contains(entity)) return false;
        entity.setWorld(this);
        entities.add(entity);
        return true;
    }

    void removeEntity(class_1297 entity) {
        entities.remove(entity);
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> out = new ArrayList<>();
        for (class_1297 e : entities) {
            if (type.isInstance(e) && e.method_5829().method_994(box) && predicate.test(type.cast(e))) out.add(type.cast(e));
        }
        return out;
    }

    public List<? extends class_1657> method_18456() {
        List<class_1657> out = new ArrayList<>();
        for (class_1297 e : entities) if (e instanceof class_1657 p) out.add(p);
        return out;
    }

    public class_1657 method_18470(UUID uuid) {
        for (class_1657 p : method_18456()) if (p.method_5667().equals(uuid)) return p;
        return null;
    }

    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        method_43128(except, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                sound, category, volume, pitch);
    }

    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category,
                             float volume, float pitch) {
        record(sounds, new Sound(except, x, y, z, sound, category, volume, pitch));
    }

    public void method_8406(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
        record(particles, new Particle(effect, x, y, z, 1, vx, vy, vz, 0, null));
    }

    static <T> void record(List<T> list, T entry) {
        if (list.size() >= 8192) list.subList(0, 4096).clear();
        list.add(entry);
    }

    /** Stand-in: one game tick of this world: weather, time, then every entity. */
    protected void tickWorld() {
        lastRainGradient = rainGradient;
        rainGradient = Math.max(0f, Math.min(1f, rainGradient + (raining ? 0.01f : -0.01f)));
        time++;
        // Time of day advances every tick here; the game only advances it while the
        // doDaylightCycle rule is on.
        timeOfDay++;
        for (class_1297 e : new ArrayList<>(entities)) {
            if (!e.method_31481() && e.method_37908() == this) e.method_5773();
        }
    }
}
