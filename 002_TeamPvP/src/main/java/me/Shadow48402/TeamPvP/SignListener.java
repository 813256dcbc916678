/*
 * Turns admin-written signs into team join signs and puts players who click them on that team. It
 * acts directly on Main's static teams map and team spawns instead of calling Main.addPlayer, so a
 * sign join creates no kills or deaths entries and no scoreboard. The kit and team switch follow
 * the same steps as Main's own methods.
 */
package me.Shadow48402.TeamPvP;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class SignListener implements Listener{
	
	public Main plugin;
	
	@EventHandler
	public void onChange(SignChangeEvent e){
		if(e.getLine(0).equalsIgnoreCase("teampvp") && e.getPlayer().hasPermission("teampvp.admin.sign")){
			 if(e.getLine(1).equalsIgnoreCase("join")){
				 if(e.getLine(2).equalsIgnoreCase("red")){
					 e.setLine(0, ChatColor.GRAY+"["+ChatColor.AQUA+"TeamPvP"+ChatColor.GRAY+"]");
					 e.setLine(1, ChatColor.DARK_AQUA+"Join Sign");
					 e.setLine(2, ChatColor.RED+"Team Red");
				 }else if(e.getLine(2).equalsIgnoreCase("blue")){
					 e.setLine(0, ChatColor.GRAY+"["+ChatColor.AQUA+"TeamPvP"+ChatColor.GRAY+"]");
					 e.setLine(1, ChatColor.DARK_AQUA+"Join Sign");
					 e.setLine(2, ChatColor.BLUE+"Team Blue");
				 }
			 }
		}
	}
	
	@EventHandler
	public void onClick(PlayerInteractEvent e){
		final Player player = e.getPlayer();
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK || e.getAction() == Action.LEFT_CLICK_BLOCK){
			// All three sign material names are accepted, which covers standing and wall signs.
			if(e.getClickedBlock().getType() == Material.SIGN_POST || e.getClickedBlock().getType() == Material.WALL_SIGN || e.getClickedBlock().getType() == Material.SIGN){
				Sign sign = (Sign)e.getClickedBlock().getState();
				// Players who are sneaking are ignored, and the first two lines must match, color
				// codes included, what onChange wrote.
				if(player.isSneaking() == false && sign.getLine(0).equalsIgnoreCase(ChatColor.GRAY+"["+ChatColor.AQUA+"TeamPvP"+ChatColor.GRAY+"]") && sign.getLine(1).equalsIgnoreCase(ChatColor.DARK_AQUA+"Join Sign")){
					// The third line picks the team; if it matches neither, the click does
					// nothing.
					if(sign.getLine(2).equalsIgnoreCase(ChatColor.RED+"Team Red")){
						setTeam(true, player);
					}else if(sign.getLine(2).equalsIgnoreCase(ChatColor.BLUE+"Team Blue")){
						setTeam(false, player);
					}
				}
			}
		}
	}
	
	
	/**
	 * Only the two team spawns are checked here, not the lobby; otherwise this swaps the team,
	 * gives the kit and teleports just as Main.setTeam does.
	 */
	public void setTeam(boolean team, Player p){
		if(Main.redSpawn == null || Main.blueSpawn == null){
			p.sendMessage(ChatColor.RED+"The arena is not setup!");
			return;
		}
		if(Main.teams.containsKey(p.getName())){
			Main.teams.remove(p.getName());
		}
		if(team){
			Main.teams.put(p.getName(), "red");
			p.sendMessage(ChatColor.GREEN+"You are now on the "+ChatColor.RED+"red" + ChatColor.GREEN+" team.");
			setItems(true, p);
			p.teleport(Main.redSpawn);
		}else{
			Main.teams.put(p.getName(), "blue");
			p.sendMessage(ChatColor.GREEN+"You are now on the "+ChatColor.BLUE+"blue"+ChatColor.GREEN+" team.");
			setItems(false, p);
			p.teleport(Main.blueSpawn);
		}
	}
	
	/**
	 * Gives the same kit as Main.setItems: chestplate dyed by team, stone sword, Infinity bow and
	 * one arrow, after clearing the inventory.
	 */
	public void setItems(boolean team, Player p){
		ItemStack leatherChest = new ItemStack(Material.LEATHER_CHESTPLATE, 1);
		ItemStack stoneSword = new ItemStack(Material.STONE_SWORD, 1);
		ItemStack bow = new ItemStack(Material.BOW, 1);
		ItemStack arrow = new ItemStack(Material.ARROW, 1);
		LeatherArmorMeta leatherMeta = (LeatherArmorMeta)leatherChest.getItemMeta();
		if(team){
			leatherMeta.setColor(Color.RED);
		}else{
			leatherMeta.setColor(Color.BLUE);
		}
		leatherChest.setItemMeta(leatherMeta);
		ItemMeta bowMeta = bow.getItemMeta();
		bowMeta.addEnchant(Enchantment.ARROW_INFINITE, 1, true);
		bow.setItemMeta(bowMeta);
		PlayerInventory inv = p.getInventory();
		inv.clear();
		inv.setChestplate(leatherChest);
		inv.addItem(stoneSword);
		inv.addItem(bow);
		inv.addItem(arrow);
		p.updateInventory();
		p.setGameMode(GameMode.SURVIVAL);
	}
	
}
