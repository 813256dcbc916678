// Stand-in (stubs/) for the server's Bukkit API: only what TeamPvP calls, written from its calls.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent extends PlayerEvent implements Cancellable {
	private final Action action;
	private final Block clicked;

	public PlayerInteractEvent(Player player, Action action, Block clicked) {
		super(player);
		this.action = action;
		this.clicked = clicked;
	}

	public Action getAction() {
		return action;
	}

	public Block getClickedBlock() {
		return clicked;
	}
}
