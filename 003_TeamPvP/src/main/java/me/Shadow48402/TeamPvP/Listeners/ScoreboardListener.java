/*
 * Builds a fresh sidebar scoreboard for a player, showing kills and deaths lines under the plugin
 * prefix. setScoreboard stores the kill score in a static map keyed by player name, which replaces
 * any earlier entry for that name; the deaths map is not filled here.
 */
package me.Shadow48402.TeamPvP.Listeners;

import java.util.HashMap;

import me.Shadow48402.TeamPvP.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class ScoreboardListener {

	 public static HashMap<String, Score> kills = new HashMap<String, Score>();
	 public static HashMap<String, Score> deaths = new HashMap<String, Score>();
	 
	 public static void setScoreboard(Player player) {
		 	ScoreboardManager manager = Bukkit.getScoreboardManager();
	        Scoreboard board = manager.getNewScoreboard();

	        // A dummy criterion means the score changes only when code sets it.
	        Objective obj = board.registerNewObjective("Score", "dummy");
	        obj.setDisplayName(Main.prefix);
	        obj.setDisplaySlot(DisplaySlot.SIDEBAR);
	            
	        Score killscore = obj.getScore(Bukkit.getOfflinePlayer("§aKills"));
	        killscore.setScore(Main.getInstance().getConfig().getInt(""));
	        kills.put(player.getName(), killscore);
	        Score deathscore = obj.getScore(Bukkit.getOfflinePlayer("§cDeaths"));
	        deathscore.setScore(0);

	        player.setScoreboard(board);
	 }
	
}
