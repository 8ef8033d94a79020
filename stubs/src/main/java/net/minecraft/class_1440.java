// Stand-in for Minecraft's PandaEntity (class_1440): a plain mob, only its type matters here.
package net.minecraft;

public class class_1440 extends class_1308 {
    public class_1440(class_1937 world) {
        super(world);
    }
}
