// Stand-in for Minecraft's RecipeManager (class_1863): the recipes loaded from the data packs, by id.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import com.google.gson.JsonObject;

public class class_1863 {
    private final Map<class_2960, class_8786<JsonObject>> recipes = new LinkedHashMap<>();

    public Optional<class_8786<?>> method_8130(class_2960 id) { return Optional.<class_8786<?>>ofNullable(recipes.get(id)); }

    /** Stand-in: adds one recipe read from data/<ns>/recipe/<path>.json. */
    public void standinAdd(class_2960 id, JsonObject json) { recipes.put(id, new class_8786<>(id, json)); }
}
