package com.velmetec.item;

import com.velmetec.VelmeTec;
import com.velmetec.VelmeTecData;

import java.util.Iterator;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

/**
 * Points toward the nearest fallen star that still lives in the world. Every
 * harvested star is removed from the tracker, so the compass swings to a fresh
 * target as you collect each one.
 */
public class MeteorCompassItem extends class_1792 {
	/**
	 * The target is stored as a nested compound with separate x, y and z ints.
	 */
	private static final String TARGET = "MeteorTarget";
	/**
	 * Each compound refreshes once every this many ticks.
	 */
	private static final int UPDATE_INTERVAL = 20;

	public MeteorCompassItem(class_1792.class_1793 settings) {
		super(settings);
	}

	@Override
	public boolean method_7886(class_1799 stack) {
		return true;
	}

	public static class_2338 getTarget(class_1799 stack) {
		class_2487 nbt = stack.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461();
		if (!nbt.method_10545(TARGET)) return null;
		class_2487 t = nbt.method_10562(TARGET);
		return new class_2338(t.method_10550("x"), t.method_10550("y"), t.method_10550("z"));
	}

	private static void setTarget(class_1799 stack, class_2338 pos) {
		if (pos == null) {
			class_9279.method_57452(class_9334.field_49628, stack, n -> n.method_10551(TARGET));
			return;
		}
		class_2487 t = new class_2487();
		t.method_10569("x", pos.method_10263());
		t.method_10569("y", pos.method_10264());
		t.method_10569("z", pos.method_10260());
		class_9279.method_57452(class_9334.field_49628, stack, n -> n.method_10566(TARGET, t));
	}

	@Override
	public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
		if (world.field_9236 || !(world instanceof class_3218 serverWorld)) return;
		if (!(entity instanceof class_1657 player)) return;
		// Adding the slot index staggers refreshes across slots. For example, slot 3 refreshes
		// when the time modulo 20 equals 17.
		if ((serverWorld.method_8510() + slot) % UPDATE_INTERVAL != 0) return;

		// Dimensions without a sky have no meteors to track; clear any stored target.
		if (!world.method_8597().comp_642()) {
			if (getTarget(stack) != null) setTarget(stack, null);
			return;
		}

		VelmeTecData data = VelmeTecData.get(serverWorld.method_8503());
		class_2338 origin = player.method_24515();
		class_2338 best = null;
		double bestDist = Double.MAX_VALUE;

		Iterator<class_2338> it = data.meteors().iterator();
		while (it.hasNext()) {
			class_2338 pos = it.next();
			// A tracked position is only dropped when its chunk is loaded and the block is neither
			// star kind. Positions in unloaded chunks stay tracked and can still be chosen.
			if (serverWorld.method_8393(pos.method_10263() >> 4, pos.method_10260() >> 4)
					&& !serverWorld.method_8320(pos).method_27852(VelmeTec.FALLEN_STAR)
					&& !serverWorld.method_8320(pos).method_27852(VelmeTec.METEOR_AMETHYST)) {
				// This removes the position from the shared tracker, not just from this compass.
				it.remove(); // no longer in the world
				continue;
			}
			// Squared distance is enough for picking the nearest one.
			double d = pos.method_10262(origin);
			if (d < bestDist) {
				bestDist = d;
				best = pos;
			}
		}
		// Only rewrite the item's data when the target actually changes.
		class_2338 current = getTarget(stack);
		// Counts as changed when the target goes from null to a position, from a position to null,
		// or to a different position.
		boolean changed = (best == null) != (current == null) || (best != null && !best.equals(current));
		if (changed) setTarget(stack, best);
	}
}
