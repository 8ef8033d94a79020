// Stand-in for Minecraft's BlockPos (class_2338): an immutable block position, with vanilla's long packing.
package net.minecraft;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class class_2338 extends class_2382 {
    public static final class_2338 field_10980 = new class_2338(0, 0, 0);
    private static final int SIZE_BITS_XZ = 26;
    private static final int SIZE_BITS_Y = 12;
    private static final long BITS_XZ = (1L << SIZE_BITS_XZ) - 1L;
    private static final long BITS_Y = (1L << SIZE_BITS_Y) - 1L;
    private static final int BIT_SHIFT_Z = SIZE_BITS_Y;
    private static final int BIT_SHIFT_X = SIZE_BITS_Y + SIZE_BITS_XZ;

    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    public class_2338(class_2382 pos) {
        this(pos.method_10263(), pos.method_10264(), pos.method_10260());
    }

    public static long method_10064(int x, int y, int z) {
        return ((long) x & BITS_XZ) << BIT_SHIFT_X | ((long) y & BITS_Y) | ((long) z & BITS_XZ) << BIT_SHIFT_Z;
    }

    public static int method_10061(long packed) {
        return (int) (packed >> BIT_SHIFT_X);
    }

    public static int method_10071(long packed) {
        return (int) (packed << (64 - SIZE_BITS_Y) >> (64 - SIZE_BITS_Y));
    }

    public static int method_10083(long packed) {
        return (int) (packed << (64 - BIT_SHIFT_Z - SIZE_BITS_XZ) >> (64 - SIZE_BITS_XZ));
    }

    public static class_2338 method_10092(long packed) {
        return new class_2338(method_10061(packed), method_10071(packed), method_10083(packed));
    }

    public long method_10063() {
        return method_10064(method_10263(), method_10264(), method_10260());
    }

    public static class_2338 method_49637(double x, double y, double z) {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public static class_2338 method_49638(class_243 pos) {
        return method_49637(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    public class_2338 method_10069(int dx, int dy, int dz) {
        return dx == 0 && dy == 0 && dz == 0 ? this : new class_2338(method_10263() + dx, method_10264() + dy, method_10260() + dz);
    }

    public class_2338 method_10081(class_2382 v) {
        return method_10069(v.method_10263(), v.method_10264(), v.method_10260());
    }

    public class_2338 method_10059(class_2382 v) {
        return method_10069(-v.method_10263(), -v.method_10264(), -v.method_10260());
    }

    public class_2338 method_10084() {
        return method_10069(0, 1, 0);
    }

    public class_2338 method_10086(int n) {
        return method_10069(0, n, 0);
    }

    public class_2338 method_10074() {
        return method_10069(0, -1, 0);
    }

    public class_2338 method_10087(int n) {
        return method_10069(0, -n, 0);
    }

    public class_2338 method_10095() {
        return method_10093(class_2350.field_11043);
    }

    public class_2338 method_10072() {
        return method_10093(class_2350.field_11035);
    }

    public class_2338 method_10067() {
        return method_10093(class_2350.field_11039);
    }

    public class_2338 method_10078() {
        return method_10093(class_2350.field_11034);
    }

    public class_2338 method_10093(class_2350 dir) {
        return method_10079(dir, 1);
    }

    public class_2338 method_10079(class_2350 dir, int n) {
        return method_10069(dir.method_10148() * n, dir.method_10164() * n, dir.method_10165() * n);
    }

    public class_2338 method_10062() {
        return this;
    }

    public static Iterable<class_2338> method_10097(class_2338 a, class_2338 b) {
        int minX = Math.min(a.method_10263(), b.method_10263()), maxX = Math.max(a.method_10263(), b.method_10263());
        int minY = Math.min(a.method_10264(), b.method_10264()), maxY = Math.max(a.method_10264(), b.method_10264());
        int minZ = Math.min(a.method_10260(), b.method_10260()), maxZ = Math.max(a.method_10260(), b.method_10260());
        int sizeX = maxX - minX + 1, sizeY = maxY - minY + 1, sizeZ = maxZ - minZ + 1;
        long total = (long) sizeX * sizeY * sizeZ;
        return () -> new Iterator<>() {
            private long index;

            @Override
            public boolean hasNext() {
                return index < total;
            }

            @Override
            public class_2338 next() {
                if (index >= total) throw new NoSuchElementException();
                long i = index++;
                int x = (int) (i % sizeX);
                long rest = i / sizeX;
                int y = (int) (rest % sizeY);
                int z = (int) (rest / sizeY);
                // Each call yields a fresh immutable position, whereas vanilla reuses one mutable
                // position for the whole iteration, so code that keeps these positions without
                // copying behaves differently in game.
                return new class_2338(minX + x, minY + y, minZ + z);
            }
        };
    }

    @Override
    public String toString() {
        return "BlockPos{x=" + method_10263() + ", y=" + method_10264() + ", z=" + method_10260() + "}";
    }
}
