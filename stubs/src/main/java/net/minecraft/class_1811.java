// Stand-in for Minecraft's RangedWeaponItem (class_1811): a weapon that shoots projectiles taken from the shooter's stacks.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public abstract class class_1811 extends class_1792 {
    public class_1811(class_1792.class_1793 settings) {
        super(settings);
    }

    public abstract Predicate<class_1799> method_20310();

    public Predicate<class_1799> method_19268() {
        return method_20310();
    }

    public static class_1799 method_18816(class_1309 entity, Predicate<class_1799> predicate) {
        if (predicate.test(entity.method_5998(class_1268.field_5810))) {
            return entity.method_5998(class_1268.field_5810);
        }
        return predicate.test(entity.method_5998(class_1268.field_5808)) ? entity.method_5998(class_1268.field_5808) : class_1799.field_8037;
    }

    protected static List<class_1799> method_57390(class_1799 stack, class_1799 projectileStack, class_1309 shooter) {
        if (projectileStack.method_7960()) {
            return List.of();
        }
        // Makes at most one shot; Minecraft asks the enchantments for a projectile count, so
        // multishot adds free extra copies.
        List<class_1799> shots = new ArrayList<>();
        class_1799 shot = method_18815(stack, projectileStack, shooter, false);
        if (!shot.method_7960()) {
            shots.add(shot);
        }
        return shots;
    }

    // The projectile one shot uses: taken from projectileStack, or a free intangible copy when it costs no ammo.
    protected static class_1799 method_18815(class_1799 stack, class_1799 projectileStack, class_1309 shooter, boolean multishot) {
        boolean creative = shooter instanceof class_1657 player && player.method_31549().field_7477;
        int use = !multishot && !creative && shooter.method_37908() instanceof class_3218 world
                ? ammoUse(world, stack, projectileStack) : 0;
        if (use > projectileStack.method_7947()) {
            return class_1799.field_8037;
        }
        if (use == 0) {
            class_1799 free = projectileStack.method_46651(1);
            free.method_57379(class_9334.field_49642, class_3902.field_17274);
            return free;
        }
        // An ammo stack emptied by this split stays where it is; Minecraft also removes it from
        // the player's inventory.
        return projectileStack.method_7971(use);
    }

    // Infinity's ammo-use effect applies to plain arrows only, as in the game's enchantment data.
    private static int ammoUse(class_3218 world, class_1799 weapon, class_1799 projectile) {
        if (!projectile.method_31574(class_1802.field_8107)) {
            return 1;
        }
        int infinity = world.method_30349().method_30530(class_7924.field_41265).method_40264(class_1893.field_9125)
                .map(e -> class_1890.method_8225(e, weapon)).orElse(0);
        return infinity > 0 ? 0 : 1;
    }
}
