/*
 * Wraps a command sender so that subcommands can send shared error messages, some of them prefixed
 * with the plugin's chat prefix.
 */
package me.Shadow48402.TeamPvP.commands;

import me.Shadow48402.TeamPvP.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class CommandHelper {

	CommandSender sender;
	Command cmd;
	
	public CommandHelper(CommandSender cs, Command cm){
		sender = cs;
		cmd = cm;
	}
	
	public void noPermission(){
		sender.sendMessage(Main.prefix + "§cYou are not allowed to do that!");
	}
	
	/**
	 * Unlike the permission and unknown-command messages, this message and the usage message carry
	 * no plugin prefix.
	 */
	public void noConsole(){
		sender.sendMessage("§cSilly Console, You can't do that!");
	}
	
	public void wrongArgs(String usage){
		sender.sendMessage("§cInvalid Sub-Command! Usage: " + usage);
	}
	
	public void unknownCommand(){
		sender.sendMessage(Main.prefix + "§cUnknown TeamPvp Command!");
	}
	
}
