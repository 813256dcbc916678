/*
 * Opens a nine-slot kit menu holding a bow named Archer and a diamond axe named Warrior, for
 * players with the kit-open permission.
 */
package me.Shadow48402.TeamPvP.commands;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class KitsCommand extends TeamPVPCommand{

	@Override
	public void executeCommand(CommandSender sender, Command cmd, String[] args) {
		Player p = (Player) sender;
		CommandHelper helper = new CommandHelper(sender, cmd);
		if(args.length == 1){
			if(p.hasPermission("teampvp.kits.open")){

				// A null holder ties the menu to no block or entity.
				Inventory inv = p.getServer().createInventory(null, 9, "Kits");
				
				ItemStack archer = new ItemStack(Material.BOW);
				// Meta is edited on a copy and must be set back on the stack, or the display name
				// is lost.
				ItemMeta archerMeta = archer.getItemMeta();
				
				archerMeta.setDisplayName("Archer");
				archer.setItemMeta(archerMeta);
				
				ItemStack warrior = new ItemStack(Material.DIAMOND_AXE);
				ItemMeta warriorMeta = warrior.getItemMeta();
				
				warriorMeta.setDisplayName("Warrior");
				warrior.setItemMeta(warriorMeta);
				
				inv.setItem(1, archer);
				inv.setItem(4, warrior);
				
				p.openInventory(inv);
				
				
			}else{
				helper.noPermission();
			}
		}
	}

}
