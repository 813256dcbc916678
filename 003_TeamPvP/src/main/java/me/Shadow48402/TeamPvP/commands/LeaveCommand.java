/*
 * Removes the player from the game when a lobby location exists, and otherwise tells them the
 * lobby spawn is not set.
 */
package me.Shadow48402.TeamPvP.commands;

import me.Shadow48402.TeamPvP.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class LeaveCommand extends TeamPVPCommand{

	@Override
	public void executeCommand(CommandSender sender, Command cmd, String[] args) {
		Player p = (Player) sender;
		if(args.length == 1){
			// No permission check happens here, so any player can leave.
			if(Main.getInstance().lobby != null){
				Main.getInstance().removePlayer(p);
			}else{
				p.sendMessage(Main.prefix + ChatColor.RED +"The lobby spawn is not set!");
			}
		}
	}

}
