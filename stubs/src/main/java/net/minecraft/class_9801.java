// Stand-in for Minecraft's BuiltBuffer (class_9801): the vertices a buffer builder ended with, and how to draw them.
package net.minecraft;

import java.util.List;

public class class_9801 implements AutoCloseable {
    /** One recorded vertex: position after the matrix, colour as ARGB. */
    public record Vertex(float x, float y, float z, int color) {
    }

    private final class_293.class_5596 mode;
    private final class_293 format;
    private final List<Vertex> vertices;
    private boolean closed;

    public class_9801(class_293.class_5596 mode, class_293 format, List<Vertex> vertices) {
        this.mode = mode;
        this.format = format;
        this.vertices = List.copyOf(vertices);
    }

    public class_293.class_5596 mode() {
        return mode;
    }

    public class_293 format() {
        return format;
    }

    public List<Vertex> vertices() {
        return vertices;
    }

    public int vertexCount() {
        return vertices.size();
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        closed = true;
    }
}
