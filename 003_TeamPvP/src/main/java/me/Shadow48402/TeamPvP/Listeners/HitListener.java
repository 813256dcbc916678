/*
 * Stops friendly fire between members of the same team, for both melee hits and projectiles. Both
 * handlers listen to the same damage event: onHit covers a player hitting a player directly, and
 * onEntityDamageByEntity covers a projectile whose shooter is a player. Each cancels the damage
 * when victim and attacker share the red or blue list, and then messages the attacker.
 */
package me.Shadow48402.TeamPvP.Listeners;

import me.Shadow48402.TeamPvP.Main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;

public class HitListener implements Listener{

	@EventHandler
	public void onHit(EntityDamageByEntityEvent e) {
		// Both must be players; an arrow is handled below.
		if(!(e.getDamager() instanceof Player) || !(e.getEntity() instanceof Player)) {
			return;
		}
		Player damager = (Player) e.getDamager();
		Player p = (Player) e.getEntity();
		// Players on opposite teams, or in neither list, take damage as normal.
		if(Main.TeamBlue.contains(p) && Main.TeamBlue.contains(damager)) {
			e.setCancelled(true);
			damager.sendMessage(ChatColor.RED + "You're not allowed to hit your own team!"); 
		} else if(Main.TeamRed.contains(p) && Main.TeamRed.contains(damager)){
			e.setCancelled(true);
			damager.sendMessage(ChatColor.RED + "You're not allowed to hit your own team!");
		}
	}
	
	@EventHandler
	public void onEntityDamageByEntity(EntityDamageByEntityEvent e) {
		// The damager is the projectile; the one who shot it is told.
		if(e.getEntity() instanceof Player && e.getDamager() instanceof Projectile && ((Projectile) e.getDamager()).getShooter() instanceof Player) {
			Player shooter = (Player) ((Projectile) e.getDamager()).getShooter();
			Player p = (Player) e.getEntity();
			// Only the projectile damage cause is checked, so any other damage from a projectile
			// passes through.
			if(e.getCause() == EntityDamageEvent.DamageCause.PROJECTILE) {
				if(Main.TeamBlue.contains(p) && Main.TeamBlue.contains(shooter)) {
					e.setCancelled(true);
					shooter.sendMessage(Main.prefix + ChatColor.RED + "It's not allowed to hit your own team!");
				} else if(Main.TeamRed.contains(p) && Main.TeamRed.contains(shooter)) {
					e.setCancelled(true);
					shooter.sendMessage(Main.prefix + ChatColor.RED + "It's not allowed to hit your own team!");
				}
			}
		}
	}
}
