// Stand-in for Minecraft's SoundEvents (class_3417): the vanilla sounds the mod plays, registered by id.
package net.minecraft;

/**
 * Each field registers its sound in the sound registry when the class first loads, as vanilla
 * does, but only these thirteen sounds exist in this stub.
 */
public final class class_3417 {
    public static final class_3414 field_14703 = register("block.beacon.activate");
    public static final class_3414 field_14891 = register("block.beacon.power_select");
    public static final class_3414 field_15045 = register("block.beacon.ambient");
    public static final class_3414 field_19344 = register("block.beacon.deactivate");
    public static final class_3414 field_15119 = register("block.enchantment_table.use");
    public static final class_3414 field_26979 = register("block.amethyst_block.break");
    public static final class_3414 field_26980 = register("block.amethyst_block.chime");
    public static final class_3414 field_43154 = register("block.amethyst_block.resonate");
    public static final class_3414 field_26972 = register("item.spyglass.use");
    public static final class_3414 field_26973 = register("item.spyglass.stop_using");
    public static final class_3414 field_17481 = register("item.book.page_turn");
    public static final class_3414 field_19197 = register("ui.cartography_table.take_result");
    public static final class_6880.class_6883<class_3414> field_15152 = registerReference("entity.generic.explode");

    private class_3417() {
    }

    private static class_3414 register(String id) {
        class_2960 identifier = class_2960.method_60656(id);
        return class_2378.method_10230(class_7923.field_41172, identifier, class_3414.method_47908(identifier));
    }

    private static class_6880.class_6883<class_3414> registerReference(String id) {
        class_2960 identifier = class_2960.method_60656(id);
        return class_2378.method_47985(class_7923.field_41172, identifier, class_3414.method_47908(identifier));
    }
}
