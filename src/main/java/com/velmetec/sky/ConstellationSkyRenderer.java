package com.velmetec.sky;

import com.mojang.blaze3d.systems.RenderSystem;
import com.velmetec.NightSky;
import com.velmetec.client.ClientNightState;
import com.velmetec.constellation.Constellation;
import com.velmetec.constellation.Star;
import com.velmetec.data.ChartData;
import com.velmetec.data.ChartHolder;

import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_638;
import net.minecraft.class_757;
import net.minecraft.class_7833;
import net.minecraft.class_9801;

import org.joml.Matrix4f;

@Environment(EnvType.CLIENT)
public final class ConstellationSkyRenderer {

    public static boolean ENABLED = true;

    private static final float STAR_SIZE_DIM = 0.72f;
    private static final float STAR_SIZE_BRIGHT = 1.15f;
    private static final float LINE_WIDTH = 0.09f;

    // meteor shower: ambient streaks, drawn only on shower nights
    private static final int STREAK_COUNT = 18;
    /**
     * With 18 slots each live for 30 of 840 ticks, about 0.64 streaks show at once on average.
     */
    private static final int STREAK_PERIOD = 840;    // ticks between firings of one streak slot (~42s)
    private static final int STREAK_LIFETIME = 30;   // ~1.5s of flight per streak
    private static final float STREAK_SPREAD = 900f; // xz area the streaks are born across
    private static final float STREAK_LENGTH = 95f;
    private static final float STREAK_WIDTH = 0.9f;
    // radiant direction in star-map space; streaks diverge from it
    public static final float RADIANT_X = -110f;
    public static final float RADIANT_Z = -85f;
    private static final float RADIANT_SCALE = 4.0f; // how far out along its direction the radiant sits
    private static final float STREAK_JITTER = 0.18f; // rad — variety in where each streak comes from

    private ConstellationSkyRenderer() {}

    /** Renders the constellation from a world render context, using its position matrix. */
    public static void renderWorld(WorldRenderContext ctx) {
        class_4587 m = new class_4587();
        m.method_34425(ctx.positionMatrix());
        render(m, ctx.tickCounter().method_60637(false));
    }

    /** draws into the caller's matrix stack (view transform already applied). */
    public static void render(class_4587 m, float tickDelta) {
        if (!ENABLED) return;
        class_310 mc = class_310.method_1551();
        class_638 world = mc.field_1687;
        if (world == null || mc.field_1724 == null) return;
        if (!world.method_8597().comp_642()) return;

        // skip once the night sky is too faint to show stars
        float vis = NightSky.visibility(world, tickDelta);
        // Below this visibility, alpha would be too small to see, so nothing is built.
        if (vis <= 0.02f) return;

        Constellation c = NightSky.tonight(world);
        if (c == null) return;
        int progress = progressOf(mc, c); // 0 undiscovered, 1 discovered, 2 complete
        boolean shower = ClientNightState.isShowerNight(NightSky.dayOf(world));

        // Every rotation below stays inside this push. The matching pop at the end restores the
        // caller's stack. The order of the rotations matters, because each one turns the axes used
        // by the next.
        m.method_22903();
        // turn the cluster to tonight's azimuth
        m.method_22907(class_7833.field_40716.rotationDegrees(SkyMath.nightAzimuth(world)));
        m.method_22907(class_7833.field_40716.rotationDegrees(-90f));
        // sky rig: tracked angle across the sky, then a fixed 58° tilt
        m.method_22907(class_7833.field_40714.rotationDegrees(SkyMath.trackedAngle(world, tickDelta)));
        m.method_22907(class_7833.field_40714.rotationDegrees(SkyMath.PHASE_DEG));
        // no roll about local z
        m.method_22907(class_7833.field_40718.rotationDegrees(SkyMath.TILT_DEG));

        Matrix4f mat = m.method_23760().method_23761();

        RenderSystem.setShader(class_757::method_34540);
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // The translucent quads must not write depth. Depth writing is turned back on after the
        // draw.
        RenderSystem.depthMask(false);
        RenderSystem.disableCull();
        // push fog out of reach so the colour-only quads are never fogged
        RenderSystem.setShaderFogStart(Float.MAX_VALUE);
        RenderSystem.setShaderFogEnd(Float.MAX_VALUE);
        RenderSystem.enableDepthTest();

        class_287 buf = class_289.method_1348()
            .method_60827(class_293.class_5596.field_27382, class_290.field_1576);

        // shooting stars go in first, underneath the constellation
        if (shower) {
            drawShootingStars(buf, mat, world, tickDelta, vis);
        }

        if (progress > 0) {
            // constellation lines, brighter once the chart is complete
            float lineAlpha = vis * (progress == 2 ? 0.5f : 0.2f);
            for (String[] pair : c.lines()) {
                Star a = c.star(pair[0]);
                Star b = c.star(pair[1]);
                // A line that names an unknown star is skipped rather than failing.
                if (a == null || b == null) continue;
                line(buf, mat, px(a), pz(a), px(b), pz(b), LINE_WIDTH, 0.72f, 0.58f, 1f, lineAlpha);
            }
        }
        for (Star s : c.stars()) {
            float size = s.tier().netherStar ? STAR_SIZE_BRIGHT : STAR_SIZE_DIM;
            float alpha = vis * (progress == 2 ? 1f : 0.85f);
            // soft glow behind, hard point on top
            quad(buf, mat, px(s), pz(s), size * 2.6f, 0.7f, 0.55f, 1f, alpha * 0.14f);
            quad(buf, mat, px(s), pz(s), size, 1f, 1f, 1f, alpha);
        }

        // The draw is skipped when the buffer yields nothing.
        class_9801 built = buf.method_60794();
        if (built != null) class_286.method_43433(built);

        RenderSystem.enableCull();
        RenderSystem.depthMask(true);
        RenderSystem.disableBlend();
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        m.method_22909();
    }

    /** deterministic streaks diverging from the radiant: each slot fires once per period, its head
     *  flying away from the radiant with a fading tapered tail behind it. */
    private static void drawShootingStars(class_287 buf, Matrix4f mat, class_638 world,
                                          float tickDelta, float vis) {
        long t = world.method_8510();
        for (int i = 0; i < STREAK_COUNT; i++) {
            // The seed is fixed per slot, so every frame redraws the same streaks. The order of
            // the nextInt and nextFloat calls below decides which value lands where. Reordering
            // them, or adding a call, changes every streak.
            Random r = new Random(i * 8837L + 4021L);
            int offset = r.nextInt(STREAK_PERIOD);
            // Slot phase within the period. The random offset staggers the slots, so they do not
            // all fire on the same tick. Age runs from 0 up to just under 840, plus the partial
            // tick.
            float age = Math.floorMod(t + offset, STREAK_PERIOD) + tickDelta;
            // Using > rather than >= lets age equal the lifetime. At that point p is 1 and the
            // fade gives alpha 0, which the check further down then skips.
            if (age > STREAK_LIFETIME) continue; // most of the time the sky is quiet
            float p = age / STREAK_LIFETIME;

            // spawn uniformly across the field, heading away from the radiant
            float sx = (r.nextFloat() - 0.5f) * STREAK_SPREAD;
            float sz = (r.nextFloat() - 0.5f) * STREAK_SPREAD;
            // The radiant sits at (-440, -340). Streaks spawned near that point would have no
            // direction, which the next guard handles.
            float dx = sx - RADIANT_X * RADIANT_SCALE;
            float dz = sz - RADIANT_Z * RADIANT_SCALE;
            float dist = (float) Math.sqrt(dx * dx + dz * dz);
            if (dist < 0.001f) continue;
            // slight per-streak angular jitter so the fan isn't a mathematical laser
            float theta = (r.nextFloat() - 0.5f) * 2f * STREAK_JITTER;
            float ct = (float) Math.cos(theta), st = (float) Math.sin(theta);
            float ux = (dx / dist), uz = (dz / dist);
            float dirx = ux * ct - uz * st, dirz = ux * st + uz * ct;

            // Over its life the head covers 209 units. The tail stays STREAK_LENGTH behind it.
            float travel = 209f * p;
            float hx = sx + dirx * travel, hz = sz + dirz * travel;
            float tx = hx - dirx * STREAK_LENGTH, tz = hz - dirz * STREAK_LENGTH;
            // quick in, long fade out
            float a = vis * (p < 0.2f ? p / 0.2f : (1f - (p - 0.2f) / 0.8f));
            if (a <= 0.01f) continue;

            taperedLine(buf, mat, tx, tz, hx, hz, STREAK_WIDTH,
                1f, 0.94f, 0.82f, a * 0.85f);
            quad(buf, mat, hx, hz, STREAK_WIDTH * 1.5f, 1f, 1f, 1f, a);
        }
    }

    private static int progressOf(class_310 mc, Constellation c) {
        if (mc.field_1724 == null) return 0;
        ChartData chart = ChartHolder.of(mc.field_1724);
        // Completion is checked first, so a complete chart wins over merely discovered.
        if (chart.isComplete(c)) return 2;
        return chart.isDiscovered(c.id()) ? 1 : 0;
    }

    // data coords are centred on 50; shift to the origin and scale into sky space
    private static float px(Star s) { return (s.x() - 50f) * SkyMath.SCALE; }
    private static float pz(Star s) { return (s.y() - 50f) * SkyMath.SCALE; }

    /**
     * The half value is half the side length, so a half of 1.15 gives a 2.3-wide square.
     */
    private static void quad(class_287 buf, Matrix4f mat, float x, float z, float half,
                             float r, float g, float b, float a) {
        // Every shape lies on the y = 400 plane, above the viewer, before the sky rotations are
        // applied.
        final float y = SkyMath.DISTANCE;
        buf.method_22918(mat, x - half, y, z - half).method_22915( r, g, b, a);
        buf.method_22918(mat, x - half, y, z + half).method_22915( r, g, b, a);
        buf.method_22918(mat, x + half, y, z + half).method_22915( r, g, b, a);
        buf.method_22918(mat, x + half, y, z - half).method_22915( r, g, b, a);
    }

    private static void line(class_287 buf, Matrix4f mat, float x1, float z1, float x2,
                             float z2, float width, float r, float g, float b, float a) {
        float dx = x2 - x1, dz = z2 - z1;
        float len = (float) Math.sqrt(dx * dx + dz * dz);
        if (len < 0.0001f) return;
        // This is the unit perpendicular scaled by width, so the ribbon is 2 × width across.
        float ox = -dz / len * width;
        float oz = dx / len * width;
        final float y = SkyMath.DISTANCE;
        buf.method_22918(mat, x1 + ox, y, z1 + oz).method_22915( r, g, b, a);
        buf.method_22918(mat, x2 + ox, y, z2 + oz).method_22915( r, g, b, a);
        buf.method_22918(mat, x2 - ox, y, z2 - oz).method_22915( r, g, b, a);
        buf.method_22918(mat, x1 - ox, y, z1 - oz).method_22915( r, g, b, a);
    }

    /** ribbon that fades in over its length (tail transparent, head alpha), narrowing to a point
     *  at the tail. x1,z1 is the tail, x2,z2 the head. */
    private static void taperedLine(class_287 buf, Matrix4f mat, float x1, float z1, float x2,
                                    float z2, float width, float r, float g, float b, float headA) {
        float dx = x2 - x1, dz = z2 - z1;
        float len = (float) Math.sqrt(dx * dx + dz * dz);
        if (len < 0.0001f) return;
        float ox = -dz / len * width;
        float oz = dx / len * width;
        final float y = SkyMath.DISTANCE;
        float tailA = 0f;
        // The tail vertex is emitted twice, so the quad collapses into a triangle with its point
        // at the tail.
        buf.method_22918(mat, x1, y, z1).method_22915( r, g, b, tailA); // tail out
        buf.method_22918(mat, x1, y, z1).method_22915( r, g, b, tailA);
        buf.method_22918(mat, x2 + ox, y, z2 + oz).method_22915( r, g, b, headA); // head in
        buf.method_22918(mat, x2 - ox, y, z2 - oz).method_22915( r, g, b, headA);
    }
}
