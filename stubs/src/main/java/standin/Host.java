// Stand-in singleplayer host: does the game's part of running the mod (entrypoints, an integrated server and client in
// one process, one operator player, 20 ticks a second, typed commands) and prints what the player is shown.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_2966;
import net.minecraft.server.MinecraftServer;

public final class Host {
    public final MinecraftServer server;
    public final class_310 client;
    public final class_3222 player;

    /** Boots the game and the mod, starts a server on the save, and joins one player with the operator level given. */
    public Host(Path save, String name, int operatorLevel) {
        class_2966.method_12851();
        client = new class_310();
        Entrypoints.run();
        client.method_1521();
        server = new MinecraftServer(save);
        server.start();
        // The client connects first, so what the server sends on join reaches it.
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        class_638 world = new class_638(server.method_30002());
        class_746 clientPlayer = new class_746(world, uuid, name);
        world.method_8649(clientPlayer);
        client.join(server, world, clientPlayer);
        player = server.join(name, operatorLevel);
    }

    /** Game ticks: each runs the server, then the client's world and the client (which takes the player's state). */
    public void tick(int times) {
        for (int i = 0; i < times; i++) {
            server.tick();
            if (client.field_1687 != null) {
                client.field_1687.method_18116();
            }
            client.tick();
        }
    }

    /** Runs a command line as the player, as typed in chat. */
    public void run(String line) {
        server.method_3734().method_44252(player.method_5671(), line);
    }

    /** Leaves and stops the server: it saves, then fires the stopped event. */
    public void stop() {
        client.method_18099();
        server.method_3782();
    }

    public static void main(String[] args) throws Exception {
        Path save = args.length > 0 ? Path.of(args[0]) : Files.createTempDirectory("velmetec-save");
        class_1657.messageListener = (p, m) -> System.out.println(
                (m.actionBar() ? "[action bar] " : "") + m.text().getString());
        Host host = new Host(save, "Player", 4);
        System.out.println("Joined as Player (save: " + save + "). Type commands, e.g. /velmetec info");
        LinkedBlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) lines.add(line);
            } catch (Exception ignored) {
            }
            lines.add("\u0000");
        });
        reader.setDaemon(true);
        reader.start();
        class_437 shown = null;
        long next = System.nanoTime();
        while (true) {
            host.tick(1);
            String line = lines.poll();
            if ("\u0000".equals(line)) {
                host.stop();
                return;
            }
            if (line != null && !line.isBlank()) host.run(line.strip());
            if (host.client.field_1755 != shown) {
                shown = host.client.field_1755;
                class_332 drawn = host.client.frame(0f, 0, 0);
                if (shown != null) {
                    System.out.println("[screen] " + shown.method_25440().getString());
                    for (class_332.Drawn d : drawn.drawn) {
                        if (d.text() != null) System.out.println("  " + d.text());
                    }
                }
            }
            next += 50_000_000L;
            long wait = next - System.nanoTime();
            if (wait > 0) Thread.sleep(wait / 1_000_000L, (int) (wait % 1_000_000L));
        }
    }
}
