// Stand-in for Minecraft's ServerPlayerInteractionManager (class_3225): a player breaking a block, using an item, and
// using an item on a block, as the game does on the server.
package net.minecraft;

/**
 * Breaking a block skips vanilla's game-mode and mining-permission checks and never damages the
 * held tool, though drops outside creative still need a suitable tool.
 */
public class class_3225 {
    protected final class_3222 field_14008;

    public class_3225(class_3222 player) {
        this.field_14008 = player;
    }

    public boolean method_14266(class_2338 pos) {
        class_3218 world = field_14008.method_51469();
        class_2680 state = world.method_8320(pos);
        if (state.method_26215()) return false;
        boolean removed = world.method_8650(pos, false);
        if (field_14008.method_7337()) return true;
        class_1799 tool = field_14008.method_6047().method_7972();
        if (removed && field_14008.method_7305(state)) {
            state.method_26204().method_9556(world, field_14008, pos, state, null, tool);
        }
        return true;
    }

    public class_1269 method_14256(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand) {
        class_1271<class_1799> result = stack.method_7913(world, player, hand);
        class_1799 out = result.method_5466();
        if (out != stack || out.method_7960()) player.method_6122(hand, out.method_7960() ? class_1799.field_8037 : out);
        return result.method_5467();
    }

    public class_1269 method_14262(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hit) {
        class_2680 state = world.method_8320(hit.method_17777());
        boolean holding = !player.method_6047().method_7960() || !player.method_6079().method_7960();
        if (!(player.method_5715() && holding)) {
            class_9062 itemResult = state.method_26204().method_55765(stack, state, world, hit.method_17777(), player, hand, hit);
            if (itemResult.method_55643()) return itemResult.method_55645();
            if (itemResult == class_9062.field_47731 && hand == class_1268.field_5808) {
                class_1269 result = state.method_26204().method_55766(state, world, hit.method_17777(), player, hit);
                if (result.method_23665()) return result;
            }
        }
        if (stack.method_7960()) return class_1269.field_5811;
        return stack.method_7981(new class_1838(player, hand, hit));
    }
}
