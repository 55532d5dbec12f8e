// Stand-in for the Bukkit server API: only what is called here.
package org.bukkit.event;

public interface Listener {
}
