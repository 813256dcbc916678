// Stand-in (stubs/) for the server's Bukkit API: only what TeamPvP calls, written from its calls.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerDeathEvent extends EntityDeathEvent {
	private String deathMessage;

	public PlayerDeathEvent(Player player, List<ItemStack> drops, String deathMessage) {
		super(player, drops);
		this.deathMessage = deathMessage;
	}

	@Override
	public Player getEntity() {
		return (Player) super.getEntity();
	}

	public String getDeathMessage() {
		return deathMessage;
	}

	public void setDeathMessage(String message) {
		deathMessage = message;
	}
}
