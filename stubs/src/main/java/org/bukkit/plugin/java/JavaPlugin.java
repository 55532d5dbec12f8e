// Stand-in for the Bukkit server API: only what is called here.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

// A plug-in: its plugin.yml is read from its own jar, its data folder is plugins/<name>.
public abstract class JavaPlugin implements Plugin {

    private final PluginDescriptionFile description;
    private final File dataFolder;
    private final Logger logger;
    private final Map<String, PluginCommand> commands = new HashMap<>();

    protected JavaPlugin() {
        try (InputStream in = getResource("plugin.yml")) {
            description = new PluginDescriptionFile(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        dataFolder = new File("plugins", description.getName());
        logger = Logger.getLogger(description.getName());
        for (String name : description.getCommands().keySet()) {
            commands.put(name, new PluginCommand());
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public Logger getLogger() {
        return logger;
    }

    // the command that plugin.yml declares under this name, or null
    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    public InputStream getResource(String filename) {
        return getClass().getClassLoader().getResourceAsStream(filename);
    }

    // copies the bundled resource into the data folder, unless that file exists and replace is false
    public void saveResource(String resourcePath, boolean replace) {
        File target = new File(dataFolder, resourcePath);
        // Bukkit logs a warning here that the file already exists; this stub returns silently.
        if (target.exists() && !replace) {
            return;
        }
        try (InputStream in = getResource(resourcePath)) {
            if (in == null) {
                throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found");
            }
            target.getParentFile().mkdirs();
            Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
