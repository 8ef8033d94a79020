// Stand-in for Minecraft's BowItem (class_1753): drawn while held in use, released to shoot an arrow from the shooter's ammo.
package net.minecraft;

import java.util.List;
import java.util.function.Predicate;

public class class_1753 extends class_1811 {
    public class_1753(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public Predicate<class_1799> method_20310() {
        return s -> s.method_7909() instanceof class_1744;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (!user.method_31549().field_7477 && user.method_18808(stack).method_7960()) {
            return class_1271.method_22431(stack);
        }
        user.method_6019(hand);
        return class_1271.method_22428(stack);
    }

    @Override
    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
        if (!(user instanceof class_1657 player)) {
            return;
        }
        class_1799 ammo = player.method_18808(stack);
        if (ammo.method_7960()) {
            return;
        }
        float pull = method_7722(method_7881(stack, user) - remainingUseTicks);
        if (pull < 0.1f) {
            return;
        }
        List<class_1799> shots = method_57390(stack, ammo, player);
        if (!(world instanceof class_3218)) {
            return;
        }
        for (class_1799 shot : shots) {
            class_1744 arrowItem = shot.method_7909() instanceof class_1744 a ? a : (class_1744) class_1802.field_8107;
            class_1665 arrow = arrowItem.method_7702(world, shot, player, stack);
            // Velocity points straight along the look vector at pull times 3, so half pull gives
            // 1.5; Minecraft's bow also adds random spread and the shooter's motion, crits at full
            // pull, wears the bow and plays a sound.
            arrow.method_18799(player.method_5828(1.0f).method_1029().method_1021(pull * 3.0f));
            world.method_8649(arrow);
        }
    }

    public static float method_7722(int useTicks) {
        float f = useTicks / 20.0f;
        f = (f * f + f * 2.0f) / 3.0f;
        return Math.min(f, 1.0f);
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 user) {
        return 72000;
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8953;
    }
}
