/*
 * Shows one player's kills and deaths in a private sidebar scoreboard. It is built at join,
 * refreshed from Main's static maps by the repeating task and cleared on leave.
 */
package me.Shadow48402.TeamPvP;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class PlayerScoreboard {

	public Player player;
	public Scoreboard board;
	public ScoreboardManager manager;
	public Objective obj;
	public Score kills;
	public Score deaths;

	public PlayerScoreboard(Player p) {
		player = p;
		this.manager = Bukkit.getScoreboardManager();
		board = manager.getNewScoreboard();
		// The "dummy" criterion means only code sets these scores.
		obj = board.registerNewObjective("team", "dummy");
		obj.setDisplaySlot(DisplaySlot.SIDEBAR);
		obj.setDisplayName(ChatColor.BLUE + "[" + ChatColor.GOLD + "TeamPvP"
				+ ChatColor.BLUE + "]");
		// The offline-player names are just the labels of the two sidebar lines.
		kills = obj.getScore(Bukkit.getOfflinePlayer(ChatColor.GREEN
				+ "Kills"));
		deaths = obj.getScore(Bukkit.getOfflinePlayer(ChatColor.GREEN
				+ "Deaths"));
		kills.setScore(0);
		deaths.setScore(0);

		player.setScoreboard(board);
	}

	public void removeBoard() {
		board.clearSlot(DisplaySlot.SIDEBAR);
	}
	
	public void updateBoard() {
		// Needs the player's name in both of Main's maps, since a missing value would fail when
		// unboxed.
		kills.setScore(Main.kills.get(player.getName()));
		deaths.setScore(Main.deaths.get(player.getName()));
	}
}
