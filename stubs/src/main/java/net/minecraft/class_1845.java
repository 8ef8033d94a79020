// Stand-in for Minecraft's BrewingRecipeRegistry (class_1845): what an ingredient makes of a potion in a brewing stand.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.fabricmc.fabric.api.registry.FabricBrewingRecipeRegistryBuilder;

public class class_1845 {
    private final List<class_1792> potionTypes;
    /**
     * Holds only potion-to-potion recipes; the game also keeps item recipes that turn one potion
     * item into another, which none of these lookups check.
     */
    private final List<Recipe> potionRecipes;

    private class_1845(List<class_1792> potionTypes, List<Recipe> potionRecipes) {
        this.potionTypes = List.copyOf(potionTypes);
        this.potionRecipes = List.copyOf(potionRecipes);
    }

    // Stand-in for the game building its registry at server start: fires Fabric's BUILD event into a fresh builder.
    public static class_1845 build() {
        // Adds one potion type and no vanilla recipes, where the game registers its defaults
        // before firing this event.
        class_9665 builder = new class_9665();
        builder.potionTypes.add(class_1802.field_8574);
        FabricBrewingRecipeRegistryBuilder.BUILD.invoker().build(builder);
        return new class_1845(builder.potionTypes, builder.potionRecipes);
    }

    public boolean method_8077(class_1799 ingredient) {
        for (Recipe r : potionRecipes) {
            if (r.ingredient().test(ingredient)) {
                return true;
            }
        }
        return false;
    }

    public boolean method_8072(class_1799 input, class_1799 ingredient) {
        if (!potionTypes.contains(input.method_7909())) {
            return false;
        }
        Optional<class_6880<class_1842>> potion = input.method_57825(class_9334.field_49651, class_1844.field_49274).comp_2378();
        for (Recipe r : potionRecipes) {
            if (potion.isPresent() && r.from().equals(potion.get()) && r.ingredient().test(ingredient)) {
                return true;
            }
        }
        return false;
    }

    public class_1799 method_8078(class_1799 ingredient, class_1799 input) {
        if (input.method_7960()) {
            return input;
        }
        Optional<class_6880<class_1842>> potion = input.method_57825(class_9334.field_49651, class_1844.field_49274).comp_2378();
        if (potion.isEmpty()) {
            return input;
        }
        for (Recipe r : potionRecipes) {
            if (r.from().equals(potion.get()) && r.ingredient().test(ingredient)) {
                return class_1844.method_57400(input.method_7909(), r.to());
            }
        }
        return input;
    }

    private record Recipe(class_6880<class_1842> from, class_1856 ingredient, class_6880<class_1842> to) {
    }

    public static class class_9665 implements FabricBrewingRecipeRegistryBuilder {
        private final List<class_1792> potionTypes = new ArrayList<>();
        private final List<Recipe> potionRecipes = new ArrayList<>();

        @Override
        public void registerPotionRecipe(class_6880<class_1842> input, class_1856 ingredient, class_6880<class_1842> output) {
            potionRecipes.add(new Recipe(input, ingredient, output));
        }
    }
}
