// Stand-in for Minecraft's BufferRenderer (class_286): records each built buffer drawn, with the shader and state in force.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

public class class_286 {
    /** One recorded draw call. */
    public record Draw(class_9801 buffer, class_5944 shader, boolean blend, boolean depthMask, boolean depthTest, boolean cull, float[] shaderColor) {
    }

    public static final List<Draw> DRAWN = new ArrayList<>();

    public static void method_43433(class_9801 buffer) {
        DRAWN.add(new Draw(buffer, RenderSystem.getShader(), RenderSystem.isBlendEnabled(), RenderSystem.isDepthMaskEnabled(),
                RenderSystem.isDepthTestEnabled(), RenderSystem.isCullEnabled(), RenderSystem.getShaderColor()));
        buffer.close();
    }
}
