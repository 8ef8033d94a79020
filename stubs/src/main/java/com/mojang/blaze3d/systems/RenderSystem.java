// Stand-in for Mojang's blaze3d RenderSystem: records the render state it is given (no GPU).
package com.mojang.blaze3d.systems;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_5944;

public final class RenderSystem {
    /** Every state call, in order, e.g. "enableBlend", "depthMask false", "setShaderColor 1.0 1.0 1.0 1.0". */
    public static final List<String> LOG = new ArrayList<>();

    private static class_5944 shader;
    private static final float[] shaderColor = {1f, 1f, 1f, 1f};
    private static float fogStart;
    private static float fogEnd = 1f;
    private static boolean blend;
    private static boolean depthMask = true;
    private static boolean depthTest;
    private static boolean cull = true;

    private RenderSystem() {
    }

    public static void setShader(Supplier<class_5944> program) {
        shader = program.get();
        LOG.add("setShader " + shader);
    }

    public static class_5944 getShader() {
        return shader;
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
        shaderColor[0] = red;
        shaderColor[1] = green;
        shaderColor[2] = blue;
        shaderColor[3] = alpha;
        LOG.add("setShaderColor " + red + " " + green + " " + blue + " " + alpha);
    }

    public static float[] getShaderColor() {
        // Hands out a copy, so callers cannot change the stored color through it, unlike
        // Minecraft's RenderSystem, which returns its own array.
        return shaderColor.clone();
    }

    public static void setShaderFogStart(float start) {
        fogStart = start;
        LOG.add("setShaderFogStart " + start);
    }

    public static float getShaderFogStart() {
        return fogStart;
    }

    public static void setShaderFogEnd(float end) {
        fogEnd = end;
        LOG.add("setShaderFogEnd " + end);
    }

    public static float getShaderFogEnd() {
        return fogEnd;
    }

    public static void enableBlend() {
        blend = true;
        LOG.add("enableBlend");
    }

    public static void disableBlend() {
        blend = false;
        LOG.add("disableBlend");
    }

    public static void defaultBlendFunc() {
        // Only logged here; the real method sets the GL blend function.
        LOG.add("defaultBlendFunc");
    }

    public static void depthMask(boolean mask) {
        depthMask = mask;
        LOG.add("depthMask " + mask);
    }

    public static void enableDepthTest() {
        depthTest = true;
        LOG.add("enableDepthTest");
    }

    public static void enableCull() {
        cull = true;
        LOG.add("enableCull");
    }

    public static void disableCull() {
        cull = false;
        LOG.add("disableCull");
    }

    public static boolean isBlendEnabled() {
        return blend;
    }

    public static boolean isDepthMaskEnabled() {
        return depthMask;
    }

    public static boolean isDepthTestEnabled() {
        return depthTest;
    }

    public static boolean isCullEnabled() {
        return cull;
    }
}
