/*
 * Stores the admin's current location under the blueSpawn key as the blue team's spawn. Non-admins
 * are refused, and extra arguments get the usage text.
 */
package me.Shadow48402.TeamPvP.commands;

import me.Shadow48402.TeamPvP.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetBlueCommand extends TeamPVPCommand{

	@Override
	public void executeCommand(CommandSender sender, Command cmd, String[] args) {
		final Player p = (Player) sender;
		CommandHelper helper = new CommandHelper(sender, cmd);
		
		if(args.length == 1){
			if(sender.isOp() || sender.hasPermission("teampvp.admin")){
				// The stored location is the player's position at the moment of the command,
				// including the direction they face.
				Main.getInstance().addLocation("blueSpawn", p.getLocation());
				sender.sendMessage(ChatColor.BLUE + "Blue " + ChatColor.GREEN + "spawn added.");
			}else{
				helper.noPermission();
			}
		}else{
			helper.wrongArgs("/teampvp setblue");
		}
		
	}

}
