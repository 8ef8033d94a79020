// Stand-in for Minecraft's Properties (class_2741): the shared block-state properties the mod names.
package net.minecraft;

import java.util.List;

public class class_2741 {
    public static final class_2753 field_12525 = new class_2753("facing", List.of(class_2350.field_11043,
            class_2350.field_11034, class_2350.field_11035, class_2350.field_11039, class_2350.field_11036, class_2350.field_11033));
    public static final class_2746 field_12508 = class_2746.method_11825("waterlogged");
}
