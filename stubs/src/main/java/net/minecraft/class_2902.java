// Stand-in for Minecraft's Heightmap (class_2902): the types of "top block" a world can be asked for.
package net.minecraft;

import java.util.function.Predicate;

public class class_2902 {
    public enum class_2903 {
        field_13203(state -> !state.method_26215());

        private final Predicate<class_2680> blockPredicate;

        class_2903(Predicate<class_2680> blockPredicate) {
            this.blockPredicate = blockPredicate;
        }

        public Predicate<class_2680> method_16402() {
            return blockPredicate;
        }
    }
}
