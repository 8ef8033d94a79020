// Stand-in for Minecraft's ClientPlayerEntity (class_746): the player as the client sees it, in a ClientWorld.
package net.minecraft;

import java.util.UUID;

public class class_746 extends class_1657 {
    /** Stand-in constructor: vanilla's takes the client, handler, stats and recipe book. */
    public class_746(class_638 world, UUID uuid, String name) {
        super(world, uuid, name);
    }

}
