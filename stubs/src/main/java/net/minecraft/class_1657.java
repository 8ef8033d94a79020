// Stand-in for Minecraft's PlayerEntity (class_1657): inventory, abilities, experience, exhaustion, block breaking
// speed and harvest rule, melee attack, and the messages the player is sent (recorded in a public list).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BiConsumer;

public abstract class class_1657 extends class_1309 {
    /** Stand-in: called for every message any player is sent (after it is recorded in {@link #messages}). */
    public static BiConsumer<class_1657, SentMessage> messageListener = (p, m) -> {};

    public record SentMessage(class_2561 text, boolean actionBar) {}

    /** Stand-in: every message this player was sent, oldest first. */
    public final List<SentMessage> messages = new ArrayList<>();
    private final String name;
    private final class_1661 inventory = new class_1661(this);
    private final class_1656 abilities = new class_1656();
    public int field_7520;
    public int field_7495;
    public float field_7510;
    /** Stand-in for the hunger manager's exhaustion level (0..40). */
    public float exhaustion;

    public class_1657(class_1937 world, UUID uuid, String name) {
        super(world);
        this.name = name;
        method_5826(uuid);
        method_5996(class_5134.field_23721).method_6192(1.0);
    }

    public class_2561 method_5477() { return class_2561.method_43470(name); }

    public class_1661 method_31548() { return inventory; }

    public class_1656 method_31549() { return abilities; }

    public boolean method_7337() { return abilities.field_7477; }

    @Override
    public float method_5751() { return 1.62f; }

    @Override
    public class_3419 method_5634() { return class_3419.field_15248; }

    @Override
    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? inventory.method_7391() : inventory.method_5438(40);
    }

    @Override
    public void method_6122(class_1268 hand, class_1799 stack) {
        inventory.method_5447(hand == class_1268.field_5808 ? inventory.field_7545 : 40, stack);
    }

    /**
     * The game's base player drops messages and leaves delivery to its server and client
     * subclasses; this stub records each one and passes it to the listener.
     */
    public void method_7353(class_2561 message, boolean overlay) {
        SentMessage m = new SentMessage(message, overlay);
        messages.add(m);
        messageListener.accept(this, m);
    }

    public boolean method_31550() {
        return method_6115() && method_6030().method_31574(class_1802.field_27070);
    }

    public void method_7322(float exhaustion) {
        if (!abilities.field_7480 && !method_37908().field_9236) {
            this.exhaustion = Math.min(this.exhaustion + exhaustion, 40.0f);
        }
    }

    public float method_7351(class_2680 block) {
        // The game also applies efficiency, mining fatigue and the underwater penalty; this stub
        // has only the tool speed, the effect looked up next and the division when off the ground.
        float speed = inventory.method_7391().method_7924(block);
        class_1293 haste = method_6112(class_1294.field_5917);
        if (haste != null) speed *= 1.0f + (haste.method_5578() + 1) * 0.2f;
        if (!method_24828()) speed /= 5.0f;
        return speed;
    }

    public boolean method_7305(class_2680 state) {
        return !state.method_29291() || inventory.method_7391().method_7951(state);
    }

    public int method_7349() {
        if (field_7520 >= 30) return 112 + (field_7520 - 30) * 9;
        return field_7520 >= 15 ? 37 + (field_7520 - 15) * 5 : 7 + field_7520 * 2;
    }

    public void method_7255(int experience) {
        field_7510 += (float) experience / method_7349();
        field_7495 = Math.max(0, Math.min(field_7495 + experience, Integer.MAX_VALUE));
        while (field_7510 < 0.0f) {
            float f = field_7510 * method_7349();
            if (field_7520 > 0) {
                field_7520--;
                field_7510 = 1.0f + f / method_7349();
            } else {
                field_7520 = 0;
                field_7510 = 0.0f;
            }
        }
        while (field_7510 >= 1.0f) {
            field_7510 = (field_7510 - 1.0f) * method_7349();
            field_7520++;
            field_7510 /= method_7349();
        }
    }

    public void method_7286(class_1799 enchantedItem, int experienceLevels) {
        field_7520 -= experienceLevels;
        if (field_7520 < 0) {
            field_7520 = 0;
            field_7510 = 0.0f;
            field_7495 = 0;
        }
    }

    public class_1269 method_7287(class_1297 entity, class_1268 hand) {
        return entity.method_5688(this, hand);
    }

    public class_1799 method_18808(class_1799 weapon) {
        if (!(weapon.method_7909() instanceof class_1811 ranged)) return class_1799.field_8037;
        class_1799 held = class_1811.method_18816(this, ranged.method_19268());
        if (!held.method_7960()) return held;
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (ranged.method_20310().test(stack)) return stack;
        }
        return abilities.field_7477 ? new class_1799(class_1802.field_8107) : class_1799.field_8037;
    }

    public void method_7324(class_1297 target) {
        if (target.method_5732() && target != this) {
            // Unlike the game, no attack cooldown, critical hit, sweep, knockback or enchantment
            // bonus applies; the damage is just the attribute value.
            float damage = (float) method_26825(class_5134.field_23721);
            if (damage > 0.0f && target.method_5643(method_48923().method_48802(this), damage)) {
                method_7322(0.1f);
            }
        }
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_5624()) {
            int cm = (int) Math.round(Math.sqrt(lastDx * lastDx + lastDz * lastDz) * 100.0);
            if (cm > 0) method_7322(0.1f * cm * 0.01f);
        }
        inventory.method_7381();
    }

    @Override
    public void method_5652(class_2487 nbt) {
        // Unlike the game, inventory contents, abilities, score and hunger are not saved; only
        // experience and the selected slot are.
        super.method_5652(nbt);
        nbt.method_10569("XpLevel", field_7520);
        nbt.method_10569("XpTotal", field_7495);
        nbt.method_10548("XpP", field_7510);
        nbt.method_10569("SelectedItemSlot", inventory.field_7545);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        field_7520 = nbt.method_10550("XpLevel");
        field_7495 = nbt.method_10550("XpTotal");
        field_7510 = nbt.method_10583("XpP");
        inventory.field_7545 = nbt.method_10550("SelectedItemSlot");
    }
}
