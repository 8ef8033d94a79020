// Stand-in for Minecraft's AbstractBlock (class_4970) and its Settings (class_2251): block behaviour hooks and block properties.
package net.minecraft;

import java.util.function.ToIntFunction;

public abstract class class_4970 {
    final class_2251 settings;

    protected class_4970(class_2251 settings) {
        this.settings = settings;
    }

    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_259.method_1077();
    }

    protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return settings.collidable ? method_9530(state, world, pos, context) : class_259.method_1073();
    }

    protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        return true;
    }

    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState,
            class_1936 world, class_2338 pos, class_2338 neighborPos) {
        return state;
    }

    /**
     * Does nothing in this stub, while the game's version removes the block entity at pos when the
     * block is replaced by a different block.
     */
    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
    }

    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos,
            class_1657 player, class_1268 hand, class_3965 hit) {
        return class_9062.field_47731;
    }

    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        return class_1269.field_5811;
    }

    protected class_3610 method_9545(class_2680 state) {
        return class_3612.field_15906.method_15785();
    }

    public static class class_2251 {
        float hardness;
        float resistance;
        boolean toolRequired;
        boolean collidable = true;
        boolean opaque = true;
        boolean dropsNothing;
        boolean air;
        boolean replaceable;
        ToIntFunction<class_2680> luminance = state -> 0;
        class_2498 soundGroup = class_2498.field_11544;

        private class_2251() {
        }

        public static class_2251 method_9637() {
            return new class_2251();
        }

        public static class_2251 method_9630(class_4970 block) {
            class_2251 from = block.settings;
            class_2251 s = new class_2251();
            s.hardness = from.hardness;
            s.resistance = from.resistance;
            s.toolRequired = from.toolRequired;
            s.collidable = from.collidable;
            s.opaque = from.opaque;
            s.dropsNothing = from.dropsNothing;
            s.air = from.air;
            s.replaceable = from.replaceable;
            s.luminance = from.luminance;
            s.soundGroup = from.soundGroup;
            return s;
        }

        public class_2251 method_9618() {
            return method_9632(0.0f);
        }

        public class_2251 method_9634() {
            collidable = false;
            opaque = false;
            return this;
        }

        public class_2251 method_22488() {
            opaque = false;
            return this;
        }

        public class_2251 method_42327() {
            dropsNothing = true;
            return this;
        }

        public class_2251 method_9631(ToIntFunction<class_2680> luminance) {
            this.luminance = luminance;
            return this;
        }

        public class_2251 method_9626(class_2498 soundGroup) {
            this.soundGroup = soundGroup;
            return this;
        }

        public class_2251 method_9629(float hardness, float resistance) {
            this.hardness = hardness;
            this.resistance = Math.max(0.0f, resistance);
            return this;
        }

        public class_2251 method_9632(float strength) {
            return method_9629(strength, strength);
        }

        public class_2251 method_29292() {
            toolRequired = true;
            return this;
        }
    }
}
