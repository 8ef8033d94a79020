// Stand-in for Minecraft's ServerAdvancementLoader (class_2989): the advancements loaded from the data packs.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2989 {
    private final Map<class_2960, class_8779> advancements = new LinkedHashMap<>();

    public class_8779 method_12896(class_2960 id) { return advancements.get(id); }

    /** Stand-in: adds one advancement read from data/<ns>/advancement/<path>.json. */
    public void standinAdd(class_8779 advancement) { advancements.put(advancement.comp_1919(), advancement); }
}
