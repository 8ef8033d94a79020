package com.velmetec.effect;

import net.minecraft.class_1657;

/**
 * Duck-typed access to the player's active constellation and whether it is
 * fully mastered. Implemented on the player.
 */
public interface ConstellationHolder {

    String velmetec$getActive();

    void velmetec$setActive(String constellationId);

    boolean velmetec$isFull();

    void velmetec$setFull(boolean full);

    /** Static helper: {@code true} if {@code constellationId} is the player's active constellation. */
    static boolean has(Object player, String constellationId) {
        if (!(player instanceof class_1657)) return false;
        // constellationId must be non-null; a non-ChartHolder-style player that lacks
        // ConstellationHolder throws on the cast.
        return constellationId.equals(((ConstellationHolder) player).velmetec$getActive());
    }

    /** {@code true} if {@code constellationId} is the active constellation AND it's fully mastered. */
    static boolean hasFull(Object player, String constellationId) {
        if (!(player instanceof class_1657)) return false;
        ConstellationHolder h = (ConstellationHolder) player;
        // Both must hold, so a full flag set while another constellation is active doesn't count.
        return constellationId.equals(h.velmetec$getActive()) && h.velmetec$isFull();
    }
}
