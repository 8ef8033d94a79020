// Stand-in for Minecraft's PlayerManager (class_3324): the online players, operators, joining (loading saved player
// data), leaving and respawning, and saving player data to <save>/playerdata/<uuid>.dat.
package net.minecraft;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.MinecraftServer;

/**
 * Operator levels come only from a map filled by addOperator, with 0 for anyone absent. Both a
 * join without saved data and a respawn after death put the player on the top block above (0, 0)
 * of the overworld, instead of the world spawn point, bed or anchor that vanilla uses.
 */
public class class_3324 {
    private final MinecraftServer server;
    private final Path playerDataDirectory;
    private final List<class_3222> players = new ArrayList<>();
    private final Map<UUID, Integer> operators = new HashMap<>();

    public class_3324(MinecraftServer server, Path playerDataDirectory) {
        this.server = server;
        this.playerDataDirectory = playerDataDirectory;
    }

    public List<class_3222> method_14571() { return players; }

    public class_3222 method_14602(UUID uuid) {
        for (class_3222 p : players) if (p.method_5667().equals(uuid)) return p;
        return null;
    }

    /** Stand-in for addToOperators: gives a player's UUID an operator (permission) level. */
    public void addOperator(UUID uuid, int level) { operators.put(uuid, level); }

    public int getOperatorLevel(UUID uuid) { return operators.getOrDefault(uuid, 0); }

    private void placeAtSpawn(class_3222 player) {
        class_2338 top = server.method_30002().method_8598(class_2902.class_2903.field_13203, new class_2338(0, 0, 0));
        player.method_5814(top.method_10263() + 0.5, top.method_10264(), top.method_10260() + 0.5);
    }

    /** Stand-in shape of onPlayerConnect: loads the player's saved data, adds it to its world, fires JOIN. */
    public void method_14570(class_3222 player) {
        if (method_14600(player) == null) placeAtSpawn(player);
        player.method_37908().method_8649(player);
        players.add(player);
        class_3244 handler = new class_3244(server, player);
        player.field_13987 = handler;
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(handler,
                payload -> ServerPlayNetworking.send(handler.method_32311(), payload), server);
    }

    public class_2487 method_14600(class_3222 player) {
        class_2487 nbt = class_2507.read(playerDataDirectory.resolve(player.method_5667() + ".dat"));
        if (nbt != null) player.method_5651(nbt);
        return nbt;
    }

    protected void method_14577(class_3222 player) {
        class_2507.write(player.method_5647(new class_2487()), playerDataDirectory.resolve(player.method_5667() + ".dat"));
    }

    public void method_14617() {
        for (class_3222 p : players) method_14577(p);
    }

    public void method_14611(class_3222 player) {
        method_14577(player);
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, server);
        player.method_37908().removeEntity(player);
        players.remove(player);
    }

    public class_3222 method_14556(class_3222 player, boolean alive, class_1297.class_5529 removalReason) {
        players.remove(player);
        player.method_5650(removalReason);
        class_3218 world = alive ? player.method_51469() : server.method_30002();
        class_3222 fresh = new class_3222(server, world, player.method_5667(), player.method_5477().getString());
        fresh.field_13987 = player.field_13987;
        fresh.field_13987.field_14140 = fresh;
        fresh.method_14203(player, alive);
        if (alive) fresh.method_5814(player.method_23317(), player.method_23318(), player.method_23321());
        else placeAtSpawn(fresh);
        world.method_8649(fresh);
        players.add(fresh);
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(player, fresh, alive);
        return fresh;
    }
}
