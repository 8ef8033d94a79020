package com.velmetec.effect;

import net.minecraft.class_1297;
import net.minecraft.class_1440;
import net.minecraft.class_1456;
import net.minecraft.class_1493;
import net.minecraft.class_1501;
import net.minecraft.class_1559;
import net.minecraft.class_1577;
import net.minecraft.class_1584;
import net.minecraft.class_1593;
import net.minecraft.class_1614;
import net.minecraft.class_1628;
import net.minecraft.class_4466;
import net.minecraft.class_4760;
import net.minecraft.class_5136;
import net.minecraft.class_6053;

/**
 * Entities that count as <em>beasts</em>. The set is fixed and code-driven
 * (no tags, no config).
 */
public final class BeastPeace {

    private BeastPeace() {}

    /** {@code true} if {@code entity} is one of the beast mobs. */
    public static boolean isBeast(class_1297 entity) {
        // Plain instanceof checks, so subclasses of any listed type also count as beasts and null
        // gives false. Adding a beast means extending this chain. Order does not matter; the first
        // match returns.
        return entity instanceof class_4760 || entity instanceof class_5136
                || entity instanceof class_1593 || entity instanceof class_1614
                || entity instanceof class_1559 || entity instanceof class_1628
                || entity instanceof class_1456 || entity instanceof class_1493
                || entity instanceof class_1440 || entity instanceof class_6053
                || entity instanceof class_4466 || entity instanceof class_1501
                || entity instanceof class_1584 || entity instanceof class_1577;
    }
}
