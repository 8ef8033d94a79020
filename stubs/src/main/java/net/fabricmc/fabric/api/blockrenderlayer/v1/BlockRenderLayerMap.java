// Stand-in for Fabric API's BlockRenderLayerMap: puts blocks into a render layer (read back through class_4696).
package net.fabricmc.fabric.api.blockrenderlayer.v1;

import net.minecraft.class_1921;
import net.minecraft.class_2248;
import net.minecraft.class_4696;

public interface BlockRenderLayerMap {
    BlockRenderLayerMap INSTANCE = new BlockRenderLayerMap() {
    };

    default void putBlock(class_2248 block, class_1921 renderLayer) {
        class_4696.BLOCKS.put(block, renderLayer);
    }
}
