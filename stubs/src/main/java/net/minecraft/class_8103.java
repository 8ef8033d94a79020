// Stand-in for Minecraft's DamageTypeTags (class_8103): tags of damage types, with the vanilla members of each.
package net.minecraft;

import java.util.Map;
import java.util.Set;

public final class class_8103 {
    public static final class_6862<class_8110> field_42250 = of("is_fall");
    public static final class_6862<class_8110> field_42246 = of("is_fire");

    /** Stand-in for the damage_type tag files of the vanilla data pack. */
    static final Map<class_6862<class_8110>, Set<class_8110>> MEMBERS = Map.of(
            field_42250, Set.of(class_8109.FALL),
            field_42246, Set.of(class_8109.IN_FIRE, class_8109.ON_FIRE, class_8109.LAVA));

    private class_8103() {}

    private static class_6862<class_8110> of(String path) {
        return class_6862.method_40092(class_7924.field_42534, class_2960.method_60656(path));
    }
}
