/*
 * Defines the single method that every subcommand implements, which receives the full argument
 * array including the subcommand name.
 */
package me.Shadow48402.TeamPvP.commands;

import me.Shadow48402.TeamPvP.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public abstract class TeamPVPCommand {
	
	protected Main plugin;
	
	public abstract void executeCommand(CommandSender sender, Command cmd, String[] args);

}
