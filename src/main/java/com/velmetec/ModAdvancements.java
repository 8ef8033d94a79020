package com.velmetec;

import com.velmetec.constellation.Constellation;
import com.velmetec.constellation.Constellations;
import com.velmetec.data.ChartData;
import com.velmetec.data.ChartHolder;

import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8779;

/**
 * Grants custom advancements through the server advancement manager by firing
 * their criterion.
 */
public final class ModAdvancements {
    public static final String FIRST_LIGHT = "first_light";
    public static final String ASTRONOMER = "astronomer";
    public static final String CONNECT_THE_DOTS = "connect_the_dots";
    public static final String ADORATION = "adoration";
    public static final String A_BRIGHTER_SKY = "a_brighter_sky";
    public static final String MASTER_CARTOGRAPHER = "master_cartographer";
    public static final String ALL_SEEING = "all_seeing";
    public static final String PEACEFUL_SKIES = "peaceful_skies";

    private static final String CRITERION = "code";

    private ModAdvancements() {}

    /**
     * Fires the one criterion named "code" on the advancement velmetec:<name>, so every
     * advancement granted here must define its criterion under that name. A null player, a player
     * with no server, or a name with no loaded advancement is silently ignored.
     */
    public static void grant(class_3222 player, String name) {
        if (player == null || player.method_5682() == null) return;
        class_8779 advancement = player.method_5682().method_3851()
                .method_12896(class_2960.method_60655(VelmeTec.MOD_ID, name));
        if (advancement == null) return;
        player.method_14236().method_12878(advancement, CRITERION);
    }

    /** Call whenever the player discovers a new constellation. */
    public static void onDiscover(class_3222 player) {
        grant(player, FIRST_LIGHT);
        ChartData d = ChartHolder.of(player);
        // Uses >= rather than ==, so ASTRONOMER still fires when the discovered count exceeds the
        // current constellation count.
        if (d.discoveredCount() >= Constellations.count()) grant(player, ASTRONOMER);
    }

    /** Call whenever the player completes a chart. */
    public static void onChart(class_3222 player, Constellation c) {
        grant(player, CONNECT_THE_DOTS);
        ChartData d = ChartHolder.of(player);
        // MASTER_CARTOGRAPHER needs every constellation complete, so it is checked only when c
        // itself is complete.
        if (!d.isComplete(c)) return;
        grant(player, A_BRIGHTER_SKY);
        boolean all = true;
        for (Constellation x : Constellations.all()) {
            if (!d.isComplete(x)) { all = false; break; }
        }
        if (all) grant(player, MASTER_CARTOGRAPHER);
    }
}
