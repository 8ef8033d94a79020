// Stand-in for Minecraft's Language (class_2477): en_us translations from every assets/<ns>/lang/en_us.json on the classpath.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public class class_2477 {
    private static final Pattern ARG_FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");
    private static volatile class_2477 instance;
    private final Map<String, String> translations;

    private class_2477(Map<String, String> translations) {
        this.translations = translations;
    }

    public static class_2477 method_10517() {
        class_2477 i = instance;
        if (i == null) {
            synchronized (class_2477.class) {
                // Built once on first call and never replaced, whereas vanilla returns whatever
                // instance its setter last installed.
                if (instance == null) instance = new class_2477(load());
                i = instance;
            }
        }
        return i;
    }

    public String method_48307(String key) {
        return method_4679(key, key);
    }

    public String method_4679(String key, String fallback) {
        return translations.getOrDefault(key, fallback);
    }

    public boolean method_4678(String key) {
        return translations.containsKey(key);
    }

    // Stand-in only: the translation of key with %s / %n$s / %% filled from args (Text args by their string).
    String standinFormat(String key, Object[] args) {
        String pattern = method_48307(key);
        StringBuilder sb = new StringBuilder();
        Matcher m = ARG_FORMAT.matcher(pattern);
        int next = 0, last = 0;
        while (m.find()) {
            sb.append(pattern, last, m.start());
            last = m.end();
            String type = m.group(2);
            if ("%".equals(type) && m.group(1) == null) {
                sb.append('%');
                continue;
            }
            if (!"s".equals(type)) return pattern;
            int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
            if (index < 0 || index >= args.length) return pattern;
            Object arg = args[index];
            sb.append(arg instanceof class_2561 t ? t.getString() : String.valueOf(arg));
        }
        sb.append(pattern.substring(last));
        return sb.toString();
    }

    private static Map<String, String> load() {
        Map<String, String> map = new HashMap<>();
        ClassLoader cl = ClassLoader.getSystemClassLoader();
        Set<String> namespaces = new LinkedHashSet<>();
        namespaces.add("minecraft");
        try {
            // Reads en_us.json from every namespace found on the classpath, with later files
            // overriding earlier keys; vanilla's default language loads only the minecraft one.
            for (URL url : Collections.list(cl.getResources("assets"))) {
                if ("file".equals(url.getProtocol())) {
                    try (Stream<Path> dirs = Files.list(Paths.get(url.toURI()))) {
                        dirs.filter(Files::isDirectory).forEach(d -> namespaces.add(d.getFileName().toString()));
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String[] parts = e.nextElement().getName().split("/");
                        if (parts.length >= 2 && parts[0].equals("assets")) namespaces.add(parts[1]);
                    }
                }
            }
            for (URL url : Collections.list(cl.getResources("fabric.mod.json"))) {
                try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject mod = JsonParser.parseReader(r).getAsJsonObject();
                    if (mod.has("id")) namespaces.add(mod.get("id").getAsString());
                }
            }
            Set<URL> seen = new LinkedHashSet<>();
            for (String ns : namespaces) seen.addAll(Collections.list(cl.getResources("assets/" + ns + "/lang/en_us.json")));
            for (URL url : seen) {
                try (InputStream in = url.openStream(); Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(r).getAsJsonObject().entrySet()) {
                        // Values are kept as written, whereas vanilla rewrites %d and %f tokens to
                        // %s on load; here such an entry hits the non-s branch of standinFormat
                        // and comes back unformatted.
                        map.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            throw new RuntimeException("Could not load translations", e);
        }
        return map;
    }
}
