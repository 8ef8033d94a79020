package com.velmetec.data;

import com.velmetec.constellation.Constellation;
import com.velmetec.constellation.Constellations;
import com.velmetec.constellation.Star;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2520;

/**
 * All persistent progress for one player, with NBT serialization.
 *
 * <p>Every mutation calls {@link #recompute()}: after any change, the chosen
 * constellation becomes {@link #activeConstellation()} if it is at least
 * partially charted, and {@link #isActiveFull()} flips on when every star of
 * that constellation has been charted.
 */
public class ChartData {

    /** Constellation ids the player has discovered. */
    private final Set<String> discovered = new LinkedHashSet<>();
    /** constellationId → star ids individually charted. */
    private final Map<String, Set<String>> charted = new HashMap<>();
    /** What the player picked as active. Empty = none. */
    private String active = "";
    /** Derived: the constellation currently granting perks. Recomputed. */
    private String activeId = "";
    /** Derived: true once the active constellation is fully charted. */
    private boolean activeFull = false;

    // --- queries ---

    public boolean isDiscovered(String constellationId) {
        return discovered.contains(constellationId);
    }

    public int discoveredCount() {
        return discovered.size();
    }

    /**
     * Returns true only when the id is new; a duplicate returns false. Discovery never affects the
     * active state, so no recompute is needed.
     */
    public boolean discover(String constellationId) {
        return discovered.add(constellationId);
    }

    /**
     * Returns the stored set itself when present, so changing it changes saved progress; an
     * unknown id gets an immutable empty set.
     */
    public Set<String> chartedStars(String constellationId) {
        return charted.getOrDefault(constellationId, Set.of());
    }

    public int chartedCount(String constellationId) {
        return chartedStars(constellationId).size();
    }

    public boolean isCharted(String constellationId, String starId) {
        return chartedStars(constellationId).contains(starId);
    }

    /** {@code true} once at least half of the stars are charted. */
    public boolean isPartial(Constellation c) {
        return chartedCount(c.id()) >= c.halfway();
    }

    /** {@code true} once every star is charted (full mastery). */
    public boolean isComplete(Constellation c) {
        // Star ids charted outside the constellation's star list are ignored; a constellation with
        // no stars counts as complete.
        Set<String> done = chartedStars(c.id());
        for (Star s : c.stars()) {
            if (!done.contains(s.id())) return false;
        }
        return true;
    }

    // --- mutations ---

    public void chartStar(String constellationId, String starId) {
        // LinkedHashSet keeps charting order, which writeNbt then saves. Charting an already
        // charted star changes nothing but still recomputes.
        charted.computeIfAbsent(constellationId, k -> new LinkedHashSet<>()).add(starId);
        recompute();
    }

    /** Manual choice ("" = none). */
    public String rawActive() {
        return active;
    }

    public void setActive(String constellationId) {
        // Null is stored as "", so active is never null and recompute can call isEmpty on it.
        this.active = constellationId == null ? "" : constellationId;
        recompute();
    }

    /** The constellation currently active (partial or full), or {@code null}. */
    public Constellation activeConstellation() {
        if (activeId.isEmpty()) return null;
        return Constellations.get(activeId);
    }

    public String activeId() {
        return activeId;
    }

    /** {@code true} if the active constellation is fully charted. */
    public boolean isActiveFull() {
        return activeFull;
    }

    /**
     * Make the manual choice active if it is at least partially charted;
     * otherwise nothing is active.
     */
    private void recompute() {
        // Reset first, so an unknown choice or one below halfway clears any earlier active state.
        activeId = "";
        activeFull = false;
        if (!active.isEmpty()) {
            Constellation c = Constellations.get(active);
            // A null lookup leaves nothing active.
            if (c != null && isPartial(c)) {
                activeId = c.id();
                activeFull = isComplete(c);
                return;
            }
        }
    }

    // --- persistence ---

    public class_2487 writeNbt() {
        class_2487 nbt = new class_2487();
        class_2499 seen = new class_2499();
        discovered.forEach(id -> seen.add(class_2519.method_23256(id)));
        nbt.method_10566("Seen", seen);

        class_2487 stars = new class_2487();
        charted.forEach((id, set) -> {
            class_2499 list = new class_2499();
            set.forEach(s -> list.add(class_2519.method_23256(s)));
            stars.method_10566(id, list);
        });
        nbt.method_10566("Charted", stars);

        // Only the raw choice is saved; activeId and activeFull are rebuilt by recompute when
        // reading.
        nbt.method_10582("Active", active);
        return nbt;
    }

    public void readNbt(class_2487 nbt) {
        // Cleared first, so the loaded data replaces the current progress instead of merging with
        // it.
        discovered.clear();
        charted.clear();

        class_2499 seen = nbt.method_10554("Seen", class_2520.field_33258);
        for (int i = 0; i < seen.size(); i++) {
            discovered.add(seen.method_10608(i));
        }

        class_2487 stars = nbt.method_10562("Charted");
        for (String key : stars.method_10541()) {
            class_2499 list = stars.method_10554(key, class_2520.field_33258);
            Set<String> set = new LinkedHashSet<>();
            for (int i = 0; i < list.size(); i++) {
                set.add(list.method_10608(i));
            }
            charted.put(key, set);
        }

        // Rebuild the derived state from the loaded choice and stars.
        active = nbt.method_10558("Active");
        recompute();
    }

    /** Copy contents of {@code other}. */
    public void copyFrom(ChartData other) {
        // Copies the sets instead of sharing them, so later changes to other leave this data
        // untouched.
        discovered.clear();
        discovered.addAll(other.discovered);
        charted.clear();
        other.charted.forEach((k, v) -> charted.put(k, new LinkedHashSet<>(v)));
        active = other.active;
        recompute();
    }
}
