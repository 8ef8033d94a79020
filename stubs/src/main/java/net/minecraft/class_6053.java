// Stand-in for Minecraft's GoatEntity (class_6053): a plain mob, only its type matters here.
package net.minecraft;

public class class_6053 extends class_1308 {
    public class_6053(class_1937 world) {
        super(world);
    }
}
