// Stand-in for Minecraft's StatusEffectInstance (class_1293): one effect on an entity with its duration and amplifier.
package net.minecraft;

public class class_1293 {
    public static final int field_42106 = -1;
    private final class_6880<class_1291> type;
    private int duration;
    private int amplifier;
    private boolean ambient;
    private boolean showParticles;
    private boolean showIcon;

    public class_1293(class_6880<class_1291> type, int duration) {
        this(type, duration, 0);
    }

    public class_1293(class_6880<class_1291> type, int duration, int amplifier) {
        this(type, duration, amplifier, false, true);
    }

    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean visible) {
        this(type, duration, amplifier, ambient, visible, visible);
    }

    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean showParticles,
            boolean showIcon) {
        this.type = type;
        this.duration = duration;
        this.amplifier = Math.max(0, Math.min(amplifier, 255));
        this.ambient = ambient;
        this.showParticles = showParticles;
        this.showIcon = showIcon;
    }

    public class_1293(class_1293 that) {
        this(that.type, that.duration, that.amplifier, that.ambient, that.showParticles, that.showIcon);
    }

    public class_6880<class_1291> method_5579() {
        return type;
    }

    public int method_5584() {
        return duration;
    }

    public int method_5578() {
        return amplifier;
    }

    public boolean method_5591() {
        return ambient;
    }

    public boolean method_5581() {
        return showParticles;
    }

    public boolean method_5592() {
        return showIcon;
    }

    public boolean method_48559() {
        return duration == field_42106;
    }

    public String method_5586() {
        return type.comp_349().method_5567();
    }

    /**
     * Unlike the game, which keeps the weaker effect hidden and resumes it when the stronger one
     * ends, a higher amplifier here overwrites amplifier and duration, and the weaker effect is
     * lost.
     */
    public boolean method_5590(class_1293 that) {
        boolean changed = false;
        if (that.amplifier > amplifier) {
            amplifier = that.amplifier;
            duration = that.duration;
            changed = true;
        } else if (that.amplifier == amplifier && lastsShorterThan(that)) {
            duration = that.duration;
            changed = true;
        }
        if (!that.ambient && ambient || changed) {
            ambient = that.ambient;
            changed = true;
        }
        if (that.showParticles != showParticles) {
            showParticles = that.showParticles;
            changed = true;
        }
        if (that.showIcon != showIcon) {
            showIcon = that.showIcon;
            changed = true;
        }
        return changed;
    }

    private boolean lastsShorterThan(class_1293 that) {
        return !method_48559() && (that.method_48559() || duration < that.duration);
    }

    public void method_52523(class_1309 entity) {
        type.comp_349().method_52520(entity, amplifier);
    }

    // One tick on the entity: runs the type's per-tick work when it asks to, then counts down.
    // False means the effect is over (ran out, or the type's update returned false).
    public boolean method_5585(class_1309 entity, Runnable overwriteCallback) {
        if (duration == 0) {
            return false;
        }
        int tick = method_48559() ? entity.field_6012 : duration;
        if (type.comp_349().method_5552(tick, amplifier) && !type.comp_349().method_5572(entity, amplifier)) {
            return false;
        }
        if (!method_48559()) {
            duration--;
        }
        return duration != 0;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_1293 that && type.equals(that.type) && duration == that.duration
                && amplifier == that.amplifier && ambient == that.ambient && showParticles == that.showParticles
                && showIcon == that.showIcon;
    }

    @Override
    public int hashCode() {
        return ((type.hashCode() * 31 + duration) * 31 + amplifier) * 31 + (ambient ? 1 : 0);
    }

    @Override
    public String toString() {
        return method_5586() + " x " + (amplifier + 1) + ", Duration: " + duration;
    }
}
