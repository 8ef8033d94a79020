package com.velmetec.client;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Shared client-side night state, written by the night-sync receiver: which
 * constellation each night shows, and whether a night is a meteor shower.
 * Cleared on disconnect.
 */
@Environment(EnvType.CLIENT)
public final class ClientNightState {

    private static final Map<Long, String> OVERRIDES = new HashMap<>();
    /**
     * Long.MIN_VALUE means no shower night, and only one shower day is held at a time.
     */
    private static long showerDay = Long.MIN_VALUE;

    private ClientNightState() {
    }

    public static void setShower(long day, boolean shower) {
        // Passing false clears the stored shower day even if it belongs to a different day.
        showerDay = shower ? day : Long.MIN_VALUE;
    }

    public static boolean isShowerNight(long day) {
        return showerDay == day;
    }

    /**
     * A null or empty id removes that day. Every put prunes days more than 32 before the day just
     * written, not the newest held; for example, put(100) keeps days 68 and later.
     */
    public static void put(long day, String constellationId) {
        if (constellationId == null || constellationId.isEmpty()) {
            OVERRIDES.remove(day);
        } else {
            OVERRIDES.put(day, constellationId);
        }
        // keep a sliding window around the newest night
        OVERRIDES.keySet().removeIf(d -> d < day - 32);
    }

    public static String get(long day) {
        // An unknown day gives an empty string, never null.
        return OVERRIDES.getOrDefault(day, "");
    }

    public static void clear() {
        OVERRIDES.clear();
        showerDay = Long.MIN_VALUE;
    }
}
