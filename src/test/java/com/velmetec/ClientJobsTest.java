/*
 * Client-side tests for the mod: night-state sync, the star chart and journal screens, sky
 * drawing, the meteor compass needle, the inventory effect list, the diagnostic command and the
 * telescope models. Screens are read through frame(), which joins every drawn text into one string
 * so assertions can match text that spans lines. Commands go through run(), and packets and clicks
 * are each followed by a tick so both sides have caught up before checks.
 */
package com.velmetec;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.systems.RenderSystem;
import com.velmetec.client.ClientNightState;
import com.velmetec.client.render.TelescopeModels;
import com.velmetec.data.ChartHolder;
import com.velmetec.lore.ConstellationLore;
import com.velmetec.net.ModNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class ClientJobsTest extends GameTest {
    static final class_1268 H = class_1268.field_5808;

    String frame(int x, int y) {
        var t = new StringBuilder();
        // Entries without text add nothing, and newlines become spaces, so wrapped text matches as
        // one line.
        host.client.frame(0f, x, y).drawn.forEach(d -> t.append(d.text() == null ? "" : d.text() + " "));
        return t.toString().replace('\n', ' ');
    }

    void run(String... lines) {
        for (String l : lines) host.run(l);
        host.tick(1);
    }

    void give(int slot, class_1792 item, int n) {
        host.player.method_31548().method_5447(slot, new class_1799(item, n));
        host.tick(1);
    }

    void chart(boolean obs, String to) {
        // Sent by the server to open the screen. The flag chooses the observatory view, and the id
        // names the constellation to open on.
        ServerPlayNetworking.send(host.player, new ModNetworking.OpenChartPayload(H, obs, to));
        host.tick(1);
    }

    void click(double x, double y) {
        host.client.field_1755.method_25402(x, y, 0);
        host.tick(1);
    }

    long fills(int c) {
        // Counts the entries drawn in exactly colour c in a frame with the mouse at (0,0).
        return host.client.frame(0f, 0, 0).drawn.stream().filter(d -> d.color() == c).count();
    }

    String client() {
        return ChartHolder.of(host.client.field_1724).writeNbt().toString();
    }

    void journal() {
        host.player.field_13974.method_14256(host.player, host.player.method_37908(), host.player.method_6047(), H);
        host.tick(1);
    }

    String book() {
        String s = "";
        // Renders nine pages, scrolling one step between each, so the text of every page in a
        // journal of up to nine pages is collected.
        for (int i = 0; i < 9; i++) {
            s += frame(0, 0);
            host.client.field_1755.method_25401(0, 0, 0, -1);
        }
        return s;
    }

    int sky() {
        class_286.DRAWN.clear();
        host.client.frame(0f, 0, 0);
        // Returns 0 when nothing was drawn. Otherwise it returns the vertex count of the first
        // recorded buffer only.
        return class_286.DRAWN.isEmpty() ? 0 : class_286.DRAWN.get(0).buffer().vertexCount();
    }

    @Test
    void nightAndChartSync() {
        host.tick(1);
        var cw = host.client.field_1687;
        long day = NightSky.dayOf(cw);
        assertEquals(NightSky.tonight(host.server.method_30002()), NightSky.tonight(cw));
        assertFalse(ClientNightState.isShowerNight(day));
        run("/velmetec tonight leo", "/velmetec shower", "/velmetec half orion");
        assertEquals("leo", NightSky.tonight(cw).id());
        assertTrue(ClientNightState.isShowerNight(day));
        assertEquals(ChartHolder.of(host.player).writeNbt().toString(), client());
        // Charting half of Orion also makes it the active constellation on the client.
        assertEquals("orion", ChartHolder.of(host.client.field_1724).activeId());
        // After host.client.method_18099(), the client keeps neither tonight's id nor the shower
        // flag for that day.
        host.client.method_18099();
        assertEquals("", ClientNightState.get(day));
        assertFalse(ClientNightState.isShowerNight(day));
    }

    @Test
    void starChartScreen() {
        // An unknown id opens on page 1, which shows no constellation name while Orion is
        // undiscovered.
        chart(false, "nope");
        assertEquals("Star Chart", host.client.field_1755.method_25440().getString());
        String s = frame(0, 0);
        assertTrue(s.contains("Page 1 of 8") && s.contains("You have not discovered this constellation yet."), s);
        assertFalse(s.contains("Orion"));
        click(330, 195);
        assertTrue(frame(0, 0).contains("Page 2 of 8"));
        assertEquals(1, host.client.field_1687.sounds.size());
        host.client.field_1755.method_25401(0, 0, 0, 1);
        host.client.field_1755.method_25401(0, 0, 0, 1);
        assertTrue(frame(0, 0).contains("Page 1 of 8"));
        // Going from page 2 back to page 1 plays one sound. The second scroll, at page 1, neither
        // turns the page nor plays one.
        assertEquals(2, host.client.field_1687.sounds.size());

        run("/velmetec tonight leo", "/velmetec discover leo", "/time set 16000");
        give(2, VelmeTec.STAR_FRAGMENT, 5);
        chart(false, "leo");
        s = frame(0, 0);
        // Leo is sixth in the catalogue, so it is on page 6. Its stars cost 11 fragments
        // (2+1+1+2+2+1+2) plus one nether star for Regulus.
        assertTrue(s.contains("Page 6 of 8") && s.contains("Leo The Lion 0 of 8 charted Still needed 11 star fragments 1 nether star Carry an Astrologer's Journal to chart stars."), s);
        // Algieba (69, 52) is at (313, 113); without a journal nothing is sent
        click(313, 113);
        assertEquals(0, ChartHolder.of(host.player).chartedCount("leo"));
        give(1, VelmeTec.JOURNAL, 1);
        host.server.method_30002().method_8519(1f);
        assertTrue(frame(0, 0).contains("Clouds hide the stars."));
        host.server.method_30002().method_8519(0f);
        run("/time set 1000");
        assertTrue(frame(0, 0).contains("Wait for a dark night sky."));
        run("/time set 16000");
        s = frame(313, 113);
        assertTrue(s.contains("Algieba 2 star fragments") && !s.contains("Attune") && !s.contains("sky"), s);
        // Neither colour appears before anything is charted.
        assertEquals(0, fills(0xFF8A6FBF) + fills(0xFF6B3FA8));
        click(313, 113);
        assertTrue(client().contains("leo:[\"algieba\"]"), client());
        // Slot 2 held 5 fragments, and BRIGHT Algieba costs 2, leaving 3.
        assertEquals(3, host.player.method_31548().method_5438(2).method_7947());
        s = frame(313, 113);
        assertTrue(s.contains("Algieba Charted") && s.contains("1 of 8 charted"), s);
        // Three catalogue lines touch Algieba (regulus–algieba, algieba–adhafera, algieba–zosma),
        // the same count as these fills.
        assertEquals(3, fills(0xFF6B3FA8));

        run("/velmetec half leo");
        // With Leo half charted, the button at (80,180) ends the attunement, and a second click
        // restores it.
        assertTrue(frame(80, 180).contains("End the attunement") && fills(0xFF8A6FBF) > 0);
        click(80, 180);
        assertEquals("", ChartHolder.of(host.client.field_1724).activeId());
        assertTrue(frame(0, 0).contains("Attune to this constellation"));
        click(80, 180);
        assertEquals("leo", ChartHolder.of(host.client.field_1724).activeId());

        run("/velmetec discover orion");
        chart(false, "orion");
        s = frame(0, 0);
        assertTrue(s.contains("This constellation is not in tonight's sky."), s);
        chart(true, "");
        assertEquals("Observatory", host.client.field_1755.method_25440().getString());
        s = frame(0, 0);
        // The observatory view opens on page 1 and lets Orion be charted although it is not
        // tonight's constellation.
        assertTrue(s.contains("Orion") && s.contains("The observatory's lens lets you chart at any hour."), s);
    }

    @Test
    void journalScreen() {
        give(0, VelmeTec.JOURNAL, 1);
        var tip = host.player.method_6047().method_7950(class_1792.class_9635.field_51353, host.player, class_1836.field_41070);
        assertEquals("Needed to chart stars. Use to read it.", tip.get(1).getString());
        journal();
        assertEquals("Astrologer's Journal", host.client.field_1755.method_25440().getString());
        String s = book();
        assertTrue(s.contains("The pages are blank. Look at the night sky through a telescope. Page 1 of 1"), s);
        run("/velmetec discover orion");
        journal();
        s = book();
        // With Orion discovered the journal has an entry for it.
        assertTrue(s.contains("Orion The Hunter 0 of 8 charted  No stars charted yet."), s);
        var lore = ConstellationLore.get("orion");
        run("/velmetec half orion");
        journal();
        s = book();
        assertTrue(s.contains("4 of 8 charted") && !s.contains("No stars"), s);
        String f = lore.fragments().get(3), g = lore.fragments().get(4);
        // With four stars charted, lore fragment index 3 shows while index 4 and the full reveal
        // stay hidden.
        assertTrue(s.contains(f.substring(0, 10)) && !s.contains(g.substring(0, 10)) && !s.contains(lore.fullReveal().substring(0, 10)));
        run("/velmetec discoverall", "/velmetec chart orion");
        journal();
        s = frame(0, 0);
        assertTrue(s.contains("Page 1 of "), s);
        click(330, 195);
        assertTrue(frame(0, 0).contains("Page 2 of "));
        s = book();
        // Once every star of Orion is charted, the later fragments and the first line of the full
        // reveal appear, and Gemini's entry exists after discoverall.
        assertTrue(s.contains(g.substring(0, 10)) && s.contains(lore.fullReveal().split("\n")[0]) && s.contains("Gemini"), s);
    }

    @Test
    void skyRenderer() {
        run("/velmetec tonight leo", "/time set 1000");
        // At time 1000 nothing is drawn. At 16000 there are 64 vertices, and discovering Leo
        // brings the count to 100.
        assertEquals(0, sky());
        run("/time set 16000");
        assertEquals(64, sky());
        var d = class_286.DRAWN.get(0);
        assertTrue(d.blend() && !d.depthMask() && d.depthTest() && !d.cull());
        // The sky pass uses blend with no depth writes, and afterwards the global render state is
        // back to depth mask on, blend off and cull on.
        assertTrue(RenderSystem.isDepthMaskEnabled() && !RenderSystem.isBlendEnabled() && RenderSystem.isCullEnabled());
        run("/velmetec discover leo");
        assertEquals(100, sky());
        run("/velmetec shower");
        // Ticks until the client world's time reaches 58, when the shower adds 8 vertices.
        host.tick(58 - (int) host.client.field_1687.method_8510());
        assertEquals(108, sky());
        // Time 12611 still draws nothing and 12612 draws something.
        run("/time set 12611");
        assertEquals(0, sky());
        run("/time set 12612");
        assertTrue(sky() > 0);
        // A client world made from field_25180 draws no sky stars.
        host.client.field_1687 = new class_638(host.server.method_3847(class_1937.field_25180));
        assertEquals(0, sky());
    }

    String needle() {
        var me = host.client.field_1724;
        // Returns the id of the model chosen for the held item, which names the needle frame.
        return ((class_1092.Loaded) new class_918().method_4019(me.method_6047(), host.client.field_1687, me, 0)).id();
    }

    @Test
    void compassNeedle() {
        give(0, VelmeTec.METEOR_COMPASS, 1);
        String a = needle();
        // With no meteor, the needle frame changes over 200 ticks.
        host.tick(200);
        assertNotEquals(a, needle());
        run("/velmetec meteor");
        host.tick(420);
        var m = VelmeTecData.get(host.server).meteors().get(0);
        // The yaw that faces the meteor: atan2 of the z and x offsets in degrees, minus 90. A
        // meteor straight along +z gives 90 - 90 = 0.
        double yaw = Math.toDegrees(Math.atan2(m.method_10260() + 0.5 - p.method_23321(), m.method_10263() + 0.5 - p.method_23317())) - 90;
        // ahead, behind, to the side: a turn first holds the old frame, then the spring settles on the new one
        for (int turn : new int[] {0, 180, 90}) {
            String before = needle();
            p.method_36456((float) (yaw + turn));
            host.tick(1);
            if (turn > 0) assertEquals(before, needle());
            for (int i = 0; i < 60; i++, host.tick(1)) a = needle();
            // Facing the meteor shows frame 00, turning 180 shows 04, and turning 90 shows 06.
            assertEquals("velmetec:item/meteor_compass_0" + (turn == 180 ? 4 : turn == 90 ? 6 : 0), a);
        }
        p.method_14251(host.server.method_3847(class_1937.field_25180), 0.5, 65, 0.5, 0, 0);
        host.tick(20);
        a = needle();
        host.tick(200);
        // After moving to field_25180, the needle frame changes again over time.
        assertNotEquals(a, needle());
    }

    @Test
    void inventoryEffectsList() {
        run("/velmetec chart ursa_minor");
        p.method_6092(new class_1293(class_1294.field_5907, 600));
        host.tick(40);
        host.client.method_1507(new class_490(host.client.field_1724));
        String s = frame(0, 0);
        // With Ursa Minor charted, the list shows resistance but not speed or night_vision. After
        // reset, all three appear.
        assertTrue(s.contains("resistance") && !s.contains("speed") && !s.contains("night_vision"), s);
        run("/velmetec reset");
        s = frame(0, 0);
        assertTrue(s.contains("resistance") && s.contains("speed") && s.contains("night_vision"), s);
    }

    @Test
    void clientDiag() {
        run("/time set 16000", "/velmetec tonight leo", "/velmetec diag");
        var m = host.client.field_1724.messages.get(0).text().getString();
        // The client reports day 0, a time of 16000 to 16009, Leo, a visibility of 1.00 and an
        // azimuth with one decimal.
        assertTrue(m.matches("\\[client] day=0 time=1600\\d tonight=Leo vis=1\\.00 azimuth=\\d+\\.\\d"), m);
    }

    @Test
    void renderLayersAndTelescopeModels() {
        var tl = class_1921.method_23583();
        assertEquals(tl, class_4696.method_23679(VelmeTec.OBSERVATORY.method_9564()));
        assertEquals(tl, class_4696.method_23679(VelmeTec.PLACED_STAR.method_9564()));
        var r = new class_918();
        var st = new class_1799(VelmeTec.TELESCOPE);
        var held = r.method_4019(st, host.client.field_1687, host.client.field_1724, 0);
        assertEquals("velmetec:item/telescope_in_hand", ((class_1092.Loaded) held).id());
        for (var m : new class_811[] {class_811.field_4317, class_811.field_4318, class_811.field_4319, class_811.field_4322})
            r.method_23179(st, m, false, new class_4587(), null, 0, 0, held);
        var flat = TelescopeModels.flat();
        // Modes field_4317, field_4318 and field_4319 draw the flat model, while field_4322 draws
        // the model passed in.
        assertEquals(java.util.List.of(flat, flat, flat, held), r.drawn);
        assertEquals("velmetec:telescope", ((class_1092.Loaded) flat).id());
        assertNotEquals(held, r.method_4019(new class_1799(class_1802.field_8137), null, null, 0));
        new class_310();
        // After a new class_310, the telescope resolves to the client's method_4744() model, and
        // the next field_4317 draw uses the held model passed in.
        assertEquals(class_310.method_1551().method_1554().method_4744(), r.method_4019(st, null, null, 0));
        r.method_23179(st, class_811.field_4317, false, new class_4587(), null, 0, 0, held);
        assertEquals(held, r.drawn.get(4));
    }
}
