/*
 * Tests the mod's held items by acting as the host player: helpers put a stack in the main hand,
 * use it in the air or on a block's top face, aim the player's view and read the newest chat line.
 * gaze always puts a fresh telescope in hand, uses it and then runs the given number of ticks, so
 * a test sets the world time and the view before each gaze. The checks cover chat replies, stack
 * counts, advancements, the client's open screen and the world data. nether reassigns the shared
 * field w, so later helpers act in the world the player is now in.
 */
package com.velmetec;

import static org.junit.jupiter.api.Assertions.*;

import com.velmetec.block.ObservatoryBlock;
import com.velmetec.client.screen.JournalScreen;
import com.velmetec.constellation.Constellation;
import com.velmetec.constellation.Constellations;
import com.velmetec.data.ChartData;
import com.velmetec.data.ChartHolder;
import com.velmetec.item.CelestialHeartItem;
import com.velmetec.item.MeteorCompassItem;
import com.velmetec.meteor.MeteorShowers;
import com.velmetec.net.ModNetworking;
import com.velmetec.sky.SkyMath;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class ItemJobsTest extends GameTest {
    /**
     * Replaces whatever is in the main hand with a new stack of n.
     */
    void hold(class_1792 i, int n) { p.method_6122(class_1268.field_5808, new class_1799(i, n)); }

    int held() { return p.method_6047().method_7947(); }

    String last() { return said().get(said().size() - 1); }

    void use() { p.field_13974.method_14256(p, w, p.method_6047(), class_1268.field_5808); }

    /**
     * Uses the held stack on the top face of pos, hitting at the block's centre.
     */
    void on(class_2338 pos) {
        p.field_13974.method_14262(p, w, p.method_6047(), class_1268.field_5808,
                new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false));
    }

    void look(class_243 d) {
        // Pitch is minus the arcsine of the normalised y, and yaw is atan2(-x, z) in degrees; for
        // example, straight up (0, 1, 0) gives pitch -90.
        p.method_36457((float) -Math.toDegrees(Math.asin(d.method_1029().field_1351)));
        p.method_36456((float) Math.toDegrees(Math.atan2(-d.field_1352, d.field_1350)));
    }

    void gaze(int ticks) {
        p.method_6075();
        // The tick count decides the outcome: after 40 ticks nothing is discovered yet, and the
        // discovery lands on the 41st.
        hold(VelmeTec.TELESCOPE, 1);
        use();
        host.tick(ticks);
    }

    /**
     * Aims along the direction SkyMath.centreDirection returns for the current world at partial
     * tick 1.
     */
    void sky() { look(SkyMath.centreDirection(w, 1f)); }

    /**
     * Looks up the advancement velmetec:<id> for the player and returns its method_740 flag.
     */
    boolean adv(String id) {
        return p.method_14236().method_12882(host.server.method_3851()
                .method_12896(class_2960.method_60655("velmetec", id))).method_740();
    }

    void nether() {
        p.method_14251(host.server.method_3847(class_1937.field_25180), 0.5, 65, 0.5, 0, 0);
        w = p.method_51469();
    }

    /**
     * Returns the title of the client's open screen, or null if none is open, and then sets the
     * screen to null so the next check starts from nothing.
     */
    String screen() {
        var s = host.client.field_1755;
        host.client.method_1507(null);
        return s == null ? null : s.method_25440().getString();
    }

    @Test
    void telescope() {
        // Times 18000 and 42000 are the nights of day 0 and day 1; every other constellation is
        // discovered, so only these two are left to find.
        w.method_29199(18000);
        Constellation c = NightSky.tonight(w);
        w.method_29199(42000);
        Constellation next = NightSky.tonight(w);
        Constellations.all().stream().filter(k -> k != c && k != next).forEach(k -> ch.discover(k.id()));
        w.method_29199(18000);
        sky();
        // 40 ticks aren't enough yet: the player is still in use and nothing is discovered until
        // the next tick.
        gaze(40);
        assertTrue(p.method_31550());
        assertFalse(ch.isDiscovered(c.id()));
        host.tick(1);
        // Tonight's constellation at day 0 is Gemini, so the message names it, and the client's
        // chart shows the discovery too.
        assertEquals("You discovered Gemini — The Twins!", last());
        assertTrue(ChartHolder.of(host.client.field_1724).isDiscovered(c.id()));
        assertFalse(p.method_31550());
        assertTrue(adv("first_light"));
        // astronomer needs all eight; gazing at day 1's constellation discovers the last one and
        // grants it.
        assertFalse(adv("astronomer"));
        w.method_29199(42000);
        sky();
        gaze(41);
        assertTrue(adv("astronomer"));
    }

    @Test
    void telescopeNeedsAClearNight() {
        // Four attempts that must not count: daytime, method_8519 set to 1, a stone block at 0,
        // 90, 0 above the player, and a view along the reversed sky direction; none discovers
        // anything or sends a message.
        w.method_29199(6000);
        sky();
        gaze(41);
        w.method_29199(18000);
        w.method_8519(1f);
        sky();
        gaze(41);
        w.method_8519(0f);
        w.method_8501(new class_2338(0, 90, 0), class_2246.field_10340.method_9564());
        sky();
        gaze(41);
        w.method_8501(new class_2338(0, 90, 0), class_2246.field_10124.method_9564());
        look(SkyMath.centreDirection(w, 1f).method_22882());
        gaze(41);
        assertEquals(0, ch.discoveredCount());
        assertTrue(said().isEmpty());
    }

    @Test
    void telescopeOpensTheChart() {
        w.method_29199(18000);
        // Gemini is already discovered and synced, so gazing at it opens the chart instead of
        // discovering it.
        ch.discover("gemini");
        ModNetworking.syncChart(p);
        sky();
        // Without a journal in the inventory, 21 ticks of gazing open nothing.
        gaze(21);
        assertNull(screen());
        p.method_31548().method_5447(9, new class_1799(VelmeTec.JOURNAL));
        p.method_5660(true);
        // With the journal in slot 9 but with method_5660(true), gazing still opens nothing.
        gaze(21);
        assertNull(screen());
        p.method_5660(false);
        gaze(20);
        // After 20 ticks nothing is open yet; one more tick opens the Star Chart, whose frame
        // draws "Gemini".
        assertNull(screen());
        host.tick(1);
        assertTrue(host.client.frame(0, 0, 0).drawn.stream().anyMatch(d -> "Gemini".equals(d.text())));
        assertEquals("Star Chart", screen());
        // At 6000 an observatory with LENS set, 12 blocks along z, opens its own screen after 11
        // ticks of gazing at its centre, even though it is daytime.
        w.method_29199(6000);
        var o = new class_2338(0, 65, 12);
        w.method_8501(o, VelmeTec.OBSERVATORY.method_9564().method_11657(ObservatoryBlock.LENS, true));
        look(class_243.method_24953(o).method_1020(p.method_5836(1f)));
        gaze(11);
        assertEquals("Observatory", screen());
    }

    @Test
    void amethystDust() {
        var a = new class_2338(3, 65, 0);
        var b = new class_2338(5, 65, 0);
        var c = new class_2338(7, 65, 0);
        // Three placed stars 2 blocks apart along x, used as the ends of dust links.
        for (var s : new class_2338[] {a, b, c}) w.method_8501(s, VelmeTec.PLACED_STAR.method_9564());
        hold(VelmeTec.AMETHYST_DUST, 5);
        on(a);
        assertEquals("Star marked. Use the dust on another star to link them.", last());
        assertEquals("Linking from 3, 65, 0", p.method_6047()
                .method_7950(class_1792.class_9635.field_51353, p, class_1836.field_41070).get(1).getString());
        on(a);
        assertEquals("Link cancelled.", last());
        on(a);
        on(b);
        assertEquals("Stars linked.", last());
        // A finished link costs one dust: 5 becomes 4.
        assertEquals(4, held());
        on(b);
        on(a);
        // A pair that is already linked is refused when used in either order.
        assertEquals("Those stars are already linked.", last());
        on(a);
        w.method_8501(a, class_2246.field_10124.method_9564());
        on(c);
        // When the marked star has been removed, the next star used becomes the new start.
        assertEquals("The first star is gone. This star is the new start.", last());
        p.method_5660(true);
        use();
        // Using the dust in the air with method_5660(true) cancels the pending link.
        assertEquals("Link cancelled.", last());
        p.method_5660(false);
        p.method_31549().field_7477 = true;
        on(c);
        on(b);
        // With field_7477 set, linking costs no dust, and only one link ends up recorded.
        assertEquals(4, held());
        assertEquals(1, VelmeTecData.get(host.server).links().size());
    }

    @Test
    void celestialHeart() {
        // forceSpawn must report that a meteor was started, so the heart's effect on it can be
        // checked.
        assertTrue(MeteorShowers.forceSpawn(w, p.method_24515()));
        hold(VelmeTec.CELESTIAL_HEART, 1);
        use();
        assertEquals("The Celestial Heart quiets the sky.", last());
        assertTrue(p.method_6047().method_7958());
        assertTrue(adv("peaceful_skies"));
        assertTrue(CelestialHeartItem.anyActive(host.server));
        host.tick(400);
        // With a heart active, the meteor started earlier is never recorded, even after 400 ticks.
        assertEquals(0, VelmeTecData.get(host.server).meteorCount());
        use();
        assertEquals("The Celestial Heart falls silent.", last());
        // Using the heart again switches it off, and no heart counts as active anywhere on the
        // server.
        assertFalse(p.method_6047().method_7958());
        assertFalse(CelestialHeartItem.anyActive(host.server));
    }

    @Test
    void meteorCompass() {
        var d = VelmeTecData.get(host.server);
        var star = new class_2338(20, 64, 0);
        var ore = new class_2338(-9, 64, 0);
        w.method_8501(star, VelmeTec.FALLEN_STAR.method_9564());
        w.method_8501(ore, VelmeTec.METEOR_AMETHYST.method_9564());
        d.addMeteor(star);
        d.addMeteor(ore);
        // This record has no meteor block at its position, so the compass's first refresh drops it
        // and the count falls from 3 to 2.
        d.addMeteor(new class_2338(3, 64, 0));
        var compass = new class_1799(VelmeTec.METEOR_COMPASS);
        p.method_31548().method_5447(3, compass);
        while (MeteorCompassItem.getTarget(compass) == null) host.tick(1);
        assertEquals(0, (w.method_8510() + 3) % 20);
        // The player starts near the origin, so the ore at distance about 9 wins over the star at
        // about 20.
        assertEquals(ore, MeteorCompassItem.getTarget(compass));
        assertEquals(2, d.meteorCount());
        w.method_8501(ore, class_2246.field_10124.method_9564());
        host.tick(20);
        // With the ore gone, the next refresh 20 ticks later falls back to the star.
        assertEquals(star, MeteorCompassItem.getTarget(compass));
        nether();
        host.tick(20);
        // In the nether the compass has no target.
        assertNull(MeteorCompassItem.getTarget(compass));
    }

    @Test
    void journal() {
        hold(VelmeTec.JOURNAL, 1);
        use();
        host.tick(1);
        // The journal screen opens on the client one tick after use.
        assertInstanceOf(JournalScreen.class, host.client.field_1755);
    }

    @Test
    void idols() {
        w.method_29199(11000);
        hold(VelmeTec.IDOLS.get("gemini"), 1);
        use();
        // At 11000 tonight is already Gemini, so its idol is refused.
        assertEquals("That constellation already rules tonight's sky.", last());
        hold(VelmeTec.IDOLS.get("orion"), 1);
        w.method_8501(new class_2338(0, 90, 0), class_2246.field_10340.method_9564());
        use();
        assertEquals("You need open sky above your head.", last());
        w.method_8501(new class_2338(0, 90, 0), class_2246.field_10124.method_9564());
        w.method_29199(13000);
        use();
        // 11000 counts as sunset and 13000 doesn't.
        assertEquals("The idol can only be used at sunset.", last());
        nether();
        use();
        assertEquals("There is no sky here.", last());
        // Each refusal leaves the idol in hand.
        assertEquals(1, held());
        p.method_14251(host.server.method_30002(), 0.5, 65, 0.5, 0, 0);
        w = host.server.method_30002();
        w.method_29199(11000);
        use();
        host.tick(1);
        assertEquals("Orion will rule tonight's sky.", last());
        assertEquals("orion", NightSky.tonight(w).id());
        assertEquals("orion", NightSky.tonight(host.client.field_1687).id());
        // A successful use pins Orion on both the server and the client, uses up the idol and
        // grants the adoration advancement.
        assertTrue(p.method_6047().method_7960());
        assertTrue(adv("adoration"));
    }

    @Test
    void meteorIdol() {
        hold(VelmeTec.METEOR_IDOL, 2);
        use();
        assertEquals("Meteors will fall tonight.", last());
        // One idol is consumed and tonight becomes a shower night.
        assertTrue(MeteorShowers.isShowerNight(host.server, w));
        assertEquals(1, held());
        p.method_31549().field_7477 = true;
        use();
        // With field_7477 set, using the idol doesn't consume it.
        assertEquals(1, held());
        nether();
        use();
        assertEquals("You need a clear view of the sky.", last());
    }

    @Test
    void meteorAscent() {
        var reg = host.server.method_59777();
        var ore = new class_1799(VelmeTec.METEOR_AMETHYST);
        // Brewing accepts the ore with the field_8999 input only, and the result carries
        // METEOR_POTION.
        assertFalse(reg.method_8072(class_1844.method_57400(class_1802.field_8574, class_1847.field_8991), ore));
        var pot = reg.method_8078(ore, class_1844.method_57400(class_1802.field_8574, class_1847.field_8999));
        assertTrue(pot.method_57824(class_9334.field_49651).method_57401(VelmeTec.METEOR_POTION));
        p.method_6122(class_1268.field_5808, pot);
        use();
        // 32 ticks let the use of the potion finish before the trail is measured.
        host.tick(32);
        int trail = 0;
        for (int i = 0; i < 64; i++) {
            int n = w.particles.size();
            host.tick(1);
            if (w.particles.size() > n) trail++;
        }
        // 63 of the next 64 ticks each add particles.
        assertEquals(63, trail);
        host.tick(30);
        double y = p.method_23318();
        host.tick(4);
        // After 30 more ticks the player is above y 300 and still rising.
        assertTrue(p.method_23318() > y && y > 300, "" + y);
        y = p.method_23318();
        host.tick(61);
        // Over the next 61 ticks the player sinks less than one block.
        assertTrue(y - p.method_23318() < 1);
        assertNotNull(p.method_6112(VelmeTec.METEOR_ASCENT));
        host.tick(1);
        assertNull(p.method_6112(VelmeTec.METEOR_ASCENT));
        // One tick later METEOR_ASCENT is gone and field_5906 has been applied.
        assertNotNull(p.method_6112(class_1294.field_5906));
        host.tick(900);
        assertTrue(p.method_24828());
        assertEquals(p.method_6063(), p.method_6032());
        // After 900 more ticks the player is on the ground at full health and field_5906 has
        // ended.
        assertNull(p.method_6112(class_1294.field_5906));
    }
}
