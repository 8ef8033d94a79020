// Stand-in for Minecraft's AdvancementProgress (class_167): which criteria of one advancement a player obtained.
package net.minecraft;

import java.util.Set;

public class class_167 {
    private final Set<String> criteria;
    private final Set<String> obtained;

    class_167(Set<String> criteria, Set<String> obtained) {
        this.criteria = criteria;
        this.obtained = obtained;
    }

    public boolean method_740() {
        return !criteria.isEmpty() && obtained.containsAll(criteria);
    }
}
