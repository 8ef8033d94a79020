/*
 * Defines a meteor ore block that, when broken by a player on the server, drops either itself
 * under Silk Touch or a stack of amethyst shards scaled by Fortune. Replacing it with a different
 * block removes its meteor entry from VelmeTecData, the same cleanup the fallen star block
 * performs.
 */
package com.velmetec.block;

import com.velmetec.VelmeTecData;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

import org.jetbrains.annotations.Nullable;

/**
 * Meteor ore that breaks into Amethyst Shards. Silk Touch keeps the block; Fortune
 * multiplies the shards. Removing it also drops its meteor record.
 */
public class MeteorAmethystBlock extends class_2248 {
    public MeteorAmethystBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public void method_9556(class_1937 world, class_1657 player, class_2338 pos, class_2680 state,
            @Nullable class_2586 blockEntity, class_1799 tool) {
        super.method_9556(world, player, pos, state, blockEntity, tool);
        // Drops are only spawned by the server world.
        if (world.field_9236) return;
        if (level(world, class_1893.field_9099, tool) > 0) {
            class_2248.method_9577(world, pos, new class_1799(this)); // keep the essence whole
            return;
        }
        // Base yield is 2 or 3 shards.
        int count = 2 + world.method_8409().method_43048(2);
        int fortune = level(world, class_1893.field_9130, tool);
        // The multiplier is a random 0 to fortune+1 raised to at least 1; with Fortune III and
        // base 3 it picks from 0 to 4, giving 3, 3, 6, 9 or 12 shards.
        if (fortune > 0) count *= Math.max(1, world.method_8409().method_43048(fortune + 2));
        class_2248.method_9577(world, pos, new class_1799(class_1802.field_27063, count));
    }

    /**
     * Same lookup as the fallen star block: 0 when the enchantment is missing from the registry or
     * absent from the tool.
     */
    private static int level(class_1937 world, class_5321<class_1887> key, class_1799 tool) {
        return world.method_30349().method_30530(class_7924.field_41265).method_40264(key)
                .map(e -> class_1890.method_8225(e, tool)).orElse(0);
    }

    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // Runs only on the server and only when the block itself changes, not just its properties.
        if (!world.field_9236 && !state.method_27852(newState.method_26204())) {
            VelmeTecData.get(((class_3218) world).method_8503()).removeMeteor(pos);
        }
        super.method_9536(state, world, pos, newState, moved);
    }
}
