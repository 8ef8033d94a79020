// Stand-in for Minecraft's DustParticleEffect (class_2390): a coloured dust particle of a given scale.
package net.minecraft;

import org.joml.Vector3f;

public class class_2390 implements class_2394 {
    private final Vector3f color;
    private final float scale;

    public class_2390(Vector3f color, float scale) {
        this.color = new Vector3f(color);
        this.scale = Math.max(0.01F, Math.min(4.0F, scale));
    }

    public Vector3f method_33283() {
        return new Vector3f(color);
    }

    public float method_33284() {
        return scale;
    }

    @Override
    public class_2396<class_2390> method_10295() {
        return class_2398.field_11212;
    }
}
