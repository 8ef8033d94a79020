/*
 * Computes a needle value from 0 to 1 that points a meteor compass from its holder toward the
 * block position stored on the stack. With no stored target, the needle cycles from the seed and
 * the world time. With a target, the needle eases toward the bearing through a damped spring. The
 * spring's state lives in the instance fields and advances at most once per world tick.
 */
package com.velmetec.client.render;

import com.velmetec.item.MeteorCompassItem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_638;
import net.minecraft.class_6395;

@Environment(EnvType.CLIENT)
public class MeteorAnglePredicate implements class_6395 {
    /**
     * Spring state: current is the shown fraction of a turn, velocity is its change per tick, and
     * lastTick is the world time of the last step. All three are shared by every call to this
     * instance.
     */
    private double current;
    private double velocity;
    private long lastTick;

    @Override
    public float unclampedCall(class_1799 stack, class_638 world, class_1309 entity, int seed) {
        // Without an entity argument, the entity is taken from the stack; with neither, the needle
        // rests at 0.
        class_1297 subject = entity != null ? entity : stack.method_27319();
        if (subject == null) {
            return 0f;
        }
        if (world == null && subject.method_37908() instanceof class_638 clientWorld) {
            world = clientWorld;
        }
        if (world == null) {
            return 0f;
        }
        class_2338 target = MeteorCompassItem.getTarget(stack);
        double wanted;
        if (target == null) {
            // Untargeted needles skip smoothing and sweep one full turn every 400 ticks, shifted
            // by the seed. For example, time 200 adds 0.5.
            double wobble = class_3532.method_15367(seed * 0.0173, 1.0) + (world.method_8510() % 400L) / 400.0;
            wobble = class_3532.method_15367(wobble, 1.0);
            return (float) wobble;
        }
        double body = class_3532.method_15367(subject.method_36454() / 360.0, 1.0);
        double toTarget = angleTo(subject, target) / (Math.PI * 2.0);
        // Worked case: yaw 90 gives body 0.25, and a target due +X gives atan2(0, positive) = 0.
        // That makes wanted 0.5 - (0.25 - 0.25 - 0) = 0.5.
        wanted = class_3532.method_15367(0.5 - (body - 0.25 - toTarget), 1.0);
        return (float) smooth(world, wanted);
    }

    private static double angleTo(class_1297 entity, class_2338 pos) {
        class_243 centre = class_243.method_24953(pos);
        return Math.atan2(centre.method_10215() - entity.method_23321(), centre.method_10216() - entity.method_23317());
    }

    private double smooth(class_638 world, double wanted) {
        long time = world.method_8510();
        if (time != this.lastTick) {
            this.lastTick = time;
            // Delta is the shortest signed gap, from -0.5 to 0.5, so the needle crosses the 0/1
            // seam the short way. For example, current 0.9 and wanted 0.1 give 0.2 rather than
            // -0.8.
            double delta = class_3532.method_15367(wanted - this.current + 0.5, 1.0) - 0.5;
            // Velocity gains a tenth of the gap and then keeps 80%, so the needle settles without
            // endless overshoot.
            this.velocity += delta * 0.1;
            this.velocity *= 0.8;
            this.current = class_3532.method_15367(this.current + this.velocity, 1.0);
        }
        return this.current;
    }
}
