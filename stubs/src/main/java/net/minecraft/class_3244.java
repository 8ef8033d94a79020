// Stand-in for Minecraft's ServerPlayNetworkHandler (class_3244): the server's end of a player's connection.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3244 {
    private final MinecraftServer server;
    public class_3222 field_14140;

    /** Stand-in constructor: vanilla's takes the connection and client data. */
    public class_3244(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.field_14140 = player;
    }

    public class_3222 method_32311() { return field_14140; }
}
