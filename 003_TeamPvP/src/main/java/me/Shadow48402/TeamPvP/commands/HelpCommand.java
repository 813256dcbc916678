/*
 * Prints the help listing of player subcommands, adds the setup subcommands only for ops or admin
 * holders, and ends with credit lines. Extra arguments get a usage message instead.
 */
package me.Shadow48402.TeamPvP.commands;

import me.Shadow48402.TeamPvP.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class HelpCommand extends TeamPVPCommand{

	@Override
	public void executeCommand(CommandSender sender, Command cmd, String[] args) {
		CommandHelper helper = new CommandHelper(sender, cmd);
		
		// args holds the subcommand name itself, so a length of one means no extra words, as in
		// /teampvp help.
		if(args.length == 1){
			// Main.prefix sits between the two gray rules, so the header's look depends on that
			// prefix's text.
			sender.sendMessage(ChatColor.GRAY + "=========" + Main.prefix + ChatColor.GRAY + "=========");
			sender.sendMessage(ChatColor.RED + "/teampvp leave" + ChatColor.GREEN + " - Leave the game");
			sender.sendMessage(ChatColor.RED + "/teampvp spectate" + ChatColor.GREEN + " - Spectate the game");
			// Sends only a colour code with no visible text, which shows as a blank separator
			// line.
			sender.sendMessage(ChatColor.RED + "");
			sender.sendMessage(ChatColor.RED + "/teampvp red" + ChatColor.GREEN + " - Join red team");
			sender.sendMessage(ChatColor.RED + "/teampvp blue" + ChatColor.GREEN + " - Join blue team");
			sender.sendMessage(ChatColor.RED + "/teampvp kits" + ChatColor.GREEN + " - Choose a kit!");
			// Ops always see the admin block, even without the admin permission node.
			if(sender.isOp() || sender.hasPermission("teampvp.admin")){
				sender.sendMessage(ChatColor.RED + "");
				sender.sendMessage(ChatColor.RED + "/teampvp setlobby" + ChatColor.GREEN + " - Set the spawn of the lobby.");
				sender.sendMessage(ChatColor.RED + "/teampvp setred" + ChatColor.GREEN + " - Set the spawn of red team.");
				sender.sendMessage(ChatColor.RED + "/teampvp setblue" + ChatColor.GREEN + " - Set the spawn of blue team.");
				sender.sendMessage(ChatColor.RED + "/teampvp setspectate" + ChatColor.GREEN + " - Set the spawn of the spectaters.");
			}
			sender.sendMessage("");
			sender.sendMessage(ChatColor.RED + "Developed by ExampleDev!");
			sender.sendMessage(ChatColor.RED + "Version 2.1");
			sender.sendMessage(ChatColor.GREEN + "===============================");
		}else{
			helper.wrongArgs("/teampvp help");
		}

	}

}
