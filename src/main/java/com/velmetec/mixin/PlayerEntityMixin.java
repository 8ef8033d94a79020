package com.velmetec.mixin;

import com.velmetec.VelmeTec;
import com.velmetec.data.ChartData;
import com.velmetec.data.ChartHolder;
import com.velmetec.effect.ConstellationHolder;
import com.velmetec.effect.IronFists;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2487;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Stores the player's star chart (saved to NBT) and applies the abilities of the
 * chart's active constellation.
 */
@Mixin(class_1657.class)
public abstract class PlayerEntityMixin implements ChartHolder, ConstellationHolder {

    /**
     * One chart per player, made with the entity and never replaced; reading NBT fills it in
     * place.
     */
    @Unique
    private final ChartData velmetec$chartData = new ChartData();

    @Override
    public ChartData velmetec$chart() {
        return velmetec$chartData;
    }

    @Override
    public String velmetec$getActive() {
        return velmetec$chartData.activeId();
    }

    @Override
    public void velmetec$setActive(String id) {
        velmetec$chartData.setActive(id);
    }

    @Override
    public boolean velmetec$isFull() {
        return velmetec$chartData.isActiveFull();
    }

    @Override
    public void velmetec$setFull(boolean full) {
        // Fullness comes from the chart data; nothing to set here.
    }

    // --- Chart persistence ---------------------------------------------------------

    @Inject(method = "writeCustomDataToNbt", at = @At("TAIL"))
    private void velmetec$write(class_2487 nbt, CallbackInfo ci) {
        // Key must match the one read back in velmetec$read.
        nbt.method_10566("VelmeTec", velmetec$chartData.writeNbt());
    }

    @Inject(method = "readCustomDataFromNbt", at = @At("TAIL"))
    private void velmetec$read(class_2487 nbt, CallbackInfo ci) {
        // A missing key keeps the field initializer's blank default.
        if (nbt.method_10545("VelmeTec")) {
            velmetec$chartData.readNbt(nbt.method_10562("VelmeTec"));
        }
    }

    // --- Queries -------------------------------------------------------------------

    @Unique
    private boolean velmetec$is(String id) {
        // Calling equals on id means a null active id simply gives false; id itself must be
        // non-null.
        return id.equals(velmetec$chartData.activeId());
    }

    @Unique
    private boolean velmetec$isFullyAttuned(String id) {
        return velmetec$is(id) && velmetec$chartData.isActiveFull();
    }

    // --- Telescope: using the telescope counts as scoping (require = 0: skipped if the
    // target method is missing) ----------------------------------------------------

    @Inject(method = "isUsingSpyglass", at = @At("HEAD"), cancellable = true, require = 0)
    private void velmetec$telescopeScopes(CallbackInfoReturnable<Boolean> cir) {
        class_1657 player = (class_1657) (Object) this;
        // Only while the telescope is actively in use; otherwise the normal result stands.
        if (player.method_6115() && player.method_6030().method_31574(VelmeTec.TELESCOPE)) {
            cir.setReturnValue(true);
        }
    }

    // --- Ursa Minor: sprinting costs no exhaustion at full attunement -------------------

    @Inject(method = "addExhaustion", at = @At("HEAD"), cancellable = true)
    private void velmetec$freeSprint(float exhaustion, CallbackInfo ci) {
        class_1657 player = (class_1657) (Object) this;
        // While sprinting, every addExhaustion call is cancelled, whatever its cause.
        if (velmetec$isFullyAttuned("ursa_minor") && player.method_5624()) {
            ci.cancel();
        }
    }

    // --- Leo: Iron Fists — at full attunement the bare hand uses IronFists' breaking
    // speed and harvest rules ------------------------------------------------------

    @Inject(method = "getBlockBreakingSpeed", at = @At("RETURN"), cancellable = true)
    private void velmetec$fistSpeed(class_2680 block, CallbackInfoReturnable<Float> cir) {
        // Runs at RETURN so the normal speed is already known and can be compared.
        class_1657 player = (class_1657) (Object) this;
        if (!velmetec$isFullyAttuned("leo")) {
            return;
        }
        // Bare hand only.
        if (!player.method_6047().method_7960()) {
            return;
        }
        float iron = IronFists.speed(block);
        // Never slow the hand down.
        if (iron > cir.getReturnValueF()) {
            cir.setReturnValue(iron);
        }
    }

    /**
     * Only forces true; blocks IronFists cannot harvest fall through to the normal rule.
     */
    @Inject(method = "canHarvest", at = @At("HEAD"), cancellable = true)
    private void velmetec$fistHarvest(class_2680 state, CallbackInfoReturnable<Boolean> cir) {
        class_1657 player = (class_1657) (Object) this;
        if (!velmetec$isFullyAttuned("leo")) {
            return;
        }
        if (!player.method_6047().method_7960()) {
            return;
        }
        if (IronFists.canHarvest(state)) {
            cir.setReturnValue(true);
        }
    }

    // --- Cassiopeia: 1.5x experience (2x at full attunement), and half-cost enchanting
    // at full attunement -----------------------------------------------------------

    @ModifyVariable(method = "addExperience", at = @At("HEAD"), argsOnly = true, ordinal = 0)
    private int velmetec$bonusXp(int experience) {
        // Non-positive amounts pass through untouched, so losses are never scaled.
        if (!velmetec$is("cassiopeia") || experience <= 0) {
            return experience;
        }
        // Example: 3 XP gives 6 at full attunement, and round(4.5) = 5 at partial.
        return velmetec$chartData.isActiveFull() ? experience * 2 : Math.round(experience * 1.5f);
    }

    @ModifyVariable(method = "applyEnchantmentCosts", at = @At("HEAD"), argsOnly = true, ordinal = 0)
    private int velmetec$cheaperEnchants(int levels) {
        if (velmetec$isFullyAttuned("cassiopeia") && levels > 0) {
            // Halved, rounded half up, never below 1: 1 stays 1, 3 becomes 2, 5 becomes 3.
            return Math.max(1, Math.round(levels * 0.5f));
        }
        return levels;
    }

    // --- Scorpius: Venomous Striker — at full attunement a melee hit on a living target
    // applies three status effects ---------------------------------------------------
    @Inject(method = "attack", at = @At("TAIL"))
    private void velmetec$venomousStrike(class_1297 target, CallbackInfo ci) {
        class_1657 player = (class_1657) (Object) this;
        // Effects are applied on the server only.
        if (player.method_37908().field_9236) {
            return;
        }
        if (!velmetec$isFullyAttuned("scorpius")) {
            return;
        }
        // Dead targets get nothing.
        if (!(target instanceof class_1309 targetEntity) || !targetEntity.method_5805()) {
            return;
        }
        // Each effect has duration 100; amplifier is 1 for the first two and 0 for the third.
        targetEntity.method_6092(new class_1293(class_1294.field_5899, 100, 1, false, true, true));
        targetEntity.method_6092(new class_1293(class_1294.field_5911, 100, 1, false, true, true));
        targetEntity.method_6092(new class_1293(class_1294.field_5916, 100, 0, false, true, true));
    }
}
