// Stand-in for Minecraft's RenderLayers (class_4696): which render layer each block is drawn in.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_4696 {
    /** Block to layer, filled by Fabric's BlockRenderLayerMap; unlisted blocks are solid. */
    public static final Map<class_2248, class_1921> BLOCKS = new HashMap<>();

    public static class_1921 method_23679(class_2680 state) {
        return BLOCKS.getOrDefault(state.method_26204(), class_1921.method_23577());
    }
}
