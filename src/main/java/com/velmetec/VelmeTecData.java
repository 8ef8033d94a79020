/*
 * Keeps world-wide mod state in the overworld's persistent state: per-day constellation overrides,
 * known meteorite positions, the next meteor-shower day, and links between pairs of meteorite
 * positions. Callers get the single instance through get and change it through the add, remove and
 * set methods. The add and remove methods call method_80 only when something changed; the setters
 * always call it. method_75 writes every field to NBT, and fromNbt builds a fresh instance from
 * that same layout.
 */
package com.velmetec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_18;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2520;
import net.minecraft.class_3218;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;

/** Persistent world-wide state, attached to the overworld. */
public class VelmeTecData extends class_18 {

    private static final String KEY = "velmetec";

    /**
     * New instances come from the constructor and saved ones from fromNbt. The third argument is
     * null, so no data-fix type applies on load.
     */
    private static final class_18.class_8645<VelmeTecData> TYPE =
            new class_18.class_8645<>(VelmeTecData::new,
                    VelmeTecData::fromNbt, null);

    /** day number -> constellation id forced for that day. */
    private final Map<Long, String> overrides = new HashMap<>();

    /** Positions of known meteorites. */
    private final List<class_2338> meteors = new ArrayList<>();

    /** The next day scheduled for a meteor shower (-1 = not scheduled). */
    private long nextShowerDay = -1;

    /** Pairs of linked meteorite positions, packed as longs. */
    private final List<long[]> links = new ArrayList<>();

    /**
     * Stored only on the overworld under "velmetec", so every dimension shares one instance.
     */
    public static VelmeTecData get(MinecraftServer server) {
        class_3218 overworld = server.method_30002();
        // Returns the instance that is already loaded. Otherwise it reads one through fromNbt, or
        // creates an empty one the first time.
        return overworld.method_17983().method_17924(TYPE, KEY);
    }

    public String getOverride(long day) {
        // A day with no override gives the empty string, never null.
        return overrides.getOrDefault(day, "");
    }

    public void setOverride(long day, String constellationId) {
        overrides.put(day, constellationId);
        // Keep the map tidy: drop entries more than 32 days older than this one.
        overrides.keySet().removeIf(d -> d < day - 32);
        method_80();
    }

    /**
     * Returns the live backing list, not a copy. Changes made through it skip method_80.
     */
    public List<class_2338> meteors() { return meteors; }

    public void addMeteor(class_2338 pos) {
        // Positions compare by coordinates. A duplicate is ignored and does not dirty the state,
        // and the check is a linear scan.
        if (!meteors.contains(pos)) {
            meteors.add(pos);
            method_80();
        }
    }

    public void removeMeteor(class_2338 pos) {
        // Removes the first match. The state is dirtied only when a position was found.
        if (meteors.remove(pos)) method_80();
    }

    public int meteorCount() { return meteors.size(); }

    /**
     * Returns the live list. Each element holds two packed positions.
     */
    public List<long[]> links() { return links; }

    /** Links two meteorites; one link per pair, no self-links. */
    public boolean addLink(class_2338 a, class_2338 b) {
        // Positions compare as packed longs, so an existing pair stored as (b, a) blocks adding
        // (a, b). A self-link or duplicate returns false without dirtying.
        long la = a.method_10063(), lb = b.method_10063();
        if (la == lb) return false;
        for (long[] link : links) {
            if ((link[0] == la && link[1] == lb) || (link[0] == lb && link[1] == la)) return false;
        }
        links.add(new long[]{la, lb});
        method_80();
        return true;
    }

    /** Drops every link touching the given position. */
    public void removeLinksAt(class_2338 pos) {
        long l = pos.method_10063();
        if (links.removeIf(link -> link[0] == l || link[1] == l)) method_80();
    }

    public long getNextShowerDay() { return nextShowerDay; }

    /**
     * Always dirties the state, even when the day is unchanged.
     */
    public void setNextShowerDay(long day) {
        nextShowerDay = day;
        method_80();
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registryLookup) {
        nbt.method_10544("NextShowerDay", nextShowerDay);
        class_2487 ov = new class_2487();
        // Day keys are written as decimal strings, since NBT compound keys are strings. fromNbt
        // parses them back.
        overrides.forEach((day, id) -> ov.method_10582(Long.toString(day), id));
        nbt.method_10566("Overrides", ov);

        class_2499 list = new class_2499();
        // Each meteor is stored as a compound with int fields x, y and z.
        for (class_2338 pos : meteors) {
            class_2487 entry = new class_2487();
            entry.method_10569("x", pos.method_10263());
            entry.method_10569("y", pos.method_10264());
            entry.method_10569("z", pos.method_10260());
            list.add(entry);
        }
        nbt.method_10566("Meteors", list);

        class_2499 linkList = new class_2499();
        // Each link is stored as a compound holding its two packed longs, a and b.
        for (long[] link : links) {
            class_2487 entry = new class_2487();
            entry.method_10544("a", link[0]);
            entry.method_10544("b", link[1]);
            linkList.add(entry);
        }
        nbt.method_10566("Links", linkList);
        return nbt;
    }

    public static VelmeTecData fromNbt(class_2487 nbt,
                                       class_7225.class_7874 registryLookup) {
        VelmeTecData data = new VelmeTecData();
        // A save without this key reads as 0, not -1.
        data.nextShowerDay = nbt.method_10537("NextShowerDay");
        class_2487 ov = nbt.method_10562("Overrides");
        for (String key : ov.method_10541()) {
            // A key that does not parse as a long is skipped, and its override is lost.
            try {
                data.overrides.put(Long.parseLong(key), ov.method_10558(key));
            } catch (NumberFormatException ignored) {}
        }
        // The list is read as a list of compounds. A list stored with another element type reads
        // as empty.
        class_2499 list = nbt.method_10554("Meteors", class_2520.field_33260);
        for (int i = 0; i < list.size(); i++) {
            class_2487 entry = list.method_10602(i);
            data.meteors.add(new class_2338(
                    entry.method_10550("x"),
                    entry.method_10550("y"),
                    entry.method_10550("z")));
        }
        class_2499 linkList = nbt.method_10554("Links", class_2520.field_33260);
        for (int i = 0; i < linkList.size(); i++) {
            class_2487 entry = linkList.method_10602(i);
            data.links.add(new long[]{entry.method_10537("a"), entry.method_10537("b")});
        }
        return data;
    }
}
