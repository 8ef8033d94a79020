/*
 * Defines the fallen-star block. On the client it spawns ambient particles around itself on each
 * display tick. On the server, after a player breaks it, it drops either the block itself (Silk
 * Touch) or one to two star fragments. When it is replaced by a different block, it removes the
 * meteor entry stored at its position in the server-wide VelmeTecData.
 */
package com.velmetec.block;

import com.velmetec.VelmeTec;
import com.velmetec.VelmeTecData;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_7924;

import org.jetbrains.annotations.Nullable;

/**
 * A star that fell into the world. Breaks to give {@link VelmeTec#STAR_FRAGMENT};
 * Silk Touch keeps the block. Removing it also drops its meteor record.
 */
public class FallenStarBlock extends class_2248 {
    public FallenStarBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        // Two rising particles per tick, each placed at random within the block cell; the 1.1
        // factor on y lets some start just above the top face.
        for (int i = 0; i < 2; i++) {
            double x = pos.method_10263() + random.method_43058();
            double y = pos.method_10264() + random.method_43058() * 1.1;
            double z = pos.method_10260() + random.method_43058();
            world.method_8406(class_2398.field_11207, x, y, z, 0, 0.012, 0);
        }
        // method_43048(3) returns 0 to 2, so this falling particle appears on about one tick in
        // three, with a gaussian horizontal drift scaled by 0.35.
        if (random.method_43048(3) == 0) {
            world.method_8406(class_2398.field_11215, pos.method_10263() + 0.5, pos.method_10264() + 1.2,
                    pos.method_10260() + 0.5,
                    random.method_43059() * 0.35, -0.5, random.method_43059() * 0.35);
        }
        // About one tick in six, a motionless particle is placed at a random spot just below the
        // top face.
        if (random.method_43048(6) == 0) {
            world.method_8406(class_2398.field_29644, pos.method_10263() + random.method_43058(),
                    pos.method_10264() + 0.9, pos.method_10260() + random.method_43058(), 0, 0, 0);
        }
    }

    @Override
    public void method_9556(class_1937 world, class_1657 player, class_2338 pos, class_2680 state,
            @Nullable class_2586 blockEntity, class_1799 tool) {
        // The default after-break handling runs first; the drops below are added on top of
        // whatever it produces.
        super.method_9556(world, player, pos, state, blockEntity, tool);
        // Extra drops are spawned only in the server world, never in the client copy.
        if (world.field_9236) return;
        // Any Silk Touch level above zero returns one copy of this block and skips the fragments.
        if (level(world, class_1893.field_9099, tool) > 0) {
            class_2248.method_9577(world, pos, new class_1799(this)); // keep the star itself
            return;
        }
        // method_43048(2) yields 0 or 1, so the fragment count is 1 or 2.
        int count = 1 + world.method_8409().method_43048(2);
        class_2248.method_9577(world, pos, new class_1799(VelmeTec.STAR_FRAGMENT, count));
    }

    /**
     * Resolves the enchantment key through the world's enchantment registry and reads its level on
     * the tool, returning 0 when the registry has no entry.
     */
    private static int level(class_1937 world, class_5321<class_1887> key, class_1799 tool) {
        return world.method_30349().method_30530(class_7924.field_41265).method_40264(key)
                .map(e -> class_1890.method_8225(e, tool)).orElse(0);
    }

    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // A state change that keeps this same block leaves the record alone; only a switch to
        // another block, on the server, removes it.
        if (!world.field_9236 && !state.method_27852(newState.method_26204())) {
            VelmeTecData.get(((class_3218) world).method_8503()).removeMeteor(pos);
        }
        // The superclass call comes after the record is removed, so default replacement handling
        // still runs.
        super.method_9536(state, world, pos, newState, moved);
    }
}
