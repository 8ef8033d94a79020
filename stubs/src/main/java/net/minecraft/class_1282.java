// Stand-in for Minecraft's DamageSource (class_1282): a damage type plus the direct source and the attacker.
package net.minecraft;

import java.util.Set;

public class class_1282 {
    private final class_8110 type;
    private final class_1297 source;
    private final class_1297 attacker;

    public class_1282(class_8110 type, class_1297 source, class_1297 attacker) {
        this.type = type;
        this.source = source;
        this.attacker = attacker;
    }

    public class_1297 method_5529() { return attacker; }

    public boolean method_48789(class_6862<class_8110> tag) {
        return class_8103.MEMBERS.getOrDefault(tag, Set.of()).contains(type);
    }
}
