/*
 * Teleports each joining player to the spawn stored under the spawn keys of the config manager's
 * data, or leaves them where they are while no spawn world is stored.
 */
package dev.belnodex.simpleSpawn.listeners;

import dev.belnodex.simpleSpawn.Main;
import dev.belnodex.simpleSpawn.utils.ConfigManager;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Join_listener implements Listener {

    /**
     * These are set when the listener is built, so Main.getInstance() and its config manager must
     * already be non-null by then.
     */
    private Main main = Main.getInstance();
    private ConfigManager configManager = main.getConfigManager();
    private FileConfiguration data = configManager.getData();

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {

        //use the data object the config manager currently holds
        data = configManager.getData();

        //spawn check
        if (data.getString("spawn.world") == null) {
            return;
        }
        Player player = event.getPlayer();

        //send the joining player to the spawn
        World world = Bukkit.getWorld(data.getString("spawn.world"));
        // A missing coordinate reads as 0.
        double x = data.getDouble("spawn.x");
        double y = data.getDouble("spawn.y");
        double z = data.getDouble("spawn.z");
        // Yaw and pitch are stored as doubles and narrowed to float here, so a stored 90.0 becomes
        // 90.0f.
        float yaw = (float) data.getDouble("spawn.yaw");
        float pitch = (float) data.getDouble("spawn.pitch");

        Location loc = new Location(world, x, y, z, yaw, pitch);
        player.teleport(loc);
    }
}
