// Stand-in for Minecraft's Block (class_2248): a block type with its state manager, placement, breaking and drops.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.jetbrains.annotations.Nullable;

public class class_2248 extends class_4970 implements class_1935 {
    protected final class_2689<class_2248, class_2680> field_10647;
    private class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
        method_9515(builder);
        field_10647 = builder.method_11668(class_2680::new);
        method_9590(field_10647.method_11664());
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
    }

    public class_2689<class_2248, class_2680> method_9595() {
        return field_10647;
    }

    public final class_2680 method_9564() {
        return defaultState;
    }

    protected final void method_9590(class_2680 state) {
        defaultState = state;
    }

    @Nullable
    public class_2680 method_9605(class_1750 ctx) {
        return method_9564();
    }

    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
    }

    public void method_9556(class_1937 world, class_1657 player, class_2338 pos, class_2680 state,
            @Nullable class_2586 blockEntity, class_1799 tool) {
        // Vanilla also counts the mined-block statistic for the player here; this stub only adds
        // exhaustion and drops the loot.
        player.method_7322(0.005f);
        method_9610(state, world, pos, blockEntity, player, tool);
    }

    @Override
    public class_1792 method_8389() {
        return class_1792.method_7867(this);
    }

    public static class_265 method_9541(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return class_259.method_1081(minX / 16.0, minY / 16.0, minZ / 16.0, maxX / 16.0, maxY / 16.0, maxZ / 16.0);
    }

    public static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) {
        // Vanilla also returns early when the doTileDrops game rule is off, and it gives the item
        // entity its default pickup delay; this stub does neither.
        if (world.field_9236 || stack.method_7960()) return;
        class_5819 random = world.method_8409();
        double x = pos.method_10263() + 0.5 + (random.method_43058() - 0.5) * 0.5;
        double y = pos.method_10264() + 0.5 + (random.method_43058() - 0.5) * 0.5 - 0.125;
        double z = pos.method_10260() + 0.5 + (random.method_43058() - 0.5) * 0.5;
        world.method_8649(new class_1542(world, x, y, z, stack));
    }

    public static void method_9610(class_2680 state, class_1937 world, class_2338 pos, @Nullable class_2586 blockEntity,
            @Nullable class_1297 entity, class_1799 tool) {
        if (world instanceof class_3218 serverWorld) {
            for (class_1799 stack : method_9609(state, serverWorld, pos, blockEntity, entity, tool)) {
                method_9577(world, pos, stack);
            }
        }
    }

    /** Reads data/<ns>/loot_table/blocks/<path>.json: weighted minecraft:item entries per roll, set_count constants. */
    public static List<class_1799> method_9609(class_2680 state, class_3218 world, class_2338 pos,
            @Nullable class_2586 blockEntity, @Nullable class_1297 entity, class_1799 tool) {
        List<class_1799> drops = new ArrayList<>();
        class_2248 block = state.method_26204();
        class_2960 id = class_7923.field_41175.method_10221(block);
        if (block.settings.dropsNothing || id == null) return drops;
        String path = "data/" + id.method_12836() + "/loot_table/blocks/" + id.method_12832() + ".json";
        InputStream in = class_2248.class.getClassLoader().getResourceAsStream(path);
        if (in == null) return drops;
        JsonObject table;
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            table = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (!table.has("pools")) return drops;
        class_5819 random = world.method_8409();
        for (JsonElement p : table.getAsJsonArray("pools")) {
            JsonObject pool = p.getAsJsonObject();
            JsonElement rollsJson = pool.get("rolls");
            // A rolls object such as a uniform range counts as one roll here, instead of a count
            // drawn from its range.
            int rolls = rollsJson != null && rollsJson.isJsonPrimitive() ? rollsJson.getAsInt() : 1;
            List<JsonObject> entries = new ArrayList<>();
            int totalWeight = 0;
            for (JsonElement e : pool.getAsJsonArray("entries")) {
                JsonObject entry = e.getAsJsonObject();
                // Unlike real loot tables, entry and pool conditions such as silk touch are
                // ignored and entries that are not items are skipped, so the tool, entity and
                // block entity never change the drops.
                if (!"minecraft:item".equals(entry.get("type").getAsString())) continue;
                entries.add(entry);
                totalWeight += weight(entry);
            }
            for (int roll = 0; roll < rolls && totalWeight > 0; roll++) {
                int pick = random.method_43048(totalWeight);
                for (JsonObject entry : entries) {
                    pick -= weight(entry);
                    if (pick >= 0) continue;
                    class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60654(entry.get("name").getAsString()));
                    if (item != null) drops.add(new class_1799(item, count(entry)));
                    break;
                }
            }
        }
        return drops;
    }

    private static int weight(JsonObject entry) {
        return entry.has("weight") ? entry.get("weight").getAsInt() : 1;
    }

    private static int count(JsonObject entry) {
        int count = 1;
        if (entry.has("functions")) {
            for (JsonElement f : entry.getAsJsonArray("functions")) {
                JsonObject function = f.getAsJsonObject();
                JsonElement c = function.get("count");
                if ("minecraft:set_count".equals(function.get("function").getAsString()) && c != null && c.isJsonPrimitive()) {
                    count = c.getAsInt();
                }
            }
        }
        return count;
    }

    @Override
    public String toString() {
        return "Block{" + class_7923.field_41175.method_10221(this) + "}";
    }
}
