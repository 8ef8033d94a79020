// Stand-in for Minecraft's SoundCategory (class_3419): the volume groups a sound plays in.
package net.minecraft;

public enum class_3419 {
    field_15245("block"),
    field_15248("player"),
    field_15254("neutral");

    private final String name;

    class_3419(String name) {
        this.name = name;
    }

    public String method_14840() {
        return name;
    }
}
