// Stand-in for Minecraft's Formatting (class_124): the chat colours and styles the mod uses.
package net.minecraft;

/**
 * Only eleven of the game's formatting codes exist here; RESET, the other colours and the other
 * styles are missing.
 */
public enum class_124 {
    field_1079("DARK_RED", '4', 0xAA0000),
    field_1080("GRAY", '7', 0xAAAAAA),
    field_1063("DARK_GRAY", '8', 0x555555),
    field_1060("GREEN", 'a', 0x55FF55),
    field_1075("AQUA", 'b', 0x55FFFF),
    field_1061("RED", 'c', 0xFF5555),
    field_1076("LIGHT_PURPLE", 'd', 0xFF55FF),
    field_1054("YELLOW", 'e', 0xFFFF55),
    field_1068("WHITE", 'f', 0xFFFFFF),
    field_1067("BOLD", 'l', null),
    field_1056("ITALIC", 'o', null);

    private final String name;
    private final char code;
    private final Integer colorValue;

    class_124(String name, char code, Integer colorValue) {
        this.name = name;
        this.code = code;
        this.colorValue = colorValue;
    }

    public char method_36145() {
        return code;
    }

    public boolean method_542() {
        return colorValue == null;
    }

    public boolean method_543() {
        return colorValue != null;
    }

    public Integer method_532() {
        return colorValue;
    }

    public String method_537() {
        return name.toLowerCase(java.util.Locale.ROOT);
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
