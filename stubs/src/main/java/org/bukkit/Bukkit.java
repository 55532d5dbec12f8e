// Stand-in for the Bukkit server API: only what is called here.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public final class Bukkit {

    private static Server server;

    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static World getWorld(String name) {
        return server.getWorld(name);
    }

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }
}
