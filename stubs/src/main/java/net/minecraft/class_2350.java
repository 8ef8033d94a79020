// Stand-in for Minecraft's Direction (class_2350): the six block faces in vanilla order.
package net.minecraft;

public enum class_2350 {
    field_11033(0, 1, -1, "down", 0, -1, 0),
    field_11036(1, 0, -1, "up", 0, 1, 0),
    field_11043(2, 3, 2, "north", 0, 0, -1),
    field_11035(3, 2, 0, "south", 0, 0, 1),
    field_11039(4, 5, 1, "west", -1, 0, 0),
    field_11034(5, 4, 3, "east", 1, 0, 0);

    private final int id;
    private final int idOpposite;
    private final int idHorizontal;
    private final String name;
    private final class_2382 vector;

    class_2350(int id, int idOpposite, int idHorizontal, String name, int x, int y, int z) {
        this.id = id;
        this.idOpposite = idOpposite;
        this.idHorizontal = idHorizontal;
        this.name = name;
        this.vector = new class_2382(x, y, z);
    }

    public static class_2350 method_10143(int id) {
        return values()[Math.abs(id % 6)];
    }

    public static class_2350 method_10168(String name) {
        for (class_2350 d : values()) if (d.name.equals(name)) return d;
        return null;
    }

    public int method_10146() {
        return id;
    }

    public int method_10161() {
        return idHorizontal;
    }

    public class_2350 method_10153() {
        return values()[idOpposite];
    }

    public class_2382 method_10163() {
        return vector;
    }

    public int method_10148() {
        return vector.method_10263();
    }

    public int method_10164() {
        return vector.method_10264();
    }

    public int method_10165() {
        return vector.method_10260();
    }

    public String method_10151() {
        return name;
    }

    public String method_15434() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
