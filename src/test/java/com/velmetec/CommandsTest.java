/*
 * Runs each /velmetec operator command in a live game and checks the reply, the saved world data
 * and the player's chart on both the server and the client. cmd runs one command line, advances
 * one tick and returns the newest message the server player got. synced compares the server and
 * client charts as whole NBT, so a test calls it after each chart-changing command to show that
 * the client copy caught up. Game time only moves through these ticks, so the times the diag lines
 * report follow from the number of commands run before them.
 */
package com.velmetec;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.suggestion.Suggestion;
import com.velmetec.client.ClientNightState;
import com.velmetec.constellation.Constellation;
import com.velmetec.constellation.Constellations;
import com.velmetec.data.ChartData;
import com.velmetec.data.ChartHolder;
import java.util.List;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class CommandsTest extends GameTest {
    /**
     * Only the last message is returned, so a command that replies with several lines, such as
     * diag, has to be read from said() directly.
     */
    String cmd(String line) {
        host.run(line);
        host.tick(1);
        return said().get(said().size() - 1);
    }

    VelmeTecData data() { return VelmeTecData.get(host.server); }

    ChartData chart(class_1657 p) { return ChartHolder.of(p); }

    /**
     * Comparing whole serialized charts means any field that the sync leaves out makes the test
     * fail, not only the fields a test checks.
     */
    void synced() { assertEquals(chart(host.player).writeNbt(), chart(host.client.field_1724).writeNbt()); }

    @Test
    void onlyOperatorsHaveIt() throws Exception {
        // The guest must not see the command at all: running it reads as unknown, and completing
        // "velm" gives it nothing, while the host player gets "velmetec" as the first suggestion.
        class_3222 guest = host.server.join("Guest", 1);
        host.server.method_3734().method_44252(guest.method_5671(), "/velmetec info");
        assertTrue(guest.messages.get(0).text().getString().startsWith("Unknown or incomplete command"));
        var d = host.server.method_3734().method_9235();
        assertTrue(d.getCompletionSuggestions(d.parse("velm", guest.method_5671())).get().isEmpty());
        assertEquals("velmetec", d.getCompletionSuggestions(d.parse("velm", host.player.method_5671())).get()
                .getList().get(0).getText());
    }

    @Test
    void diagAndInfo() {
        host.tick(1);
        // Day 0 with no meteors recorded yet; the reply puts the next shower on day 8.
        assertEquals("Day 0  |  tonight: " + NightSky.forDay(0).name() + "  |  next shower: day 8  |  meteors on the ground: 0",
                cmd("/velmetec info"));
        // Pins orion so the check after diag can show that the client gets tonight's pin again
        // after ClientNightState.clear() has emptied it.
        cmd("/velmetec tonight orion");
        ClientNightState.clear();
        // Remembers how many messages exist so that only the lines diag adds are examined.
        int n = said().size();
        cmd("/velmetec diag");
        List<String> d = said().subList(n, said().size());
        assertEquals(List.of("build: BUILD-2026-08-07-D",
                "[OK]   recipes 6/6: +amethyst_from_meteor +fragments_from_fallen_star +telescope +astrologers_journal"
                        + " +idol_orion +observatory",
                "[OK]   block tags: pickaxe_mineable=true needs_iron_tool=true"), d.subList(0, 3));
        // The azimuth line holds values that aren't fixed, so only its prefix is checked.
        assertTrue(d.get(3).startsWith("azimuth "));
        // Time traced: one tick at the start, then one tick for each of the two earlier commands,
        // gives time=3 when diag runs; that is daytime with no shower, so the sky check fails and
        // prints both hints.
        assertEquals(List.of("[FAIL] sky: day=0 time=3 showerNight=false starVisibility=0.00",
                "  -> nothing renders in the sky at this time. Try /time set 16000.",
                "  -> run /velmetec shower for the streaks."), d.subList(4, 7));
        // The client-side report shows time=4, one tick after the server's line, because cmd ticks
        // once after running diag.
        assertTrue(host.client.field_1724.messages.get(0).text().getString().startsWith("[client] day=0 time=4"));
        assertEquals("orion", ClientNightState.get(0));
        cmd("/velmetec shower");
        cmd("/time set 16000");
        cmd("/velmetec diag");
        // The shower is forced and the time is set to 16000; cmd's tick makes it 16001 before diag
        // runs, and now the sky check passes with full star visibility.
        assertEquals("[OK]   sky: day=0 time=16001 showerNight=true starVisibility=1.00", said().get(said().size() - 1));
    }

    @Test
    void tonightPinsAndCompletes() throws Exception {
        host.tick(1);
        // The pin is expected on every side: the client's night state, NightSky on the client
        // world and NightSky on the server world.
        assertEquals("Orion now rises tonight.", cmd("/velmetec tonight orion"));
        assertEquals("orion", ClientNightState.get(0));
        assertEquals("orion", NightSky.tonight(host.client.field_1687).id());
        assertEquals("orion", NightSky.tonight(host.server.method_30002()).id());
        // An unknown id is refused and doesn't replace the day-0 pin, which stays orion.
        assertEquals("No constellation called 'vega'.", cmd("/velmetec tonight vega"));
        assertEquals("orion", data().getOverride(0));
        var d = host.server.method_3734().method_9235();
        // The completions after "tonight " must be every constellation id sorted alphabetically,
        // not in catalogue order.
        var s = d.getCompletionSuggestions(d.parse("velmetec tonight ", host.player.method_5671())).get();
        assertEquals(Constellations.all().stream().map(Constellation::id).sorted().toList(),
                s.getList().stream().map(Suggestion::getText).toList());
    }

    @Test
    void chartCommandsSync() {
        cmd("/velmetec discover leo");
        assertTrue(chart(host.player).isDiscovered("leo"));
        // Discovering alone doesn't attune the player, so the active id stays empty.
        assertEquals("", chart(host.player).activeId());
        synced();
        // discoverall reports the catalogue size, 8.
        assertEquals("Discovered all 8.", cmd("/velmetec discoverall"));
        assertEquals(8, chart(host.player).discoveredCount());
        synced();
        cmd("/velmetec half ursa_minor");
        ChartData c = chart(host.player);
        // half charts 4 stars of ursa_minor, leaves polaris uncharted and attunes to ursa_minor
        // without making it full.
        assertEquals(4, c.chartedCount("ursa_minor"));
        assertFalse(c.isCharted("ursa_minor", "polaris"));
        assertEquals("ursa_minor", c.activeId());
        assertFalse(c.isActiveFull());
        synced();
        // c was fetched before this command, so the checks below rely on the holder still
        // returning the same ChartData object, which chart updates in place.
        assertEquals("Fully charted and attuned to Leo.", cmd("/velmetec chart leo"));
        assertEquals(8, c.chartedCount("leo"));
        assertTrue(c.isActiveFull());
        synced();
        assertEquals("No constellation called 'vega'.", cmd("/velmetec chart vega"));
        assertEquals("Chart data wiped.", cmd("/velmetec reset"));
        // After reset the client's chart must serialize exactly like a brand-new ChartData.
        assertEquals(new ChartData().writeNbt(), chart(host.client.field_1724).writeNbt());
        synced();
    }

    @Test
    void meteorLandsAndIsRecorded() {
        assertEquals("Meteor incoming. Look up.", cmd("/velmetec meteor"));
        // 420 ticks give the incoming meteor time to land and be recorded.
        host.tick(420);
        class_3218 w = host.server.method_30002();
        assertEquals(1, data().meteorCount());
        class_2338 seat = data().meteors().get(0);
        double dist = Math.hypot(seat.method_10263(), seat.method_10260());
        // The landing site's horizontal distance from the world origin must lie between 38 and 111
        // blocks.
        assertTrue(dist >= 38 && dist <= 111, "" + dist);
        assertEquals(class_1937.SURFACE_Y, seat.method_10264());
        class_2248 b = w.method_8320(seat).method_26204();
        assertTrue(b == VelmeTec.FALLEN_STAR || b == VelmeTec.METEOR_AMETHYST);
        // Scans the 3×3×3 cube around the seat: each block in the layer below must be one of two
        // listed blocks, and each other position at the seat's level or above must pass
        // method_26215.
        for (class_2338 p : class_2338.method_10097(seat.method_10069(-1, -1, -1), seat.method_10069(1, 1, 1))) {
            class_2248 x = w.method_8320(p).method_26204();
            if (p.method_10264() < seat.method_10264()) assertTrue(x == class_2246.field_10253 || x == class_2246.field_10255);
            else if (!p.equals(seat)) assertTrue(w.method_8320(p).method_26215(), p.toString());
        }
        assertTrue(cmd("/velmetec info").endsWith("meteors on the ground: 1"));
    }

    @Test
    void meteorRefusesBuiltLand() throws Exception {
        class_3218 w = host.server.method_30002();
        class_2680 planks = class_2246.field_10161.method_9564();
        // Planks at y 65 every 10 blocks across -120..120 on both axes, 625 in all, so every
        // candidate site at the meteor's distance range is near something built.
        for (int x = -120; x <= 120; x += 10)
            for (int z = -120; z <= 120; z += 10) w.method_8501(new class_2338(x, 65, z), planks);
        var d = host.server.method_3734().method_9235();
        // Executing through the dispatcher returns the command's result, and 0 here marks the
        // refusal.
        assertEquals(0, d.execute("velmetec meteor", host.player.method_5671()));
        assertEquals("No clear landing site nearby. Move away from anything built.", said().get(0));
        host.tick(420);
        // Even after the usual fall time nothing was recorded.
        assertEquals(0, data().meteorCount());
    }
}
