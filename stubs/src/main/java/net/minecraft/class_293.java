// Stand-in for Minecraft's VertexFormat (class_293) and its DrawMode (class_5596): named formats and primitive modes.
package net.minecraft;

public class class_293 {
    private final String name;

    public class_293(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    public enum class_5596 {
        field_27382
    }
}
