// Stand-in for Minecraft's RavagerEntity (class_1584): a plain mob, only its type matters here.
package net.minecraft;

public class class_1584 extends class_1308 {
    public class_1584(class_1937 world) {
        super(world);
    }
}
