// Stand-in for the Bukkit server API: only what is called here.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

// Values under dotted paths: "spawn.x" is the key x of the section spawn.
public abstract class FileConfiguration {

    protected final Map<String, Object> root = new LinkedHashMap<>();

    public abstract String saveToString();

    public void save(File file) throws IOException {
        // No parent folders are created here, unlike Bukkit's save.
        Files.writeString(file.toPath(), saveToString(), StandardCharsets.UTF_8);
    }

    public Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public double getDouble(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        Map<String, Object> section = root;
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            Object child = section.get(keys[i]);
            if (!(child instanceof Map)) {
                child = new LinkedHashMap<String, Object>();
                section.put(keys[i], child);
            }
            section = (Map<String, Object>) child;
        }
        // A null value stays as a key here; Bukkit's set removes the key instead.
        section.put(keys[keys.length - 1], value);
    }
}
