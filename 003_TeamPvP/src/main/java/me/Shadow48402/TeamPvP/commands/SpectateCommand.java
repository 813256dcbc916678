/*
 * Marks a player with the spectate, admin or op right as spectating through the shared plugin
 * instance. Other argument counts do nothing.
 */
package me.Shadow48402.TeamPvP.commands;

import me.Shadow48402.TeamPvP.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SpectateCommand extends TeamPVPCommand{

	@Override
	public void executeCommand(CommandSender sender, Command cmd, String[] args) {
		final Player p = (Player) sender;
		CommandHelper helper = new CommandHelper(sender, cmd);
		if(args.length == 1){
			// Ops pass even without any permission node.
			if(sender.hasPermission("teampvp.spectate") || sender.isOp() || sender.hasPermission("teampvp.admin")){
				Main.getInstance().setSpectate(true, p);
			}
			else{
				helper.noPermission();
			}
		}
	}

}
