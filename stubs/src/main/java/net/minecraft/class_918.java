// Stand-in for Minecraft's ItemRenderer (class_918): picks the model a stack is drawn with (the spyglass's in-hand
// model when held, its flat one in the GUI, on the ground and in frames) and records each model it renders.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_918 {
    /** Stand-in: the models renderItem drew, in order. */
    public final List<class_1087> drawn = new ArrayList<>();

    /** renderItem: draws the stack with the model given, swapped for the spyglass's flat model in the GUI, on the ground and in frames. */
    public void method_23179(class_1799 stack, class_811 mode, boolean leftHanded, class_4587 matrices,
            class_4597 vertexConsumers, int light, int overlay, class_1087 model) {
        if (stack.method_7960()) {
            return;
        }
        if ((mode == class_811.field_4317 || mode == class_811.field_4318 || mode == class_811.field_4319)
                && stack.method_31574(class_1802.field_27070)) {
            model = model(class_2960.method_60656("spyglass"));
        }
        drawn.add(model);
    }

    /** getModel: the spyglass's in-hand model, else the item's inventory model; then the model its overrides give. */
    public class_1087 method_4019(class_1799 stack, class_1937 world, class_1309 entity, int seed) {
        class_1087 model = model(stack.method_31574(class_1802.field_27070) ? class_2960.method_60656("spyglass_in_hand")
                : class_7923.field_41178.method_10221(stack.method_7909()));
        return model instanceof class_1092.Loaded loaded
                ? loaded.override(stack, world instanceof class_638 clientWorld ? clientWorld : null, entity, seed) : model;
    }

    private static class_1087 model(class_2960 id) {
        return class_310.method_1551().method_1554().method_4742(class_1091.method_61078(id));
    }
}
