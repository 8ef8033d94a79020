package com.velmetec.item;

import com.velmetec.ModAdvancements;
import com.velmetec.NightSky;
import com.velmetec.block.ObservatoryBlock;
import com.velmetec.constellation.Constellation;
import com.velmetec.data.ChartData;
import com.velmetec.data.ChartHolder;
import com.velmetec.net.ModNetworking;
import com.velmetec.sky.SkyMath;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;

/**
 * The Velmetec telescope. Hold it and look at tonight's constellation for a
 * few seconds to discover it. With a journal, a constellation you already own
 * opens as a chart overlay, and a look into an observatory with a lens opens
 * the chart there.
 */
public class TelescopeItem extends class_1792 {
	/** Ticks of steady gaze needed to discover a constellation. */
	private static final int OBSERVE_TICKS = 40;
	/** Ticks of gaze before a look into an observatory opens the chart. */
	private static final int OBSERVATORY_TICKS = 10;
	/** Ticks of steady gaze to re-read an already-owned constellation as an overlay. */
	private static final int CHART_TICKS = 20;
	/** How far a gaze reaches to land on a mounted lens. */
	private static final double OBSERVATORY_REACH = 16.0;
	/** Longest the telescope can be held up in one use. */
	private static final int MAX_USE_TIME = 1200;

	public TelescopeItem(class_1792.class_1793 settings) {
		super(settings);
	}

	/** Night spans 13000–23000 on the day clock. */
	public static boolean isNight(class_1937 world) {
		// floorMod keeps the clock in 0..23999, even for negative time. For example, 37000 maps to
		// 13000, which counts as night. Both ends are inclusive.
		long t = Math.floorMod(world.method_8532(), 24000L);
		return t >= 13000 && t <= 23000;
	}

	/** True when the night sky is genuinely visible to the player. */
	public static boolean canSeeStars(class_1937 world, class_1657 player) {
		if (!world.method_8597().comp_642()) return false;
		if (!isNight(world)) return false;
		if (world.method_8419()) return false;
		return world.method_8311(player.method_24515().method_10084());
	}

	@Override
	public class_1839 method_7853(class_1799 stack) {
		return class_1839.field_27079;
	}

	@Override
	public int method_7881(class_1799 stack, class_1309 user) {
		// This caps one hold at 1200 ticks, and it is also the base from which held is counted.
		return MAX_USE_TIME;
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		class_1799 stack = user.method_5998(hand);
		user.method_5783(class_3417.field_26972, 1.0f, 1.0f);
		user.method_6019(hand);
		return class_1271.method_22428(stack);
	}

	@Override
	public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) {
		if (world.field_9236) return;
		if (!(user instanceof class_3222 player)) return;

		// Ticks held so far. For example, 1160 remaining gives held 40.
		int held = method_7881(stack, user) - remainingUseTicks;
		// Runs only every fifth tick. Every threshold is a multiple of 5, so each one is met on
		// the exact tick it is reached.
		if (held % 5 != 0) return;

		// With a journal and not sneaking, a look into a lensed observatory opens the chart.
		boolean viewer = ModNetworking.hasJournal(player) && !player.method_5715();
		// This check comes before the sky checks, so the observatory opens by day or in rain.
		if (viewer && held >= OBSERVATORY_TICKS && lookingIntoObservatory(world, player)) {
			ServerPlayNetworking.send(player,
					new ModNetworking.OpenChartPayload(player.method_6058(), true, ""));
			// Stopping use ends the gaze, so the chart does not reopen every five ticks.
			player.method_6075();
			world.method_8396(null, player.method_24515(), class_3417.field_19197, class_3419.field_15248, 0.5f, 1.8f);
			return;
		}

		if (!canSeeStars(world, player)) return;

		Constellation tonight = NightSky.tonight(world);
		if (tonight == null) return;

		// The gaze has to point at tonight's constellation.
		double aim = SkyMath.aimDot(world, player.method_5828(1.0f), 1.0f);
		// An aim below 0.95 misses tonight's constellation.
		if (aim < SkyMath.AIM_THRESHOLD) return;

		ChartData chart = ChartHolder.of(player);
		// An owned constellation never reaches discovery. Without a journal, or while sneaking,
		// looking at it does nothing.
		if (chart.isDiscovered(tonight.id())) {
			// An owned constellation opens as a chart overlay after a steady look.
			if (viewer && held >= CHART_TICKS) {
				ServerPlayNetworking.send(player,
						new ModNetworking.OpenChartPayload(player.method_6058(), false, tonight.id()));
				player.method_6075();
				world.method_8396(null, player.method_24515(), class_3417.field_15045, class_3419.field_15248, 0.5f, 1.7f);
			}
			return; // never discover twice
		}

		// Discovery needs 40 ticks, which is two seconds at 20 ticks per second.
		if (held < OBSERVE_TICKS) return;

		// discover returns false when nothing changed. In that case there is no sync, advancement
		// or message.
		if (chart.discover(tonight.id())) {
			player.method_6075();
			ModNetworking.syncChart(player);
			ModAdvancements.onDiscover(player);
			player.method_7353(class_2561.method_43469("message.velmetec.discovered",
							class_2561.method_43470(tonight.name()).method_27692(class_124.field_1076),
							class_2561.method_43470(tonight.title()).method_27692(class_124.field_1080)),
					false);
			world.method_8396(null, player.method_24515(), class_3417.field_14891,
					class_3419.field_15248, 0.7f, 1.6f);
		}
	}

	/** True for a gaze that lands on a mounted observatory lens. */
	private static boolean lookingIntoObservatory(class_1937 world, class_3222 player) {
		// Raycast up to 16 blocks, ignoring fluids.
		class_239 hit = player.method_5745(OBSERVATORY_REACH, 1.0f, false);
		// The cast below is only valid after a block hit.
		if (hit.method_17783() != class_239.class_240.field_1332) return false;
		class_2338 pos = ((class_3965) hit).method_17777();
		class_2680 state = world.method_8320(pos);
		// The lens property must be true, not just the block type.
		return state.method_26204() instanceof ObservatoryBlock
				&& state.method_11654(ObservatoryBlock.LENS);
	}

	@Override
	public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
		if (!world.field_9236) {
			// The lowering sound plays only on the server.
			user.method_5783(class_3417.field_26973, 1.0f, 1.0f);
		}
	}

	@Override
	public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
		tooltip.add(class_2561.method_43471("tooltip.velmetec.usage").method_27692(class_124.field_1063));
	}
}
