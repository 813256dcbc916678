/*
 * Turns a click in an inventory titled "Kits" (the title is compared ignoring case) into a kit
 * choice. Any click while that menu is open is cancelled first. A click on a bow or a diamond axe
 * then checks that kit's permission, wipes the player's inventory, puts named items in fixed
 * slots, tells the player and closes the menu. Clicks in other inventories pass through untouched.
 */
package me.Shadow48402.TeamPvP.Listeners;

import java.util.ArrayList;

import me.Shadow48402.TeamPvP.Main;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

  public class KitListener implements Listener {
		
		public ArrayList<Player> user = new ArrayList<Player>();
		
		public Main plugin;
		
	@EventHandler 
	 public void onInventoryClick(InventoryClickEvent event) {
         // getWhoClicked gives a HumanEntity, and the cast assumes that it is a Player.
         Player p = (Player) event.getWhoClicked();
         
             if (event.getInventory().getName().equalsIgnoreCase("Kits")){
                   // The cancel comes before any other check, so even a click on an empty slot or
                   // on an unknown item leaves the menu's contents in place.
                   event.setCancelled(true);
                   // clicks outside the inventory have no item
                   if (event.getCurrentItem() == null) {
                  	 return;
                   }
                   // Only the clicked item's material chooses the kit: a bow gives the archer kit
                   // and a diamond axe the warrior kit. Any other item gets nothing beyond the
                   // cancel.
                   if (event.getCurrentItem().getType() == Material.BOW) {
                  	 if (p.hasPermission("teampvp.kits.archer")) {
                  	  // Clearing first makes the kit replace the player's items instead of adding
                  	  // to them.
                  	  p.getInventory().clear();
          				ItemStack bow = new ItemStack(Material.BOW, 1);
          				ItemMeta bowmeta = bow.getItemMeta();
          				bowmeta.setDisplayName(ChatColor.GREEN + "TeamPvP Bow");
          				// The meta goes on first: a meta set after the enchantments would drop them.
          				bow.setItemMeta(bowmeta);
          				// Infinity lets the single arrow in slot 8 be fired without being used up.
          				// Power is set to level 2.
          				bow.addEnchantment(Enchantment.ARROW_INFINITE, 1);
          				bow.addEnchantment(Enchantment.ARROW_DAMAGE, 2);
          				ItemStack arrow = new ItemStack(Material.ARROW, 1);
          				ItemMeta arrowmeta = arrow.getItemMeta();
          				arrowmeta.setDisplayName(ChatColor.GREEN + "TeamPvP Arrow");
          				arrow.setItemMeta(arrowmeta);
          				ItemStack sword = new ItemStack(Material.WOOD_SWORD, 1);
          				ItemMeta swordmeta = sword.getItemMeta();
          				swordmeta.setDisplayName(ChatColor.GREEN + "KitPvP Sword");
          				sword.setItemMeta(swordmeta);
          				// Slots 0 and 1 are the first two hotbar slots and slot 8 is the last, so
          				// the bow and sword sit on the left and the arrow on the right.
          				p.getInventory().setItem(0, bow);
          				p.getInventory().setItem(1, sword);
          				p.getInventory().setItem(8, arrow);
          				// This sends the changed inventory to the client so the new items appear
          				// at once.
          				p.updateInventory();
          				p.sendMessage(Main.prefix +ChatColor.GREEN +"You have choosen the archer kit");
                  	  
                  	 
                  	 
                  	 // The menu closes only after a kit is given. Without the permission it stays
                  	 // open and the player only gets a message.
                  	 event.getView().close();
           		  } else {
           				p.sendMessage(Main.prefix + ChatColor.RED + "You don't have permissions to do this!");
           			}
                  	 
                  	 } else if (event.getCurrentItem().getType() == Material.DIAMOND_AXE) {
                       
                       // This kit has its own permission node, separate from the archer one.
                       if (p.hasPermission("teampvp.kits.warrior")) {
                           p.getInventory().clear();
                 		  ItemStack axe = new ItemStack(Material.DIAMOND_AXE, 1);
                 		  
                 		  ItemMeta axemeta = axe.getItemMeta();
                 		  
                 		  axemeta.setDisplayName(ChatColor.GREEN + "TeamPvP Axe");
                 		  
                 		  axe.setItemMeta(axemeta);
                 		  p.getInventory().setItem(0, axe);
                 		  
                 		  p.updateInventory();
                 		  
                 		  
                 		  p.sendMessage(ChatColor.GREEN + "You have choosen the warrior kit");
                       
                       
            			
            			event.getView().close();
            		} else {
            			p.sendMessage(Main.prefix + ChatColor.RED + "You don't have permissions to do this!");
            		}
                     }
	 }
	 }
	 }
