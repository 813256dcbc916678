/*
 * Stores an op's or admin's current location under the lobby key and confirms it in chat.
 */
package me.Shadow48402.TeamPvP.commands;

import me.Shadow48402.TeamPvP.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetLobbyCommand extends TeamPVPCommand{

	@Override
	public void executeCommand(CommandSender sender, Command cmd, String[] args) {
		final Player p = (Player) sender;
		
		if(args.length == 1){
			// Unlike the other setters, a refused sender or a wrong argument count gets no reply.
			if(p.isOp() || p.hasPermission("teampvp.admin")){
				Main.getInstance().addLocation("lobby", p.getLocation());
				p.sendMessage(ChatColor.YELLOW + "Lobby " + ChatColor.GREEN + "spawn added.");
			}
		}
		
	}

}
