// Stand-in for the Bukkit server API: only what is called here.
package org.bukkit;

public final class ChatColor {

    public static final char COLOR_CHAR = '\u00A7';

    // altColorChar followed by a colour or format code becomes COLOR_CHAR and that code in lower case
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        char[] chars = textToTranslate.toCharArray();
        for (int i = 0; i < chars.length - 1; i++) {
            // Bukkit also translates x; this stub does not.
            if (chars[i] == altColorChar && "0123456789abcdefklmnor".indexOf(Character.toLowerCase(chars[i + 1])) >= 0) {
                chars[i] = COLOR_CHAR;
                chars[i + 1] = Character.toLowerCase(chars[i + 1]);
            }
        }
        return new String(chars);
    }
}
