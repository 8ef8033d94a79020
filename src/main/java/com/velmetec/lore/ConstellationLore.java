/*
 * Keeps a fixed table of lore keyed by constellation id, filled once in the static initializer and
 * only read afterwards. Each entry pairs an ordered list of story fragments with a hint string and
 * a multi-line reveal text. get hands back a whole entry, while revealed turns a count of charted
 * stars into a prefix of that entry's fragments, so the visible story grows with progress and
 * stops growing once every fragment is shown. Lookups are exact, case-sensitive map lookups, so
 * callers must pass ids exactly as written here, such as "ursa_major".
 */
package com.velmetec.lore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The written histories of each patron.
 * <p>Every entry is revealed one line at a time: <b>one fragment per star you have
 * charted</b>.
 */
public final class ConstellationLore {

    /**
     * fragments are shown from the front, so their order is the order the reader discovers them.
     * halfHint is the empty string in every entry here. Each fullReveal text block closes its
     * delimiter on the last content line, so the string carries no trailing newline, and the
     * shared leading indentation is stripped by the text block rules.
     */
    public record Lore(List<String> fragments, String halfHint, String fullReveal) {}

    /**
     * Holds eight entries, written only in the static block below. An id with no entry makes get
     * return null and revealed return an empty list.
     */
    private static final Map<String, Lore> LORE = new HashMap<>();

    static {
        // Fragment counts differ between entries (six here, four for cassiopeia, eight for
        // scorpius, seven for leo), so revealed reaches the full list at a different star count
        // for each. List.of makes each fragment list immutable and rejects null elements.
        LORE.put("orion", new Lore(
            List.of(
                "Orion was the greatest hunter to ever walk beneath the stars...",
                "When his final hunt was over, the heavens raised him into the night sky...",
                "The stars themselves drew his bow and cast each arrow with unmatched force...",
                "Those who chart Orion inherit a fragment of that celestial skill...",
                "His hunt has never truly ended...",
                "For as long as Orion shines, no quarry is beyond reach..."
            ),
            "",
            """
                Orion grants:
                - Bows reach full power 30% sooner
                - Arrows fly 50% faster
                - Infinity works with tipped arrows"""
        ));

        LORE.put("ursa_major", new Lore(
            List.of(
                "The Great Bear stood against every storm without ever yielding...",
                "The heavens raised her among the stars as a symbol of unwavering strength...",
                "The earth itself answered her footsteps, hardening her body and quickening her labor...",
                "Those who chart Ursa Major inherit the bear's enduring might...",
                "No burden is too great for those beneath her gaze...",
                "Her strength remains eternal, written across the northern sky..."
            ),
            "",
            """
                Ursa Major grants:
                - +4 hearts of maximum health
                - Permanent Strength II
                - Permanent Haste II"""
        ));

        LORE.put("ursa_minor", new Lore(
            List.of(
                "The Little Bear wandered farther than any soul before her...",
                "Though the world grew dark, the stars never let her lose her way...",
                "They carried her with tireless steps and gifted her eyes to see through every night...",
                "Those who chart Ursa Minor inherit the spirit of the endless journey...",
                "No road is too long beneath her watch...",
                "She remains the quiet guide of all who seek the horizon..."
            ),
            "",
            """
                Ursa Minor grants:
                - Sprinting costs no hunger
                - Permanent Night Vision
                - Permanent Speed II"""
        ));

        // Only four fragments, so charting four stars already reveals the whole story.
        LORE.put("cassiopeia", new Lore(
            List.of(
                "Cassiopeia believed that true greatness should never fade...",
                "The stars granted her a throne beyond the reach of time...",
                "Those who walk beneath her crown find wisdom comes more easily, while their finest works endure...",
                "Her name was written where neither rust nor age could touch it, and so the heavens remember what the world forgets..."
            ),
            "",
            """
                Cassiopeia grants:
                - +100% experience from all sources
                - Enchanting costs 50% fewer levels
                - Enchanted items never lose durability"""
        ));

        // Eight fragments, the longest list, so it needs the most charted stars to show in full.
        LORE.put("scorpius", new Lore(
            List.of(
                "Scorpius was born where venom flowed thicker than blood...",
                "No poison ever claimed him, for he welcomed every toxin as an old friend...",
                "When monsters rose against the heavens, he struck without fear or hesitation...",
                "His sting became legend, leaving even the strongest foes reeling long after the battle had ended...",
                "Those who chart Scorpius inherit his unyielding resilience and the lingering sting of his wrath...",
                "No venom can turn his hand, and no curse can slow his pursuit...",
                "His enemies remember every wound he leaves behind...",
                "And his stars still gleam with the promise of one final strike..."
            ),
            "",
            """
                Scorpius grants:
                - Immunity to Poison, Wither, Slowness, Instant Damage and Nausea
                - Your attacks inflict Poison II, Weakness II and Nausea"""
        ));

        // Seven fragments.
        LORE.put("leo", new Lore(
            List.of(
                "Leo stood before every challenge without taking a single step back...",
                "Even wounded, his courage never faltered...",
                "The heavens crowned him king among the beasts...",
                "Those who chart Leo inherit the lion's unwavering resolve, striking with unmatched ferocity while their spirit remains unbroken...",
                "No force could drive him from his ground...",
                "His roar still echoes across the stars...",
                "And all who face him know the meaning of true courage..."
            ),
            "",
            """
                Leo grants:
                - Full knockback immunity
                - Bare fists mine at iron-tool speed and harvest iron-tier blocks
                - +50% attack speed while above 80% health"""
        ));

        LORE.put("canis_major", new Lore(
            List.of(
                "Canis Major never walked alone, for every creature knew the kindness in his heart...",
                "When his journey ended, the heavens welcomed the faithful hound among the stars...",
                "Those who chart Canis Major inspire unwavering loyalty, and all faithful companions grow stronger at their side...",
                "No bond forged in trust can be easily broken...",
                "His watch continues through every quiet night...",
                "And his stars forever guide those who travel together..."
            ),
            "",
            """
                Canis Major grants:
                - Every taming attempt succeeds immediately
                - Your pets gain Strength II, Resistance II, Speed II, Jump Boost II and immunity to falling, fire and lava
                - Beasts will not take you as a target
                - +1 heart per nearby pet, up to +10"""
        ));

        LORE.put("gemini", new Lore(
            List.of(
                "Two souls walked the heavens as one, never divided by distance or fate...",
                "Though their paths often parted, neither was ever truly alone...",
                "When their journey ended, the stars bound them together for all eternity...",
                "Though each became swifter when apart, their wounds mended only in the presence of the other, and neither spirit lingered long away...",
                "Yet every soul must one day return to its other half...",
                "The bond between the twins cannot be broken, and together they still watch over the night sky..."
            ),
            "",
            """
                Gemini grants:
                - Speed I, Jump Boost I and Slow Falling I, alone or not
                - Attuned twins within 24 blocks share every positive effect
                - Half of all healing you receive reaches them too"""
        ));
    }

    /**
     * Returns the entry itself rather than a trimmed view, including every fragment and the full
     * reveal text, regardless of progress.
     */
    public static Lore get(String constellationId) {
        return LORE.get(constellationId);
    }

    /**
     * The fragments a reader is permitted to see, given how many stars of the
     * constellation they have charted.
     */
    public static List<String> revealed(String constellationId, int starsCharted) {
        // An unknown id returns an immutable empty list rather than null, so callers can iterate
        // the result without a check.
        Lore lore = LORE.get(constellationId);
        if (lore == null) return List.of();
        // Caps the count at the list length so subList never goes out of range. Example: orion
        // with 10 stars gives min(10, 6) = 6, so all six fragments show; with 3 stars, the first
        // three show.
        int n = Math.min(starsCharted, lore.fragments().size());
        // The Math.max guard turns a negative count into zero, so -2 stars yields an empty list
        // instead of an exception. The result is a view over the immutable fragment list, so it
        // cannot be modified either.
        return lore.fragments().subList(0, Math.max(0, n));
    }

    /**
     * The class is only a static holder, so it has no instances.
     */
    private ConstellationLore() {}
}
