// Stand-in for Minecraft's VertexConsumerProvider (class_4597): where drawn geometry goes (nothing is drawn here).
package net.minecraft;

public interface class_4597 {
}
