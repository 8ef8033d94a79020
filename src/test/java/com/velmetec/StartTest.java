/*
 * Checks, once the game has started, that the mod's mixins took effect and its content was
 * registered. The first test builds the expected mixin class names from the mixin config, reads
 * each mixin's targets with ASM, loads those targets and gathers the mixin names from @MixinMerged
 * on their methods, and the two sets must match. The second compares velmetec ids in four
 * registries, and the ordered entries of three item groups, with fixed lists plus one idol per
 * constellation.
 */
package com.velmetec;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velmetec.constellation.Constellation;
import com.velmetec.constellation.Constellations;
import com.velmetec.data.ChartHolder;
import com.velmetec.effect.ConstellationHolder;
import com.velmetec.item.IdolItem;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1747;
import net.minecraft.class_1761;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.util.Annotations;

class StartTest extends GameTest {
    @Test
    void everyMixinIsApplied() throws Exception {
        JsonObject j = JsonParser.parseReader(new InputStreamReader(
                getClass().getResourceAsStream("/velmetec.mixins.json"))).getAsJsonObject();
        // TreeSets keep both sides sorted, so a failing assertEquals shows the differences in name
        // order.
        Set<String> want = new TreeSet<>(), got = new TreeSet<>();
        for (String k : List.of("mixins", "client")) {
            // Names are the config's package plus each entry of both arrays, e.g. package "p" and
            // entry "M" give "p.M"; client mixins are expected to be applied here too.
            j.getAsJsonArray(k).forEach(e -> want.add(j.get("package").getAsString() + "." + e.getAsString()));
        }
        for (String m : want) {
            ClassNode n = new ClassNode();
            // The class file is read with ASM rather than by reflection, because @Mixin has class
            // retention and only shows up among the invisible annotations.
            new ClassReader(getClass().getResourceAsStream("/" + m.replace('.', '/') + ".class")).accept(n, 0);
            List<Type> ts = Annotations.getValue(Annotations.getInvisible(n, Mixin.class), "value");
            for (Type t : ts) {
                // Loading a target gives its transformed class, whose merged methods carry
                // @MixinMerged; a mixin that merges no method into any of its targets never
                // reaches got.
                for (Method x : Class.forName(t.getClassName()).getDeclaredMethods()) {
                    MixinMerged mm = x.getAnnotation(MixinMerged.class);
                    if (mm != null) got.add(mm.mixin());
                }
            }
        }
        // got must hold exactly the expected names, so a mixin from elsewhere merging into the
        // same targets also makes the sets differ.
        assertEquals(want, got);
        // Both objects from host must carry the interfaces the mixins add.
        for (Object p : List.of(host.player, host.client.field_1724)) {
            assertTrue(p instanceof ChartHolder && p instanceof ConstellationHolder);
        }
    }

    @Test
    void entrypointsRegisterContentAndTabs() {
        List<String> idols = Constellations.all().stream().map(c -> "idol_" + c.id()).toList();
        Set<String> items = new TreeSet<>(Set.of("telescope", "star_fragment", "amethyst_dust", "celestial_heart",
                "amethyst_lens", "meteor_compass", "astrologers_journal", "fallen_star", "meteor_amethyst", "observatory",
                "meteor_idol"));
        items.addAll(idols);
        // ours keeps only velmetec paths, so any missing or extra registration of the mod fails,
        // while other namespaces are ignored.
        assertEquals(items, ours(class_7923.field_41178));
        assertEquals(Set.of("star_fragment", "fallen_star", "meteor_amethyst", "observatory"), ours(class_7923.field_41175));
        assertEquals(Set.of("meteor_ascent"), ours(class_7923.field_41174));
        assertEquals(Set.of("meteor"), ours(class_7923.field_41179));
        // Every id in field_41175 must also be a class_1747 in field_41178 whose method_7711
        // returns that same object; the id is the failure message.
        for (String b : ours(class_7923.field_41175)) {
            assertSame(class_7923.field_41175.method_10223(id(b)),
                    ((class_1747) class_7923.field_41178.method_10223(id(b))).method_7711(), b);
        }
        for (Constellation c : Constellations.all()) {
            assertEquals(c.id(), ((IdolItem) class_7923.field_41178.method_10223(id("idol_" + c.id()))).constellationId());
        }
        // tab keeps order and duplicates, so these lists check order as well as contents; the last
        // one expects its fixed entries first, then the idols in Constellations.all() order.
        assertEquals(List.of("telescope", "meteor_compass", "astrologers_journal", "celestial_heart", "meteor_idol"),
                tab(class_7706.field_41060));
        assertEquals(List.of("star_fragment", "amethyst_dust", "amethyst_lens"), tab(class_7706.field_41062));
        List<String> f = new ArrayList<>(List.of("observatory", "fallen_star", "meteor_amethyst"));
        f.addAll(idols);
        assertEquals(f, tab(class_7706.field_40197));
    }

    private static class_2960 id(String path) {
        return class_2960.method_60655("velmetec", path);
    }

    private static Set<String> ours(class_2378<?> r) {
        return r.method_10235().stream().filter(i -> i.method_12836().equals("velmetec"))
                .map(class_2960::method_12832).collect(Collectors.toSet());
    }

    private static List<String> tab(class_5321<class_1761> key) {
        return ItemGroupEvents.entriesOf(key).stream()
                .map(s -> class_7923.field_41178.method_10221(s.method_7909()).method_12832()).toList();
    }
}
