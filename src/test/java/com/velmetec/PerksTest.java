/*
 * Checks the perks each constellation grants by running /velmetec half or chart for a player and
 * then driving game interactions directly. For several constellations the half-charted state is
 * checked first, to show that the full perk only appears once the constellation is fully charted.
 * add places an entity at x 2.5, z 0.5 at the given height and spawns it in the host player's
 * world; all lists entities of a type inside a box around the origin. give applies each effect for
 * 200 ticks and returns the translation keys of every effect the entity then has, so the result
 * shows what was refused.
 */
package com.velmetec;

import static org.junit.jupiter.api.Assertions.*;

import com.velmetec.data.ChartData;
import com.velmetec.data.ChartHolder;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import net.minecraft.*;
import org.junit.jupiter.api.Test;
import standin.Host;

class PerksTest extends GameTest {
    /**
     * Runs the command as the given player; its reply isn't read.
     */
    private void at(class_1657 p, String cmd) {
        host.server.method_3734().method_44252(p.method_5671(), "/velmetec " + cmd);
    }

    private void at(String cmd) {
        at(host.player, cmd);
    }

    private class_3218 w() {
        return host.player.method_51469();
    }

    private <T extends class_1297> T add(T e, double y) {
        e.method_5814(2.5, y, 0.5);
        w().method_8649(e);
        return e;
    }

    private <T extends class_1297> List<T> all(Class<T> c) {
        // The box spans -50..50 on x and z and 0..100 on y.
        return w().method_8390(c, new class_238(-50, 0, -50, 50, 100, 50), e -> true);
    }

    @SafeVarargs
    private static Set<String> give(class_1309 e, class_6880<class_1291>... ts) {
        for (class_6880<class_1291> t : ts) e.method_6092(new class_1293(t, 200));
        // Collects all active effects, including any left from earlier calls, which is why the
        // tests remove some effects between calls.
        return e.method_6026().stream().map(i -> i.method_5579().comp_349().method_5567()).collect(Collectors.toSet());
    }

    @Test
    void scorpiusRefusesEffects() {
        class_3222 p = host.player;
        at("half scorpius");
        assertEquals(Set.of("effect.minecraft.slowness", "effect.minecraft.nausea"),
                give(p, class_1294.field_5899, class_1294.field_5920, class_1294.field_5909, class_1294.field_5916));
        at("chart scorpius");
        // These two are removed so that what remains after the next call shows only the full
        // perk's result.
        p.method_6016(class_1294.field_5909);
        p.method_6016(class_1294.field_5916);
        // Fully charted, only weakness remains out of the six effects given.
        assertEquals(Set.of("effect.minecraft.weakness"), give(p, class_1294.field_5899, class_1294.field_5920,
                class_1294.field_5909, class_1294.field_5921, class_1294.field_5916, class_1294.field_5911));
        // A freshly spawned class_1642 keeps what it is given, here poison.
        assertEquals(Set.of("effect.minecraft.poison"), give(add(new class_1642(w()), 65), class_1294.field_5899));
    }

    @Test
    void scorpiusVenomousStrike() {
        class_1642 z = add(new class_1642(w()), 65);
        at("half scorpius");
        host.player.method_7324(z);
        // A half-charted hit applies no effects.
        assertTrue(z.method_6026().isEmpty());
        at("chart scorpius");
        host.player.method_7324(z);
        assertEquals(z.method_6063() - 2, z.method_6032());
        // A full hit removes 2 health and adds three effects lasting 100 ticks; substring(17)
        // strips the 17-character "effect.minecraft." prefix, leaving e.g. "poison 1 100".
        assertEquals(List.of("poison 1 100", "weakness 1 100", "nausea 0 100"), z.method_6026().stream()
                .map(i -> i.method_5586().substring(17) + " " + i.method_5578() + " " + i.method_5584()).toList());
    }

    @Test
    void canisMajorShieldsPets() {
        at("half canis_major");
        class_1493 wolf = add(new class_1493(w()), 75), stray = add(new class_1493(w()), 75);
        class_1498 horse = add(new class_1498(w()), 75);
        wolf.method_6170(host.player);
        horse.method_6752(host.player);
        for (class_1309 e : List.of(wolf, stray, horse)) e.method_20803(100);
        // All three are spawned at y 75; after method_20803(100) and 30 ticks, the owned wolf and
        // horse stay at full health with method_5809 false.
        host.tick(30);
        for (class_1309 e : List.of(wolf, horse)) {
            assertEquals(e.method_6063(), e.method_6032());
            assertFalse(e.method_5809());
        }
        // The unowned wolf loses more than 6 health and method_5809 stays true.
        assertTrue(stray.method_6032() < stray.method_6063() - 6);
        assertTrue(stray.method_5809());
        // The owned wolf can still be hurt by the method_48830 damage source.
        assertTrue(wolf.method_5643(w().method_48963().method_48830(), 2));
    }

    @Test
    void canisMajorBeastsIgnoreHolder() {
        class_3222 p = host.player;
        class_1493 wolf = add(new class_1493(w()), 65);
        class_1642 zombie = add(new class_1642(w()), 65);
        at("half canis_major");
        wolf.method_5980(p);
        // Half-charted, the wolf may still target the player.
        assertSame(p, wolf.method_5968());
        wolf.method_5980(null);
        at("chart canis_major");
        wolf.method_5980(p);
        zombie.method_5980(p);
        // Fully charted, the wolf refuses the player as a target while the class_1642 does not.
        assertNull(wolf.method_5968());
        assertSame(p, zombie.method_5968());
        wolf.method_5980(zombie);
        // The wolf can still target other entities and clear its target.
        assertSame(zombie, wolf.method_5968());
        wolf.method_5980(null);
        assertNull(wolf.method_5968());
    }

    @Test
    void canisMajorTamesHorse() {
        class_3222 p = host.player;
        class_1498 horse = add(new class_1498(w()), 65), foal = add(new class_1498(w()), 65);
        foal.method_7217(true);
        at("half canis_major");
        p.method_7287(horse, class_1268.field_5808);
        // Half-charted, one interaction doesn't tame the horse.
        assertFalse(horse.method_6727());
        at("chart canis_major");
        p.method_7287(horse, class_1268.field_5808);
        p.method_7287(foal, class_1268.field_5808);
        assertTrue(horse.method_6727());
        assertEquals(p.method_5667(), horse.method_6139());
        // Fully charted, one interaction tames the horse for this player, but the foal set with
        // method_7217(true) stays untamed.
        assertFalse(foal.method_6727());
    }

    @Test
    void geminiSharesHealing() {
        class_3222 p = host.player, twin = host.server.join("Twin", 4);
        at("half gemini");
        at(twin, "half gemini");
        p.method_6033(10);
        twin.method_6033(10);
        p.method_6025(4);
        assertEquals(14, p.method_6032());
        // Half-charted, healing 4 from 10 gives the twin 1, a quarter.
        assertEquals(11, twin.method_6032());
        at("chart gemini");
        p.method_6025(4);
        // Fully charted, the same 4 gives the twin 2.
        assertEquals(13, twin.method_6032());
        twin.method_5814(30, 65, 0);
        p.method_6033(10);
        p.method_6025(4);
        // At 30 blocks away the twin gets nothing and stays at 13.
        assertEquals(13, twin.method_6032());
    }

    @Test
    void ursaMinorFreeSprint() {
        class_3222 p = host.player;
        p.method_5728(true);
        at("half ursa_minor");
        p.method_18800(0.3, 0, 0);
        host.tick(1);
        // Half-charted, one tick of sprinting movement adds more than 0.02 exhaustion.
        assertTrue(p.exhaustion > 0.02f);
        at("chart ursa_minor");
        p.exhaustion = 0;
        p.method_18800(0.3, 0, 0);
        host.tick(1);
        // Fully charted, sprinting movement costs no exhaustion.
        assertEquals(0, p.exhaustion);
        p.method_5728(false);
        p.method_7324(add(new class_1642(w()), 65));
        // Attacking with sprinting off still adds exactly 0.1, so the perk covers only the
        // sprinting case.
        assertEquals(0.1f, p.exhaustion);
    }

    @Test
    void leoIronFists() {
        class_3222 p = host.player;
        class_2338 pos = new class_2338(3, 65, 0);
        class_2680 st = VelmeTec.OBSERVATORY.method_9564();
        host.tick(1);
        at("half leo");
        // Half-charted, breaking speed on the observatory is 1 and breaking it drops no item.
        assertEquals(1f, p.method_7351(st));
        w().method_8652(pos, st, 3);
        p.field_13974.method_14266(pos);
        assertTrue(all(class_1542.class).isEmpty());
        at("chart leo");
        assertEquals(6f, p.method_7351(st));
        w().method_8652(pos, st, 3);
        p.field_13974.method_14266(pos);
        // Fully charted, the speed rises to 6 and breaking drops the observatory item.
        assertEquals(VelmeTec.OBSERVATORY.method_8389(), all(class_1542.class).get(0).method_6983().method_7909());
        p.method_31548().method_5447(0, new class_1799(class_1802.field_8107));
        assertEquals(1f, p.method_7351(st));
        // With field_8107 in slot 0 the speed falls back to 1 and method_7305 fails, so the perk
        // needs an empty hand.
        assertFalse(p.method_7305(st));
    }

    @Test
    void cassiopeiaXpAndEnchantCost() {
        class_3222 p = host.player;
        class_1799 bow = new class_1799(class_1802.field_8102);
        p.field_7520 = 10;
        at("half cassiopeia");
        p.method_7286(bow, 3);
        p.method_7255(3);
        assertEquals(5, p.field_7495);
        // field_7520 starts at 10; half-charted, a charge of 3 leaves 7 and adding 3 raises
        // field_7495 to 5.
        assertEquals(7, p.field_7520);
        at("chart cassiopeia");
        p.method_7255(3);
        assertEquals(11, p.field_7495);
        p.method_7286(bow, 3);
        p.method_7286(bow, 1);
        // Fully charted, adding 3 more raises field_7495 by 6 to 11, and charges of 3 and 1 take
        // only 3 in total, from 7 to 4.
        assertEquals(4, p.field_7520);
    }

    /**
     * Places the bow in slot 0, uses it for 20 ticks, releases it and returns the first arrow
     * found, then calls method_31472 on it so the next call's lookup doesn't return it.
     */
    private class_1665 shoot(class_1799 bow) {
        class_3222 p = host.player;
        p.method_31548().method_5447(0, bow);
        p.field_13974.method_14256(p, w(), bow, class_1268.field_5808);
        host.tick(20);
        p.method_6075();
        class_1665 a = all(class_1665.class).get(0);
        a.method_31472();
        return a;
    }

    @Test
    void orionInfinityTippedArrows() {
        class_3222 p = host.player;
        class_1799 arrows = new class_1799(class_1802.field_8087, 3), bow = new class_1799(class_1802.field_8102);
        // The bow gets class_1893.field_9125 at level 1.
        bow.method_7978(w().method_30349().method_30530(class_7924.field_41265).method_40264(class_1893.field_9125).get(), 1);
        p.method_31548().method_5447(1, arrows);
        // Baseline speed from a plain bow; the arrow stack is reset to 3 afterwards.
        double plain = shoot(new class_1799(class_1802.field_8102)).method_18798().method_1033();
        arrows.method_7939(3);
        at("chart orion");
        class_1665 boosted = shoot(bow);
        assertEquals(class_1665.class_1666.field_7521, boosted.field_7572);
        assertEquals(plain * 1.5, boosted.method_18798().method_1033(), 1e-6);
        // Fully charted Orion with the enchanted bow: the arrow has field_7521, flies 1.5 times as
        // fast and uses no arrow.
        assertEquals(3, arrows.method_7947());
        assertEquals(class_1665.class_1666.field_7520, shoot(new class_1799(class_1802.field_8102)).field_7572);
        // A plain bow still uses an arrow, and its arrow has field_7520.
        assertEquals(2, arrows.method_7947());
        at("reset");
        at("half orion");
        shoot(bow);
        // Half-charted, even the enchanted bow uses an arrow.
        assertEquals(1, arrows.method_7947());
    }

    @Test
    void chartSavedWithPlayer() {
        at("discover leo");
        at("chart orion");
        Set<String> stars = Set.copyOf(ChartHolder.of(host.player).chartedStars("orion"));
        host.stop();
        host = new Host(save, "Player", 4);
        ChartData c = ChartHolder.of(host.player);
        assertTrue(c.isDiscovered("leo") && c.isDiscovered("orion"));
        // After a full restart on the same save, the discoveries, the charted stars and the full
        // attunement to orion all come back.
        assertEquals(stars, c.chartedStars("orion"));
        assertEquals("orion", c.activeId());
        assertTrue(c.isActiveFull());
    }
}
