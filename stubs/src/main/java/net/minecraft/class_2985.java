// Stand-in for Minecraft's PlayerAdvancementTracker (class_2985): the criteria a player has obtained, per advancement.
package net.minecraft;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class class_2985 {
    private final Map<class_2960, Set<String>> obtained = new HashMap<>();

    public boolean method_12878(class_8779 advancement, String criterionName) {
        if (!criteriaOf(advancement).contains(criterionName)) return false;
        // Only records the criterion; Minecraft also applies rewards, announces completion and
        // syncs progress to the player.
        return obtained.computeIfAbsent(advancement.comp_1919(), k -> new HashSet<>()).add(criterionName);
    }

    public class_167 method_12882(class_8779 advancement) {
        return new class_167(criteriaOf(advancement), obtained.getOrDefault(advancement.comp_1919(), Set.of()));
    }

    private static Set<String> criteriaOf(class_8779 advancement) {
        return advancement.comp_1920().has("criteria")
                ? advancement.comp_1920().getAsJsonObject("criteria").keySet() : Set.of();
    }
}
