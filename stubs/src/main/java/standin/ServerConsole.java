// Stand-in for the Minecraft server: loads the plug-in that plugin.yml names, as a server does,
// and reads console lines from standard input until "stop" or the end of input (see README.md).
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class ServerConsole implements Server {

    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Sender> senders = new HashMap<>();
    private final PrintStream out;
    private final JavaPlugin plugin;

    public static void main(String[] args) throws IOException {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
        ServerConsole server = new ServerConsole(System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                server.handle(line);
            } catch (RuntimeException e) {
                System.out.println("Error: " + e);
            }
        }
        server.stop();
    }

    // sets this server up for Bukkit, creates the plug-in's main class and enables it
    public ServerConsole(PrintStream out) {
        this.out = out;
        senders.put("console", new Sender("console", true));
        Bukkit.setServer(this);
        try (InputStream yml = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
            String main = new PluginDescriptionFile(yml).getMain();
            plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Could not load the plug-in", e);
        }
        plugin.onEnable();
    }

    public void stop() {
        plugin.onDisable();
    }

    public void handle(String line) {
        String[] words = line.trim().split(" +");
        switch (words[0]) {
            case "join":
                // A joining player starts at world 0 64 0 here, not at a saved position or at the
                // world's spawn as on a real server.
                OnlinePlayer player = new OnlinePlayer(words[1], new Location(getWorld("world"), 0, 64, 0, 0, 0));
                senders.put(words[1], player);
                pluginManager.callEvent(new PlayerJoinEvent(player));
                return;
            case "op":
                sender(words[1]).op = true;
                return;
            case "move":
                World world = getWorld(words[2]);
                if (world == null) {
                    throw new IllegalArgumentException("No world " + words[2]);
                }
                player(words[1]).location = new Location(world, Double.parseDouble(words[3]), Double.parseDouble(words[4]),
                        Double.parseDouble(words[5]), Float.parseFloat(words[6]), Float.parseFloat(words[7]));
                return;
            case "tab":
                tab(sender(words[1]), line.substring(line.indexOf('/') + 1).split(" ", -1));
                return;
            default:
                if (words.length < 2 || !words[1].startsWith("/")) {
                    throw new IllegalArgumentException("Unknown line: " + line);
                }
                command(words[1].substring(1)).execute(sender(words[0]), words[1].substring(1),
                        Arrays.copyOfRange(words, 2, words.length));
        }
    }

    // the completions of the last typed word: command names, or what the command's completer gives
    private void tab(Sender sender, String[] typed) {
        List<String> completions;
        if (typed.length == 1) {
            completions = plugin.getDescription().getCommands().keySet().stream().filter(name -> name.startsWith(typed[0])).sorted().toList();
        } else {
            completions = command(typed[0]).tabComplete(sender, typed[0], Arrays.copyOfRange(typed, 1, typed.length));
        }
        out.println(sender.name + ": " + completions);
    }

    private PluginCommand command(String label) {
        PluginCommand command = plugin.getCommand(label);
        if (command == null) {
            throw new IllegalArgumentException("Unknown command: /" + label);
        }
        return command;
    }

    private Sender sender(String name) {
        Sender sender = senders.get(name);
        if (sender == null) {
            throw new IllegalArgumentException("No player " + name);
        }
        return sender;
    }

    private OnlinePlayer player(String name) {
        if (sender(name) instanceof OnlinePlayer player) {
            return player;
        }
        throw new IllegalArgumentException(name + " is no player");
    }

    @Override
    public World getWorld(String name) {
        // Only world and world_nether exist here, and each call gives a new World object; a Bukkit
        // server returns its loaded worlds.
        return List.of("world", "world_nether").contains(name) ? () -> name : null;
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    // the console, or a player who joined; an operator has every permission
    private class Sender implements CommandSender {

        final String name;
        boolean op;

        Sender(String name, boolean op) {
            this.name = name;
            this.op = op;
        }

        @Override
        public void sendMessage(String message) {
            out.println(name + ": " + message);
        }

        @Override
        public boolean hasPermission(String permission) {
            // Any permission is granted to an operator and none to others; Bukkit grants a
            // permission by its declared default, which may exclude operators or include everyone.
            return op;
        }
    }

    private final class OnlinePlayer extends Sender implements Player {

        Location location;

        OnlinePlayer(String name, Location location) {
            super(name, false);
            this.location = location;
        }

        @Override
        public Location getLocation() {
            return location;
        }

        @Override
        public boolean teleport(Location to) {
            // Teleporting always succeeds and fires no event here; Bukkit fires a cancellable
            // PlayerTeleportEvent and returns false when it is cancelled.
            location = to;
            out.println(name + " teleported to " + to.getWorld().getName() + " " + to.getX() + " " + to.getY() + " "
                    + to.getZ() + " " + to.getYaw() + " " + to.getPitch());
            return true;
        }
    }
}
