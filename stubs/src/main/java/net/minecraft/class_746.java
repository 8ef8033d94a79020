// Stand-in for Minecraft's ClientPlayerEntity (class_746): the player as the client sees it, in a ClientWorld.
package net.minecraft;

import java.util.UUID;

public class class_746 extends class_1657 {
    /** Stand-in constructor: vanilla's takes the client, handler, stats and recipe book. */
    public class_746(class_638 world, UUID uuid, String name) {
        super(world, uuid, name);
    }

    /** Stand-in: takes what the game syncs to a player's own client: position, rotation, inventory and effects. */
    void syncFrom(class_3222 player) {
        method_5814(player.method_23317(), player.method_23318(), player.method_23321());
        method_36456(player.method_36454());
        method_36457(player.method_36455());
        for (int i = 0; i < method_31548().method_5439(); i++) {
            method_31548().method_5447(i, player.method_31548().method_5438(i).method_7972());
        }
        method_31548().field_7545 = player.method_31548().field_7545;
        copyEffectsFrom(player);
    }
}
