/*
 * Checks the server-side events: what survives a restart, what resyncs to the client after a
 * respawn or a world change, the rules of shower nights, how links are drawn and pruned, and the
 * passive perks applied over time. restart stops the host and starts a new one on the same save
 * directory, then ticks the client once before a test reads client state. Perk checks read potion
 * amplifiers through amp, which gives -1 when the effect is absent, and attribute modifiers under
 * the velmetec namespace through mod, which gives null when the modifier is missing.
 */
package com.velmetec;

import static org.junit.jupiter.api.Assertions.*;

import com.velmetec.client.ClientNightState;
import com.velmetec.data.ChartData;
import com.velmetec.data.ChartHolder;
import com.velmetec.item.MeteorCompassItem;
import net.minecraft.*;
import org.junit.jupiter.api.Test;
import standin.Host;

class ServerEventsTest extends GameTest {
    VelmeTecData data() { return VelmeTecData.get(host.server); }

    class_2487 chart(class_1657 p) { return ChartHolder.of(p).writeNbt(); }

    void as(class_3222 p, String line) { host.server.method_3734().method_44252(p.method_5671(), line); }

    class_3218 w() { return host.server.method_30002(); }

    void restart() {
        host.stop();
        host = new Host(save, "Player", 4);
        host.client.tick();
    }

    void on(class_2338 pos) {
        host.player.field_13974.method_14262(host.player, w(), host.player.method_6047(), class_1268.field_5808,
                new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false));
    }

    @Test
    void savedStateIsBackOnANewServer() {
        host.tick(1);
        host.run("/velmetec tonight orion");
        host.run("/velmetec chart leo");
        host.run("/velmetec shower");
        host.run("/velmetec meteor");
        host.tick(420);
        var a = new class_2338(3, 65, 0);
        var b = new class_2338(5, 65, 0);
        host.player.method_6122(class_1268.field_5808, new class_1799(VelmeTec.STAR_FRAGMENT, 2));
        // Star fragments are used on the positions method_10074 gives for a and b, then dust on a
        // and b links them.
        on(a.method_10074());
        on(b.method_10074());
        host.player.method_6122(class_1268.field_5808, new class_1799(VelmeTec.AMETHYST_DUST));
        on(a);
        on(b);
        class_2487 d = data().method_75(new class_2487(), null), c = chart(host.player);
        // The product is 1 only when exactly one meteor and exactly one link are recorded.
        assertEquals(1, data().meteorCount() * data().links().size());
        restart();
        // The saved data must serialize the same as before the restart, and the next shower day
        // stays 0 from the shower command.
        assertEquals(d, data().method_75(new class_2487(), null));
        assertEquals(0, data().getNextShowerDay());
        assertEquals("orion", data().getOverride(0));
        assertEquals(c, chart(host.player));
        assertEquals(c, chart(host.client.field_1724));
        // The pin, the chart and the client's night state are all back after the restart.
        assertEquals("orion", ClientNightState.get(0));
        host.player.method_31548().method_5447(0, new class_1799(VelmeTec.METEOR_COMPASS));
        host.tick(20);
        host.run("/velmetec info");
        assertTrue(said().get(0).endsWith("meteors on the ground: 1"), said().get(0));
        // After 20 ticks the compass targets the meteor that was recorded before the restart.
        assertEquals(data().meteors().get(0), MeteorCompassItem.getTarget(host.player.method_6047()));
        assertEquals(1, data().links().size());
    }

    @Test
    void respawnAndWorldChangeResync() {
        host.tick(1);
        host.run("/velmetec tonight orion");
        host.run("/velmetec chart orion");
        host.tick(1);
        class_2487 c = chart(host.player);
        // Wiping the client copy first means the equal charts afterwards prove that they were sent
        // again.
        ChartHolder.of(host.client.field_1724).copyFrom(new ChartData());
        // Respawning returns a new player object, p, which must still carry the same chart.
        class_3222 p = host.server.method_3760().method_14556(host.player, false, class_1297.class_5529.field_26998);
        host.tick(1);
        assertEquals(c, chart(p));
        assertEquals(c, chart(host.client.field_1724));
        ChartHolder.of(host.client.field_1724).copyFrom(new ChartData());
        ClientNightState.clear();
        p.method_14251(host.server.method_3847(class_1937.field_25180), 0.5, 65, 0.5, 0, 0);
        host.tick(1);
        // Changing worlds also resends the chart and tonight's pin.
        assertEquals(c, chart(host.client.field_1724));
        assertEquals("orion", ClientNightState.get(0));
    }

    @Test
    void stopLeavesNothingForTheNextServer() {
        host.run("/velmetec shower");
        host.run("/time set 12000");
        host.run("/velmetec meteor");
        host.tick(1);
        host.player.method_6092(new class_1293(VelmeTec.METEOR_ASCENT, 400, 0));
        // Waits up to 300 ticks for METEOR_ASCENT to lead to field_5906 at amplifier 0.
        for (int i = 0; i < 300 && amp(host.player, class_1294.field_5906) < 0; i++) host.tick(1);
        assertEquals(0, amp(host.player, class_1294.field_5906));
        restart();
        host.player.method_5814(0.5, 65, 0.5);
        host.player.method_6092(new class_1293(class_1294.field_5906, 900, 0));
        ClientNightState.clear();
        host.tick(1);
        // Shower night on day 0 is saved, so the new server reports it to the client.
        assertTrue(ClientNightState.isShowerNight(0));
        host.tick(420);
        assertEquals(0, data().meteorCount());
        // On the new server, no meteor from the old server lands and the field_5906 given here
        // keeps amplifier 0 for 421 ticks.
        assertEquals(0, amp(host.player, class_1294.field_5906));
    }

    @Test
    void showerNightRules() {
        host.tick(1);
        // Thirty extra players join alongside the host.
        for (int i = 0; i < 30; i++) host.server.join("P" + i, 0);
        class_1799 heart = new class_1799(VelmeTec.CELESTIAL_HEART);
        host.player.method_6122(class_1268.field_5808, heart);
        // Using the heart switches it on before the shower is forced.
        host.player.field_13974.method_14256(host.player, w(), heart, class_1268.field_5808);
        host.run("/velmetec shower");
        assertEquals(0, data().getNextShowerDay());
        host.client.tick();
        assertTrue(ClientNightState.isShowerNight(0));
        host.run("/time set 13000");
        host.tick(440);
        // With the heart active, a shower night lands no meteors.
        assertEquals(0, data().meteorCount());
        host.player.field_13974.method_14256(host.player, w(), heart, class_1268.field_5808);
        host.run("/velmetec shower");
        host.tick(440);
        assertTrue(data().meteorCount() > 0);
        // Fills the records up to 200 with entries at z 500, after which a further shower adds
        // nothing.
        for (int i = 0; data().meteorCount() < 200; i++) data().addMeteor(new class_2338(i, 0, 500));
        host.run("/velmetec shower");
        host.tick(440);
        assertEquals(200, data().meteorCount());
        host.run("/time set 23500");
        host.tick(1);
        long next = data().getNextShowerDay();
        // At 23500 the night ends, and the next shower is rolled between day 8 and day 12.
        assertTrue(next >= 8 && next <= 12, "" + next);
    }

    @Test
    void sunsetAnnouncesTheShower() {
        host.run("/velmetec shower");
        host.run("/time set 10990");
        host.tick(1);
        ClientNightState.clear();
        // Time traced: 10990 plus one tick is 10991; after 5 more, at 10996, no shower is
        // announced yet.
        host.tick(5);
        assertFalse(ClientNightState.isShowerNight(0));
        host.tick(10);
        // By 11006 the client has been told that this is a shower night.
        assertTrue(ClientNightState.isShowerNight(0));
    }

    @Test
    void starLinksDrawnNearAndStaleDropped() {
        class_2338 a = new class_2338(3, 65, 0), b = new class_2338(3, 65, 4);
        w().method_8501(a, VelmeTec.PLACED_STAR.method_9564());
        w().method_8501(b, VelmeTec.PLACED_STAR.method_9564());
        data().addLink(a, b);
        // The second link ends where no star block stands, so it is dropped within 20 ticks.
        data().addLink(a, new class_2338(9, 65, 9));
        host.tick(20);
        var dust = w().particles.stream().filter(p -> p.effect() instanceof class_2390).toList();
        assertFalse(dust.isEmpty());
        for (var p : dust) {
            assertSame(host.player, p.viewer());
            assertEquals(3.5, p.x(), 1e-9);
            assertEquals(65.03125, p.y(), 1e-9);
            // Dust particles go only to the host player and run along the segment between the two
            // star centres: x 3.5, y 65.03125, z from 0.5 to 4.5.
            assertTrue(p.z() >= 0.5 && p.z() <= 4.5);
        }
        assertEquals(1, data().links().size());
        host.player.method_5814(60.5, 65, 0.5);
        w().particles.clear();
        host.tick(20);
        // At 60 blocks away nothing is drawn.
        assertTrue(w().particles.stream().noneMatch(p -> p.effect() instanceof class_2390));
        class_3218 nether = host.server.method_3847(class_1937.field_25180);
        host.player.method_14251(nether, 3.5, 65, 2.5, 0, 0);
        host.tick(20);
        assertEquals(1, data().links().size());
        // In the nether nothing is drawn, and the overworld link is kept.
        assertTrue(nether.particles.stream().noneMatch(p -> p.effect() instanceof class_2390));
    }

    /**
     * Returns the amplifier of the effect, or -1 when the entity doesn't have it.
     */
    int amp(class_1309 e, class_6880<class_1291> t) {
        class_1293 i = e.method_6112(t);
        return i == null ? -1 : i.method_5578();
    }

    /**
     * Returns the value of the modifier velmetec:<id> on the player's attribute, or null when
     * there is none.
     */
    Double mod(class_6880<class_1320> a, String id) {
        class_1322 m = host.player.method_5996(a).method_6199(class_2960.method_60655("velmetec", id));
        return m == null ? null : m.comp_2449();
    }

    @Test
    void passivesOfTheAttunedConstellation() {
        host.run("/velmetec chart leo");
        host.tick(40);
        // Fully charted Leo gives knockback 1.0 and attack speed 0.5.
        assertEquals(1.0, mod(class_5134.field_23722, "leo_knockback"));
        assertEquals(0.5, mod(class_5134.field_23723, "leo_attack_speed"));
        host.player.method_6033(16f);
        host.tick(40);
        // Once method_6033(16f) is applied, the attack-speed modifier is gone after 40 ticks.
        assertNull(mod(class_5134.field_23723, "leo_attack_speed"));
        host.run("/velmetec reset");
        host.run("/velmetec half leo");
        host.tick(40);
        // Half-charted Leo gives knockback 0.5.
        assertEquals(0.5, mod(class_5134.field_23722, "leo_knockback"));
        host.run("/velmetec half ursa_major");
        host.tick(40);
        // Attuning to another constellation removes Leo's modifiers.
        assertNull(mod(class_5134.field_23722, "leo_knockback"));
        assertEquals(0, amp(host.player, class_1294.field_5914));
        // Half-charted Ursa Major gives only field_5914 at amplifier 0.
        assertEquals(-1, amp(host.player, class_1294.field_5910));
        host.run("/velmetec chart ursa_major");
        host.tick(40);
        assertEquals(1, amp(host.player, class_1294.field_5914));
        assertEquals(1, amp(host.player, class_1294.field_5910));
        // Fully charted, three effects run at amplifier 1.
        assertEquals(1, amp(host.player, class_1294.field_5917));
    }

    class_1308 pet(boolean tame, double x) {
        class_1493 wolf = new class_1493(w());
        wolf.method_5814(x, 65, 0.5);
        if (tame) wolf.method_6170(host.player);
        w().method_8649(wolf);
        return wolf;
    }

    @Test
    void canisMajorBuffsThePack() {
        class_1498 horse = new class_1498(w());
        horse.method_5814(5, 65, 5);
        horse.method_6752(host.player);
        w().method_8649(horse);
        class_1308 tame = pet(true, 3), wild = pet(false, 3), far = pet(true, 40);
        pet(true, 4);
        host.run("/velmetec chart canis_major");
        host.tick(40);
        // Three tamed animals nearby give 6.0; the untamed wolf and the one at x 40 get no buff.
        assertEquals(6.0, mod(class_5134.field_23716, "canis_pack"));
        assertEquals(1, amp(tame, class_1294.field_5907));
        assertEquals(1, amp(horse, class_1294.field_5907));
        assertEquals(-1, amp(wild, class_1294.field_5907));
        assertEquals(-1, amp(far, class_1294.field_5907));
        for (int i = 0; i < 8; i++) pet(true, -3);
        host.tick(40);
        // With eight more tamed wolves the value is 20.0, below 2 × 11 = 22.
        assertEquals(20.0, mod(class_5134.field_23716, "canis_pack"));
        host.run("/velmetec reset");
        host.run("/velmetec half canis_major");
        host.tick(40);
        // Half-charted Canis Major adds no pack modifier.
        assertNull(mod(class_5134.field_23716, "canis_pack"));
    }

    @Test
    void geminiSharesEffectsWithTwins() {
        class_3222 twin = host.server.join("Twin", 2), other = host.server.join("Other", 2);
        as(twin, "/velmetec half gemini");
        host.run("/velmetec chart gemini");
        host.player.method_6092(new class_1293(class_1294.field_5910, 300, 1));
        host.player.method_6092(new class_1293(class_1294.field_5899, 300, 0));
        host.player.method_6092(new class_1293(class_1294.field_5907, 300, 0));
        host.player.method_6092(new class_1293(class_1294.field_5917, 22, 0));
        twin.method_6092(new class_1293(class_1294.field_5907, 9000, 2));
        host.tick(20);
        // field_5910 is copied to the twin at the same amplifier, while field_5899 and the 22-tick
        // field_5917 are not.
        assertEquals(1, amp(twin, class_1294.field_5910));
        assertEquals(-1, amp(twin, class_1294.field_5899));
        assertEquals(-1, amp(twin, class_1294.field_5917));
        // The twin keeps its own stronger field_5907 at amplifier 2.
        assertEquals(2, amp(twin, class_1294.field_5907));
        // A player who hasn't charted Gemini gets nothing.
        assertEquals(-1, amp(other, class_1294.field_5910));
    }

    double arrowSpeed() {
        class_1667 a = new class_1667(w(), host.player, new class_1799(class_1802.field_8107), null);
        a.method_18800(0, 0, 2);
        w().method_8649(a);
        // Reads the arrow's speed after spawning; it is launched at 2 along z.
        return a.method_18798().method_1033();
    }

    @Test
    void orionSpeedsArrows() {
        assertEquals(2.0, arrowSpeed(), 1e-9);
        host.run("/velmetec half orion");
        assertEquals(2.5, arrowSpeed(), 1e-9);
        host.run("/velmetec chart orion");
        // No chart gives 2.0, half-charted Orion 2.5 and fully charted Orion 3.0.
        assertEquals(3.0, arrowSpeed(), 1e-9);
    }
}
