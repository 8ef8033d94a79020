// Stand-in for Fabric API's WorldRenderContext: what a world-render event listener is given.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.class_4587;
import net.minecraft.class_638;
import net.minecraft.class_9779;

import org.joml.Matrix4f;

public interface WorldRenderContext {
    class_638 world();

    class_4587 matrixStack();

    class_9779 tickCounter();

    Matrix4f positionMatrix();

    Matrix4f projectionMatrix();
}
