// Stand-in for Minecraft's BakedModelManager (class_1092): the models loaded from the classpath's assets, by id.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;

public class class_1092 {
    /** A loaded model: the id it was loaded for and the asset it came from. */
    public record Loaded(String id, String resource) implements class_1087 {
    }

    private final class_1087 missing = new Loaded("minecraft:builtin/missing", null);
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

    private static class_1087 load(class_2960 id, String modelPath) {
        String resource = "assets/" + id.method_12836() + "/models/" + modelPath + ".json";
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = class_1092.class.getClassLoader();
        }
        return loader.getResource(resource) == null ? null : new Loaded(id.toString(), resource);
    }
}
