/*
 * Handles the plugin's admin command, which takes exactly one argument: "about" prints name,
 * authors, version and API version from the plugin description, "reload" re-reads the three YAML
 * files for senders holding the reload permission, and anything else shows the usage text. Tab
 * completion offers the same words and hides "reload" from senders without that permission.
 */
package dev.belnodex.simpleSpawn.commands;

import dev.belnodex.simpleSpawn.Main;
import dev.belnodex.simpleSpawn.utils.ConfigManager;
import dev.belnodex.simpleSpawn.utils.MessageUtils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.configuration.file.FileConfiguration;

public class SimpleSpawn_cmd implements CommandExecutor, TabCompleter {

    private Main main = Main.getInstance();
    private String prefix = main.PREFIX;
    private ConfigManager configManager = main.getConfigManager();
    private FileConfiguration cfg = configManager.getConfig();
    private FileConfiguration msgs = configManager.getMessages();

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // Refreshed on each call, since a reload swaps in new configuration objects and may change
        // the prefix.
        prefix = main.PREFIX;
        cfg = configManager.getConfig();
        msgs = configManager.getMessages();

        //command usage parser
        if (args.length != 1) {
            sender.sendMessage(prefix + MessageUtils.setColercodes(msgs.getString("simplespawn.usage")));
            return false;
        }

        //command logic
        switch (args[0]) {
            // Sub-Commands
            case "about":
                // Bare prefix lines frame the info block above and below.
                sender.sendMessage(prefix);
                sender.sendMessage(prefix + MessageUtils.setColercodes("&7Name: &e" + main.getDescription().getName()));
                sender.sendMessage(prefix + MessageUtils.setColercodes("&7Authors: &e" + main.getDescription().getAuthors()));
                sender.sendMessage(prefix + MessageUtils.setColercodes("&7Version: &e" + main.getDescription().getVersion()));
                // Reports the api-version declared in plugin.yml, not the version of the running
                // server.
                sender.sendMessage(prefix + MessageUtils.setColercodes("&7MC-Version: &e" + main.getDescription().getAPIVersion()));
                sender.sendMessage(prefix);
                break;
            case "reload":

                //permission check
                if (!sender.hasPermission("simplespawn.admin.reload")) {
                    sender.sendMessage(prefix + MessageUtils.setColercodes(cfg.getString("messages.noPerms")));
                    return false;
                }

                sender.sendMessage(prefix + MessageUtils.setColercodes(msgs.getString("reload.reloading")));
                // reloadConfigs logs each file, reloads all three and tells the sender success or
                // error; reloadConfigsSilence then loads them again without messages, so the
                // sender gets a single result line.
                configManager.reloadConfigs(sender);
                configManager.reloadConfigsSilence();
                break;
            default:
                sender.sendMessage(prefix + MessageUtils.setColercodes(msgs.getString("simplespawn.usage")));
                break;
        }
        return false;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        // Candidates are rebuilt on each call, so the permission check follows the sender's
        // current permissions.
        List<String> completions = new ArrayList<>();
        List<String> types = new ArrayList<>();
        types.add("about");
        if (sender.hasPermission("simplespawn.admin.reload")) {
            types.add("reload");
        }

        if (args.length == 0) {
            String partial = args[0];
            for (String str : types) {
                if (str.startsWith(partial)) {
                    completions.add(str);
                }
            }
        } else if (args.length == 1) {
            // Keeps every candidate that starts with the typed text, case-sensitively; for example
            // "re" yields ["reload"] for a permitted sender, and an empty argument yields all
            // candidates.
            String partial = args[0];
            for (String str : types) {
                if (str.startsWith(partial)) {
                    completions.add(str);
                }
            }
        }
        // For the second and later arguments the list stays empty, so no suggestions appear.
        return completions;
    }
}
