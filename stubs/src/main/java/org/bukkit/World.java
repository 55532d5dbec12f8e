// Stand-in for the Bukkit server API: only what is called here.
package org.bukkit;

public interface World {

    String getName();
}
