package com.velmetec.effect;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_3222;

/** Gemini: attuned players near each other are linked as twins. */
public final class GeminiLink {
    private GeminiLink() {}

    public static final double RANGE = 24.0;
    /** Flat fractions of incoming healing passed to your twin; the recursion guard means no echo. */
    private static final float SHARE_PARTIAL = 0.25f;
    private static final float SHARE_FULL = 0.5f;

    /**
     * Static, so one flag covers every player. While one heal is being shared, any heal it sets
     * off on a twin is not shared again.
     */
    private static boolean sharing = false;             // guards against the heal echoing back

    private static boolean attuned(class_1657 p) { return ConstellationHolder.has(p, "gemini"); }

    /** Other players in the link radius who are also attuned. */
    public static List<class_1657> twinsNear(class_1657 player) {
        List<class_1657> out = new ArrayList<>();
        // A player who is not attuned has no twins, even if attuned players are near.
        if (!attuned(player)) return out;
        class_238 area = player.method_5829().method_1014(RANGE);
        for (class_1657 other : player.method_37908().method_8390(class_1657.class, area,
                p -> p != player && p.method_5805())) {
            if (attuned(other)) out.add(other);
        }
        return out;
    }

    /** Shares a slice of healing with nearby twins. */
    public static void shareHealing(class_1657 source, float amount) {
        // Re-entrant calls during sharing and non-positive amounts do nothing.
        if (sharing || amount <= 0) return;
        if (source.method_37908().field_9236) return;
        if (!attuned(source)) return;

        List<class_1657> twins = twinsNear(source);
        if (twins.isEmpty()) return;

        float fraction = ConstellationHolder.hasFull(source, "gemini") ? SHARE_FULL : SHARE_PARTIAL;
        // Every twin receives the whole slice; it is not split. Healing 4 gives each twin 1 at
        // partial, or 2 with the full chart.
        float shared = amount * fraction;
        if (shared <= 0) return;

        // finally resets the flag even if a heal throws, so later heals are never blocked.
        sharing = true;
        try {
            for (class_1657 twin : twins) {
                twin.method_6025(shared);
            }
        } finally {
            sharing = false;
        }
    }

    /**
     * Full chart: your beneficial effects are copied to nearby twins, unless a twin already has
     * the same effect at least as strong and as long.
     */
    public static void shareEffects(class_3222 player) {
        if (!ConstellationHolder.hasFull(player, "gemini")) return;
        List<class_1657> twins = twinsNear(player);
        if (twins.isEmpty()) return;

        // Iterates over a copy of the player's effects.
        for (class_1293 effect : new ArrayList<>(player.method_6026())) {
            // Only beneficial effects are shared.
            if (!effect.method_5579().comp_349().method_5573()) continue;
            // Skip effects that are about to run out.
            if (effect.method_5584() < 20) continue;
            for (class_1657 twin : twins) {
                class_1293 existing = twin.method_6112(effect.method_5579());
                // Skipped only when the twin's effect is both at least as strong and at least as
                // long. Otherwise it is overwritten with the player's amplifier and duration.
                if (existing != null && existing.method_5578() >= effect.method_5578()
                        && existing.method_5584() >= effect.method_5584()) continue;
                twin.method_6092(new class_1293(effect.method_5579(),
                        effect.method_5584(), effect.method_5578(), effect.method_5591(), false, false));
            }
        }
    }
}
