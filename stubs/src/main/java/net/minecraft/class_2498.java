// Stand-in for Minecraft's BlockSoundGroup (class_2498): the sounds a block makes, with volume and pitch.
package net.minecraft;

public class class_2498 {
    public static final class_2498 field_11544 = of("stone");
    public static final class_2498 field_27197 = of("amethyst_block");
    public static final class_2498 field_27198 = of("amethyst_cluster");

    public final float field_11542;
    public final float field_11540;
    private final class_3414 breakSound;
    private final class_3414 stepSound;
    private final class_3414 placeSound;
    private final class_3414 hitSound;
    private final class_3414 fallSound;

    public class_2498(float volume, float pitch, class_3414 breakSound, class_3414 stepSound, class_3414 placeSound,
            class_3414 hitSound, class_3414 fallSound) {
        this.field_11542 = volume;
        this.field_11540 = pitch;
        this.breakSound = breakSound;
        this.stepSound = stepSound;
        this.placeSound = placeSound;
        this.hitSound = hitSound;
        this.fallSound = fallSound;
    }

    private static class_2498 of(String name) {
        return new class_2498(1.0f, 1.0f, sound(name, "break"), sound(name, "step"), sound(name, "place"),
                sound(name, "hit"), sound(name, "fall"));
    }

    private static class_3414 sound(String name, String kind) {
        // Makes a fresh sound event from the id block.<name>.<kind>, such as block.stone.break,
        // instead of vanilla's registered sound event constants.
        return class_3414.method_47908(class_2960.method_60656("block." + name + "." + kind));
    }

    public float method_10597() {
        return field_11542;
    }

    public float method_10599() {
        return field_11540;
    }

    public class_3414 method_10595() {
        return breakSound;
    }

    public class_3414 method_10594() {
        return stepSound;
    }

    public class_3414 method_10598() {
        return placeSound;
    }

    public class_3414 method_10596() {
        return hitSound;
    }

    public class_3414 method_10593() {
        return fallSound;
    }
}
