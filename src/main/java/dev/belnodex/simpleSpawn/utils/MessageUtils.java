/*
 * Turns '&'-prefixed color codes such as "&7text" into Minecraft chat formatting.
 */
package dev.belnodex.simpleSpawn.utils;

import org.bukkit.ChatColor;

public class MessageUtils {

    public static String setColercodes(String message) {
        message = ChatColor.translateAlternateColorCodes('&', message);
        return message;
    }
}
