// Stand-in for Fabric Loader's entrypoint step: calls the main and client entrypoints of every fabric.mod.json once.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

public final class Entrypoints {
    private static boolean done;

    private Entrypoints() {
    }

    static List<JsonObject> modJsons() throws Exception {
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("fabric.mod.json"))) {
            try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                mods.add(JsonParser.parseReader(in).getAsJsonObject());
            }
        }
        return mods;
    }

    public static synchronized void run() {
        if (done) {
            return;
        }
        done = true;
        try {
            List<JsonObject> mods = modJsons();
            for (JsonObject mod : mods) {
                for (Object o : create(mod, "main")) {
                    ((ModInitializer) o).onInitialize();
                }
            }
            for (JsonObject mod : mods) {
                for (Object o : create(mod, "client")) {
                    ((ClientModInitializer) o).onInitializeClient();
                }
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("Could not run the entrypoints", e);
        }
    }

    private static List<Object> create(JsonObject mod, String kind) throws Exception {
        List<Object> out = new ArrayList<>();
        JsonObject points = mod.getAsJsonObject("entrypoints");
        if (points == null || !points.has(kind)) {
            return out;
        }
        for (JsonElement e : points.getAsJsonArray(kind)) {
            // Any "adapter" field is ignored, and the value must name a class with a no-argument
            // constructor; Fabric Loader's default adapter also accepts "Class::member" references
            // to fields and methods.
            String name = e.isJsonObject() ? e.getAsJsonObject().get("value").getAsString() : e.getAsString();
            out.add(Class.forName(name, true, ClassLoader.getSystemClassLoader()).getDeclaredConstructor().newInstance());
        }
        return out;
    }
}
