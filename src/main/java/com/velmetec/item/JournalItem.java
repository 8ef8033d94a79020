/*
 * Defines an item whose use handler sends an empty OpenJournalPayload through Fabric's
 * ServerPlayNetworking and calls method_8396 at the user's position, but only when field_9236 is
 * false and the user is a class_3222; its tooltip adds one translated line.
 */
package com.velmetec.item;

import com.velmetec.net.ModNetworking;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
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

/** The chart journal. Right-click to open the journal screen. */
public class JournalItem extends class_1792 {
	public JournalItem(class_1792.class_1793 settings) {
		super(settings);
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		// The stack is fetched before branching, so every path returns that same stack.
		class_1799 stack = user.method_5998(hand);
		// The pattern both tests and casts the user, because ServerPlayNetworking.send requires a
		// class_3222.
		if (!world.field_9236 && user instanceof class_3222 player) {
			ServerPlayNetworking.send(player, new ModNetworking.OpenJournalPayload());
			world.method_8396(null, user.method_24515(), class_3417.field_17481,
					class_3419.field_15248, 0.8f, 1.0f);
		}
		// The same stack comes back on both paths, paired with world.method_8608().
		return class_1271.method_29237(stack, world.method_8608());
	}

	@Override
	public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
		// The added line ignores the stack and context and is styled with class_124.field_1063.
		tooltip.add(class_2561.method_43471("tooltip.velmetec.journal").method_27692(class_124.field_1063));
	}
}
