/*
 * Game tests for the mod's blocks and for the server's answers to chart and attune packets. They
 * cover placing and breaking star fragments, mining fallen stars and meteor amethyst with
 * different tools, fitting a lens to an observatory, charting stars, and attuning. Helpers wrap
 * using a held stack on a block, breaking a block, gathering dropped items and sending packets.
 * Both packet helpers tick the host once so the server has handled the packet before anything is
 * asserted. Most outcomes are read from the last entry of said().
 */
package com.velmetec;

import static org.junit.jupiter.api.Assertions.*;

import com.velmetec.block.ObservatoryBlock;
import com.velmetec.block.StarBlock;
import com.velmetec.constellation.Constellation;
import com.velmetec.constellation.Constellations;
import com.velmetec.data.ChartData;
import com.velmetec.data.ChartHolder;
import com.velmetec.net.ModNetworking;
import com.velmetec.net.ModNetworking.ChartStarPayload;
import com.velmetec.net.ModNetworking.SetActivePayload;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class BlockJobsTest extends GameTest {
    static class_2338 at(int x, int y, int z) { return new class_2338(x, y, z); }

    void set(class_2338 pos, class_2680 s) { w.method_8501(pos, s); }

    void hold(class_1799 s) { p.method_6122(class_1268.field_5808, s); }

    void give(int slot, class_1792 i, int n) { p.method_31548().method_5447(slot, new class_1799(i, n)); }

    int held() { return p.method_6047().method_7947(); }

    /**
     * Throws if said() is empty, so call it only after something has answered.
     */
    String last() { return said().get(said().size() - 1); }

    void on(class_2338 pos, class_2350 side) {
        p.field_13974.method_14262(p, w, p.method_6047(), class_1268.field_5808,
                new class_3965(class_243.method_24953(pos), side, pos, false));
    }

    VelmeTecData data() { return VelmeTecData.get(host.server); }

    /**
     * Counts and removes matching item entities inside a box reaching 99 blocks around the origin.
     * Removing them means the next call counts only new drops, and the filter skips entities
     * already removed.
     */
    int take(class_1792 item) {
        int n = 0;
        for (var e : w.method_8390(class_1542.class, new class_238(-99, -64, -99, 99, 300, 99), e -> !e.method_31481())) {
            if (e.method_6983().method_31574(item)) {
                n += e.method_6983().method_7947();
                e.method_31472();
            }
        }
        return n;
    }

    class_1799 pick(class_5321<class_1887> ench, int lvl) {
        var s = new class_1799(class_1802.field_8403);
        // Looks the enchantment up in the registry. The get() throws if ench is not registered.
        s.method_7978(w.method_30349().method_30530(class_7924.field_41265).method_40264(ench).get(), lvl);
        return s;
    }

    /**
     * Always uses (2,64,2). The meteor record added here must be gone after the break, which ties
     * meteor bookkeeping to breaking the block. Drops from earlier calls were already removed by
     * take, so the return value covers this break only.
     */
    int mine(class_2248 b, class_1792 drop) {
        var pos = at(2, 64, 2);
        set(pos, b.method_9564());
        data().addMeteor(pos);
        p.field_13974.method_14266(pos);
        assertEquals(0, data().meteorCount());
        return take(drop);
    }

    boolean adv(String id) {
        return p.method_14236().method_12882(host.server.method_3851()
                .method_12896(class_2960.method_60655("velmetec", id))).method_740();
    }

    void chart(String c, String s) {
        // Sent from the client side, then one tick lets the server process it before the caller
        // reads the reply.
        ClientPlayNetworking.send(new ChartStarPayload(class_1268.field_5808, c, s));
        host.tick(1);
    }

    void attune(String c) {
        ClientPlayNetworking.send(new SetActivePayload(class_1268.field_5808, c));
        host.tick(1);
    }

    /**
     * Four fragments are held and used three times, but only two are consumed. The third use, on
     * the star already placed at top, places nothing.
     */
    @Test
    void starFragment() {
        var top = at(3, 65, 0);
        var wall = at(5, 65, 0);
        var side = at(6, 65, 0);
        hold(new class_1799(VelmeTec.STAR_FRAGMENT, 4));
        on(at(3, 64, 0), class_2350.field_11036);
        set(wall, class_2246.field_10340.method_9564());
        on(wall, class_2350.field_11034);
        on(top, class_2350.field_11036);
        assertEquals(2, held());
        assertEquals(class_2350.field_11034, w.method_8320(side).method_11654(StarBlock.FACING));
        // Both stars have a 0.0625 bound, one on each axis read here, matching their placement on
        // a floor and on a wall.
        assertEquals(0.0625, w.method_8320(top).method_26218(w, top).method_1107().field_1325);
        assertEquals(0.0625, w.method_8320(side).method_26218(w, side).method_1107().field_1320);
        assertTrue(data().addLink(top, side));
        // Breaking the supporting wall also removes the star attached to it, along with the link
        // that used it.
        p.field_13974.method_14266(wall);
        assertTrue(w.method_8320(side).method_26215());
        assertTrue(data().links().isEmpty());
        // A link whose other end holds no star is still cleared when top is broken.
        assertTrue(data().addLink(top, at(9, 9, 9)));
        p.field_13974.method_14266(top);
        assertEquals(1, take(VelmeTec.STAR_FRAGMENT));
        assertTrue(data().links().isEmpty());
    }

    @Test
    void fallenStarAndMeteorAmethyst() {
        hold(new class_1799(class_1802.field_8403));
        // Five rounds with a plain tool: each fallen star gives 1 or 2 fragments and each meteor
        // amethyst gives 2 or 3 field_27063.
        for (int i = 0; i < 5; i++) {
            int n = mine(VelmeTec.FALLEN_STAR, VelmeTec.STAR_FRAGMENT);
            assertTrue(n == 1 || n == 2, "" + n);
            n = mine(VelmeTec.METEOR_AMETHYST, class_1802.field_27063);
            assertTrue(n == 2 || n == 3, "" + n);
        }
        hold(pick(class_1893.field_9099, 1));
        assertEquals(1, mine(VelmeTec.FALLEN_STAR, VelmeTec.FALLEN_STAR_ITEM));
        assertEquals(1, mine(VelmeTec.METEOR_AMETHYST, VelmeTec.METEOR_AMETHYST.method_8389()));
        // Shows that field_9099 gave neither the fragment nor the field_27063 drop, since mine
        // only removed the block items.
        assertEquals(0, take(VelmeTec.STAR_FRAGMENT) + take(class_1802.field_27063));
        hold(pick(class_1893.field_9130, 3));
        int most = 0;
        for (int i = 0; i < 20; i++) {
            int n = mine(VelmeTec.METEOR_AMETHYST, class_1802.field_27063);
            // With field_9130 at level 3 the drop stays between 2 and 12, and over 20 tries at
            // least one must exceed the plain maximum of 3.
            assertTrue(n >= 2 && n <= 12, "" + n);
            most = Math.max(most, n);
        }
        assertTrue(most > 3);
        hold(class_1799.field_8037);
        // With an empty hand, a fallen star drops no fragment.
        assertEquals(0, mine(VelmeTec.FALLEN_STAR, VelmeTec.STAR_FRAGMENT));
        set(at(1, 65, 1), VelmeTec.FALLEN_STAR.method_9564());
        host.tick(300);
        assertTrue(host.client.field_1687.particles.stream().anyMatch(x -> x.effect() == class_2398.field_11207));
    }

    @Test
    void observatory() {
        var o = at(7, 65, 0);
        set(o, VelmeTec.OBSERVATORY.method_9564());
        // The lens raises the reading here from 3 to 12.
        assertEquals(3, w.method_8320(o).method_26213());
        hold(new class_1799(VelmeTec.AMETHYST_LENS, 2));
        on(o, class_2350.field_11036);
        assertTrue(w.method_8320(o).method_11654(ObservatoryBlock.LENS));
        assertEquals(12, w.method_8320(o).method_26213());
        assertEquals(1, held());
        // The lens is already fitted, so a second use keeps the stack at 1.
        on(o, class_2350.field_11036);
        assertEquals(1, held());
        // Daytime and full rain would both block charting without a lens, as the first attempt's
        // reply shows.
        w.method_29199(6000);
        w.method_8519(1f);
        give(9, VelmeTec.JOURNAL, 1);
        give(10, VelmeTec.STAR_FRAGMENT, 9);
        ch.discover("orion");
        chart("orion", "meissa");
        assertEquals("Clouds hide the stars tonight.", last());
        set(at(6, 68, -6), w.method_8320(o));
        chart("orion", "meissa");
        assertTrue(ChartHolder.of(host.client.field_1724).isCharted("orion", "meissa"));
    }

    @Test
    void chartingAStar() {
        // At time 18000 Gemini is tonight's constellation, which later makes Orion be refused.
        w.method_29199(18000);
        // The checks run in this order: discovered, journal, then cost.
        chart("gemini", "castor");
        assertEquals("You have not discovered that constellation yet.", last());
        ch.discover("gemini");
        chart("gemini", "castor");
        assertEquals("You need an Astrologer's Journal to chart stars.", last());
        give(9, VelmeTec.JOURNAL, 1);
        give(10, VelmeTec.STAR_FRAGMENT, 2);
        chart("gemini", "castor");
        // Castor is BRILLIANT and costs 3, so 2 fragments are refused and left untouched.
        assertEquals("You need 3 star fragments to chart this star.", last());
        assertEquals(2, ModNetworking.count(p.method_31548(), VelmeTec.STAR_FRAGMENT));
        give(11, VelmeTec.STAR_FRAGMENT, 20);
        chart("gemini", "castor");
        chart("gemini", "castor");
        // Pollux is LUMINARY, so it costs one nether star, not fragments.
        chart("gemini", "pollux");
        assertEquals("You need 1 nether star to chart this star.", last());
        give(12, class_1802.field_8137, 1);
        chart("gemini", "pollux");
        // 22 fragments minus 3 for Castor leaves 19, which shows the second Castor request charged
        // nothing.
        assertEquals(19, ModNetworking.count(p.method_31548(), VelmeTec.STAR_FRAGMENT));
        assertEquals(0, ModNetworking.count(p.method_31548(), class_1802.field_8137));
        assertTrue(adv("connect_the_dots"));
        chart("gemini", "mebsuta");
        chart("gemini", "tejat");
        // Mebsuta and Tejat make 4 of 8, and halfway() is (8+1)/2 = 4.
        assertEquals("Gemini is half charted. You can now attune to it.", last());
        w.method_8519(1f);
        chart("gemini", "propus");
        assertEquals("Clouds hide the stars tonight.", last());
        w.method_8519(0f);
        set(at(0, 80, 0), class_2246.field_10340.method_9564());
        chart("gemini", "propus");
        assertEquals("You need a clear view of the sky.", last());
        set(at(0, 80, 0), class_2246.field_10124.method_9564());
        ch.discover("orion");
        chart("orion", "meissa");
        assertEquals("Only Gemini can be charted tonight.", last());
        // Charts the last four stars, so all eight are charted.
        for (String s : new String[] {"propus", "wasat", "mekbuda", "alhena"}) chart("gemini", s);
        assertEquals("Gemini is fully charted!", last());
        assertEquals(ch.writeNbt(), ChartHolder.of(host.client.field_1724).writeNbt());
        assertTrue(adv("a_brighter_sky"));
        assertFalse(adv("master_cartographer"));
        set(at(1, 65, 0), VelmeTec.OBSERVATORY.method_9564().method_11657(ObservatoryBlock.LENS, true));
        for (int i = 13; i < 17; i++) give(i, VelmeTec.STAR_FRAGMENT, 64);
        give(12, class_1802.field_8137, 9);
        for (Constellation c : Constellations.all()) {
            ch.discover(c.id());
            c.stars().forEach(s -> chart(c.id(), s.id()));
        }
        assertTrue(adv("master_cartographer"));
    }

    @Test
    void attuning() {
        w.method_29199(18000);
        ch.discover("gemini");
        for (String s : new String[] {"castor", "pollux", "mebsuta"}) ch.chartStar("gemini", s);
        give(9, VelmeTec.JOURNAL, 1);
        // Three of eight is below halfway() = 4, so this attunement leaves the active id empty.
        attune("gemini");
        assertEquals("", ch.activeId());
        ch.chartStar("gemini", "tejat");
        // A count of 0 empties the journal slot.
        give(9, VelmeTec.JOURNAL, 0);
        attune("gemini");
        assertEquals("You need an Astrologer's Journal to chart stars.", last());
        assertEquals("", ch.activeId());
        give(9, VelmeTec.JOURNAL, 1);
        attune("gemini");
        assertEquals("gemini", ChartHolder.of(host.client.field_1724).activeId());
        assertTrue(w.sounds.stream().anyMatch(s -> s.sound() == class_3417.field_15119));
        assertTrue(w.particles.stream().anyMatch(x -> x.effect() == class_2398.field_11249));
        give(9, VelmeTec.JOURNAL, 0);
        // An empty id ends the attunement, and no journal is needed for that.
        attune("");
        assertEquals("", ChartHolder.of(host.client.field_1724).activeId());
    }
}
