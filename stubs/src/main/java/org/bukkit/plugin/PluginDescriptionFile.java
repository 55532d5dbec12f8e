// Stand-in for the Bukkit server API: only what is called here.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

// What a plug-in's plugin.yml says of it.
public final class PluginDescriptionFile {

    private final Map<String, Object> values;

    public PluginDescriptionFile(InputStream stream) {
        values = new Yaml().load(stream);
    }

    /**
     * Missing keys give the string "null" here; Bukkit rejects files lacking name, main or
     * version.
     */
    public String getName() { return String.valueOf(values.get("name")); }
    public String getMain() { return String.valueOf(values.get("main")); }
    public String getVersion() { return String.valueOf(values.get("version")); }
    public String getAPIVersion() { return String.valueOf(values.get("api-version")); }

    @SuppressWarnings("unchecked")
    public List<String> getAuthors() {
        return (List<String>) values.getOrDefault("authors", List.of());
    }

    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getCommands() {
        return (Map<String, Map<String, Object>>) values.getOrDefault("commands", Map.of());
    }
}
