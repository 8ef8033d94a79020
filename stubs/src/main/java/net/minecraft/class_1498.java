// Stand-in for Minecraft's HorseEntity (class_1498): the concrete horse.
package net.minecraft;

public class class_1498 extends class_1496 {
    public class_1498(class_1937 world) {
        super(world);
    }
}
