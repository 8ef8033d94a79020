// Stand-in for Minecraft's DataComponentTypes (class_9334): the component kinds stacks carry here.
package net.minecraft;

/**
 * Five vanilla component types only, as unregistered named keys.
 */
public final class class_9334 {
    public static final class_9331<class_9279> field_49628 = new class_9331<>("minecraft:custom_data");
    public static final class_9331<class_3902> field_49642 = new class_9331<>("minecraft:intangible_projectile");
    public static final class_9331<class_9304> field_49633 = new class_9331<>("minecraft:enchantments");
    public static final class_9331<class_1844> field_49651 = new class_9331<>("minecraft:potion_contents");
    public static final class_9331<class_9424> field_50077 = new class_9331<>("minecraft:tool");

    private class_9334() {
    }
}
