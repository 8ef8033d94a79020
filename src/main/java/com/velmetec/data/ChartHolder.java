package com.velmetec.data;

import net.minecraft.class_1657;

/**
 * Duck-type implemented on the player. Lets gameplay code do
 * {@code ChartHolder.of(player)} to reach the player's {@link ChartData}.
 */
public interface ChartHolder {

    ChartData velmetec$chart();

    static ChartData of(class_1657 player) {
        // Unchecked cast: a player that doesn't implement ChartHolder throws ClassCastException.
        return ((ChartHolder) player).velmetec$chart();
    }

    static ChartData ofOrNull(Object entity) {
        // Null or non-player input gives null.
        return entity instanceof class_1657 p ? of(p) : null;
    }
}
