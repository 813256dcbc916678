// Stand-in (stubs/) for the server's Bukkit API: only what TeamPvP calls, written from its calls.
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/** A player's change to a block. */
public abstract class BlockEvent extends Event {
	private final Player player;

	protected BlockEvent(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}
}
