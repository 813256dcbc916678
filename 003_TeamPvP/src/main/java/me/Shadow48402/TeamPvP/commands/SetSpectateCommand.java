/*
 * Stores the admin's current location under the spectateSpawn key as the place where spectators
 * appear. Non-admins are refused, and extra arguments get the usage text.
 */
package me.Shadow48402.TeamPvP.commands;

import me.Shadow48402.TeamPvP.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetSpectateCommand extends TeamPVPCommand{

	@Override
	public void executeCommand(CommandSender sender, Command cmd, String[] args) {
		final Player p = (Player) sender;
		CommandHelper helper = new CommandHelper(sender, cmd);
		
		if(args.length == 1){
			
			if(sender.isOp() || sender.hasPermission("teampvp.admin")){
				// The location is read at command time and includes the direction the player
				// faces.
				Main.getInstance().addLocation("spectateSpawn", p.getLocation());
				sender.sendMessage(ChatColor.GRAY + "Spectate " + ChatColor.GREEN + "spawn added.");
			}else{
				helper.noPermission();
			}
			
		}else{
			helper.wrongArgs("/teampvp setspectate");
		}
		
	}

}
