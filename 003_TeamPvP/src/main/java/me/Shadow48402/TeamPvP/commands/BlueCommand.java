/*
 * Puts a permitted player on the blue team and refreshes their scoreboard. Any argument count
 * other than one does nothing.
 */
package me.Shadow48402.TeamPvP.commands;

import me.Shadow48402.TeamPvP.Listeners.ScoreboardListener;
import me.Shadow48402.TeamPvP.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BlueCommand extends TeamPVPCommand{

	@Override
	public void executeCommand(CommandSender sender, Command cmd, String[] args) {
		final Player p = (Player) sender;
		CommandHelper helper = new CommandHelper(sender, cmd);
		
		if(args.length == 1){
			if(sender.hasPermission("teampvp.join") || sender.isOp() || sender.hasPermission("teampvp.admin")){
				// Passing false selects blue, and the red command passes true to the same call.
				Main.getInstance().setTeam(false, p);
				ScoreboardListener.setScoreboard(p);
			}else{
				helper.noPermission();
			}
		}
		
	}

}
