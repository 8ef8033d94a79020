package com.velmetec.meteor;

import com.velmetec.VelmeTec;
import com.velmetec.VelmeTecData;
import com.velmetec.block.StarBlock;

import java.util.Iterator;
import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2390;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5819;
import net.minecraft.server.MinecraftServer;

import org.joml.Vector3f;

/**
 * Draws the dust-particle line that joins two linked star blocks, for each player near
 * either end. Links whose stars are no longer placed are dropped.
 */
public final class StarLinkRenderer {

    /** Dust colour of the line. */
    private static final Vector3f COLOUR = new Vector3f(0.812f, 0.627f, 0.953f);
    /** Dust particle scale. */
    private static final float SIZE = 0.90f;
    /** One particle roughly every this-many blocks along the line. */
    private static final double DENSITY = 0.09;
    /** Chance per tick that a given point along the line is drawn, so the line twinkles. */
    private static final float FLICKER_CHANCE = 0.05f;
    /** Hard cap on particles per link line. */
    private static final int MAX_POINTS = 160;
    /** Distance from the block centre, against its FACING direction, where the line is anchored. */
    private static final double ANCHOR_OFFSET = 0.46875;
    /** Players farther than this (blocks) from both stars of a link do not see it. */
    private static final double RANGE = 48.0;

    /** Stride counter, cleared by {@link #reset()}. */
    private static int stride = 0;

    private StarLinkRenderer() {
    }

    /** Restart the stride counter at 0. */
    public static void reset() {
        stride = 0;
    }

    /** Draws every link for each player within range of either of its stars. */
    public static void tick(MinecraftServer server) {
        // Nothing to draw without links or players, so the effect and iterator are never built
        // then.
        VelmeTecData data = VelmeTecData.get(server);
        if (data.links().isEmpty()) {
            return;
        }
        List<class_3222> players = server.method_3760().method_14571();
        if (players.isEmpty()) {
            return;
        }
        // One particle effect is built per tick and shared by every line and viewer.
        class_2390 effect = new class_2390(COLOUR, SIZE);
        // An explicit iterator, so stale links can be removed mid-loop without a
        // ConcurrentModificationException.
        Iterator<long[]> it = data.links().iterator();
        while (it.hasNext()) {
            long[] link = it.next();
            // Each link holds its two star positions packed as longs, in slots 0 and 1.
            class_2338 first = class_2338.method_10092(link[0]);
            class_2338 second = class_2338.method_10092(link[1]);
            for (class_3222 p : players) {
                if (!(p.method_37908() instanceof class_3218 world)) {
                    continue;
                }
                // Skip players farther than RANGE from both stars.
                if (p.method_24515().method_10262(first) > RANGE * RANGE
                        && p.method_24515().method_10262(second) > RANGE * RANGE) {
                    continue;
                }
                // Block states are read only once some player is in range, so a link nobody is
                // near is neither drawn nor checked for staleness.
                class_2680 a = world.method_8320(first);
                class_2680 b = world.method_8320(second);
                // A star removed/replaced takes its stale link with it. Links store no dimension,
                // so one whose stars stand in another world is only skipped for this player.
                if (!a.method_27852(VelmeTec.PLACED_STAR) || !b.method_27852(VelmeTec.PLACED_STAR)) {
                    if (placedInAnyWorld(server, first, second)) continue;
                    it.remove();
                    // The link is gone, so no later player draws it; the outer loop moves on to
                    // the next link.
                    break;
                }
                drawLine(world, p, effect, anchor(first, a), anchor(second, b));
            }
        }
    }

    /** Whether some world holds a star at both positions. */
    private static boolean placedInAnyWorld(MinecraftServer server, class_2338 first, class_2338 second) {
        for (class_3218 world : server.method_3738()) {
            if (world.method_8320(first).method_27852(VelmeTec.PLACED_STAR)
                    && world.method_8320(second).method_27852(VelmeTec.PLACED_STAR)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The world point where a link line touches the star: the block centre, moved
     * {@link #ANCHOR_OFFSET} against the block's FACING direction.
     */
    private static class_243 anchor(class_2338 pos, class_2680 state) {
        // A state lacking FACING falls back to field_11036 instead of failing.
        class_2350 facing = state.method_28500(StarBlock.FACING).orElse(class_2350.field_11036);
        // Example: a star at (10, 64, 10) whose FACING is up anchors at (10.5, 64.03125, 10.5),
        // just inside its bottom face.
        return class_243.method_24953(pos).method_1019(class_243.method_24954(facing.method_10163()).method_1021(-ANCHOR_OFFSET));
    }

    /** Spawns dust particles for {@code viewer} along the segment from {@code from} to {@code to},
     *  each point drawn with {@link #FLICKER_CHANCE}. */
    private static void drawLine(class_3218 world, class_3222 viewer, class_2390 effect, class_243 from, class_243 to) {
        class_243 delta = to.method_1020(from);
        // Example: a 4.5-block line gives 50 steps and 51 points; lines past 14.4 blocks hit the
        // 160 cap and thin out. The floor of 1 keeps the t division below from dividing by zero
        // when both ends coincide.
        int count = Math.min(MAX_POINTS, Math.max(1, (int) (delta.method_1033() / DENSITY)));
        class_5819 random = world.method_8409();
        // Inclusive bound, so both anchors (t = 0 and t = 1) can be drawn. At 5% per point, 51
        // points average about 2.5 particles a tick.
        for (int i = 0; i <= count; i++) {
            if (random.method_43057() <= FLICKER_CHANCE) {
                double t = (double) i / count;
                // This viewer is the only player given the particles, so each in-range player gets
                // their own copy of the line.
                world.method_14166(viewer, effect, true,
                        from.field_1352 + delta.field_1352 * t, from.field_1351 + delta.field_1351 * t, from.field_1350 + delta.field_1350 * t,
                        1, 0.0, 0.0, 0.0, 0.0);
            }
        }
    }
}
