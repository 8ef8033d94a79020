// Stand-in for Minecraft's PolarBearEntity (class_1456): a plain mob, only its type matters here.
package net.minecraft;

public class class_1456 extends class_1308 {
    public class_1456(class_1937 world) {
        super(world);
    }
}
