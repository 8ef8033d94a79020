// Stand-in for Minecraft's AbstractDonkeyEntity (class_1492): the horse-like parent of donkeys, mules and llamas.
package net.minecraft;

public abstract class class_1492 extends class_1496 {
    public class_1492(class_1937 world) {
        super(world);
    }
}
