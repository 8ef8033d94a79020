/*
 * Spends a meteor idol on the server to have MeteorShowers force a shower tonight, refusing in
 * dimensions without a sky.
 */
package com.velmetec.item;

import com.velmetec.meteor.MeteorShowers;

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

/**
 * The Meteor Idol: used in a dimension with a sky, it forces a meteor shower
 * tonight.
 */
public class MeteorIdolItem extends class_1792 {
	public MeteorIdolItem(class_1792.class_1793 settings) {
		super(settings);
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		class_1799 stack = user.method_5998(hand);
		// Client-side uses and users that are not server players do nothing beyond returning the
		// stack.
		if (world.field_9236 || !(user instanceof class_3222 sp)) {
			return class_1271.method_29237(stack, world.method_8608());
		}
		// The sky check comes before the shower is forced, so a refused use keeps the idol and
		// shows a red message.
		if (!world.method_8597().comp_642()) {
			sp.method_7353(class_2561.method_43471("message.velmetec.need_sky").method_27692(class_124.field_1061), true);
			return class_1271.method_22431(stack);
		}

		MeteorShowers.forceShowerTonight(sp.method_5682());

		// The idol is kept when the player is in creative mode; otherwise one is consumed after
		// forceShowerTonight has run.
		if (!sp.method_31549().field_7477) stack.method_7934(1);
		world.method_8396(null, user.method_24515(), class_3417.field_26979, class_3419.field_15248, 1.0f, 0.7f);
		sp.method_7353(class_2561.method_43471("message.velmetec.meteor_idol_used").method_27692(class_124.field_1076), false);
		return class_1271.method_29237(stack, false);
	}

	@Override
	public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
		// The tooltip is the same fixed usage line for every stack.
		tooltip.add(class_2561.method_43471("tooltip.velmetec.meteor_idol").method_27692(class_124.field_1063));
	}
}
