/*
 * Maps constellation ids to the status effects and attribute modifiers they give an attuned
 * player. applyPassives first removes this class's three named modifiers, then re-adds the ones
 * the active constellation earns and reapplies short effects, so it is meant to be called
 * repeatedly. Once calls stop, the effects lapse after DURATION ticks, while the modifiers stay
 * until clearModifiers runs. For Canis Major it also buffs the owner's nearby tamed pets and
 * horses, and the pack size sets a max health bonus.
 */
package com.velmetec.effect;

import com.velmetec.VelmeTec;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1321;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1496;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_6880;

/**
 * The constellation effects. effectsOf lists the status effects a constellation grants;
 * applyPassives refreshes the passives of the attuned constellation as short, hidden status
 * effects and attribute modifiers, scaled by whether the chart is full.
 */
public final class ConstellationEffects {
    private ConstellationEffects() {}

    private static final int DURATION = 400;            // short, so it lapses once no longer refreshed
    /**
     * The pack search covers the owner's bounding box grown by this many blocks on every side.
     */
    private static final double PACK_RANGE = 24.0;
    /**
     * Each pack member adds 2 max health, so 10 or more members reach this cap.
     */
    private static final int PACK_HEALTH_CAP = 20;      // Canis Major: cap on the max health bonus

    /**
     * Fixed ids let modifiers be found again by id for the duplicate check and for removal, so
     * each bonus is at most one modifier on its attribute.
     */
    private static final class_2960 LEO_KNOCKBACK = class_2960.method_60655(VelmeTec.MOD_ID, "leo_knockback");
    private static final class_2960 LEO_ATTACK_SPEED = class_2960.method_60655(VelmeTec.MOD_ID, "leo_attack_speed");
    private static final class_2960 CANIS_MAX_HEALTH = class_2960.method_60655(VelmeTec.MOD_ID, "canis_pack");

    /** The status effects a constellation grants. */
    public static Set<class_6880<class_1291>> effectsOf(String constellationId) {
        // Any other id, including leo and canis_major, gives an empty set. These sets match the
        // effects granted with a full chart; applyPassives decides the amplifiers and what a
        // partial chart gets.
        return switch (constellationId) {
            case "ursa_major"  -> Set.of(class_1294.field_5914, class_1294.field_5910, class_1294.field_5917);
            case "ursa_minor"  -> Set.of(class_1294.field_5904, class_1294.field_5925);
            case "gemini"      -> Set.of(class_1294.field_5904, class_1294.field_5913, class_1294.field_5906);
            default            -> Set.of();
        };
    }

    /** Refreshes every passive owned by the active constellation, scaled by how much is charted. */
    public static void applyPassives(class_1657 player, String activeId, boolean full) {
        // Removal comes first because addModifier skips ids already present. Without it, a drop
        // from full to partial, or a change of constellation, would leave the old bonus in place.
        clearModifiers(player);

        switch (activeId) {
            case "ursa_major" -> {
                effect(player, class_1294.field_5914, full ? 1 : 0);          // amplifier 1 needs the full chart
                if (full) {
                    effect(player, class_1294.field_5910, 1);
                    effect(player, class_1294.field_5917, 1);
                }
            }
            case "gemini" -> {
                effect(player, class_1294.field_5904, 0);
                if (full) {
                    effect(player, class_1294.field_5913, 0);
                    effect(player, class_1294.field_5906, 0);
                }
            }
            case "ursa_minor" -> {
                effect(player, class_1294.field_5904, full ? 1 : 0);
                if (full) effect(player, class_1294.field_5925, 0);
            }
            case "leo" -> {
                // Extra knockback; with the full chart, faster attacks while above 80% health.
                addModifier(player, class_5134.field_23722, LEO_KNOCKBACK, full ? 1.0 : 0.5,
                        class_1322.class_1323.field_6328);
                // Current health over max health must be strictly above 0.8. For example, 17 of 20
                // is 0.85 and passes, while 16 of 20 is exactly 0.8 and fails.
                if (full && player.method_6032() / player.method_6063() > 0.8f) {
                    addModifier(player, class_5134.field_23723, LEO_ATTACK_SPEED, 0.5,
                            class_1322.class_1323.field_6331);
                }
            }
            case "canis_major" -> {
                // The pack is buffed on every call, chart full or not; only the health bonus needs
                // the full chart. For example, 3 pets give min(6, 20) = 6, and 12 pets give 20.
                int pack = buffPack(player);
                if (full && pack > 0) {
                    addModifier(player, class_5134.field_23716, CANIS_MAX_HEALTH,
                            Math.min(pack * 2, PACK_HEALTH_CAP), class_1322.class_1323.field_6328);
                }
            }
            default -> {}
        }
    }

    /** Buffs the owner's tamed pets and horses nearby; returns how many were buffed. */
    private static int buffPack(class_1657 owner) {
        class_238 area = owner.method_5829().method_1014(PACK_RANGE);
        List<class_1309> pack = new ArrayList<>();
        // Two queries collect tamed pets and horses; each must be alive, tamed and owned by this
        // player's UUID.
        pack.addAll(owner.method_37908().method_8390(class_1321.class, area,
                e -> e.method_5805() && e.method_6181() && owner.method_5667().equals(e.method_6139())));
        pack.addAll(owner.method_37908().method_8390(class_1496.class, area,
                e -> e.method_5805() && e.method_6727() && owner.method_5667().equals(e.method_6139())));
        for (class_1309 member : pack) {
            // Every member gets the same five effects for DURATION ticks, with the same flags used
            // for the player's own passives.
            member.method_6092(new class_1293(class_1294.field_5907, DURATION, 1, true, false, false));
            member.method_6092(new class_1293(class_1294.field_5904, DURATION, 1, true, false, false));
            member.method_6092(new class_1293(class_1294.field_5913, DURATION, 1, true, false, false));
            member.method_6092(new class_1293(class_1294.field_5918, DURATION, 0, true, false, false));
            member.method_6092(new class_1293(class_1294.field_5910, DURATION, 1, true, false, false));
        }
        // This count is what scales the Canis Major health bonus.
        return pack.size();
    }

    private static void effect(class_1657 player, class_6880<class_1291> effect, int amplifier) {
        // All player passives share DURATION and these flags; only the effect and amplifier vary.
        player.method_6092(new class_1293(effect, DURATION, amplifier, true, false, false));
    }

    private static void addModifier(class_1657 p, class_6880<class_1320> attr, class_2960 id,
                                    double value, class_1322.class_1323 op) {
        class_1324 inst = p.method_5996(attr);
        // Returns without change when the attribute is absent or already holds this id, so
        // repeated calls never stack the bonus.
        if (inst == null || inst.method_6199(id) != null) return;
        inst.method_26837(new class_1322(id, value, op));
    }

    public static void clearModifiers(class_1657 p) {
        // Removes only the three ids this class adds and leaves other modifiers on the same
        // attributes alone.
        removeModifier(p, class_5134.field_23722, LEO_KNOCKBACK);
        removeModifier(p, class_5134.field_23723, LEO_ATTACK_SPEED);
        removeModifier(p, class_5134.field_23716, CANIS_MAX_HEALTH);
    }

    private static void removeModifier(class_1657 p, class_6880<class_1320> attr, class_2960 id) {
        class_1324 inst = p.method_5996(attr);
        // The lookup guards the removal, so clearing a modifier that is not there does nothing.
        if (inst != null && inst.method_6199(id) != null) inst.method_6200(id);
    }
}
