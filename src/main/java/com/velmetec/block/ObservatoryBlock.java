package com.velmetec.block;

import com.velmetec.VelmeTec;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_9062;

/**
 * The observatory. Once an Amethyst Lens is fitted, charting near it works by day and in any
 * weather.
 */
public class ObservatoryBlock extends class_2248 {

    /** Whether an Amethyst Lens is fitted. */
    public static final class_2746 LENS = class_2746.method_11825("lens");

    public ObservatoryBlock(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(LENS, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(LENS);
    }

    /** An Amethyst Lens used on an observatory without one is fitted and used up. */
    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos,
            class_1657 player, class_1268 hand, class_3965 hit) {
        if (!stack.method_31574(VelmeTec.AMETHYST_LENS) || state.method_11654(LENS)) {
            return class_9062.field_47731;
        }
        if (!world.field_9236) {
            world.method_8652(pos, state.method_11657(LENS, true), 3);
            // Kept in creative.
            stack.method_57008(1, player);
            world.method_8396(null, pos, class_3417.field_26980, class_3419.field_15245, 1f, 1f);
        }
        return class_9062.method_55644(world.field_9236);
    }
}
