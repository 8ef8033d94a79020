// Stand-in for Minecraft's BakedModelManager (class_1092): the models loaded from the classpath's assets, by id,
// with the models their overrides name.
package net.minecraft;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;

public class class_1092 {
    /** A loaded model: the id it was loaded for, the asset it came from and its overrides, in the file's order. */
    public record Loaded(String id, String resource, List<ModelOverride> overrides) implements class_1087 {
        /** The model the overrides give: the last whose every predicate is at or below its value, else this one. */
        public class_1087 override(class_1799 stack, class_638 world, class_1309 entity, int seed) {
            Map<class_2960, Float> values = new HashMap<>();
            class_1087 chosen = this;
            for (ModelOverride override : overrides) {
                boolean applies = true;
                for (Map.Entry<class_2960, Float> predicate : override.predicate().entrySet()) {
                    applies &= values.computeIfAbsent(predicate.getKey(), key -> {
                        class_6395 provider = class_5272.method_27878(stack, key);
                        return provider == null ? Float.NEGATIVE_INFINITY : provider.call(stack, world, entity, seed);
                    }) >= predicate.getValue();
                }
                if (applies) chosen = override.model();
            }
            return chosen;
        }
    }

    /** A model override: the predicate values from which it applies, and the model it gives. */
    public record ModelOverride(Map<class_2960, Float> predicate, class_1087 model) {
    }

    private final class_1087 missing = new Loaded("minecraft:builtin/missing", null, List.of());
    private final Map<class_1091, class_1087> models = new HashMap<>();
    private final Map<class_2960, class_1087> extraModels = new HashMap<>();

    public class_1087 method_4742(class_1091 id) {
        return models.getOrDefault(id, missing);
    }

    /** Fabric's getModel(Identifier): a model added through a model loading plugin, or the missing model. */
    public class_1087 getModel(class_2960 id) {
        return extraModels.getOrDefault(id, missing);
    }

    public class_1087 method_4744() {
        return missing;
    }

    /** Stand-in: loads each registered item's inventory model and each plugin-added model whose json exists. */
    void reload() {
        models.clear();
        extraModels.clear();
        for (class_1792 item : class_7923.field_41178) {
            class_2960 id = class_7923.field_41178.method_10221(item);
            class_1087 model = load(id, "item/" + id.method_12832());
            if (model != null) {
                models.put(class_1091.method_61078(id), model);
            }
        }
        for (ModelLoadingPlugin plugin : ModelLoadingPlugin.PLUGINS) {
            plugin.onInitializeModelLoader(ids -> {
                for (class_2960 id : ids) {
                    class_1087 model = load(id, id.method_12832());
                    if (model != null) {
                        extraModels.put(id, model);
                    }
                }
            });
        }
    }

    /** The model at the asset path, with the models its overrides name loaded too; null when there is no such asset. */
    private class_1087 load(class_2960 id, String modelPath) {
        String resource = "assets/" + id.method_12836() + "/models/" + modelPath + ".json";
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = class_1092.class.getClassLoader();
        }
        URL url = loader.getResource(resource);
        if (url == null) {
            return null;
        }
        JsonObject json;
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            json = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        List<ModelOverride> overrides = new ArrayList<>();
        if (json.has("overrides")) {
            for (JsonElement element : json.getAsJsonArray("overrides")) {
                JsonObject override = element.getAsJsonObject();
                Map<class_2960, Float> predicate = new LinkedHashMap<>();
                override.getAsJsonObject("predicate").entrySet().forEach(e ->
                        predicate.put(class_2960.method_60654(e.getKey()), e.getValue().getAsFloat()));
                class_2960 modelId = class_2960.method_60654(override.get("model").getAsString());
                class_1087 model = load(modelId, modelId.method_12832());
                overrides.add(new ModelOverride(predicate, model != null ? model : missing));
            }
        }
        return new Loaded(id.toString(), resource, overrides);
    }
}
