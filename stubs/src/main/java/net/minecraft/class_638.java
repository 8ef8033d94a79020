// Stand-in for Minecraft's ClientWorld (class_638): the client's copy of a server world; it shares that world's
// blocks and reads its time and weather, and holds the client-side entities (the client player).
package net.minecraft;

public class class_638 extends class_1937 {
    private final class_3218 mirror;

    public class_638(class_3218 mirror) {
        super(mirror.method_27983(), mirror.method_8597(), true, mirror.blocks);
        this.mirror = mirror;
    }

    @Override
    public long method_8510() { return mirror.method_8510(); }

    @Override
    public long method_8532() { return mirror.method_8532(); }

    @Override
    public float method_8430(float delta) { return mirror.method_8430(delta); }

    @Override
    public class_1845 method_59547() { return mirror.method_59547(); }

    public void method_18116() {
        tickWorld();
    }
}
