/*
 * Binds the three command executors and the join listener to the plugin during enable.
 */
package dev.belnodex.simpleSpawn.utils;

import dev.belnodex.simpleSpawn.Main;
import dev.belnodex.simpleSpawn.commands.SetSpawn_cmd;
import dev.belnodex.simpleSpawn.commands.SimpleSpawn_cmd;
import dev.belnodex.simpleSpawn.commands.Spawn_cmd;
import dev.belnodex.simpleSpawn.listeners.Join_listener;

import org.bukkit.Bukkit;

public class RegisterManager {

    public void registerCommands(Main plugin) {

        // An exception here, such as getCommand returning null for a command absent from
        // plugin.yml, skips the remaining registrations and is only logged.
        try {
            // SimpleSpawn
            plugin.getCommand("simplespawn").setExecutor(new SimpleSpawn_cmd());
            plugin.getCommand("simplespawn").setTabCompleter(new SimpleSpawn_cmd());

            // SetSpawn
            plugin.getCommand("setspawn").setExecutor(new SetSpawn_cmd());

            // Spawn
            plugin.getCommand("spawn").setExecutor(new Spawn_cmd());
        } catch (Exception e) {
            plugin.getLogger().warning("An error occurred while trying to register commands!");
        }

    }

    public void registerListeners(Main plugin) {

        try {
            Bukkit.getPluginManager().registerEvents(new Join_listener(), plugin);
        } catch (Exception e) {
            plugin.getLogger().warning("An error occurred while trying to register listeners!");
        }
    }
}
