// Stand-in for Minecraft's DamageSources (class_8109): makes the damage sources of each damage type.
package net.minecraft;

/**
 * Types are static here, not looked up in the damage_type registry; each no-argument method makes
 * a new source per call, where vanilla DamageSources returns one made up front.
 */
public class class_8109 {
    static final class_8110 IN_FIRE = new class_8110("inFire");
    static final class_8110 ON_FIRE = new class_8110("onFire");
    static final class_8110 LAVA = new class_8110("lava");
    static final class_8110 FALL = new class_8110("fall");
    static final class_8110 GENERIC = new class_8110("generic");
    static final class_8110 MAGIC = new class_8110("magic");
    static final class_8110 PLAYER_ATTACK = new class_8110("player");
    static final class_8110 MOB_ATTACK = new class_8110("mob");
    static final class_8110 ARROW = new class_8110("arrow");

    public class_1282 method_48794() { return new class_1282(IN_FIRE, null, null); }

    public class_1282 method_48813() { return new class_1282(ON_FIRE, null, null); }

    public class_1282 method_48817() { return new class_1282(LAVA, null, null); }

    public class_1282 method_48827() { return new class_1282(FALL, null, null); }

    public class_1282 method_48830() { return new class_1282(GENERIC, null, null); }

    public class_1282 method_48831() { return new class_1282(MAGIC, null, null); }

    public class_1282 method_48802(class_1657 attacker) { return new class_1282(PLAYER_ATTACK, attacker, attacker); }

    public class_1282 method_48812(class_1309 attacker) { return new class_1282(MOB_ATTACK, attacker, attacker); }

    public class_1282 method_48803(class_1665 arrow, class_1297 attacker) { return new class_1282(ARROW, arrow, attacker); }
}
