package com.velmetec.meteor;

import com.velmetec.NightSky;
import com.velmetec.VelmeTec;
import com.velmetec.VelmeTecData;
import com.velmetec.item.CelestialHeartItem;
import com.velmetec.net.ModNetworking;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3481;
import net.minecraft.class_5819;
import net.minecraft.server.MinecraftServer;

/**
 * The Meteor Showers.
 *
 * <p>Every eight to twelve nights a shower is scheduled on the overworld's
 * calendar. During the shower night, meteors periodically fall near players
 * in dimensions with a sky light, landing on the surface away from player
 * construction. Carving the scar happens in {@link CraterBuilder}.
 */
public final class MeteorShowers {

    /** Shortest nights between one shower and the next. */
    private static final int MIN_GAP = 8;
    /** Longest nights between one shower and the next. */
    private static final int MAX_GAP = 12;
    /**
     * Ticks between rolls, 90 seconds at 20 ticks per second. The counter only advances during the
     * night part of a shower night.
     */
    private static final int ROLL_INTERVAL = 1800;
    /**
     * Each overworld roll gives every sky-lit player a separate 30% chance.
     */
    private static final float SPAWN_CHANCE = 0.3f;
    private static final float FALLEN_STAR_CHANCE = 0.25f;
    private static final int MIN_RANGE = 40;
    /**
     * nextInt excludes its bound, so distances run 40 to 109.
     */
    private static final int MAX_RANGE = 110;
    private static final int CLEAR_RADIUS = 5;
    /**
     * Once 200 meteors are recorded, no new ones fall.
     */
    private static final int MAX_TRACKED = 200;

    private static int tickCounter = 0;
    /**
     * No real day equals this, so the first sunset after a reset always announces.
     */
    private static long announcedDay = Long.MIN_VALUE;

    private MeteorShowers() {}

    /** Resets the per-server shower state. */
    public static void reset() {
        tickCounter = 0;
        announcedDay = Long.MIN_VALUE;
    }

    /**
     * True when tonight is the scheduled shower night. Schedules the next shower
     * if none is booked or the booked day has already passed.
     */
    public static boolean isShowerNight(MinecraftServer server, class_3218 world) {
        VelmeTecData data = VelmeTecData.get(server);
        long day = NightSky.dayOf(world);
        // On first use, or after a booked night was missed, the next shower is booked a fixed 8
        // days ahead, not a random gap.
        if (data.getNextShowerDay() < 0 || day > data.getNextShowerDay()) {
            data.setNextShowerDay(day + MIN_GAP);
            return false;
        }
        return day == data.getNextShowerDay();
    }

    public static void tick(MinecraftServer server) {
        MeteorFlight.tickAll(server);

        class_3218 overworld = server.method_30002();
        if (!isShowerNight(server, overworld)) return;

        long day = NightSky.dayOf(overworld);
        class_5819 random = overworld.method_8409();

        // Tell everyone once, at the first sunset of the shower night.
        if (announcedDay != day && NightSky.isSunset(overworld)) {
            announcedDay = day;
            ModNetworking.broadcastNight(server);
        }

        // floorMod keeps the time of day within 0..23999 even if world time is negative.
        long t = Math.floorMod(overworld.method_8532(), 24000L);
        // Near dawn the shower ends; book the next one.
        if (t > 23000L) {
            VelmeTecData data = VelmeTecData.get(server);
            if (data.getNextShowerDay() == day) {
                // nextInt(5) gives 0..4, so the gap is 8 to 12 days. The equality check books only
                // once per dawn.
                data.setNextShowerDay(day + MIN_GAP + random.method_43048(MAX_GAP - MIN_GAP + 1));
            }
            return;
        }
        if (t < 13000L) return; // meteors only fall once night has come
        // One counter shared by all players and worlds.
        if (++tickCounter < ROLL_INTERVAL) return;
        tickCounter = 0;
        if (VelmeTecData.get(server).meteorCount() >= MAX_TRACKED) return;
        // No meteors while a celestial heart is active.
        if (CelestialHeartItem.anyActive(server)) return;

        for (class_3222 player : server.method_3760().method_14571()) {
            if (!(player.method_37908() instanceof class_3218 world)) continue;
            // Dimensions without sky light never get meteors.
            if (!world.method_8597().comp_642()) continue;
            if (random.method_43057() > SPAWN_CHANCE) continue;
            trySpawnNear(world, player.method_24515(), random);
        }
    }

    /** Drops a meteor inside range of {@code origin} if there is room for one. */
    public static boolean forceSpawn(class_3218 world, class_2338 origin) {
        return trySpawnNear(world, origin, world.method_8409());
    }

    /** For development: make sure tonight is the night. */
    public static void forceShowerTonight(MinecraftServer server) {
        VelmeTecData.get(server).setNextShowerDay(NightSky.dayOf(server.method_30002()));
        // Leaves 40 ticks, two seconds, before the next roll.
        tickCounter = ROLL_INTERVAL - 40;
        announcedDay = Long.MIN_VALUE;
    }

    private static boolean trySpawnNear(class_3218 world, class_2338 origin, class_5819 random) {
        // Up to ten random spots are tried. It returns false if none qualifies.
        for (int attempt = 0; attempt < 10; attempt++) {
            double angle = random.method_43058() * Math.PI * 2.0;
            int distance = MIN_RANGE + random.method_43048(MAX_RANGE - MIN_RANGE);
            int x = origin.method_10263() + (int) (Math.cos(angle) * distance);
            int z = origin.method_10260() + (int) (Math.sin(angle) * distance);
            // x >> 4 and z >> 4 are chunk coordinates; only loaded chunks are considered.
            if (!world.method_8393(x >> 4, z >> 4)) continue;

            class_2338 surface = world.method_8598(class_2902.class_2903.field_13203,
                new class_2338(x, 0, z));
            // Skips columns whose surface sits at the world floor, where there is nothing to land
            // on.
            if (surface.method_10264() <= world.method_31607() + 1) continue;
            if (!world.method_8320(surface).method_45474()) continue;
            // The block under the landing spot must hold no fluid.
            if (!world.method_8316(surface.method_10074()).method_15769()) continue;
            // This scans an 11x11x11 cube, 1331 blocks, for each candidate.
            if (!isUntouched(world, surface)) continue;

            class_2248 block = random.method_43057() < FALLEN_STAR_CHANCE
                ? VelmeTec.FALLEN_STAR
                : VelmeTec.METEOR_AMETHYST;
            MeteorFlight.launch(world, surface, block);
            return true;
        }
        return false;
    }

    /** Refuses to land anything inside or next to player construction. */
    private static boolean isUntouched(class_3218 world, class_2338 centre) {
        class_2338 min = centre.method_10069(-CLEAR_RADIUS, -CLEAR_RADIUS, -CLEAR_RADIUS);
        class_2338 max = centre.method_10069(CLEAR_RADIUS, CLEAR_RADIUS, CLEAR_RADIUS);
        for (class_2338 pos : class_2338.method_10097(min, max)) {
            class_2680 state = world.method_8320(pos);
            if (state.method_26215()) continue;
            // Block entities and blocks in any of these tags count as construction.
            if (state.method_31709()) return false;
            if (state.method_26164(class_3481.field_15471)
                || state.method_26164(class_3481.field_15481)
                || state.method_26164(class_3481.field_15479)
                || state.method_26164(class_3481.field_15495)
                || state.method_26164(class_3481.field_15487)
                || state.method_26164(class_3481.field_16584)
                || state.method_26164(class_3481.field_25147)
                || state.method_26164(class_3481.field_15502)
                || state.method_26164(class_3481.field_15468)
                || state.method_26164(class_3481.field_15459)
                || state.method_26164(class_3481.field_15469)
                || state.method_26164(class_3481.field_15504)
                || state.method_26164(class_3481.field_15463)
                || state.method_26164(class_3481.field_26983)
                || state.method_26164(class_3481.field_16443)
                || state.method_26164(class_3481.field_15490)
                || state.method_26164(class_3481.field_20341)
                || state.method_26164(class_3481.field_22414)) {
                return false;
            }
        }
        return true;
    }
}
