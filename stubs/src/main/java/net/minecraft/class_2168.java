// Stand-in for Minecraft's ServerCommandSource (class_2168): who runs a command, where, and with which permission level.
package net.minecraft;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public class class_2168 implements class_2172 {
    private final MinecraftServer server;
    private final class_3218 world;
    private final class_1297 entity;
    private final int level;

    /** Stand-in constructor: vanilla's takes an output, position, rotation and names as well. */
    public class_2168(MinecraftServer server, class_3218 world, class_1297 entity, int level) {
        this.server = server;
        this.world = world;
        this.entity = entity;
        this.level = level;
    }

    public boolean method_9259(int level) {
        return this.level >= level;
    }

    public MinecraftServer method_9211() {
        return server;
    }

    public class_3218 method_9225() {
        return world;
    }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (entity instanceof class_3222 player) {
            return player;
        }
        throw new CommandSyntaxException(new LiteralMessage("A player is required to run this command here"));
    }

    public void method_9226(Supplier<class_2561> feedbackSupplier, boolean broadcastToOps) {
        // The broadcastToOps flag is ignored: feedback only reaches this source, while the game
        // also relays it to online operators when the flag is set.
        send(feedbackSupplier.get());
    }

    public void method_9213(class_2561 message) {
        send(class_2561.method_43473().method_10852(message).method_27692(class_124.field_1061));
    }

    private void send(class_2561 message) {
        if (entity instanceof class_1657 player) {
            player.method_7353(message, false);
        } else {
            System.out.println(message.getString());
        }
    }
}
