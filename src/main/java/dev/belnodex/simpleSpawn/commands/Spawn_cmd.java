/*
 * Teleports a player to the spawn that SetSpawn_cmd stored in data.yml, after checking that the
 * sender is a player, gave no arguments, holds the spawn permission and that a spawn world name
 * exists.
 */
package dev.belnodex.simpleSpawn.commands;

import dev.belnodex.simpleSpawn.Main;
import dev.belnodex.simpleSpawn.utils.ConfigManager;
import dev.belnodex.simpleSpawn.utils.MessageUtils;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Spawn_cmd implements CommandExecutor {


    /**
     * Evaluated at construction, so the plugin instance and its ConfigManager must exist before
     * this executor is created.
     */
    private Main main = Main.getInstance();
    private String prefix = main.PREFIX;
    private ConfigManager configManager = main.getConfigManager();
    private FileConfiguration cfg = configManager.getConfig();
    private FileConfiguration msgs = configManager.getMessages();
    private FileConfiguration data = configManager.getData();

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        prefix = main.PREFIX;
        //use the data object the config manager currently holds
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
            player.sendMessage(prefix + MessageUtils.setColercodes(msgs.getString("spawn.usage")));
            return false;
        }

        //permission check
        if (!player.hasPermission("simplespawn.cmd.spawn")) {
            player.sendMessage(prefix + MessageUtils.setColercodes(cfg.getString("messages.noPerms")));
            return false;
        }

        //spawn check
        if (data.getString("spawn.world") == null) {
            player.sendMessage(prefix + MessageUtils.setColercodes(msgs.getString("spawn.notSet")));
            return false;
        }

        //command logic
        World world = Bukkit.getWorld(data.getString("spawn.world"));
        double x = data.getDouble("spawn.x");
        double y = data.getDouble("spawn.y");
        double z = data.getDouble("spawn.z");
        // The floats written by SetSpawn_cmd come back from YAML as doubles and are cast to the
        // float Location expects; for example a yaw of 90.5 round-trips unchanged.
        float yaw = (float) data.getDouble("spawn.yaw");
        float pitch = (float) data.getDouble("spawn.pitch");

        Location loc = new Location(world, x, y, z, yaw, pitch);
        player.teleport(loc);
        // The message is sent right after the teleport is requested, whatever its boolean result.
        player.sendMessage(prefix + MessageUtils.setColercodes(msgs.getString("spawn.message")));

        return false;
    }
}
