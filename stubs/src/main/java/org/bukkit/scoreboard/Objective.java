// Stand-in (stubs/) for the server's Bukkit API: only what TeamPvP calls, written from its calls.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.OfflinePlayer;

/** A titled list of scores, one per entry name. */
public class Objective {
	private final Map<String, Score> scores = new LinkedHashMap<String, Score>();
	private String displayName = "";
	private DisplaySlot slot;

	public void setDisplayName(String name) {
		displayName = name;
	}

	public DisplaySlot getDisplaySlot() {
		return slot;
	}

	public void setDisplaySlot(DisplaySlot slot) {
		this.slot = slot;
	}

	public Score getScore(OfflinePlayer entry) {
		return scores.computeIfAbsent(entry.getName(), name -> new Score());
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(displayName);
		scores.forEach((name, score) -> text.append(' ').append(name).append('=').append(score.getScore()));
		return text.toString();
	}
}
