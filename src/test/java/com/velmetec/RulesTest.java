/*
 * Checks pure rules that need no commands: how tonight's constellation is chosen, how ChartData
 * tracks charted stars and attunement and survives NBT, how lore fragments unlock, and what every
 * catalogue entry must satisfy. Most checks call the static registries and a standalone ChartData
 * directly; only the night test needs the running world.
 */
package com.velmetec;

import static org.junit.jupiter.api.Assertions.*;

import com.velmetec.constellation.Constellation;
import com.velmetec.constellation.Constellations;
import com.velmetec.constellation.Star;
import com.velmetec.constellation.StarTier;
import com.velmetec.data.ChartData;
import com.velmetec.lore.ConstellationLore;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.jupiter.api.Test;

class RulesTest extends GameTest {
    @Test
    void tonightUsesKnownPinOnly() {
        var w = host.server.method_30002();
        long day = NightSky.dayOf(w);
        Constellation computed = NightSky.forDay(day);
        // The next constellation in catalogue order, wrapping round at 8, so it always differs
        // from the computed one.
        Constellation other = Constellations.all().get((Constellations.all().indexOf(computed) + 1) % 8);
        host.tick(1);
        assertSame(computed, NightSky.tonight(w));
        VelmeTecData.get(host.server).setOverride(day, other.id());
        assertSame(other, NightSky.tonight(w));
        VelmeTecData.get(host.server).setOverride(day, "nope");
        // A pin naming no known constellation is ignored, and the computed one is used again.
        assertSame(computed, NightSky.tonight(w));
    }

    @Test
    void chartStateFollowsStarsAndSurvivesNbt() {
        Constellation c = Constellations.get("cassiopeia");
        ChartData d = new ChartData();
        d.discover("leo");
        d.setActive("cassiopeia");
        for (int i = 1; i <= 5; i++) {
            d.chartStar("cassiopeia", c.stars().get(i - 1).id());
            // Cassiopeia has 5 stars and a halfway point of 3, so it becomes active from the 3rd
            // charted star and full at the 5th.
            assertEquals(i >= 3 ? c : null, d.activeConstellation(), "stars " + i);
            assertEquals(i == 5, d.isActiveFull());
        }
        ChartData e = new ChartData();
        e.chartStar("orion", "rigel");
        // Reading NBT replaces e's earlier state, so the rigel charted before is gone.
        e.readNbt(d.writeNbt());
        assertTrue(e.isDiscovered("leo") && !e.isDiscovered("orion"));
        assertEquals(0, e.chartedCount("orion"));
        assertEquals(d.chartedStars("cassiopeia"), e.chartedStars("cassiopeia"));
        assertSame(c, e.activeConstellation());
        assertTrue(e.isActiveFull());
        e.setActive("leo");
        // Attuning to a constellation with no charted stars, or to an unknown id, gives no active
        // constellation.
        assertNull(e.activeConstellation());
        assertFalse(e.isActiveFull());
        e.setActive("nope");
        assertNull(e.activeConstellation());
    }

    @Test
    void loreRevealsOneFragmentPerStar() {
        List<String> f = ConstellationLore.get("orion").fragments();
        assertEquals(List.of(), ConstellationLore.revealed("orion", 0));
        assertEquals(f.subList(0, 1), ConstellationLore.revealed("orion", 1));
        assertEquals(f.subList(0, 3), ConstellationLore.revealed("orion", 3));
        // Each charted star reveals one more fragment, in order; 8 gives the whole list, and an
        // unknown id gives an empty list.
        assertEquals(f, ConstellationLore.revealed("orion", 8));
        assertEquals(List.of(), ConstellationLore.revealed("nope", 3));
    }

    @Test
    void catalogueRules() {
        assertEquals(List.of("orion", "ursa_major", "ursa_minor", "cassiopeia", "scorpius", "leo", "canis_major", "gemini"),
                Constellations.all().stream().map(Constellation::id).toList());
        for (Constellation c : Constellations.all()) {
            assertSame(c, Constellations.get(c.id()));
            assertNotNull(ConstellationLore.get(c.id()), c.id());
            Set<String> ids = new HashSet<>();
            for (Star s : c.stars()) {
                // Star ids must be unique within a constellation, with x and y in 0..100.
                assertTrue(ids.add(s.id()) && s.x() >= 0 && s.x() <= 100 && s.y() >= 0 && s.y() <= 100, s.id());
            }
            for (String[] l : c.lines()) {
                // Each line joins two different stars of the same constellation.
                assertTrue(l.length == 2 && !l[0].equals(l[1]) && ids.contains(l[0]) && ids.contains(l[1]),
                        c.id() + ": " + String.join("-", l));
            }
            // halfway is half the star count rounded up, e.g. 5 stars give 3.
            assertEquals((int) Math.ceil(c.stars().size() / 2.0), c.halfway(), c.id());
            // Exactly one star per constellation is of a tier that costs a nether star.
            assertEquals(1, c.stars().stream().filter(s -> s.tier().netherStar).count(), c.id());
        }
        assertNull(Constellations.get("nope"));
        assertEquals(3, Constellations.get("cassiopeia").halfway());
        assertEquals("2 star fragments", StarTier.BRIGHT.costLabel());
        assertEquals("1 nether star", StarTier.LUMINARY.costLabel());
    }
}
