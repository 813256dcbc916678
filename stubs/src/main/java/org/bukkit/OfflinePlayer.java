// Stand-in (stubs/) for the server's Bukkit API: only what TeamPvP calls, written from its calls.
package org.bukkit;

import org.bukkit.entity.Player;

/** A player known by name, online or not. */
public interface OfflinePlayer {
	String getName();

	default Player getPlayer() {
		return null;
	}
}
