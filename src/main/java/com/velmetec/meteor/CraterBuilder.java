/*
 * Reshapes a small region around a centre block. The 3x3 layers at and above the centre are
 * overwritten, the 3x3 layer below gets blocks from a palette, the eight rim cells may receive a
 * slab or pane, and columns in a wider square may have their top block swapped for scatter
 * material. The palette is chosen once per call from the ground under the centre, and all
 * randomness comes from the world's random, so layouts differ between calls. isProtected gates
 * every write except the rim pieces, which only go into cells where method_26215 holds.
 */
package com.velmetec.meteor;

import java.util.List;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2482;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2771;
import net.minecraft.class_3218;
import net.minecraft.class_3481;
import net.minecraft.class_5819;

/**
 * Hollows out a meteor scar around the landing spot and scatters debris
 * around it, leaving protected blocks untouched.
 */
public final class CraterBuilder {

    /**
     * A radius of 3 spans a 7x7 square of 49 columns. The inner 3x3 is skipped, which leaves 40
     * scatter candidates.
     */
    private static final int SCATTER_RADIUS = 3;
    /**
     * Each candidate is kept when its roll is at most 0.22, giving about 8.8 fragments on average
     * (40 × 0.22) before surface and protection checks.
     */
    private static final float SCATTER_CHANCE = 0.22f;

    private CraterBuilder() {}

    /** What surrounds the scar depends on what the meteor fell into. */
    private record Palette(List<class_2248> floor, List<class_2248> scatter,
                           class_2248 slab, class_2248 pane) {}

    /**
     * No slab and no pane, so soil craters skip the rim stage entirely.
     */
    private static final Palette SOIL = new Palette(
        List.of(class_2246.field_10253, class_2246.field_10255),
        List.of(class_2246.field_10253, class_2246.field_10255),
        null, null);

    /**
     * Only this palette has a slab, so stone craters are the only ones with slab rims.
     */
    private static final Palette STONE = new Palette(
        List.of(class_2246.field_10445, class_2246.field_10115),
        List.of(class_2246.field_10445, class_2246.field_10115),
        class_2246.field_10351, null);

    /**
     * Pane only, so sand rims get panes instead of slabs.
     */
    private static final Palette SAND = new Palette(
        List.of(class_2246.field_10033), List.of(class_2246.field_10033),
        null, class_2246.field_10285);

    private static final Palette RED_SAND = new Palette(
        List.of(class_2246.field_10227), List.of(class_2246.field_10227),
        null, class_2246.field_10496);

    public static void carve(class_3218 world, class_2338 centre) {
        class_5819 random = world.method_8409();
        // The palette must be read before the clearing loops, because paletteFor may fall back to
        // the centre block, which the next loops overwrite.
        Palette palette = paletteFor(world, centre);

        // Clear the 3x3 layer above the centre.
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                class_2338 pos = centre.method_10069(dx, 1, dz);
                // Protected blocks are left standing, so the cleared layer can keep solid pieces
                // inside it.
                if (!isProtected(world.method_8320(pos)))
                    world.method_8501(pos, class_2246.field_10124.method_9564());
            }
        }
        // Clear the 3x3 layer at the centre.
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                class_2338 pos = centre.method_10069(dx, 0, dz);
                if (!isProtected(world.method_8320(pos)))
                    world.method_8501(pos, class_2246.field_10124.method_9564());
            }
        }
        // Scorch the floor, keeping the ground's own character.
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                class_2338 pos = centre.method_10069(dx, -1, dz);
                class_2680 existing = world.method_8320(pos);
                // Cells where method_26215 holds are skipped, so the floor stage only replaces
                // existing ground and never fills gaps.
                if (existing.method_26215() || isProtected(existing)) continue;
                // Each cell picks on its own, so two-block palettes give a mixed floor.
                world.method_8501(pos, pick(palette.floor(), random).method_9564());
            }
        }
        // Broken shafts at the rim.
        if (palette.slab() != null || palette.pane() != null) {
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    if (dx == 0 && dz == 0) continue;
                    // Each of the eight rim cells passes at about 45%, and the roll is spent even
                    // when a later check rejects the cell.
                    if (random.method_43057() > 0.45f) continue;
                    class_2338 pos = centre.method_10069(dx, 0, dz);
                    if (!world.method_8320(pos).method_26215()) continue;
                    // The piece must rest on something, so a cell with nothing beneath it is
                    // skipped.
                    if (world.method_8320(pos.method_10074()).method_26215()) continue;
                    // The slab is checked first, so it wins if a palette ever sets both.
                    if (palette.slab() != null) {
                        world.method_8501(pos, palette.slab().method_9564()
                            .method_11657(class_2482.field_11501, class_2771.field_12681)
                            .method_11657(class_2741.field_12508, false));
                    } else if (palette.pane() != null) {
                        world.method_8501(pos, palette.pane().method_9564());
                    }
                }
            }
        }
        // A few loose fragments in the surrounding ground.
        for (int dx = -SCATTER_RADIUS; dx <= SCATTER_RADIUS; dx++) {
            for (int dz = -SCATTER_RADIUS; dz <= SCATTER_RADIUS; dz++) {
                // The inner 3x3 was already handled by the stages above.
                if (Math.abs(dx) <= 1 && Math.abs(dz) <= 1) continue;
                if (random.method_43057() > SCATTER_CHANCE) continue;
                class_2338 surface = topSolidNear(world, centre.method_10069(dx, 0, dz));
                // A column with no suitable surface inside topSolidNear's window is skipped.
                if (surface == null || isProtected(world.method_8320(surface))) continue;
                world.method_8501(surface, pick(palette.scatter(), random).method_9564());
            }
        }
    }

    private static Palette paletteFor(class_3218 world, class_2338 centre) {
        class_2680 ground = world.method_8320(centre.method_10074());
        // Falls back to the centre block when the block below satisfies method_26215.
        if (ground.method_26215()) ground = world.method_8320(centre);

        // The tests run in order, so a state that matches an earlier test gets that palette even
        // if a later tag also matches.
        if (ground.method_27852(class_2246.field_10534)
            || ground.method_27852(class_2246.field_10344)) {
            return RED_SAND;
        }
        if (ground.method_26164(class_3481.field_15466)
            || ground.method_27852(class_2246.field_9979)) {
            return SAND;
        }
        if (ground.method_26164(class_3481.field_25806)
            || ground.method_26164(class_3481.field_28992)
            || ground.method_26164(class_3481.field_28993)) {
            return STONE;
        }
        if (ground.method_26164(class_3481.field_29822)) {
            return SOIL;
        }
        // Ground that matches none of the tests above also ends up with SOIL.
        return SOIL;
    }

    /** Leaves block entities, bedrock and unbreakable blocks alone. */
    private static boolean isProtected(class_2680 state) {
        return state.method_27852(class_2246.field_9987)
            || state.method_31709()
            || state.method_26214(null, null) < 0;
    }

    private static class_2338 topSolidNear(class_3218 world, class_2338 around) {
        // Scans six heights, from two above to three below, and returns the highest block that
        // fails method_26215 while the block above it passes. For example, around y=64 it checks
        // 66 down to 61.
        for (int dy = 2; dy >= -3; dy--) {
            class_2338 pos = around.method_10086(dy);
            if (world.method_8320(pos).method_26215()) continue;
            if (world.method_8320(pos.method_10084()).method_26215()) return pos;
        }
        return null;
    }

    private static class_2248 pick(List<class_2248> options, class_5819 random) {
        // Draws a uniform index in [0, size). Every palette list has at least one entry, so the
        // bound is never zero.
        return options.get(random.method_43048(options.size()));
    }
}
