/*
 * Owns the plugin's three YAML files in its data folder: config.yml for the prefix and shared
 * messages, data.yml for the stored spawn, and messages.yml for command texts. Each file is loaded
 * when the manager is built; setupConfigs then copies bundled defaults for any missing file and
 * loads all three again. Save methods write the in-memory object back to disk, while every reload
 * path replaces the object outright, so callers must fetch it again through the getters rather
 * than keep an old reference. Successful reloads through reloadConfigs or reloadConfigsSilence
 * also recompute the plugin prefix.
 */
package dev.belnodex.simpleSpawn.utils;

import dev.belnodex.simpleSpawn.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigManager {

    /**
     * Needs Main.getInstance() to be set already, because the data folder path is resolved while
     * the manager is being constructed.
     */
    private final File configFile = new File(Main.getInstance().getDataFolder(), "config.yml");
    /**
     * loadConfiguration yields an empty configuration when the file does not exist yet, as happens
     * before the first setup.
     */
    private FileConfiguration config = YamlConfiguration.loadConfiguration(configFile);

    private final File dataFile = new File(Main.getInstance().getDataFolder(), "data.yml");
    private FileConfiguration data = YamlConfiguration.loadConfiguration(dataFile);

    private final File messagesFile = new File(Main.getInstance().getDataFolder(), "messages.yml");
    private FileConfiguration messages = YamlConfiguration.loadConfiguration(messagesFile);

    public void setupConfigs() {
        initializeConfigs();
        reloadConfigsSilence();
    }

    /**
     * Synchronized on this manager so saves and reloads through it do not overlap; a failed write
     * is rethrown unchecked, so the calling command fails instead of silently losing the change.
     */
    public synchronized void saveFile(File file, FileConfiguration config) {
        try {
            config.save(file);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns a new object instead of refreshing the old one, so earlier references keep the
     * previous contents.
     */
    public synchronized FileConfiguration reloadFile(File file) {
        return YamlConfiguration.loadConfiguration(file);
    }

    public void saveConfig() {
        saveFile(configFile, config);
    }

    public void saveData() {
        saveFile(dataFile, data);
    }

    public void saveMessages() {
        saveFile(messagesFile, messages);
    }

    public void saveAll() {
        saveConfig();
        saveData();
        saveMessages();
    }

    public void reloadConfig() {
        config = reloadFile(configFile);
    }

    public void reloadData() {
        data = reloadFile(dataFile);
    }

    public void reloadMessages() {
        messages = reloadFile(messagesFile);
    }

    public void reloadAll() {
        reloadConfig();
        reloadData();
        reloadMessages();
    }

    public void reloadConfigs(CommandSender sender) {

        // Set when any of the three loads fails; it decides both the prefix update and which reply
        // the sender gets.
        boolean FAILED = false;

        // Are the config files available?
        if (!configFile.exists()) {
            Main.getInstance().getLogger().info("Creating 'config.yml'...");
            // Copies the default bundled in the plugin jar; passing false leaves an existing file
            // untouched.
            Main.getInstance().saveResource("config.yml", false);
        } else {
            Main.getInstance().getLogger().info("Found 'config.yml'!");
        }

        if (!dataFile.exists()) {
            Main.getInstance().getLogger().info("Creating 'data.yml'...");
            Main.getInstance().saveResource("data.yml", false);
        } else {
            Main.getInstance().getLogger().info("Found 'data.yml'!");
        }

        if (!messagesFile.exists()) {
            Main.getInstance().getLogger().info("Creating 'messages.yml'...");
            Main.getInstance().saveResource("messages.yml", false);
        } else {
            Main.getInstance().getLogger().info("Found 'messages.yml'!");
        }

        // Try to reload configs
        try {
            config = YamlConfiguration.loadConfiguration(configFile);
            Main.getInstance().getLogger().info("Reloaded 'config.yml'!");
        } catch (Exception e) {
            FAILED = true;
            Main.getInstance().getLogger().warning("An error occurred while reloading 'config.yml'!");
        }

        try {
            data = YamlConfiguration.loadConfiguration(dataFile);
            Main.getInstance().getLogger().info("Reloaded 'data.yml'!");
        } catch (Exception e) {
            FAILED = true;
            Main.getInstance().getLogger().warning("An error occurred while reloading 'data.yml'!");
        }

        try {
            messages = YamlConfiguration.loadConfiguration(messagesFile);
            Main.getInstance().getLogger().info("Reloaded 'messages.yml'!");
        } catch (Exception e) {
            FAILED = true;
            Main.getInstance().getLogger().warning("An error occurred while reloading 'messages.yml'!");
        }

        if (!FAILED) {
            // The prefix changes only when all three files loaded, so a failed reload keeps the
            // previous prefix; the reply is then built with the new one.
            Main.getInstance().PREFIX = MessageUtils.setColercodes(this.config.getString("prefix"));
            // sender may be null for a reload with no one to notify, in which case only the log
            // lines are written.
            if (sender != null) {
                sender.sendMessage(Main.getInstance().PREFIX + MessageUtils.setColercodes(this.messages.getString("reload.success")));
            }
        } else {
            if (sender != null) {
                sender.sendMessage(Main.getInstance().PREFIX + MessageUtils.setColercodes(this.messages.getString("reload.error")));
            }
        }
    }

    /**
     * Runs the same steps as reloadConfigs without logging or replying, and is used during setup
     * and after a command-triggered reload.
     */
    public void reloadConfigsSilence() {

        boolean FAILED = false;

        // Are the config files available?
        if (!configFile.exists()) {
            Main.getInstance().saveResource("config.yml", false);
        }

        if (!dataFile.exists()) {
            Main.getInstance().saveResource("data.yml", false);
        }

        if (!messagesFile.exists()) {
            Main.getInstance().saveResource("messages.yml", false);
        }

        // Try to reload configs
        try {
            config = YamlConfiguration.loadConfiguration(configFile);
        } catch (Exception e) {
            FAILED = true;
        }

        try {
            data = YamlConfiguration.loadConfiguration(dataFile);
        } catch (Exception e) {
            FAILED = true;
        }

        try {
            messages = YamlConfiguration.loadConfiguration(messagesFile);
        } catch (Exception e) {
            FAILED = true;
        }

        if (!FAILED) {
            Main.getInstance().PREFIX = MessageUtils.setColercodes(this.config.getString("prefix"));
        }
    }

    /**
     * Only makes sure each file exists on disk, logging whether it was created or found; nothing
     * is loaded here.
     */
    private void initializeConfigs() {
        // Are the config files available?
        if (!configFile.exists()) {
            Main.getInstance().getLogger().info("Creating 'config.yml'...");
            Main.getInstance().saveResource("config.yml", false);
        } else {
            Main.getInstance().getLogger().info("Found 'config.yml'!");
        }

        if (!dataFile.exists()) {
            Main.getInstance().getLogger().info("Creating 'data.yml'...");
            Main.getInstance().saveResource("data.yml", false);
        } else {
            Main.getInstance().getLogger().info("Found 'data.yml'!");
        }

        if (!messagesFile.exists()) {
            Main.getInstance().getLogger().info("Creating 'messages.yml'...");
            Main.getInstance().saveResource("messages.yml", false);
        } else {
            Main.getInstance().getLogger().info("Found 'messages.yml'!");
        }
    }

    public FileConfiguration getConfig() {
        return config;
    }
    public FileConfiguration getData() {
        return data;
    }
    public FileConfiguration getMessages() {
        return messages;
    }

}
