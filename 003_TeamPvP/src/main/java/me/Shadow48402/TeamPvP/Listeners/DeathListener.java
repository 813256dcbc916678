/*
 * Counts deaths and kills in the plugin instance's maps, which are keyed by player name, and
 * announces kills to every online player. onDeath raises the victim's death count and the killer's
 * kill count, while onDeathMsg broadcasts the kill and empties the victim's drops.
 */
package me.Shadow48402.TeamPvP.Listeners;

import me.Shadow48402.TeamPvP.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;

public class DeathListener implements Listener{
	
	
	@EventHandler
	public void onDeath(EntityDeathEvent event) {
		if(event.getEntity() instanceof Player) {
			Player p = (Player) event.getEntity();
			// Only names already in the map are counted; a missing name is not added, so entries
			// must be put in elsewhere first.
			if(Main.getInstance().deaths.containsKey(p.getName())) {
				int oldDeaths = Main.getInstance().deaths.get(p.getName());
				Main.getInstance().deaths.remove(p.getName());
				Main.getInstance().deaths.put(p.getName(), oldDeaths +1);
				
			}
			// Deaths without a player killer, such as falls, skip the kill count.
			if(p.getKiller() != null && Main.getInstance().kills.containsKey(p.getKiller().getName())) {
				int oldKills = Main.getInstance().kills.get(p.getKiller().getName());
				Main.getInstance().kills.remove(p.getKiller().getName());
				Main.getInstance().kills.put(p.getKiller().getName(), oldKills +1);
				
			}
		}
	}
	
	@EventHandler
	public  void onDeathMsg(PlayerDeathEvent e) {
		if(e.getEntity() instanceof  Player) {
			for(final Player p : Bukkit.getOnlinePlayers()) {
				if(e.getEntity().getKiller() != null)
					p.sendMessage(ChatColor.RED + e.getEntity().getPlayer().getName() + " is killed by " + e.getEntity().getKiller().getName());
				// Drops are cleared whether or not there was a killer.
				e.getDrops().clear();
			}
		}
	}

}
