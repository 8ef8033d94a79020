package com.velmetec.sky;

import com.velmetec.NightSky;

import net.minecraft.class_1937;
import net.minecraft.class_243;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

/**
 * Shared geometry of the constellation dome: its rotation, scale and distance,
 * and helpers for directions on it. The same {@link #skyMatrix} product is what
 * {@link ConstellationSkyRenderer} applies when drawing.
 */
public final class SkyMath {
    /** Fraction of the sun's sky rotation the dome follows. */
    public static final float TRACKING = 0.3F;
    public static final float PHASE_DEG = -58.0F;
    private static final float AZIMUTH_SPREAD = 45.0F;

    /** Roll of the dome about Z, in degrees. */
    public static final float TILT_DEG = 0.0F;

    /** Chart-unit → dome/world units (see ConstellationSkyRenderer). */
    public static final float SCALE = 1.28F;

    /** Distance from origin to the drawn dome plane. */
    public static final float DISTANCE = 400.0F;

    /**
     * A cosine of 0.95 is a cone of about 18° around the dome centre.
     */
    public static final double AIM_THRESHOLD = 0.95;

    private SkyMath() {}

    /**
     * How far the whole dome swings to follow the sun, in degrees: zero at midnight,
     * {@link #TRACKING} times the sun's own rotation.
     */
    public static float trackedAngle(class_1937 world, float tickDelta) {
        float skyAngle = world.method_30274(tickDelta);
        // A skyAngle of 0.5 gives 0°. A skyAngle of 0.75 gives 0.25 × 360 × 0.3 = 27°, and 0.25
        // gives -27°.
        return (skyAngle - 0.5F) * 360.0F * TRACKING;
    }

    /**
     * Unit direction pointing away from the given radiant after the dome rotation.
     * {@code null} unless that direction points clearly downward (y ≤ -0.35).
     */
    public static class_243 fallDirection(class_1937 world, float tickDelta, float radiantX, float radiantZ) {
        Matrix4f matrix = skyMatrix(world, tickDelta);
        // The radiant is placed on the dome plane at height DISTANCE and rotated with the dome.
        // Negating the normalized result makes the direction point away from it.
        Vector4f toRadiant = matrix.transform(new Vector4f(radiantX, DISTANCE, radiantZ, 1.0F));
        class_243 fallDirection =
                new class_243(toRadiant.x(), toRadiant.y(), toRadiant.z()).method_1029().method_1021(-1.0D);
        if (fallDirection.field_1351 > -0.35D) return null;
        return fallDirection;
    }

    /** This night's chart bearing in degrees: 90 or 270, chosen by a hash of the day,
     *  plus an offset of at most ±{@link #AZIMUTH_SPREAD}° from the same hash, so it
     *  is deterministic for the day. */
    public static float nightAzimuth(class_1937 world) {
        long day = NightSky.dayOf(world);
        // These mixing steps spread the bits, so consecutive days give unrelated azimuths.
        long hash = day * -7046029254386353131L + 7146057691288625177L;
        hash = (hash ^ (hash >>> 30)) * -4658895280553007687L;
        hash = (hash ^ (hash >>> 27)) * -7723592293110705685L;
        hash ^= (hash >>> 31);
        // Bit 16 picks the base, and bits from 20 upward pick the offset.
        float base = ((hash >>> 16) & 1) == 0 ? 90.0F : 270.0F;
        // floorMod gives 0..2000, which maps to -1..1 and then to ±45°. A value of 2000 gives 135
        // or 315.
        float off = ((Math.floorMod(hash >>> 20, 2001) / 1000.0F) - 1.0F) * AZIMUTH_SPREAD;
        return base + off;
    }

    /**
     * The dome rotation as one matrix product: azimuth * Y(-90) * tracking * PHASE *
     * TILT.
     */
    public static Matrix4f skyMatrix(class_1937 world, float tickDelta) {
        Matrix4f matrix = new Matrix4f();
        // JOML post-multiplies each rotate call, matching the push order in the renderer.
        // Reordering these calls moves the drawn sky away from this matrix.
        matrix.rotateY((float) Math.toRadians(nightAzimuth(world)));
        matrix.rotateY((float) Math.toRadians(-90.0));
        matrix.rotateX((float) Math.toRadians(trackedAngle(world, tickDelta)));
        matrix.rotateX((float) Math.toRadians(PHASE_DEG));
        matrix.rotateZ((float) Math.toRadians(TILT_DEG));
        return matrix;
    }

    /** Unit world-space direction of the dome centre as drawn this tick. */
    public static class_243 centreDirection(class_1937 world, float tickDelta) {
        // +Y is the dome centre: chart point (50, 50) sits at (0, DISTANCE, 0).
        Vector3f direction = new Vector3f(0, 1, 0);
        skyMatrix(world, tickDelta).transformDirection(direction);
        return new class_243(direction.x(), direction.y(), direction.z()).method_1029();
    }

    /** Cosine similarity of the player's view ray to {@link #centreDirection}. */
    public static double aimDot(class_1937 world, class_243 lookVec, float tickDelta) {
        // The look vector is normalized here, so callers may pass any non-zero length.
        return lookVec.method_1029().method_1026(centreDirection(world, tickDelta));
    }
}
