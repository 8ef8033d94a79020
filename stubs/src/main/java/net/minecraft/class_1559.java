// Stand-in for Minecraft's EndermiteEntity (class_1559): a plain mob, only its type matters here.
package net.minecraft;

public class class_1559 extends class_1308 {
    public class_1559(class_1937 world) {
        super(world);
    }
}
