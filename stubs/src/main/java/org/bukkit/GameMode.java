// Stand-in (stubs/) for the server's Bukkit API: only what TeamPvP calls, written from its calls.
package org.bukkit;

public enum GameMode {
	SURVIVAL
}
