// Stand-in for Minecraft's PhantomEntity (class_1593): a plain mob, only its type matters here.
package net.minecraft;

public class class_1593 extends class_1308 {
    public class_1593(class_1937 world) {
        super(world);
    }
}
