// Stand-in (stubs/) for the server's Bukkit API: only what TeamPvP calls, written from its calls.
package org.bukkit.event;

/** The order handlers run in, first to last. */
public enum EventPriority {
	NORMAL, HIGHEST
}
