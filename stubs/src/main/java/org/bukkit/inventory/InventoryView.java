// Stand-in (stubs/) for the server's Bukkit API: only what TeamPvP calls, written from its calls.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

/** An inventory that a player has open. */
public class InventoryView {
	private final Player player;
	private final Inventory top;

	public InventoryView(Player player, Inventory top) {
		this.player = player;
		this.top = top;
	}

	public Player getPlayer() {
		return player;
	}

	public Inventory getTopInventory() {
		return top;
	}

	public void close() {
		if (player.getOpenInventory() == this) {
			player.closeInventory();
		}
	}
}
