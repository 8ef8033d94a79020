/*
 * Builds the fixed catalogue of eight constellations once, at class load, and offers lookup by
 * position, by id and by count. Each star is written with s(), which derives its id from its
 * display name. Each constellation is written with c(), which turns space-separated id paths into
 * line pairs. BY_ID is derived from ALL, so ALL must already be filled when BY_ID's initialiser
 * runs. Every path id must match an id that s() produces, because nothing here checks that.
 */
package com.velmetec.constellation;

import static com.velmetec.constellation.StarTier.BRIGHT;
import static com.velmetec.constellation.StarTier.BRILLIANT;
import static com.velmetec.constellation.StarTier.DIM;
import static com.velmetec.constellation.StarTier.LUMINARY;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * The catalogue. Its order is the chart's page order, the idol order and what
 * NightSky.forDay indexes. Positions follow the real sky with north up and east to the left.
 */
public final class Constellations {

    /**
     * The order here is the catalogue order that all() returns, so Orion is first and Gemini is
     * eighth. A path may revisit a star to close a loop. For example, the Ursa Major path names
     * eight ids ending in "phecda megrez", which yields seven lines, the last one back to Megrez.
     */
    private static final List<Constellation> ALL = List.of(
        c("orion", "Orion", "The Hunter", List.of(
                s("Meissa", 47, 90, DIM), s("Betelgeuse", 28, 80, BRILLIANT),
                s("Bellatrix", 64, 74, BRILLIANT), s("Alnitak", 40, 45, BRILLIANT),
                s("Alnilam", 50, 48, BRILLIANT), s("Mintaka", 60, 51, BRIGHT),
                s("Saiph", 36, 10, BRIGHT), s("Rigel", 72, 16, LUMINARY)),
            "betelgeuse meissa bellatrix", "betelgeuse alnitak saiph",
            "bellatrix mintaka rigel", "alnitak alnilam mintaka"),
        c("ursa_major", "Ursa Major", "The Great Bear", List.of(
                s("Dubhe", 84, 69, BRILLIANT), s("Merak", 90, 53, BRIGHT),
                s("Phecda", 68, 39, BRIGHT), s("Megrez", 58, 49, DIM),
                s("Alioth", 40, 47, LUMINARY), s("Mizar", 26, 46, BRIGHT),
                s("Alkaid", 10, 31, BRILLIANT)),
            "alkaid mizar alioth megrez dubhe merak phecda megrez"),
        c("ursa_minor", "Ursa Minor", "The Little Bear", List.of(
                s("Polaris", 45, 90, LUMINARY), s("Yildun", 40, 74, DIM),
                s("Epsilon Ursae Minoris", 38, 54, DIM), s("Akhfa al Farkadain", 47, 35, DIM),
                s("Kochab", 62, 21, BRIGHT), s("Pherkad", 55, 10, DIM),
                s("Anwar al Farkadain", 38, 27, DIM)),
            "polaris yildun epsilon_ursae_minoris akhfa_al_farkadain kochab pherkad"
                + " anwar_al_farkadain akhfa_al_farkadain"),
        c("cassiopeia", "Cassiopeia", "The Enthroned Queen", List.of(
                s("Caph", 90, 45, BRIGHT), s("Schedar", 66, 25, LUMINARY),
                s("Navi", 51, 52, BRIGHT), s("Ruchbah", 28, 50, BRIGHT),
                s("Segin", 10, 75, DIM)),
            "caph schedar navi ruchbah segin"),
        c("scorpius", "Scorpius", "The Scorpion", List.of(
                s("Acrab", 84, 90, BRIGHT), s("Dschubba", 87, 80, BRIGHT),
                s("Fang", 87, 68, BRIGHT), s("Antares", 63, 68, LUMINARY),
                s("Paikauhale", 57, 59, BRIGHT), s("Larawag", 48, 42, BRIGHT),
                s("Xamidimura", 47, 29, DIM), s("Sargas", 18, 10, BRILLIANT),
                s("Girtab", 13, 23, BRIGHT), s("Shaula", 18, 33, BRILLIANT)),
            "acrab dschubba fang",
            "dschubba antares paikauhale larawag xamidimura sargas girtab shaula"),
        c("leo", "Leo", "The Lion", List.of(
                s("Regulus", 77, 31, LUMINARY), s("Algieba", 69, 52, BRIGHT),
                s("Adhafera", 71, 61, DIM), s("Rasalas", 85, 69, DIM),
                s("Algenubi", 91, 61, BRIGHT), s("Zosma", 35, 54, BRIGHT),
                s("Chertan", 34, 40, DIM), s("Denebola", 10, 40, BRIGHT)),
            "regulus algieba adhafera rasalas algenubi",
            "algieba zosma denebola chertan regulus", "zosma chertan"),
        c("canis_major", "Canis Major", "The Faithful Hound", List.of(
                s("Sirius", 59, 84, LUMINARY), s("Mirzam", 88, 77, BRILLIANT),
                s("Muliphein", 35, 90, DIM), s("Wezen", 30, 31, BRILLIANT),
                s("Adhara", 42, 17, BRILLIANT), s("Aludra", 12, 14, BRIGHT),
                s("Furud", 88, 10, DIM)),
            "mirzam sirius wezen aludra", "sirius muliphein", "wezen adhara furud"),
        c("gemini", "Gemini", "The Twins", List.of(
                s("Castor", 20, 81, BRILLIANT), s("Pollux", 10, 66, LUMINARY),
                s("Mebsuta", 63, 53, DIM), s("Tejat", 83, 44, BRIGHT),
                s("Propus", 92, 47, DIM), s("Wasat", 31, 41, DIM),
                s("Mekbuda", 45, 35, DIM), s("Alhena", 70, 19, BRILLIANT)),
            "castor mebsuta tejat propus", "pollux wasat mekbuda alhena", "castor pollux")
    );

    /**
     * This must stay below ALL, because static fields initialise in textual order and ALL would
     * still be null here otherwise. Collectors.toMap throws IllegalStateException on a duplicate
     * key, so two constellations sharing an id would make the class fail to initialise.
     */
    private static final Map<String, Constellation> BY_ID =
            ALL.stream().collect(Collectors.toMap(Constellation::id, Function.identity()));

    /**
     * Only static members exist, so the class is never instantiated.
     */
    private Constellations() {}

    /** Every constellation, in catalogue order; unmodifiable. */
    public static List<Constellation> all() {
        // ALL comes from List.of, so callers cannot reorder or change the catalogue through this
        // list.
        return ALL;
    }

    /** The constellation with this id, or null when unknown. */
    public static Constellation get(String id) {
        return BY_ID.get(id);
    }

    public static int count() {
        // Always 8 for the list above, which gives the star chart's "Page 1 of 8".
        return ALL.size();
    }

    /** A star whose id is its name in lower case with underscores for spaces. */
    private static Star s(String name, int x, int y, StarTier tier) {
        // Locale.ROOT keeps the lower-casing the same under any default locale. Only spaces are
        // replaced, so "Akhfa al Farkadain" becomes "akhfa_al_farkadain" and a hyphen or
        // apostrophe would stay in the id.
        return new Star(name.toLowerCase(Locale.ROOT).replace(' ', '_'), name, x, y, tier);
    }

    /** Each path is star ids separated by spaces; every neighbouring pair is one line. */
    private static Constellation c(String id, String name, String title, List<Star> stars, String... paths) {
        // Lines from all paths go into one list, in the order the paths are given.
        List<String[]> lines = new ArrayList<>();
        for (String path : paths) {
            // A doubled space would produce an empty id here, and that empty id would become one
            // end of a line.
            String[] ids = path.split(" ");
            // Starting at 1 pairs each id with the one before it. "acrab dschubba fang" gives
            // acrab–dschubba and dschubba–fang, while a path with one id gives no line.
            for (int i = 1; i < ids.length; i++) {
                lines.add(new String[] {ids[i - 1], ids[i]});
            }
        }
        // The Constellation constructor copies both lists, so the working ArrayList is not kept.
        return new Constellation(id, name, title, stars, lines);
    }
}
