// Stand-in for Minecraft's BeeEntity (class_4466): a plain mob, only its type matters here.
package net.minecraft;

public class class_4466 extends class_1308 {
    public class_4466(class_1937 world) {
        super(world);
    }
}
