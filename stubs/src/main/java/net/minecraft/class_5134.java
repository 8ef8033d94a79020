// Stand-in for Minecraft's EntityAttributes (class_5134): the attributes living entities have, registered in the
// ATTRIBUTE registry.
package net.minecraft;

import java.util.List;

public final class class_5134 {
    public static final class_6880<class_1320> field_23716 = register("generic.max_health", 20.0, 1.0, 1024.0);
    public static final class_6880<class_1320> field_23718 = register("generic.knockback_resistance", 0.0, 0.0, 1.0);
    public static final class_6880<class_1320> field_23721 = register("generic.attack_damage", 2.0, 0.0, 2048.0);
    public static final class_6880<class_1320> field_23722 = register("generic.attack_knockback", 0.0, 0.0, 5.0);
    public static final class_6880<class_1320> field_23723 = register("generic.attack_speed", 4.0, 0.0, 1024.0);
    /** Stand-in: every attribute above, which each living entity gets. */
    static final List<class_6880<class_1320>> ALL = List.of(field_23716, field_23718, field_23721, field_23722, field_23723);

    private class_5134() {}

    private static class_6880<class_1320> register(String id, double fallback, double min, double max) {
        return class_2378.method_47985(class_7923.field_41190, class_2960.method_60656(id),
                new class_1329("attribute.name." + id, fallback, min, max));
    }
}
