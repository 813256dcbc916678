/*
 * Turns signs written as "teampvp / join / red or blue" or "teampvp / spectate" into coloured join
 * or spectate signs, but only for players holding teampvp.admin.sign. A non-sneaking player who
 * clicks such a sign either runs the matching team command or is passed to plugin.setSpectate. The
 * click handler compares the sign's lines with the exact coloured text that onChange writes, so
 * the two handlers must keep those strings identical.
 */
package me.Shadow48402.TeamPvP.Listeners;

import me.Shadow48402.TeamPvP.Main;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class SignListener implements Listener {
	
	public Main plugin;
	
	@EventHandler
	public void onChange(SignChangeEvent e) {
		if (e.getLine(0).equalsIgnoreCase("teampvp") && e.getPlayer().hasPermission("teampvp.admin.sign")) {
			if (e.getLine(1).equalsIgnoreCase("join")) {
				if (e.getLine(2).equalsIgnoreCase("red")) {
					e.setLine(0, ChatColor.GRAY + "[" + ChatColor.AQUA + "TeamPvP" + ChatColor.GRAY + "]");
					e.setLine(1, ChatColor.DARK_AQUA + "Join Sign");
					e.setLine(2, ChatColor.RED + "Team Red");
				} else if (e.getLine(2).equalsIgnoreCase("blue")) {
					e.setLine(0, ChatColor.GRAY + "[" + ChatColor.AQUA + "TeamPvP" + ChatColor.GRAY + "]");
					e.setLine(1, ChatColor.DARK_AQUA + "Join Sign");
					e.setLine(2, ChatColor.BLUE + "Team Blue");
				}
			} else if (e.getLine(1).equalsIgnoreCase("spectate")) {
				e.setLine(0, ChatColor.GRAY + "[" + ChatColor.AQUA + "TeamPvP" + ChatColor.GRAY + "]");
				e.setLine(1, ChatColor.DARK_AQUA + "Spectate Sign");
			}
			
		}
	}
	
	@EventHandler
	public void onClick(PlayerInteractEvent e) {
		final Player player = e.getPlayer();
		// Left and right clicks on a block are treated alike.
		if (e.getAction() == Action.RIGHT_CLICK_BLOCK || e.getAction() == Action.LEFT_CLICK_BLOCK) {
			// Matches the block by its sign type; the Sign cast below relies on this check.
			if (e.getClickedBlock().getType() == Material.SIGN_POST || e.getClickedBlock().getType() == Material.WALL_SIGN || e.getClickedBlock().getType() == Material.SIGN) {
				Sign sign = ((Sign) e.getClickedBlock().getState());
				// A sneaking player's click triggers nothing on the sign.
				if (!player.isSneaking()) {
					// Only signs carrying the colour codes that onChange adds can match, so a sign
					// typed in plain text does nothing.
					if (sign.getLine(0).equalsIgnoreCase(ChatColor.GRAY + "[" + ChatColor.AQUA + "TeamPvP" + ChatColor.GRAY + "]") && sign.getLine(1).equalsIgnoreCase(ChatColor.DARK_AQUA + "Join Sign")) {
						if (sign.getLine(2).equalsIgnoreCase(ChatColor.RED + "Team Red")) {
							// This runs as if the player had typed "/teampvp red", so the
							// command's own handling decides the outcome.
							player.performCommand("teampvp red");
						} else if (sign.getLine(2).equalsIgnoreCase(ChatColor.BLUE + "Team Blue")) {
							player.performCommand("teampvp blue");
						}
					} else if (sign.getLine(0).equalsIgnoreCase(ChatColor.GRAY + "[" + ChatColor.AQUA + "TeamPvP" + ChatColor.GRAY + "]") && sign.getLine(1).equalsIgnoreCase(ChatColor.DARK_AQUA + "Spectate Sign")) {
						// plugin must be set before this handler runs, or this call fails.
						plugin.setSpectate(true, player);
					}
						
					
				}
			}
		}
	}

}
