// Stand-in for Minecraft's Random (class_5819): a seedable random source over java.util.Random.
package net.minecraft;

public class class_5819 {
    private final java.util.Random random;

    private class_5819(java.util.Random random) {
        this.random = random;
    }

    public static class_5819 method_43047() {
        return new class_5819(new java.util.Random());
    }

    public static class_5819 method_43049(long seed) {
        return new class_5819(new java.util.Random(seed));
    }

    public void method_43052(long seed) {
        random.setSeed(seed);
    }

    public int method_43054() {
        return random.nextInt();
    }

    public int method_43048(int bound) {
        return random.nextInt(bound);
    }

    public int method_39332(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }

    public long method_43055() {
        return random.nextLong();
    }

    public boolean method_43056() {
        return random.nextBoolean();
    }

    public float method_43057() {
        return random.nextFloat();
    }

    public double method_43058() {
        return random.nextDouble();
    }

    public double method_43059() {
        return random.nextGaussian();
    }
}
