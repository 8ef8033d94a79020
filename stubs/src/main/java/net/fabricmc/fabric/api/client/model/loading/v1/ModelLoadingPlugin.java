// Stand-in for Fabric API's ModelLoadingPlugin: registered plugins name extra models for the model manager to load.
package net.fabricmc.fabric.api.client.model.loading.v1;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.class_2960;

@FunctionalInterface
public interface ModelLoadingPlugin {
    /** Registered plugins; the model manager runs each one on every load. */
    List<ModelLoadingPlugin> PLUGINS = new CopyOnWriteArrayList<>();

    static void register(ModelLoadingPlugin plugin) {
        PLUGINS.add(plugin);
    }

    void onInitializeModelLoader(Context pluginContext);

    interface Context {
        void addModels(class_2960... ids);
    }
}
