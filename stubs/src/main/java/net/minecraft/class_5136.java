// Stand-in for Minecraft's StriderEntity (class_5136): a plain mob, only its type matters here.
package net.minecraft;

public class class_5136 extends class_1308 {
    public class_5136(class_1937 world) {
        super(world);
    }
}
