// Stand-in for Minecraft's ServerPlayerEntity (class_3222): a player on the server: its server, connection handler,
// interaction manager, advancements, operator level; teleporting between worlds and copying from an old self.
package net.minecraft;

import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.server.MinecraftServer;

/**
 * Teleporting sets the position directly and sends nothing to a client. Copying from the old
 * player after death ignores the keepInventory rule, so inventory, health and experience carry
 * over only when alive, unlike vanilla.
 */
public class class_3222 extends class_1657 {
    public final MinecraftServer field_13995;
    public final class_3225 field_13974;
    public class_3244 field_13987;
    private final class_2985 advancementTracker = new class_2985();

    /** Stand-in constructor: vanilla's takes a GameProfile and client options. */
    public class_3222(MinecraftServer server, class_3218 world, UUID uuid, String name) {
        super(world, uuid, name);
        this.field_13995 = server;
        this.field_13974 = new class_3225(this);
    }

    @Override
    public MinecraftServer method_5682() { return field_13995; }

    public class_3218 method_51469() { return (class_3218) method_37908(); }

    @Override
    public void method_5773() {
        if (field_6037) {
            class_243 v = method_18798();
            method_18800(clamp(v.field_1352), clamp(v.field_1351), clamp(v.field_1350));
            field_6037 = false;
        }
        super.method_5773();
    }

    /** The velocity packet to the client clamps each axis to +-3.9; the client then moves the player with it. */
    private static double clamp(double v) { return Math.max(-3.9, Math.min(3.9, v)); }

    public class_2985 method_14236() { return advancementTracker; }

    @Override
    protected int method_5691() { return field_13995.method_3760().getOperatorLevel(method_5667()); }

    public void method_14251(class_3218 target, double x, double y, double z, float yaw, float pitch) {
        class_3218 origin = method_51469();
        if (origin != target) origin.removeEntity(this);
        method_5814(x, y, z);
        method_36456(yaw);
        method_36457(pitch);
        if (origin != target) {
            target.method_8649(this);
            ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.invoker().afterChangeWorld(this, origin, target);
        }
    }

    public void method_14203(class_3222 oldPlayer, boolean alive) {
        method_31549().field_7477 = oldPlayer.method_31549().field_7477;
        method_31549().field_7480 = oldPlayer.method_31549().field_7480;
        if (alive) {
            for (int i = 0; i < method_31548().method_5439(); i++) {
                method_31548().method_5447(i, oldPlayer.method_31548().method_5438(i));
            }
            method_6033(oldPlayer.method_6032());
            field_7520 = oldPlayer.field_7520;
            field_7495 = oldPlayer.field_7495;
            field_7510 = oldPlayer.field_7510;
            exhaustion = oldPlayer.exhaustion;
        }
        ServerPlayerEvents.COPY_FROM.invoker().copyFromPlayer(oldPlayer, this, alive);
    }
}
