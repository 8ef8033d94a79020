package com.velmetec;

import com.velmetec.constellation.Constellation;
import com.velmetec.constellation.Constellations;

import net.minecraft.class_1937;

/**
 * Which constellation is overhead on a given night, and how visible the night sky is.
 *
 * <p>The constellation for a day comes from a salted SplitMix64 mix of the day number,
 * reduced modulo the table size, unless an override pins that day.
 */
public final class NightSky {

    /**
     * Shifts the whole day sequence. Changing it, or any constant in mix, reassigns every day's
     * constellation, past days included.
     */
    private static final long SALT = 1592639710L;

    /** Per-side override lookup: absolute day → pinned constellation id, or {@code ""} for
     * no override. One for the server world, one for the client world. */
    public static java.util.function.LongFunction<String> serverOverride  = d -> "";
    /**
     * Both start with no overrides. The tonight method also treats a null result as no override.
     */
    public static java.util.function.LongFunction<String> clientOverride  = d -> "";

    private NightSky() {}

    /** Game day of an absolute world time, handling negative tick values correctly. */
    public static long dayOf(class_1937 world) {
        // Uses floorDiv rather than /, so tick -1 is day -1, not day 0.
        return Math.floorDiv(world.method_8532(), 24000L);
    }

    /**
     * The constellation for tonight in the given world: the override for this day if it
     * names a known constellation, otherwise the computed one.
     *
     * <p>Null only when the constellation table is empty.
     */
    public static Constellation tonight(class_1937 world) {
        long day = dayOf(world);
        // When field_9236 is true the client table is used, otherwise the server table.
        String pinned = (world.field_9236 ? clientOverride : serverOverride).apply(day);
        if (pinned != null && !pinned.isEmpty()) {
            Constellation forced = Constellations.get(pinned);
            // An id that is not in the table is ignored, and the computed constellation is used
            // instead.
            if (forced != null) return forced;
        }
        return forDay(day);
    }

    /** Whether the time of day lies in {@code [11000, 13000)}. */
    public static boolean isSunset(class_1937 world) {
        // floorMod keeps t in [0, 24000) even for negative times; for example, -1000 gives 23000.
        long t = Math.floorMod(world.method_8532(), 24000L);
        return t >= 11000L && t < 13000L;
    }

    /**
     * The computed constellation for a game day, independent of which world is asking.
     *
     * <p>If the day's raw pick equals the previous day's raw pick, it steps forward one slot.
     * Null only when the table is empty.
     */
    public static Constellation forDay(long day) {
        var all = Constellations.all();
        if (all.isEmpty()) return null;
        int n = all.size();
        // A single entry needs no mixing, since the step below would wrap back to it anyway.
        if (n == 1) return all.get(0);
        int pick = Math.floorMod(mix(day), n);
        int prev = Math.floorMod(mix(day - 1), n);
        // Only raw picks are compared. For example, with n = 5, raw picks of 2 yesterday and 2
        // today give 3 today.
        if (pick == prev) pick = (pick + 1) % n;
        return all.get(pick);
    }

    /** SplitMix64 finaliser applied to the salted day. */
    private static long mix(long x) {
        x += SALT;
        x += 0x9E3779B97F4A7C15L;
        x = (x ^ (x >>> 30)) * 0xBF58476D1CE4E5B9L;
        x = (x ^ (x >>> 27)) * 0x94D049BB133111EBL;
        return x ^ (x >>> 31);
    }

    /**
     * Visibility of the night sky from 0 to 1: ramps up over 12600–13200, stays full until
     * 22700, ramps down to 0 at 23300, and is dimmed by rain.
     */
    public static float visibility(class_1937 world, float tickDelta) {
        long t = Math.floorMod(world.method_8532(), 24000L);
        final float FROM = 12600f, INTO = 13200f, OUT_FROM = 22700f, OUT_INTO = 23300f;
        float day = 0f;
        // Worked values: t = 12900 gives (12900 - 12600) / 600 = 0.5, and t = 23000 gives 1 - 300
        // / 600 = 0.5.
        if (t >= FROM && t <= OUT_INTO) {
            if (t < INTO)           day = (t - FROM) / (INTO - FROM);
            else if (t > OUT_FROM)  day = 1f - (t - OUT_FROM) / (OUT_INTO - OUT_FROM);
            else                     day = 1f;
        }
        // Rain dims the sky.
        day *= 1f - world.method_8430(tickDelta);
        // The clamp keeps the result in [0, 1] whatever method_8430 returns.
        return Math.max(0f, Math.min(1f, day));
    }
}
