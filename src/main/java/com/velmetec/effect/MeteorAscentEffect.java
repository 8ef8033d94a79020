package com.velmetec.effect;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4081;
import net.minecraft.class_7923;

/**
 * The meteor ascent. Applying it launches the entity upward; while it climbs a fading particle
 * trail is sent to nearby players, then it hovers briefly at the top and finally drifts down under
 * slow falling, which is removed again once the player lands.
 */
public class MeteorAscentEffect extends class_1291 {

    /** Upward velocity set when the effect is applied; the climb follows its curve under gravity and drag. */
    private static final double LAUNCH = 24.118;

    /** The most velocity per axis that reaches the player's client; the climb is held to it. */
    private static final double MAX_SENT_VELOCITY = 3.9;

    /** Elapsed ticks after which the climb ends and the hover begins. */
    private static final int APEX_TICK = 98;

    /** Ticks at the start of the climb during which the particle trail is emitted, fading out. */
    private static final int TRAIL_TICKS = 63;

    /** Ticks spent hovering at the top before the descent. */
    private static final int HOVER_TICKS = 60;    // 3 seconds

    /** Vertical velocity held while hovering: a slow sink. */
    private static final double HOVER_DRIFT = -0.006d;

    /** Slow falling granted for the descent; removed on landing by clearOnLanding(). */
    private static final int SLOW_FALL_TICKS = 2400;

    /** Players farther than this from the entity are not sent the trail particles. */
    private static final double VIEW_RANGE = 320.0;

    /** Duration the effect is given; elapsed ticks are counted back from it. */
    public static final int TOTAL_TICKS = 400;

    public MeteorAscentEffect() {
        super(class_4081.field_18271, 0xC698E9);
    }

    @Override
    public void method_52520(class_1309 entity, int amplifier) {
        super.method_52520(entity, amplifier);
        // Nothing below runs when the world's field_9236 flag is set.
        if (entity.method_37908().field_9236) return;

        // Keeps the horizontal velocity and replaces only the vertical part with LAUNCH.
        entity.method_18800(entity.method_18798().field_1352, LAUNCH, entity.method_18798().field_1350);
        entity.field_6037 = true;
        entity.field_6017 = 0f;
        entity.method_24830(false);
        HOVERING.remove(entity.method_5667());  // a new ascent starts without hover state

        entity.method_37908().method_8396(null, entity.method_24515(), class_3417.field_15152.comp_349(),
                class_3419.field_15248, 0.8f, 1.9f);
    }

    /**
     * Always true, so method_5572 runs every tick.
     */
    public boolean method_5552(int duration, int amplifier) {
        return true;
    }

    /** Players descending under the ascent's slow falling, until they land. */
    private static final Set<UUID> DRIFTING = new HashSet<>();

    /** Per-player ticks spent hovering at the top; present only during the hover. Server-side only. */
    private static final Map<UUID, Integer> HOVERING = new HashMap<>();

    @Override
    public boolean method_5572(class_1309 entity, int amplifier) {
        // Only a class_3218 world advances the ascent; anywhere else the effect just keeps
        // ticking.
        if (!(entity.method_37908() instanceof class_3218 world)) return true;

        UUID id = entity.method_5667();
        entity.field_6017 = 0f;    // no fall distance builds up during the ascent

        // Elapsed time comes from the effect's remaining duration, looked up fresh each tick.
        class_1293 entry = entity.method_6112(class_7923.field_41174.method_47983(this));
        // elapsed = 400 - remaining. Remaining 337 gives 63, where the trail stops, and remaining
        // 302 gives 98, the apex. A missing entry counts as elapsed 0.
        int elapsed = entry == null ? 0 : TOTAL_TICKS - entry.method_5584();

        Integer hover = HOVERING.get(id);
        if (hover == null) {
            if (elapsed < TRAIL_TICKS) {
                // Runs from 1.0 at elapsed 0 down toward 0 at 63. At elapsed 31 it is about 0.51,
                // giving 3 and 1 particles; max(1, ...) keeps at least one of each.
                float progress = 1f - elapsed / (float) TRAIL_TICKS;
                var pos = entity.method_19538();
                spawnTrail(world, class_2398.field_11240, pos,
                        Math.max(1, (int)(7 * progress)), 0.28, 0.35);
                spawnTrail(world, class_2398.field_11207, pos,
                        Math.max(1, (int)(3 * progress)), 0.32, 0.2);
                // Holds up to elapsed 37.
                if (progress > 0.4f) {
                    spawnTrail(world, class_2398.field_11237, pos, 3, 0.35, 0.0);
                }
            }
            if (elapsed < APEX_TICK) {
                // The curve of LAUNCH under gravity (-0.08) and drag (x0.98): 3.92 is where they
                // balance. It comes down through 3.9 at elapsed 63 and to 0 at the apex.
                double climb = (LAUNCH + 3.92) * Math.pow(0.98, elapsed) - 3.92;
                entity.method_18800(entity.method_18798().field_1352, Math.min(MAX_SENT_VELOCITY, climb),
                        entity.method_18798().field_1350);
                entity.field_6037 = true;
            }
            if (elapsed >= APEX_TICK) {
                HOVERING.put(id, 0);         // start hovering
            }
            return true;
        }

        int hovered = hover;
        // The counter runs from 0 to 59, holding the drift each tick. On the 61st hover tick it
        // falls through to the descent.
        if (hovered < HOVER_TICKS) {
            entity.method_18800(entity.method_18798().field_1352, HOVER_DRIFT, entity.method_18798().field_1350);
            entity.field_6037 = true;
            HOVERING.put(id, hovered+1);
            return true;
        }

        // Hover over: fall slowly until landing, and end the effect.
        entity.method_6092(new class_1293(class_1294.field_5906, SLOW_FALL_TICKS, 0, true, false, true));
        DRIFTING.add(id);
        HOVERING.remove(id);
        return false;
    }

    /** Sends the particles to every player within VIEW_RANGE of the position. */
    private void spawnTrail(class_3218 world, class_2394 type, class_243 pos,
                            int count, double spread, double speed) {
        for (class_3222 viewer : world.method_18456()) {
            if (viewer.method_5707(pos) > VIEW_RANGE * VIEW_RANGE) continue;
            world.method_14166(viewer, type, true,
                    pos.field_1352, pos.field_1351+0.9, pos.field_1350, count, spread, spread, spread, speed);
        }
    }

    /** Removes the descent's slow falling once the player is back on the ground. */
    public static void clearOnLanding(class_3222 player) {
        // Acts only on players marked when their hover ended, and only once they are on the
        // ground.
        if (!DRIFTING.contains(player.method_5667())) return;
        if (!player.method_24828()) return;

        player.method_6016(class_1294.field_5906);
        DRIFTING.remove(player.method_5667());
    }

    /** Clears all ascent state. */
    public static void reset() {
        // Both collections are static and keyed by UUID, so their entries persist until removed
        // here or by the ticking code.
        DRIFTING.clear();
        HOVERING.clear();
    }
}
