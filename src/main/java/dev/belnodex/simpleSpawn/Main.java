/*
 * Plugin entry point: on enable it stores itself as the shared instance, builds the ConfigManager
 * that loads the YAML files, takes the chat prefix from config and registers the commands and
 * listener, all of which reach back through getInstance.
 */
package dev.belnodex.simpleSpawn;

import dev.belnodex.simpleSpawn.utils.ConfigManager;
import dev.belnodex.simpleSpawn.utils.MessageUtils;
import dev.belnodex.simpleSpawn.utils.RegisterManager;

import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin {

    private static Main instance;
    private ConfigManager configManager;

    /**
     * Default prefix used until onEnable replaces it with the colored "prefix" value from
     * config.yml; ConfigManager reloads overwrite it as well.
     */
    public String PREFIX = MessageUtils.setColercodes("&8[&2SimpleSpawn&8] &7");

    @Override
    public void onEnable() {
        // Plugin startup logic

        getLogger().info("Plugin is enabling...");

        // Must be set before ConfigManager is built, since its field initializers call
        // getInstance().
        instance = this;

        // Starting Systems
        configManager = new ConfigManager();
        configManager.setupConfigs();

        //assign prefix var
        this.PREFIX = MessageUtils.setColercodes(this.configManager.getConfig().getString("prefix"));

        //register listeners and commands
        RegisterManager registerManager = new RegisterManager();
        registerManager.registerCommands(this);
        registerManager.registerListeners(this);

        getLogger().info("Plugin has been enabled!");
    }

    @Override
    public void onDisable() {
        // Plugin shutdown logic
        getLogger().info("Plugin has been disabled!");
    }

    public static Main getInstance() {
        return instance;
    }
    public ConfigManager getConfigManager() { return configManager; }
}
