/*
 * Keeps hunger fixed for players in either team by cancelling their food level changes, and leaves
 * other players unaffected.
 */
package me.Shadow48402.TeamPvP.Listeners;

import me.Shadow48402.TeamPvP.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class FoodListener implements Listener{
	
	@EventHandler
	public void onFoodChange(FoodLevelChangeEvent e) {
		Player p = (Player) e.getEntity();
		if(Main.TeamBlue.contains(p) || Main.TeamRed.contains(p)) {
			e.setCancelled(true);
		}
	}

}
