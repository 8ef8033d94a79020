package com.velmetec.meteor;

import com.velmetec.VelmeTecData;
import com.velmetec.sky.ConstellationSkyRenderer;
import com.velmetec.sky.SkyMath;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * A meteor coming down through the sky, drawn flame by flame.
 *
 * <p>It falls along a slightly leaning direction towards its target, dragging
 * fire behind it, and erupts when it meets the ground.
 */
public final class MeteorFlight {

    /**
     * Shared by all worlds. It is only added to by launch and drained by tickAll, both on the
     * server thread.
     */
    private static final List<MeteorFlight> IN_FLIGHT = new ArrayList<>();

    private static final double SPEED = 0.9;
    public static final int SPAWN_HEIGHT = 320;
    private static final double VIEW_RANGE = 320.0;
    private static final double MAX_LEAN = 0.25;

    private final class_3218 world;
    private final class_2338 target;
    private final class_2248 block;
    private final class_243 direction;
    private class_243 pos;

    private MeteorFlight(class_3218 world, class_2338 target, class_2248 block) {
        this.world = world;
        this.target = target;
        this.block = block;
        // lean() copes with a null direction by falling straight down.
        this.direction = lean(SkyMath.fallDirection(world, 1.0f,
                ConstellationSkyRenderer.RADIANT_X, ConstellationSkyRenderer.RADIANT_Z));

        // Start high above the target, back along the fall direction, so the
        // meteor lands exactly on it.
        double travel = SPAWN_HEIGHT / -direction.field_1351;
        class_243 landing = new class_243(
            target.method_10263() + 0.5,
            target.method_10264() + 0.5,
            target.method_10260() + 0.5);
        this.pos = landing.method_1020(direction.method_1021(travel));
    }

    private static class_243 lean(class_243 raw) {
        if (raw == null) return new class_243(0, -1, 0);
        double horizontal = Math.sqrt(raw.field_1352 * raw.field_1352
            + raw.field_1350 * raw.field_1350);
        // A near-vertical direction falls straight down, which avoids dividing by a tiny
        // horizontal length.
        if (horizontal < 1.0e-4) return new class_243(0, -1, 0);
        double bx = raw.field_1352 / horizontal;
        double bz = raw.field_1350 / horizontal;
        // The horizontal-to-vertical ratio is capped at 0.25, about 14 degrees from vertical. A y
        // of 0 gives infinity, which the cap also absorbs.
        double lean = Math.min(MAX_LEAN, horizontal / Math.abs(raw.field_1351));
        return new class_243(bx * lean, -1.0, bz * lean).method_1029();
    }

    public static void launch(class_3218 world, class_2338 target, class_2248 block) {
        IN_FLIGHT.add(new MeteorFlight(world, target, block));
    }

    public static void tickAll(MinecraftServer server) {
        Iterator<MeteorFlight> it = IN_FLIGHT.iterator();
        while (it.hasNext()) {
            // tick returns true once the meteor has landed, and the iterator removes it without a
            // concurrent-modification error.
            if (it.next().tick(server)) it.remove();
        }
    }

    private boolean tick(MinecraftServer server) {
        double destination = target.method_10264() + 0.5;
        // It lands once within one step of the target height, so it never passes below it; each
        // step drops at most 0.9.
        if (pos.field_1351 - destination <= SPEED) {
            impact(server);
            return true;
        }

        class_243 step = direction.method_1021(SPEED);
        // Trail between the previous and current position so it is continuous
        // rather than visibly stepping at this speed.
        for (int i = 0; i < 5; i++) {
            // Samples at 0, 0.2, 0.4, 0.6 and 0.8 of the step. The next tick begins at 1.0.
            class_243 p = pos.method_1019(step.method_1021(i / 5.0));
            force(class_2398.field_11240, p.field_1352, p.field_1351, p.field_1350,
                3, 0.12, 0.12, 0.12, 0.01);
            force(class_2398.field_11207, p.field_1352, p.field_1351, p.field_1350,
                1, 0.18, 0.18, 0.18, 0.015);
            if (i == 0) {
                force(class_2398.field_11237, p.field_1352, p.field_1351, p.field_1350,
                    2, 0.25, 0.25, 0.25, 0.0);
            }
        }
        pos = pos.method_1019(step);
        return false;
    }

    private void impact(MinecraftServer server) {
        // If the target can no longer be replaced, the meteor vanishes with no crater and no
        // record.
        if (!world.method_8320(target).method_45474()) {
            // The spot was filled in while the meteor fell.
            return;
        }
        // The meteor block sits one below the target, inside the crater.
        class_2338 seat = target.method_10074();
        // Carving comes first, because it clears the seat's layer and would remove the meteor
        // block.
        CraterBuilder.carve(world, seat);
        world.method_8501(seat, block.method_9564());
        VelmeTecData.get(server).addMeteor(seat);

        double x = target.method_10263() + 0.5;
        double py = target.method_10264() + 1.0;
        double z = target.method_10260() + 0.5;
        force(class_2398.field_11221, x, target.method_10264() - 0.5, z, 1, 0, 0, 0, 0);
        force(class_2398.field_11237, x, py, z, 50, 1.6, 0.9, 1.6, 0.02);
        force(class_2398.field_11240, x, py, z, 40, 1.3, 0.6, 1.3, 0.05);
    }

    /**
     * Sends the particles to every player within 320 blocks, forced so they
     * show beyond the usual particle range.
     */
    private void force(class_2394 particle, double x, double y, double z, int count,
                       double dx, double dy, double dz, double speed) {
        for (class_3222 player : world.method_18456()) {
            // Compared squared to avoid a square root.
            if (player.method_5649(x, y, z) > VIEW_RANGE * VIEW_RANGE) continue;
            world.method_14166(player, particle, true, x, y, z, count, dx, dy, dz, speed);
        }
    }

    public static void clear() {
        IN_FLIGHT.clear();
    }
}
