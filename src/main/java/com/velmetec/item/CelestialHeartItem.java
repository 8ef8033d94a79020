/*
 * Toggles a boolean flag stored on the heart's stack each time it is used on the server, and lets
 * other code ask whether any online player carries a switched-on heart. Switching on clears the
 * meteors in MeteorFlight, grants the peaceful-skies advancement and plays a higher sound.
 * Switching off only plays a lower sound and shows a message. The same flag drives the glint and
 * the tooltip text.
 */
package com.velmetec.item;

import com.velmetec.ModAdvancements;
import com.velmetec.meteor.MeteorFlight;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

/**
 * The Celestial Heart: right-click to toggle it. Turning it on clears the
 * meteors currently in flight.
 */
public class CelestialHeartItem extends class_1792 {
	private static final String ACTIVE = "Active";

	public CelestialHeartItem(class_1792.class_1793 settings) {
		super(settings);
	}

	/**
	 * A stack with no stored flag reads as inactive, so a freshly made heart starts off.
	 */
	public static boolean isActive(class_1799 stack) {
		class_2487 nbt = stack.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461();
		return nbt.method_10577(ACTIVE);
	}

	/** True if any online player carries an active Celestial Heart. */
	public static boolean anyActive(MinecraftServer server) {
		// Walks every slot of each online player's inventory and returns on the first active
		// heart; with no players online the answer is false.
		for (class_3222 sp : server.method_3760().method_14571()) {
			for (int i = 0; i < sp.method_31548().method_5439(); i++) {
				class_1799 s = sp.method_31548().method_5438(i);
				if (s.method_7909() instanceof CelestialHeartItem && isActive(s)) return true;
			}
		}
		return false;
	}

	@Override
	public boolean method_7886(class_1799 stack) {
		return isActive(stack); // glows while active
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		class_1799 stack = user.method_5998(hand);
		if (!world.field_9236 && user instanceof class_3222 sp) {
			// The new state is computed from the current one before writing, so each server-side
			// use flips it exactly once.
			boolean next = !isActive(stack);
			class_9279.method_57452(class_9334.field_49628, stack, n -> n.method_10556(ACTIVE, next));
			if (next) {
				MeteorFlight.clear(); // quiet the sky now
				ModAdvancements.grant(sp, ModAdvancements.PEACEFUL_SKIES);
				world.method_8396(null, user.method_24515(), class_3417.field_14703,
						class_3419.field_15248, 0.7f, 1.6f);
				sp.method_7353(class_2561.method_43471("message.velmetec.heart_on").method_27692(class_124.field_1075), true);
			} else {
				world.method_8396(null, user.method_24515(), class_3417.field_19344,
						class_3419.field_15248, 0.7f, 0.8f);
				sp.method_7353(class_2561.method_43471("message.velmetec.heart_off").method_27692(class_124.field_1080), true);
			}
			// The same stack is returned; the toggle changes only its stored flag, never its
			// count.
			return class_1271.method_29237(stack, false);
		}
		return class_1271.method_29237(stack, world.method_8608());
	}

	@Override
	public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
		tooltip.add(class_2561.method_43471(isActive(stack)
						? "tooltip.velmetec.heart_active" : "tooltip.velmetec.heart_inactive")
				.method_27692(isActive(stack) ? class_124.field_1075 : class_124.field_1063));
	}
}
