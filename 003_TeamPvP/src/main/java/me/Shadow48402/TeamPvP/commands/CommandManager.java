/*
 * Dispatches the plugin's main command by its first argument, matched case-insensitively, to a new
 * subcommand object created on each call. With no arguments it prints credit lines instead, and an
 * unmatched first argument gets an unknown-command message. Every subcommand except help runs only
 * for player senders, because those subcommands cast the sender to a player; console senders get a
 * refusal instead. The full args array, first element included, is passed on, so each subcommand
 * counts its own name as one argument.
 */
package me.Shadow48402.TeamPvP.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandManager implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		CommandHelper helper = new CommandHelper(sender, cmd);
		
		// This check comes first so that args[0] below is never read from an empty array.
		if(args.length == 0){
			sender.sendMessage(ChatColor.RED + "Developed by ExampleDev!");
			sender.sendMessage(ChatColor.RED + "Version 2.1");
			return true;
		}
		
		if(args[0].equalsIgnoreCase("help")){
			new HelpCommand().executeCommand(sender, cmd, args);
		}
		else if(args[0].equalsIgnoreCase("setred")){
			if(sender instanceof Player){
				new SetRedCommand().executeCommand(sender, cmd, args);
			}else{
				helper.noConsole();
			}
		}
		else if(args[0].equalsIgnoreCase("setblue")){
			if(sender instanceof Player){
				new SetBlueCommand().executeCommand(sender, cmd, args);
			}else{
				helper.noConsole();
			}
		}
		else if(args[0].equalsIgnoreCase("setlobby")){
			if(sender instanceof Player){
				new SetLobbyCommand().executeCommand(sender, cmd, args);
			}else{
				helper.noConsole();
			}
		}
		else if(args[0].equalsIgnoreCase("setspectate")){
			if(sender instanceof Player){
				new SetSpectateCommand().executeCommand(sender, cmd, args);
			}else{
				helper.noConsole();
			}
		}
		else if(args[0].equalsIgnoreCase("kits")){
			if(sender instanceof Player){
				new KitsCommand().executeCommand(sender, cmd, args);
			}else{
				helper.noConsole();
			}
		}
		else if(args[0].equalsIgnoreCase("blue")){
			if(sender instanceof Player){
				new BlueCommand().executeCommand(sender, cmd, args);
			}else{
				helper.noConsole();
			}
		}
		else if(args[0].equalsIgnoreCase("red")){
			if(sender instanceof Player){
				new RedCommand().executeCommand(sender, cmd, args);
			}else{
				helper.noConsole();
			}
		}
		else if(args[0].equalsIgnoreCase("leave")){
			if(sender instanceof Player){
				new LeaveCommand().executeCommand(sender, cmd, args);
			}else{
				helper.noConsole();
			}
		}
		else if(args[0].equalsIgnoreCase("spectate")){
			if(sender instanceof Player){
				new SpectateCommand().executeCommand(sender, cmd, args);
			}else{
				helper.noConsole();
			}
		}
		else{
			helper.unknownCommand();
		}
		
		// Returning true in every branch keeps Bukkit from printing the command's usage text.
		return true;
	}

}
