// Stand-in for Minecraft's MinecraftServer: an overworld (sky light) and a nether (no sky), the player list, data
// loaded from the classpath (recipes, advancements, block tags), the command manager, brewing registry, a task queue,
// and the loop: start, tick, stop (saving persistent states, players, world time and changed blocks into the save).
package net.minecraft.server;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1845;
import net.minecraft.class_1863;
import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_2248;
import net.minecraft.class_2487;
import net.minecraft.class_2507;
import net.minecraft.class_2874;
import net.minecraft.class_2960;
import net.minecraft.class_2966;
import net.minecraft.class_2989;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_5321;
import net.minecraft.class_7157;
import net.minecraft.class_7923;
import net.minecraft.class_8779;

public class MinecraftServer implements Executor {
    private final Path saveDirectory;
    private final class_3218 overworld;
    private final class_3218 nether;
    private final class_3324 playerManager;
    private final class_1863 recipeManager = new class_1863();
    private final class_2989 advancementLoader = new class_2989();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private class_2170 commandManager;
    private class_1845 brewingRecipeRegistry;
    private int ticks;
    private boolean running;

    /** Stand-in constructor: a server whose worlds and players are saved under saveDirectory. */
    public MinecraftServer(Path saveDirectory) {
        class_2966.method_12851();
        this.saveDirectory = saveDirectory;
        this.overworld = new class_3218(this, class_1937.field_25179, new class_2874(true, false, -64, 384),
                saveDirectory.resolve("data"));
        this.nether = new class_3218(this, class_1937.field_25180, new class_2874(false, true, 0, 256),
                saveDirectory.resolve("DIM-1").resolve("data"));
        this.playerManager = new class_3324(this, saveDirectory.resolve("playerdata"));
        class_2487 level = class_2507.read(saveDirectory.resolve("level.dat"));
        if (level != null) {
            for (class_3218 w : method_3738()) {
                class_2487 t = level.method_10562(w.method_27983().method_29177().method_12832());
                w.standinRestoreTime(t.method_10537("Time"), t.method_10537("DayTime"));
                w.standinLoadBlocks(t.method_10554("Blocks", 10));
            }
        }
    }

    /** Stand-in: loads the data packs, builds brewing and commands (which fires command registration), then started. */
    public void start() {
        // Fires before recipes, advancements, tags, brewing and commands exist here; vanilla loads
        // its data packs and builds its command tree, which fires command registration, before
        // SERVER_STARTING.
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(this);
        readData("recipe").forEach((id, copies) -> recipeManager.standinAdd(id, copies.get(copies.size() - 1)));
        readData("advancement").forEach((id, copies) ->
                advancementLoader.standinAdd(new class_8779(id, copies.get(copies.size() - 1))));
        loadBlockTags();
        brewingRecipeRegistry = class_1845.build();
        commandManager = new class_2170(class_2170.class_5364.field_25421, new class_7157() {});
        running = true;
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
    }

    /** Stand-in: one server tick: every world (time, weather, entities), the queued tasks, then END_SERVER_TICK. */
    public void tick() {
        ticks++;
        ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(this);
        for (class_3218 w : method_3738()) w.method_18765(() -> true);
        Runnable task;
        while ((task = tasks.poll()) != null) task.run();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    /** Stand-in: joins a player by name (offline UUID) with an operator level; loads its saved data; fires JOIN. */
    public class_3222 join(String name, int operatorLevel) {
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        playerManager.addOperator(uuid, operatorLevel);
        class_3222 player = new class_3222(this, overworld, uuid, name);
        playerManager.method_14570(player);
        return player;
    }

    /** Vanilla shutdown: saves players, persistent states, world time and changed blocks, then fires SERVER_STOPPED. */
    public void method_3782() {
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
        running = false;
        playerManager.method_14617();
        // Blocks are not written to region files here; each world's time and changed blocks go
        // into level.dat under its dimension path, such as overworld or the_nether.
        class_2487 level = new class_2487();
        for (class_3218 w : method_3738()) {
            w.method_17983().method_125();
            class_2487 t = new class_2487();
            t.method_10544("Time", w.method_8510());
            t.method_10544("DayTime", w.method_8532());
            t.method_10566("Blocks", w.standinSaveBlocks());
            level.method_10566(w.method_27983().method_29177().method_12832(), t);
        }
        class_2507.write(level, saveDirectory.resolve("level.dat"));
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this);
    }

    @Override
    public void execute(Runnable task) {
        // Always queued for the next tick here; vanilla runs the task at once when called on the
        // server thread while no queued task is running.
        tasks.add(task);
    }

    public boolean method_3806() { return running; }

    public int method_3780() { return ticks; }

    public class_3324 method_3760() { return playerManager; }

    public class_3218 method_30002() { return overworld; }

    /**
     * Only the overworld and the nether exist here; vanilla also has the End.
     */
    public Iterable<class_3218> method_3738() { return List.of(overworld, nether); }

    public class_3218 method_3847(class_5321<class_1937> key) {
        for (class_3218 w : method_3738()) if (w.method_27983().equals(key)) return w;
        return null;
    }

    public class_1863 method_3772() { return recipeManager; }

    public class_2989 method_3851() { return advancementLoader; }

    public class_2170 method_3734() { return commandManager; }

    public class_1845 method_59777() { return brewingRecipeRegistry; }

    /**
     * Only block tags are read here; vanilla loads the tags of every registry.
     */
    private void loadBlockTags() {
        Map<class_2960, List<String>> tags = new LinkedHashMap<>();
        readData("tags/block").forEach((id, copies) -> {
            List<String> values = tags.computeIfAbsent(id, k -> new ArrayList<>());
            for (JsonObject copy : copies) {
                if (copy.has("replace") && copy.get("replace").getAsBoolean()) values.clear();
                for (JsonElement v : copy.getAsJsonArray("values")) {
                    values.add(v.isJsonObject() ? v.getAsJsonObject().get("id").getAsString() : v.getAsString());
                }
            }
        });
        for (class_2960 id : tags.keySet()) {
            Set<class_2248> members = class_7923.field_41175.standinTag(id);
            members.clear();
            members.addAll(resolveTag(id, tags, new HashSet<>()));
        }
    }

    private static Set<class_2248> resolveTag(class_2960 id, Map<class_2960, List<String>> tags, Set<class_2960> seen) {
        Set<class_2248> out = new HashSet<>();
        if (!seen.add(id)) return out;
        for (String value : tags.getOrDefault(id, List.of())) {
            if (value.startsWith("#")) {
                out.addAll(resolveTag(class_2960.method_60654(value.substring(1)), tags, seen));
            } else {
                class_2248 block = class_7923.field_41175.method_10223(class_2960.method_60654(value));
                // Unknown block ids are skipped silently; vanilla fails a tag whose required entry
                // is missing, allowing absence only for entries marked required false.
                if (block != null) out.add(block);
            }
        }
        return out;
    }

    /** Every data/<ns>/<kind>/<path>.json on the classpath, by id ns:path, each copy in classpath order. */
    private static Map<class_2960, List<JsonObject>> readData(String kind) {
        ClassLoader loader = MinecraftServer.class.getClassLoader();
        Map<class_2960, List<JsonObject>> out = new LinkedHashMap<>();
        try {
            Set<String> names = new TreeSet<>();
            for (URL root : Collections.list(loader.getResources("data"))) listNames(root, names);
            String prefix = kind + "/";
            for (String name : names) {
                String[] parts = name.split("/", 3);
                if (parts.length < 3 || !parts[2].startsWith(prefix) || !name.endsWith(".json")) continue;
                class_2960 id = class_2960.method_60655(parts[1],
                        parts[2].substring(prefix.length(), parts[2].length() - ".json".length()));
                for (URL copy : Collections.list(loader.getResources(name))) {
                    try (Reader r = new InputStreamReader(copy.openStream(), StandardCharsets.UTF_8)) {
                        out.computeIfAbsent(id, k -> new ArrayList<>()).add(JsonParser.parseReader(r).getAsJsonObject());
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out;
    }

    private static void listNames(URL root, Set<String> names) throws IOException {
        if ("jar".equals(root.getProtocol())) {
            ((JarURLConnection) root.openConnection()).getJarFile().stream()
                    .map(e -> e.getName()).filter(n -> n.startsWith("data/") && !n.endsWith("/")).forEach(names::add);
        } else if ("file".equals(root.getProtocol())) {
            Path dir;
            try {
                dir = Paths.get(root.toURI());
            } catch (URISyntaxException e) {
                throw new IOException(e);
            }
            try (Stream<Path> files = Files.walk(dir)) {
                files.filter(Files::isRegularFile).forEach(p ->
                        names.add(dir.getParent().relativize(p).toString().replace(File.separatorChar, '/')));
            }
        }
    }
}
