package com.velmetec.effect;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2680;

/**
 * Lets a bare hand count as any of the four tool classes when harvesting and
 * mining a block.
 *
 * <p>Implementation is purely read-only: no actual held stack is added,
 * edited or stripped. We reuse the real tool queries by calling
 * {@code method_7951/method_7924} on one fixed representative stack per tool
 * class, so there is nothing to preserve or damage.
 */
public final class IronFists {

    private IronFists() {}

    /** A representative tool of each class, used as a neutral query. */
    private static final class_1799 PICKAXE = new class_1799(class_1802.field_8403);
    /**
     * Shared static stacks: every query uses these same instances, so they must never be modified
     * or handed out.
     */
    private static final class_1799 AXE = new class_1799(class_1802.field_8475);
    private static final class_1799 SHOVEL = new class_1799(class_1802.field_8699);
    private static final class_1799 HOE = new class_1799(class_1802.field_8609);

    /** {@code true} if {@code state} is harvestable by any of the tools. */
    public static boolean canHarvest(class_2680 state) {
        // True if any one tool class can harvest; later checks are skipped once one matches.
        return PICKAXE.method_7951(state)
                || AXE.method_7951(state)
                || SHOVEL.method_7951(state)
                || HOE.method_7951(state);
    }

    /** Mining speed — best of any tool class, at least 1.0. */
    public static float speed(class_2680 state) {
        // Starting at 1.0 keeps the bare-hand base when no tool helps. Example: tool speeds 1, 4,
        // 1, 1 give 4.
        float best = 1.0f;
        best = Math.max(best, PICKAXE.method_7924(state));
        best = Math.max(best, AXE.method_7924(state));
        best = Math.max(best, SHOVEL.method_7924(state));
        best = Math.max(best, HOE.method_7924(state));
        return best;
    }
}
