/*
 * Turns signs written by admins into formatted TeamPvP join and spectate signs, then runs the
 * matching team command when such a sign is clicked. onChange rewrites the plain lines into
 * coloured text, and onClick compares a clicked sign's lines against those exact coloured strings,
 * so both methods must build the text the same way.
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
		// The first line must read teampvp in any case; players without teampvp.admin.sign keep
		// their sign text unchanged.
		if(e.getLine(0).equalsIgnoreCase("teampvp")) {
			if(e.getPlayer().hasPermission("teampvp.admin.sign")) {
				if(e.getLine(1).equalsIgnoreCase("join")) {
					// A join sign whose third line is neither red nor blue stays unformatted, so
					// clicks on it do nothing.
					if(e.getLine(2).equalsIgnoreCase("red")) {
						e.setLine(0, ChatColor.GRAY + "[" + ChatColor.AQUA + "TeamPvP" + ChatColor.GRAY + "]");
						e.setLine(1, ChatColor.DARK_AQUA + "Join Sign");
						e.setLine(2, ChatColor.RED + "Team Red");
					} else if(e.getLine(2).equalsIgnoreCase("blue")) {
						e.setLine(0, ChatColor.GRAY + "[" + ChatColor.AQUA + "TeamPvP" + ChatColor.GRAY + "]");
						e.setLine(1, ChatColor.DARK_AQUA + "Join Sign");
						e.setLine(2, ChatColor.BLUE + "Team Blue");
					}
				} else if(e.getLine(1).equalsIgnoreCase("spectate")) {
					e.setLine(0, ChatColor.GRAY + "[" + ChatColor.AQUA + "TeamPvP" + ChatColor.GRAY + "]");
					e.setLine(1, ChatColor.DARK_AQUA + "Spectate Sign");
				}
			}
		}
	}
	
	@EventHandler
	   public void onClick(PlayerInteractEvent e) {
	      Player player = e.getPlayer();
	      // Left and right clicks on a block both trigger the sign.
	      if (e.getAction() == Action.RIGHT_CLICK_BLOCK || e.getAction() == Action.LEFT_CLICK_BLOCK) {
	         if (e.getClickedBlock().getType() == Material.SIGN_POST || e.getClickedBlock().getType() == Material.WALL_SIGN || e.getClickedBlock().getType() == Material.SIGN) {
	            Sign sign = (Sign)e.getClickedBlock().getState();
	            // Sneaking players are skipped by both branches.
	            if (!player.isSneaking() && sign.getLine(0).equalsIgnoreCase(ChatColor.GRAY + "[" + ChatColor.AQUA + "TeamPvP" + ChatColor.GRAY + "]") && sign.getLine(1).equalsIgnoreCase(ChatColor.DARK_AQUA + "Join Sign")) {
	               if (sign.getLine(2).equalsIgnoreCase(ChatColor.RED + "Team Red")) {
	                  // The command runs as the player, so the plugin's command handler and its
	                  // permission checks decide the join.
	                  player.performCommand("teampvp red");
	               } else if (sign.getLine(2).equalsIgnoreCase(ChatColor.BLUE + "Team Blue")) {
	                  player.performCommand("teampvp blue");
	               }
	            } else if (!player.isSneaking() && sign.getLine(0).equalsIgnoreCase(ChatColor.GRAY + "[" + ChatColor.AQUA + "TeamPvP" + ChatColor.GRAY + "]") && sign.getLine(1).equalsIgnoreCase(ChatColor.DARK_AQUA + "Spectate Sign")) {
	               player.performCommand("teampvp spectate");
	            }
	         }
	      }

	   }
}
