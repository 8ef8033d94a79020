/*
 * Links two placed-star blocks in two clicks, keeping the first star's position on the dust stack
 * between uses. The first click on a star stores its position under the pending key. A second
 * click on another star asks the shared VelmeTecData to add the link, then clears the pending
 * position. Clicking the same star again, or sneak-using the dust in the air, cancels, and the
 * tooltip shows any pending coordinates. The stored position lives only on this stack, so a
 * different dust stack starts with nothing pending.
 */
package com.velmetec.item;

import com.velmetec.VelmeTec;
import com.velmetec.VelmeTecData;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

/** Links two placed stars together. */
public class AmethystDustItem extends class_1792 {
	private static final String PENDING = "LinkStart";

	public AmethystDustItem(class_1792.class_1793 settings) {
		super(settings);
	}

	/**
	 * Returns null when no start has been stored; otherwise unpacks the long written by setPending
	 * back into a position.
	 */
	private static class_2338 pending(class_1799 stack) {
		class_2487 nbt = stack.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461();
		if (!nbt.method_10545(PENDING)) return null;
		return class_2338.method_10092(nbt.method_10537(PENDING));
	}

	/**
	 * A null position removes the key instead of storing anything, which is how each cancel and
	 * each finished link resets the stack.
	 */
	private static void setPending(class_1799 stack, class_2338 pos) {
		if (pos == null) {
			class_9279.method_57452(class_9334.field_49628, stack, n -> n.method_10551(PENDING));
		} else {
			class_9279.method_57452(class_9334.field_49628, stack, n -> n.method_10544(PENDING, pos.method_10063()));
		}
	}

	@Override
	public class_1269 method_7884(class_1838 context) {
		class_1937 world = context.method_8045();
		class_2338 pos = context.method_8037();
		class_1657 player = context.method_8036();
		class_1799 stack = context.method_8041();

		if (!world.method_8320(pos).method_27852(VelmeTec.PLACED_STAR)) return class_1269.field_5811;
		// Client-side use stops here after the block check, so pending state, sounds and link data
		// change only on the server.
		if (world.field_9236) return class_1269.field_5812;
		if (!(player instanceof class_3222 sp)) return class_1269.field_5811;

		class_2338 start = pending(stack);
		if (start == null) {
			setPending(stack, pos);
			sp.method_7353(class_2561.method_43471("message.velmetec.link_started").method_27692(class_124.field_1076), true);
			world.method_8396(null, pos, class_3417.field_26980, class_3419.field_15245, 0.6f, 1.4f);
			return class_1269.field_5812;
		}

		if (start.equals(pos)) {
			setPending(stack, null);
			sp.method_7353(class_2561.method_43471("message.velmetec.link_cancelled").method_27692(class_124.field_1080), true);
			return class_1269.field_5812;
		}

		// If the stored start star was removed meanwhile, the clicked star becomes the new start
		// rather than the use failing outright.
		if (!world.method_8320(start).method_27852(VelmeTec.PLACED_STAR)) {
			setPending(stack, pos);
			sp.method_7353(class_2561.method_43471("message.velmetec.link_lost").method_27692(class_124.field_1061), true);
			return class_1269.field_5812;
		}

		VelmeTecData data = VelmeTecData.get(sp.method_5682());
		// addLink reports whether a new link was recorded; a false result is shown as the link
		// already existing and costs no dust.
		boolean made = data.addLink(start, pos);
		if (made) {
			if (!player.method_31549().field_7477) stack.method_7934(1);
			world.method_8396(null, pos, class_3417.field_43154, class_3419.field_15245, 0.8f, 1.2f);
			sp.method_7353(class_2561.method_43471("message.velmetec.link_made").method_27692(class_124.field_1076), true);
		} else {
			sp.method_7353(class_2561.method_43471("message.velmetec.link_exists").method_27692(class_124.field_1080), true);
		}
		// Cleared on both branches so the next click begins a fresh link.
		setPending(stack, null);
		return class_1269.field_5812;
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		class_1799 stack = user.method_5998(hand);
		// Only a sneaking use on the server with a start pending cancels; any other use in the air
		// does nothing here.
		if (!world.field_9236 && user.method_5715() && pending(stack) != null) {
			setPending(stack, null);
			user.method_7353(class_2561.method_43471("message.velmetec.link_cancelled").method_27692(class_124.field_1080), true);
			return class_1271.method_29237(stack, false);
		}
		return class_1271.method_22430(stack);
	}

	@Override
	public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
		if (pending(stack) != null) {
			class_2338 p = pending(stack);
			tooltip.add(class_2561.method_43469("tooltip.velmetec.dust_pending", p.method_10263(), p.method_10264(), p.method_10260())
					.method_27692(class_124.field_1076));
		} else {
			tooltip.add(class_2561.method_43471("tooltip.velmetec.dust").method_27692(class_124.field_1063));
		}
	}
}
