// Stand-in for Minecraft's ToolComponent (class_9424): a tool's mining rules (which blocks, how fast, whether they drop).
package net.minecraft;

import java.util.List;
import java.util.Optional;

public record class_9424(List<class_9425> comp_2498, float comp_2499, int comp_2500) {
    public float method_58425(class_2680 state) {
        for (class_9425 rule : comp_2498) {
            if (rule.comp_2502().isPresent() && state.method_26164(rule.comp_2501())) {
                return rule.comp_2502().get();
            }
        }
        return comp_2499;
    }

    public boolean method_58427(class_2680 state) {
        for (class_9425 rule : comp_2498) {
            if (rule.comp_2503().isPresent() && state.method_26164(rule.comp_2501())) {
                return rule.comp_2503().get();
            }
        }
        return false;
    }

    /**
     * Rules match a block tag only; vanilla rules hold a registry entry list, which may also name
     * blocks directly.
     */
    public record class_9425(class_6862<class_2248> comp_2501, Optional<Float> comp_2502, Optional<Boolean> comp_2503) {
        public static class_9425 deniesDrops(class_6862<class_2248> blocks) {
            return new class_9425(blocks, Optional.empty(), Optional.of(false));
        }

        public static class_9425 ofAlwaysDropping(class_6862<class_2248> blocks, float speed) {
            return new class_9425(blocks, Optional.of(speed), Optional.of(true));
        }
    }
}
