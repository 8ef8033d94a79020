// Stand-in for Minecraft's LivingEntity (class_1309): health, attributes with modifiers, status effects (added
// through canHaveStatusEffect, ticked, removed), damage and heal, hands, and the ticking of an item held in use.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    private final Map<class_6880<class_1320>, class_1324> attributes = new LinkedHashMap<>();
    private final Map<class_6880<class_1291>, class_1293> activeStatusEffects = new LinkedHashMap<>();
    private float health;
    private boolean dead;
    private class_1799 mainHand = class_1799.field_8037;
    private class_1799 offHand = class_1799.field_8037;
    protected class_1799 field_6277 = class_1799.field_8037;
    protected int field_6222;
    private class_1268 activeHand = class_1268.field_5808;

    public class_1309(class_1937 world) {
        super(world);
        for (class_6880<class_1320> a : class_5134.ALL) {
            attributes.put(a, new class_1324(a, this::onAttributeUpdated));
        }
        health = method_6063();
    }

    private void onAttributeUpdated(class_1324 instance) {
        if (instance.method_6198() == class_5134.field_23716 && health > method_6063()) method_6033(method_6063());
    }

    public class_1324 method_5996(class_6880<class_1320> attribute) {
        return attributes.get(attribute);
    }

    public double method_26825(class_6880<class_1320> attribute) {
        class_1324 inst = attributes.get(attribute);
        return inst == null ? 0 : inst.method_6194();
    }

    public float method_6032() { return health; }

    public float method_6063() { return (float) method_26825(class_5134.field_23716); }

    public void method_6033(float health) {
        this.health = Math.max(0f, Math.min(health, method_6063()));
    }

    public void method_6025(float amount) {
        float h = method_6032();
        if (h > 0.0f) method_6033(h + amount);
    }

    @Override
    public boolean method_5805() { return super.method_5805() && health > 0.0f; }

    public boolean method_29504() { return health <= 0.0f; }

    public boolean method_5643(class_1282 source, float amount) {
        // Unlike the game, no armor, shield, invulnerability check or hurt cooldown applies here;
        // besides these checks, only the effect reduction below changes the amount.
        if (method_37908().field_9236 || method_29504() || amount < 0) return false;
        if (source.method_48789(class_8103.field_42246) && method_6059(class_1294.field_5918)) return false;
        class_1293 resistance = method_6112(class_1294.field_5907);
        if (resistance != null) amount = Math.max(amount * (1.0f - (resistance.method_5578() + 1) * 0.2f), 0.0f);
        method_6033(method_6032() - amount);
        if (method_29504()) method_6078(source);
        return true;
    }

    public void method_6078(class_1282 source) {
        if (dead) return;
        dead = true;
        // The game removes a dying entity only after its death animation has run; this stub
        // removes any non-player at once.
        if (!(this instanceof class_1657)) method_5650(class_5529.field_26998);
    }

    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 source) {
        class_1293 jump = method_6112(class_1294.field_5913);
        int damage = (int) Math.ceil((fallDistance - 3.0f - (jump == null ? 0 : jump.method_5578() + 1)) * damageMultiplier);
        if (damage <= 0) return false;
        method_5643(source, damage);
        return true;
    }

    @Override
    protected double gravity() {
        return method_18798().field_1351 <= 0.0 && method_6059(class_1294.field_5906) ? 0.01 : 0.08;
    }

    // --- status effects -----------------------------------------------------------------

    public Collection<class_1293> method_6026() { return activeStatusEffects.values(); }

    public boolean method_6059(class_6880<class_1291> effect) { return activeStatusEffects.containsKey(effect); }

    public class_1293 method_6112(class_6880<class_1291> effect) { return activeStatusEffects.get(effect); }

    public boolean method_6049(class_1293 effect) { return true; }

    public final boolean method_6092(class_1293 effect) { return method_37222(effect, null); }

    public boolean method_37222(class_1293 effect, class_1297 source) {
        if (!method_6049(effect)) return false;
        class_1293 old = activeStatusEffects.get(effect.method_5579());
        if (old == null) {
            activeStatusEffects.put(effect.method_5579(), effect);
            effect.method_52523(this);
            return true;
        }
        return old.method_5590(effect);
    }

    /**
     * The game also lets the removed effect take back its attribute modifiers; here the entry is
     * only dropped from the map.
     */
    public boolean method_6016(class_6880<class_1291> effect) { return activeStatusEffects.remove(effect) != null; }

    /** Stand-in: takes copies of another entity's effects, as the effect packets bring a player's own to its client. */
    void copyEffectsFrom(class_1309 other) {
        activeStatusEffects.clear();
        other.activeStatusEffects.forEach((type, effect) -> activeStatusEffects.put(type, new class_1293(effect)));
    }

    protected void tickStatusEffects() {
        for (class_1293 effect : new ArrayList<>(activeStatusEffects.values())) {
            if (activeStatusEffects.get(effect.method_5579()) != effect) continue;
            if (!effect.method_5585(this, () -> {}) && activeStatusEffects.get(effect.method_5579()) == effect) {
                activeStatusEffects.remove(effect.method_5579());
            }
        }
    }

    // --- hands and items in use ---------------------------------------------------------

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? mainHand : offHand;
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) mainHand = stack;
        else offHand = stack;
    }

    public class_1799 method_6047() { return method_5998(class_1268.field_5808); }

    public class_1799 method_6079() { return method_5998(class_1268.field_5810); }

    public boolean method_6115() { return !field_6277.method_7960(); }

    public class_1799 method_6030() { return field_6277; }

    public class_1268 method_6058() { return activeHand; }

    public int method_6014() { return field_6222; }

    public void method_6019(class_1268 hand) {
        class_1799 stack = method_5998(hand);
        if (stack.method_7960() || method_6115()) return;
        field_6277 = stack;
        field_6222 = stack.method_7935(this);
        activeHand = hand;
    }

    public void method_6075() {
        if (!field_6277.method_7960()) {
            field_6277.method_7930(method_37908(), this, field_6222);
        }
        method_6021();
    }

    public void method_6021() {
        field_6277 = class_1799.field_8037;
        field_6222 = 0;
    }

    private void tickActiveItemStack() {
        if (!method_6115()) return;
        class_1799 held = method_5998(activeHand);
        if (held != field_6277 && (held.method_7960() || held.method_7909() != field_6277.method_7909())) {
            method_6021();
            return;
        }
        field_6277 = held;
        held.method_7949(method_37908(), this, field_6222);
        if (method_6115() && --field_6222 == 0 && !method_37908().field_9236) {
            method_6122(activeHand, held.method_7910(method_37908(), this));
            method_6021();
        }
    }

    @Override
    public void method_5670() {
        super.method_5670();
        if (!method_37908().field_9236) tickStatusEffects();
        // As the game's travel: descending under Slow Falling resets the fall distance, so the landing does no harm.
        if (method_18798().field_1351 <= 0.0 && method_6059(class_1294.field_5906)) field_6017 = 0f;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        tickActiveItemStack();
    }

    @Override
    public void method_5652(class_2487 nbt) {
        // Unlike the game, only health is saved; status effects, attributes and other
        // living-entity data are not.
        nbt.method_10548("Health", health);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        // The game passes the read health through the clamping setter; here it is stored as read,
        // even above the maximum.
        if (nbt.method_10545("Health")) health = nbt.method_10583("Health");
    }

    public boolean method_6109() { return false; }
}
