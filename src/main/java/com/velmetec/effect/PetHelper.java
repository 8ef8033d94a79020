package com.velmetec.effect;

import net.minecraft.class_1309;
import net.minecraft.class_1321;
import net.minecraft.class_1496;
import net.minecraft.class_1657;

/**
 * Shared pet-owner lookup.
 *
 * <p>We resolve ownership from the two vanilla tameable families —
 * {@link class_1321} and {@link class_1496}.
 * {@code null} is returned when the entity isn't a tamed pet or the owner
 * can't be resolved to a player.
 */
public final class PetHelper {

    private PetHelper() {}

    /** {@code true} if {@code entity} is a tamed pet whose owner is resolvable. */
    public static boolean isPet(class_1309 entity) {
        return ownerOf(entity) != null;
    }

    /** The owning player of {@code entity}, or {@code null} if not a (resolvable) pet. */
    public static class_1657 ownerOf(class_1309 entity) {
        if (entity instanceof class_1321 tameable) {
            // Untamed pets return null before any owner lookup.
            if (!tameable.method_6181()) return null;
            class_1309 owner = tameable.method_35057();
            // A null or non-player owner gives null.
            return owner instanceof class_1657 p ? p : null;
        }
        if (entity instanceof class_1496 horse) {
            if (!horse.method_6727() || horse.method_6139() == null) return null;
            // This family resolves the owner through the entity's world from the stored owner id,
            // unlike the branch above.
            return entity.method_37908().method_18470(horse.method_6139());
        }
        return null;
    }

    /** {@code true} if {@code entity}'s owner has {@code constellationId} active. */
    public static boolean isProtected(class_1309 entity, String constellationId) {
        class_1657 owner = ownerOf(entity);
        // Untamed pets and pets with no resolvable owner are never protected.
        return owner != null && ConstellationHolder.has(owner, constellationId);
    }
}
