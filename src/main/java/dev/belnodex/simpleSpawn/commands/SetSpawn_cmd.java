/*
 * Handles the set-spawn command: a player with the right permission and no arguments has their
 * current position and facing written under "spawn." in data.yml, which is then saved and reloaded
 * at once.
 */
package dev.belnodex.simpleSpawn.commands;

import dev.belnodex.simpleSpawn.Main;
import dev.belnodex.simpleSpawn.utils.ConfigManager;
import dev.belnodex.simpleSpawn.utils.MessageUtils;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class SetSpawn_cmd implements CommandExecutor {

    /**
     * Captured when the executor is built, so Main and its ConfigManager must already exist; the
     * config objects here are only initial values.
     */
    private Main main = Main.getInstance();
    private String prefix = main.PREFIX;
    private ConfigManager configManager = main.getConfigManager();
    private FileConfiguration cfg = configManager.getConfig();
    private FileConfiguration msgs = configManager.getMessages();
    private FileConfiguration data = configManager.getData();

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // Re-read on every call because ConfigManager replaces its FileConfiguration objects on
        // each reload, so cached ones would go stale.
        prefix = main.PREFIX;
        //use the data object the config manager currently saves
        data = configManager.getData();
        cfg = configManager.getConfig();
        msgs = configManager.getMessages();

        //filtering sender
        if (!(sender instanceof Player)) {
            sender.sendMessage(prefix + MessageUtils.setColercodes(cfg.getString("messages.noPlayer")));
            return false;
        }
        Player player = (Player) sender;

        //command usage parser
        if (args.length != 0) {
            player.sendMessage(prefix + MessageUtils.setColercodes(msgs.getString("setspawn.usage")));
            return false;
        }

        //permission check
        if (!player.hasPermission("simplespawn.cmd.setspawn")) {
            player.sendMessage(prefix + MessageUtils.setColercodes(cfg.getString("messages.noPerms")));
            return false;
        }

        //command logic
        Location loc = player.getLocation();
        // Yaw and pitch are stored as floats here; Spawn_cmd reads them back as doubles and casts
        // them to float.
        data.set("spawn.world", loc.getWorld().getName());
        data.set("spawn.x", loc.getX());
        data.set("spawn.y", loc.getY());
        data.set("spawn.z", loc.getZ());
        data.set("spawn.yaw", loc.getYaw());
        data.set("spawn.pitch", loc.getPitch());
        configManager.saveData();
        // Saving first and then reloading leaves the manager holding a fresh data object, which
        // the next call picks up through getData().
        configManager.reloadData();
        player.sendMessage(prefix + MessageUtils.setColercodes(msgs.getString("setspawn.message")));

        return false;
    }
}
