/*
 * Cancels block placing and breaking for any player found in either team list, and tells that
 * player why. Both handlers read the static team collections on Main, so membership there decides
 * who is blocked.
 */
package me.Shadow48402.TeamPvP.Listeners;

import me.Shadow48402.TeamPvP.Main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public class BlockListener
  implements Listener
{
  @EventHandler
  public void onBuild(BlockPlaceEvent e)
  {
    Player p = e.getPlayer();
    // Players in neither team build freely, and the event passes unchanged.
    if (Main.TeamRed.contains(p) || Main.TeamBlue.contains(p)) {
      e.setCancelled(true);
      p.sendMessage(Main.prefix + ChatColor.RED + "It's not allowed to place blocks while you're ingame!");
    }
  }

  @EventHandler
  public void onDestroy(BlockBreakEvent e)
  {
    Player p = e.getPlayer();
    if (Main.TeamBlue.contains(p) || Main.TeamRed.contains(p)) {
      e.setCancelled(true);
      p.sendMessage(Main.prefix + ChatColor.RED + "It's not allowed to break blocks while you're ingame!");
    }
  }
}
