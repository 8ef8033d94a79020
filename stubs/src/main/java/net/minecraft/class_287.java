// Stand-in for Minecraft's BufferBuilder (class_287): collects the vertices it is given for one draw.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_287 implements class_4588 {
    private final class_293.class_5596 mode;
    private final class_293 format;
    private final List<class_9801.Vertex> vertices = new ArrayList<>();
    private boolean building = true;

    public class_287(class_293.class_5596 mode, class_293 format) {
        this.mode = mode;
        this.format = format;
    }

    @Override
    public class_4588 method_22912(float x, float y, float z) {
        if (!building) throw new IllegalStateException("Not building!");
        // A vertex starts as opaque white here, where Minecraft's builder throws if a format
        // element such as colour is never set.
        vertices.add(new class_9801.Vertex(x, y, z, 0xFFFFFFFF));
        return this;
    }

    @Override
    public class_4588 method_1336(int red, int green, int blue, int alpha) {
        if (vertices.isEmpty()) throw new IllegalStateException("Not building!");
        class_9801.Vertex v = vertices.remove(vertices.size() - 1);
        int argb = (alpha & 255) << 24 | (red & 255) << 16 | (green & 255) << 8 | (blue & 255);
        vertices.add(new class_9801.Vertex(v.x(), v.y(), v.z(), argb));
        return this;
    }

    /** endNullable: the built buffer, or null when no vertex was given. */
    public class_9801 method_60794() {
        if (!building) throw new IllegalStateException("Not building!");
        building = false;
        return vertices.isEmpty() ? null : new class_9801(mode, format, vertices);
    }
}
