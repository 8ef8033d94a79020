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

    /** doRandomBlockDisplayTicks: 667 random blocks within 16 and 667 within 32 of the centre get their display tick. */
    public void method_2941(int centerX, int centerY, int centerZ) {
        class_5819 random = class_5819.method_43047();
        for (int i = 0; i < 667; i++) {
            displayTick(centerX, centerY, centerZ, 16, random);
            displayTick(centerX, centerY, centerZ, 32, random);
        }
    }

    private void displayTick(int x, int y, int z, int radius, class_5819 random) {
        class_5819 r = method_8409();
        class_2338 pos = new class_2338(x + r.method_43048(radius) - r.method_43048(radius),
                y + r.method_43048(radius) - r.method_43048(radius), z + r.method_43048(radius) - r.method_43048(radius));
        class_2680 state = method_8320(pos);
        state.method_26204().method_9496(state, this, pos, random);
    }
}
