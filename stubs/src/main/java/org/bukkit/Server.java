// Stand-in for the Bukkit server API: only what is called here.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public interface Server {

    World getWorld(String name);

    PluginManager getPluginManager();
}
