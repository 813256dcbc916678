/*
 * Hands out kits from an inventory menu titled Kits. Every click in that menu is cancelled so
 * items cannot be taken out, and the clicked item's material picks the kit: a bow gives the archer
 * kit and a diamond axe the warrior kit, each guarded by its own permission. Choosing a kit wipes
 * the player's inventory, fills fixed slots and closes the menu.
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
	public ItemStack bow = new ItemStack(Material.BOW, 1);
	public ItemStack arrow;
	public ItemStack sword;
	public ItemStack axe;

    /**
     * Works on the bow field, so it enchants whatever stack that field holds when called;
     * onInventoryClick replaces that stack just before calling it.
     */
    public void enchantBow(){
        bow.addEnchantment(Enchantment.ARROW_INFINITE, 1);
        bow.addEnchantment(Enchantment.ARROW_DAMAGE, 2);
        }
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		Player p = (Player) event.getWhoClicked();
		// The title comparison ignores case, so a menu named kits in any casing is treated the
		// same.
		if(event.getInventory().getName().equalsIgnoreCase("Kits")) {
			event.setCancelled(true);
			// A click outside the slots or on an empty one has no item.
			if(event.getCurrentItem() == null) {
				return;
			}
			if(event.getCurrentItem().getType() == Material.BOW) {
				if(p.hasPermission("teampvp.kits.archer")) {
					p.getInventory().clear();
					// The bow is rebuilt on each pick and stored in the field that enchantBow
					// reads, so the named stack is the one that gets enchanted.
					bow = new ItemStack(Material.BOW, 1);
					ItemMeta bowmeta = bow.getItemMeta();
					bowmeta.setDisplayName(ChatColor.GREEN + "TeamPvP Bow");
					bow.setItemMeta(bowmeta);
					// enchantBow adds infinity and power; after the meta is set, they stay on the bow.
					enchantBow();
					ItemStack arrow = new ItemStack(Material.ARROW, 1);
					ItemMeta arrowmeta = arrow.getItemMeta();
					arrowmeta.setDisplayName(ChatColor.GREEN + "TeamPvP Arrow");
					arrow.setItemMeta(arrowmeta);
					ItemStack sword = new ItemStack(Material.WOOD_SWORD, 1);
					ItemMeta swordmeta = sword.getItemMeta();
					swordmeta.setDisplayName(ChatColor.GREEN + "KitPvP Sword");
					sword.setItemMeta(swordmeta);
					// Slots 0 and 1 hold the weapons and slot 8 the single arrow; with infinity,
					// one arrow is enough to keep firing.
					p.getInventory().setItem(0, bow);
					p.getInventory().setItem(1, sword);
					p.getInventory().setItem(8, arrow);
					p.updateInventory();
					p.sendMessage(Main.prefix + ChatColor.GREEN + "You have choosen the archer kit");
					event.getView().close();
				} else {
					p.sendMessage(Main.prefix + ChatColor.RED + "You don't have permissions to do this!");
				}
			} else if(event.getCurrentItem().getType() == Material.DIAMOND_AXE) {
				if(p.hasPermission("teampvp.kits.warrior")) {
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
