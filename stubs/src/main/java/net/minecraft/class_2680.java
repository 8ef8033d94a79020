// Stand-in for Minecraft's BlockState (class_2680): one state of a block, answering for its block's settings and hooks.
package net.minecraft;

import java.util.Map;

public class class_2680 extends class_2688<class_2248, class_2680> {
    public class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> entries) {
        super(block, entries);
    }

    public class_2248 method_26204() {
        return owner;
    }

    public boolean method_27852(class_2248 block) {
        return owner == block;
    }

    public boolean method_26164(class_6862<class_2248> tag) {
        return class_7923.field_41175.standinTag(tag.comp_327()).contains(owner);
    }

    public boolean method_26215() {
        return owner.settings.air;
    }

    public boolean method_45474() {
        return owner.settings.replaceable;
    }

    public boolean method_26225() {
        return owner.settings.opaque;
    }

    public int method_26213() {
        return owner.settings.luminance.applyAsInt(this);
    }

    public float method_26214(class_1922 world, class_2338 pos) {
        return owner.settings.hardness;
    }

    public boolean method_29291() {
        return owner.settings.toolRequired;
    }

    public class_2498 method_26231() {
        return owner.settings.soundGroup;
    }

    public boolean method_31709() {
        return owner instanceof class_2343;
    }

    public class_3610 method_26227() {
        return owner.method_9545(this);
    }

    public boolean method_26184(class_4538 world, class_2338 pos) {
        return owner.method_9558(this, world, pos);
    }

    public class_2680 method_26191(class_2350 direction, class_2680 neighborState, class_1936 world,
            class_2338 pos, class_2338 neighborPos) {
        return owner.method_9559(this, direction, neighborState, world, pos, neighborPos);
    }

    public class_265 method_26172(class_1922 world, class_2338 pos, class_3726 context) {
        return owner.method_9530(this, world, pos, context);
    }

    public class_265 method_26218(class_1922 world, class_2338 pos) {
        return method_26172(world, pos, class_3726.method_16194());
    }

    public class_265 method_26220(class_1922 world, class_2338 pos) {
        return owner.method_9549(this, world, pos, class_3726.method_16194());
    }

    /** True when one box of the collision shape covers the whole face on that side. */
    public boolean method_26206(class_1922 world, class_2338 pos, class_2350 direction) {
        int dx = direction.method_10148();
        int dy = direction.method_10164();
        int dz = direction.method_10165();
        // Here one box must cover the face alone, while Minecraft tests the face of the whole
        // shape, so boxes that only fill it together count there but not here.
        for (double[] b : method_26220(world, pos).boxes) {
            if (covers(b[0], b[3], dx) && covers(b[1], b[4], dy) && covers(b[2], b[5], dz)) return true;
        }
        return false;
    }

    private static boolean covers(double min, double max, int offset) {
        if (offset > 0) return max >= 1.0;
        if (offset < 0) return min <= 0.0;
        return min <= 0.0 && max >= 1.0;
    }
}
