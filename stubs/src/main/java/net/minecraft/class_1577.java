// Stand-in for Minecraft's GuardianEntity (class_1577): a plain mob, only its type matters here.
package net.minecraft;

public class class_1577 extends class_1308 {
    public class_1577(class_1937 world) {
        super(world);
    }
}
