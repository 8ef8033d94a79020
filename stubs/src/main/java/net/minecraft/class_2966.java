// Stand-in for Minecraft's Bootstrap (class_2966): loads the vanilla content classes so their registry entries exist.
package net.minecraft;

import java.util.List;

public final class class_2966 {
    private static boolean initialized;

    private class_2966() {}

    public static void method_12851() {
        if (initialized) return;
        initialized = true;
        for (Class<?> c : List.of(class_2246.class, class_1802.class, class_1294.class, class_1847.class,
                class_1893.class, class_5134.class)) {
            try {
                Class.forName(c.getName(), true, c.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
