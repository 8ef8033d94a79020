/*
 * Defines a thin plate whose one facing property picks which of six 10-by-10-by-1 boxes forms its
 * shape. Placement takes the facing from the placement context. The survival check looks at the
 * neighbour behind the facing, and an update from that side turns the block into
 * class_2246.field_10124's default state once that support fails. Breaking also drops a
 * VelmeTec.STAR_FRAGMENT stack, and replacing it with a different block clears links stored at its
 * position in VelmeTecData.
 */
package com.velmetec.block;

import com.velmetec.VelmeTec;
import com.velmetec.VelmeTecData;

import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_3218;
import net.minecraft.class_3726;
import net.minecraft.class_4538;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

/**
 * A fragment of fallen star fixed to a surface, lying flat against the face it
 * clings to. Its base shape is {@link #UP} (resting on a floor); the blockstate
 * turns it to any facing.
 */
public class StarBlock extends class_2248 {

    public static final class_2753 FACING = class_2741.field_12525;

    /**
     * Coordinates run 0 to 16 across the cell; UP lies at y 0 to 1, while DOWN mirrors it at y 15
     * to 16, and the others do the same on their axes.
     */
    private static final class_265 UP = class_2248.method_9541(3, 0, 3, 13, 1, 13);
    private static final class_265 DOWN = class_2248.method_9541(3, 15, 3, 13, 16, 13);
    private static final class_265 NORTH = class_2248.method_9541(3, 3, 15, 13, 13, 16);
    private static final class_265 SOUTH = class_2248.method_9541(3, 3, 0, 13, 13, 1);
    private static final class_265 WEST = class_2248.method_9541(15, 3, 3, 16, 13, 13);
    private static final class_265 EAST = class_2248.method_9541(0, 3, 3, 1, 13, 13);

    public StarBlock(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(FACING, class_2350.field_11036));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Without registering FACING here, the reads and writes of FACING in this class would have
        // no property on this block's states.
        builder.method_11667(FACING);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos,
            class_3726 context) {
        // Any facing not named in the five cases, including field_11036, gets the UP plate.
        return switch (state.method_11654(FACING)) {
            case field_11033 -> DOWN;
            case field_11043 -> NORTH;
            case field_11035 -> SOUTH;
            case field_11039 -> WEST;
            case field_11034 -> EAST;
            default -> UP;
        };
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        return method_9564().method_11657(FACING, ctx.method_8038());
    }

    /** Needs the face it points away from to stay supported. */
    @Override
    public boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        class_2350 facing = state.method_11654(FACING);
        // For facing F the support is one step against F, and its face F is the one tested, so the
        // plate needs the face turned toward it.
        class_2338 support = pos.method_10093(facing.method_10153());
        return world.method_8320(support).method_26206(world, support, facing);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState,
            class_1936 world, class_2338 pos, class_2338 neighborPos) {
        // Updates from other sides keep the state unchanged without re-checking support.
        if (direction == state.method_11654(FACING).method_10153() && !method_9558(state, world, pos)) {
            return class_2246.field_10124.method_9564();
        }
        return state;
    }

    @Override
    public void method_9556(class_1937 world, class_1657 player, class_2338 pos, class_2680 state,
            @Nullable class_2586 blockEntity, class_1799 tool) {
        super.method_9556(world, player, pos, state, blockEntity, tool);
        // When field_9236 is set, only super's handling runs; otherwise one extra STAR_FRAGMENT
        // stack is spawned at pos.
        if (world.field_9236) {
            return;
        }
        method_9577(world, pos, new class_1799(VelmeTec.STAR_FRAGMENT));
    }

    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // A state change that keeps the same block, such as a new facing, keeps the links; the
        // cast relies on field_9236 being false.
        if (!world.field_9236 && !state.method_27852(newState.method_26204())) {
            VelmeTecData.get(((class_3218) world).method_8503()).removeLinksAt(pos);
        }
        super.method_9536(state, world, pos, newState, moved);
    }
}
