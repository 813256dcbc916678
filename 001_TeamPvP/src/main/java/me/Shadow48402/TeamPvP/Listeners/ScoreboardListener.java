/*
 * Keeps per-player kill and death counts, keyed by player name, in two shared maps backed by the
 * plugin config under "name.kills" and "name.deaths". On join both counts are loaded and a sidebar
 * showing them is built. On death the victim's count, and the killer's if the killer is a player,
 * goes up by one, is written back and saved, and the sidebar is rebuilt. The maps must hold a
 * player's entry before setScoreboard or the death handler reads it, because both unbox the stored
 * Integer.
 */
package me.Shadow48402.TeamPvP.Listeners;

import java.util.ArrayList;
import java.util.HashMap;

import me.Shadow48402.TeamPvP.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class ScoreboardListener implements Listener {
	
	public Main plugin;
	
	public HashMap<String, Scoreboard> UsedScoreboard = new HashMap<String, Scoreboard>();
	
	public HashMap<String, Integer> kills = new HashMap<String, Integer>();
	public HashMap<String, Integer> deaths = new HashMap<String, Integer>();
	
	/**
	 * Names of players given a sidebar on join. A killer's board is rebuilt only if the killer's
	 * name is listed here.
	 */
	public ArrayList<String> show = new ArrayList<String>();
	
	public void setScoreboard(Player p) {
		ScoreboardManager manager = Bukkit.getScoreboardManager();
		Scoreboard board = manager.getNewScoreboard();
		// Each call builds a fresh board with a dummy objective, so the shown numbers change only
		// through the setScore calls below.
		Objective objective = board.registerNewObjective("score", "dummy");
		objective.setDisplayName(ChatColor.BLUE + "[" + ChatColor.GOLD + "TeamPvP" + ChatColor.RED + "]");
		objective.setDisplaySlot(DisplaySlot.SIDEBAR);
		// Each sidebar line is keyed by a colour-coded fake player name, which appears as the
		// label beside its number.
		Score killsScore = objective.getScore(Bukkit.getOfflinePlayer(ChatColor.GREEN + "Kills:"));
		Score deathsScore = objective.getScore(Bukkit.getOfflinePlayer(ChatColor.RED + "Deaths:"));
		// A name missing from kills or deaths throws here when the null is unboxed.
		killsScore.setScore(kills.get(p.getName()));
		deathsScore.setScore(deaths.get(p.getName()));
		p.setScoreboard(board);
	    
	}
	
	public void resetScoreboard(Player p) {
		ScoreboardManager manager = Bukkit.getScoreboardManager();
		
		// An empty new board removes the sidebar.
		p.setScoreboard(manager.getNewScoreboard());
	}
	
	/**
	 * Loads this player's count into the map and returns the whole shared map, not just this
	 * player's value. A missing path reads as 0 through getInt's default.
	 */
	public HashMap<String, Integer> getKills(Player p) {
		try {
			kills.put(p.getName(), plugin.getConfig().getInt(p.getName() + ".kills"));
			
		} catch (Exception ex) {
			kills.put(p.getName(), 0);
			plugin.getConfig().set(p.getName() + ".kills", kills.get(p.getName()));
			plugin.saveConfig();
		}
		
		
		return kills; 
	}
	
	public HashMap<String, Integer> getDeaths(Player p) {
		try {
			deaths.put(p.getName(), plugin.getConfig().getInt(p.getName() + ".deaths"));
			
		} catch (Exception ex) {
			deaths.put(p.getName(), 0);
			plugin.getConfig().set(p.getName() + ".deaths", deaths.get(p.getName()));
			plugin.saveConfig();
		}
		
		
		return deaths; 
	}
	
	@EventHandler
	public void ScoreboardJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		
		// Both maps are filled before setScoreboard, which reads them.
		getKills(p);
		getDeaths(p);
		
		setScoreboard(p);
		show.add(p.getName());
		
		
		
		
	}
	
	@EventHandler
	public void ScoreboardDeath(PlayerDeathEvent e) {
		Player p = e.getEntity();
		
		// getKiller gives null when there is no player killer, and instanceof is false for null,
		// so environmental deaths skip this block.
		if (p.getKiller() instanceof Player) {
			Player k = p.getKiller();
			// For example, a killer stored with 4 kills goes to 5, and 5 is written under
			// "name.kills". The save below covers it.
			kills.put(k.getName(), (kills.get(k.getName()) + 1));
			plugin.getConfig().set(k.getName() + ".kills", (kills.get(k.getName())));
			if (show.contains(k.getName())) {
				setScoreboard(k);
			}
			
			
		}
		
		int currentDeaths = deaths.get(p.getName());
		currentDeaths++;
		deaths.put(p.getName(), currentDeaths);
		// The victim's board is rebuilt whether or not the victim is listed in show.
		setScoreboard(p);
		
		
		
		plugin.getConfig().set(p.getName() + ".deaths", deaths.get(p.getName()));
		plugin.saveConfig();
	}
	
	
}
