// Stand-in for Minecraft's ShapeContext (class_3726): who asks for a shape; only the entity-less context is needed.
package net.minecraft;

public interface class_3726 {
    class_3726 ABSENT = new class_3726() {
    };

    static class_3726 method_16194() {
        return ABSENT;
    }
}
