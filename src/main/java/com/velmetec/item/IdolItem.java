/*
 * Lets a player spend an idol at sunset to make tonight's constellation the one named by the idol.
 * Use runs on the server through a fixed order of checks: the dimension must have a sky, NightSky
 * must report sunset, the block above the player must see the sky, the id must resolve in
 * Constellations, and tonight must not already show it. On success the override is stored in
 * VelmeTecData for today's day number, sent to clients, and one idol is consumed.
 */
package com.velmetec.item;

import com.velmetec.ModAdvancements;
import com.velmetec.NightSky;
import com.velmetec.VelmeTecData;
import com.velmetec.constellation.Constellation;
import com.velmetec.constellation.Constellations;
import com.velmetec.net.ModNetworking;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/** An idol that, used at sunset under open sky, makes tonight show its constellation. */
public class IdolItem extends class_1792 {
	/**
	 * Fixed at construction and looked up in Constellations on each use and each tooltip.
	 */
	private final String constellationId;

	public IdolItem(class_1792.class_1793 settings, String constellationId) {
		super(settings);
		this.constellationId = constellationId;
	}

	public String constellationId() {
		return constellationId;
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		class_1799 stack = user.method_5998(hand);
		if (world.field_9236 || !(user instanceof class_3222 sp)) {
			return class_1271.method_29237(stack, world.method_8608());
		}
		if (!world.method_8597().comp_642()) {
			return fail(sp, stack, "message.velmetec.no_sky");
		}
		if (!NightSky.isSunset(world)) {
			return fail(sp, stack, "message.velmetec.not_sunset");
		}
		if (!world.method_8311(user.method_24515().method_10084())) {
			return fail(sp, stack, "message.velmetec.obstructed");
		}
		Constellation target = Constellations.get(constellationId);
		// An id with no matching constellation fails without a message and leaves the stack
		// untouched.
		if (target == null) return class_1271.method_22431(stack);

		long day = NightSky.dayOf(world);
		if (NightSky.tonight(world).id().equals(constellationId)) {
			return fail(sp, stack, "message.velmetec.already_tonight");
		}

		// Stored data and the broadcast use the same day number, so clients and the server agree
		// on which night is overridden.
		VelmeTecData.get(sp.method_5682()).setOverride(day, constellationId);
		ModNetworking.broadcastOverride(sp.method_5682(), day, constellationId);
		// One idol is taken on every successful use, with no creative-mode exception.
		stack.method_7934(1);
		ModAdvancements.grant(sp, ModAdvancements.ADORATION);

		world.method_8396(null, user.method_24515(), class_3417.field_26979, class_3419.field_15248, 1.0f, 0.8f);
		world.method_8396(null, user.method_24515(), class_3417.field_14891, class_3419.field_15248, 0.7f, 1.4f);
		sp.method_7353(class_2561.method_43469("message.velmetec.idol_used",
				class_2561.method_43470(target.name()).method_27692(class_124.field_1075)), false);
		return class_1271.method_29237(stack, false);
	}

	/**
	 * Shows the reason as a gray action-bar message and returns a failing result with the stack
	 * unchanged.
	 */
	private class_1271<class_1799> fail(class_3222 sp, class_1799 stack, String key) {
		sp.method_7353(class_2561.method_43471(key).method_27692(class_124.field_1080), true);
		return class_1271.method_22431(stack);
	}

	@Override
	public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
		Constellation c = Constellations.get(constellationId);
		if (c != null) {
			tooltip.add(class_2561.method_43470(c.name() + " — " + c.title()).method_27692(class_124.field_1075));
		}
		tooltip.add(class_2561.method_43471("tooltip.velmetec.idol").method_27692(class_124.field_1063));
	}
}
