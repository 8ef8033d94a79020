// Stand-in for Minecraft's VoxelShapes (class_259): the full cube, the empty shape and cuboids.
package net.minecraft;

import java.util.List;

public final class class_259 {
    private static final class_265 FULL_CUBE = new class_265(List.<double[]>of(new double[] {0, 0, 0, 1, 1, 1}));
    private static final class_265 EMPTY = new class_265(List.of());

    private class_259() {
    }

    public static class_265 method_1077() {
        return FULL_CUBE;
    }

    public static class_265 method_1073() {
        return EMPTY;
    }

    public static class_265 method_1081(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        if (minX > maxX || minY > maxY || minZ > maxZ) {
            throw new IllegalArgumentException("The min values need to be smaller or equals to the max values");
        }
        // Only exactly equal bounds give EMPTY here; Minecraft's VoxelShapes also empties spans
        // under 1.0E-7.
        if (minX == maxX || minY == maxY || minZ == maxZ) return EMPTY;
        return new class_265(List.<double[]>of(new double[] {minX, minY, minZ, maxX, maxY, maxZ}));
    }
}
