/*
 * Runs a two-team PvP arena as a Bukkit plugin that also listens to its own events. Admins set
 * lobby, red and blue spawns by command; these are read from serialized files at enable and
 * written back at disable. Joining needs all three spawns: it creates a scoreboard, zeroes the
 * kills and deaths counts, picks a random team, hands out a kit and teleports the player. The
 * static maps teams, kills and deaths are keyed by player name and shared with PlayerScoreboard
 * and SignListener. A task refreshes every board, while event handlers block drops and melee hits
 * on teammates, respawn players at their team spawn and count deaths and kills.
 */
package me.Shadow48402.TeamPvP;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{

	/**
	 * Null until set by command or by load; the lobby is an instance field, while the team spawns
	 * are static so that SignListener can read them through the class.
	 */
	public Location lobby;
	public static Location redSpawn;
	public static Location blueSpawn;
	
	/**
	 * A name is present in kills and deaths only after addPlayer, and that is how addPlayer spots
	 * a repeat join; updateBoard reads both maps.
	 */
	public static HashMap<String, Integer> kills = new HashMap<String, Integer>();
	public static HashMap<String, Integer> deaths = new HashMap<String, Integer>();
	
	/**
	 * One board per player who joined by command, each refreshed by the repeating task started in
	 * onEnable.
	 */
	public ArrayList<PlayerScoreboard> boards = new ArrayList<PlayerScoreboard>();
	/**
	 * Maps a player name to "red" or "blue"; a key here is what the drop, respawn, hit and leave
	 * logic treat as being in the game.
	 */
	public static HashMap<String, String> teams = new HashMap<String, String>();
	
	public SignListener sl = new SignListener();
	
	public void onEnable(){
		// Handlers only fire once registered, for this class and for the sign listener.
		Bukkit.getPluginManager().registerEvents(this, this);
		Bukkit.getPluginManager().registerEvents(sl, this);
		// A failed load is only printed, and the plugin keeps running with whatever spawns are
		// already set, possibly none.
		try {
			load();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Delay and period are 14 server ticks, about 0.7 seconds at 20 ticks per second; the task
		// runs on the main thread, as the event handlers that change the maps do.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new 
				Runnable(){
					public void run(){
						for(PlayerScoreboard board : boards){
							board.updateBoard();
						}
					}
				}, 14L, 14L);
	}
	
	/**
	 * Loads nothing unless all three files exist, so a partial set leaves every spawn as it was.
	 * Each file holds one SerializeSpawn, and read or cast errors propagate to onEnable.
	 */
	public void load() throws ClassNotFoundException, IOException{
			File lobbySpawnF = new File(getDataFolder(), "lobby.dat");
			File redSpawnF = new File(getDataFolder(), "red.dat");
			File blueSpawnF = new File(getDataFolder(), "blue.dat");
			
			if(lobbySpawnF.exists() && redSpawnF.exists() && blueSpawnF.exists()){	
				FileInputStream lobbyIn = new FileInputStream(lobbySpawnF);
				FileInputStream redIn = new FileInputStream(redSpawnF);
				FileInputStream blueIn = new FileInputStream(blueSpawnF);
				ObjectInputStream lobbyStream = new ObjectInputStream(lobbyIn);
				ObjectInputStream redStream = new ObjectInputStream(redIn);
				ObjectInputStream blueStream = new ObjectInputStream(blueIn);
				// getLocation looks the world up by name now, so a world that isn't loaded yet
				// yields a Location with no world.
				lobby = ((SerializeSpawn) lobbyStream.readObject()).getLocation();
				redSpawn = ((SerializeSpawn) redStream.readObject()).getLocation();
				blueSpawn = ((SerializeSpawn) blueStream.readObject()).getLocation();
				lobbyStream.close();
				redStream.close();
				blueStream.close();
			}
	}
	
	/**
	 * Saves all three spawns on every disable once all are set, and creates the folder and files
	 * first if any are missing. Spawns set by command exist only in memory until then.
	 */
	public void onDisable(){
        // The three file names match the ones load reads, one spawn per file.
        File dataFolder = getDataFolder();
        File lobbySpawnF = new File(getDataFolder(), "lobby.dat");
        File redSpawnF = new File(getDataFolder(), "red.dat");
        File blueSpawnF = new File(getDataFolder(), "blue.dat");
        
        // Files are created if any of the three is missing, even before the spawns are known.
        if(!lobbySpawnF.exists() || !redSpawnF.exists() || !blueSpawnF.exists()){
                dataFolder.mkdirs();
                try {
                        lobbySpawnF.createNewFile();
                        redSpawnF.createNewFile();
                        blueSpawnF.createNewFile();
                } catch (IOException e) {
                        e.printStackTrace();
                }
        }
        
        // A spawn that was never set can't be written, so the files keep what they hold.
        if(lobby == null || redSpawn == null || blueSpawn == null){
                return;
        }
        FileOutputStream lobbyOut = null;
        FileOutputStream redOut = null;
        FileOutputStream blueOut = null;
        try {
                lobbyOut = new FileOutputStream(lobbySpawnF);
                redOut = new FileOutputStream(redSpawnF);
                blueOut = new FileOutputStream(blueSpawnF);
        } catch (FileNotFoundException e1) {
                e1.printStackTrace();
        }
        ObjectOutputStream lobbyStream = null;
        ObjectOutputStream redStream = null;
        ObjectOutputStream blueStream = null;
        try {
                lobbyStream = new ObjectOutputStream(lobbyOut);
                redStream = new ObjectOutputStream(redOut);
                blueStream = new ObjectOutputStream(blueOut);
        } catch (IOException e) {
                e.printStackTrace();
        }
   
        try {
                // A Location isn't written directly: only the world name, coordinates, yaw and
                // pitch go into the file, and load rebuilds the Location from them.
                lobbyStream.writeObject(new  SerializeSpawn(lobby.getWorld().getName(), lobby.getX(), lobby.getY(), lobby.getZ(), lobby.getYaw(), lobby.getPitch()));
                redStream.writeObject(new  SerializeSpawn(redSpawn.getWorld().getName(), redSpawn.getX(), redSpawn.getY(), redSpawn.getZ(), redSpawn.getYaw(), redSpawn.getPitch()));
                blueStream.writeObject(new  SerializeSpawn(blueSpawn.getWorld().getName(), blueSpawn.getX(), blueSpawn.getY(), blueSpawn.getZ(), blueSpawn.getYaw(), blueSpawn.getPitch()));
                // flush buffered object data to the files
                lobbyStream.close();
                redStream.close();
                blueStream.close();
        } catch (IOException e) {
                e.printStackTrace();
        }
	}
	
	/**
	 * Handles only a player sending exactly one argument, and returns true for a subcommand it
	 * knows; else the server adds the usage line. Non-admins get no reply to the spawn subcommands.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// The player check, the single-argument check and the subcommand dispatch all sit under
		// this command name.
		if(cmd.getName().equalsIgnoreCase("teampvp")){
			if(sender instanceof Player){
				Player p = (Player) sender;
				if(args.length == 1){
					String sub = args[0];
					if(sub.equalsIgnoreCase("help")){
						p.sendMessage(ChatColor.GREEN + "=========( TeamPvP )=========");
						p.sendMessage(ChatColor.RED + "/teampvp join" + ChatColor.GREEN + " - Join the game");
						p.sendMessage(ChatColor.RED + "/teampvp leave" + ChatColor.GREEN + " - Leave the game");
						p.sendMessage(ChatColor.RED + "");
						p.sendMessage(ChatColor.RED + "/teampvp red" + ChatColor.GREEN + " - Join red team");
						p.sendMessage(ChatColor.RED + "/teampvp blue" + ChatColor.GREEN + " - Join blue team");
						// Admin lines appear only to ops or holders of teampvp.admin, the same
						// test used by the three spawn subcommands.
						if(sender.isOp() || sender.hasPermission("teampvp.admin")){
							p.sendMessage(ChatColor.RED + "");
							p.sendMessage(ChatColor.RED + "/teampvp lobbyspawn" + ChatColor.GREEN + " - Set the spawn of the lobby.");
							p.sendMessage(ChatColor.RED + "/teampvp redspawn" + ChatColor.GREEN + " - Set the spawn of red team.");
							p.sendMessage(ChatColor.RED + "/teampvp bluespawn" + ChatColor.GREEN + " - Set the spawn of blue team.");
						}
						p.sendMessage("");
						p.sendMessage(ChatColor.RED + "Developed by PlayerOne and PlayerTwo!");
						p.sendMessage(ChatColor.RED + "Version 1.0");
						p.sendMessage(ChatColor.GREEN + "===============================");
					}else if(sub.equalsIgnoreCase("redspawn")){
						if(p.isOp() || p.hasPermission("teampvp.admin")){
							// The key strings match addLocation's cases, compared there without
							// regard to case.
							addLocation("redSpawn", p.getLocation());
							p.sendMessage(ChatColor.RED + "Red " + ChatColor.GREEN + "spawn added.");
						}
					}else if(sub.equalsIgnoreCase("bluespawn")){
						if(p.isOp() || p.hasPermission("teampvp.admin")){
							addLocation("blueSpawn", p.getLocation());
							p.sendMessage(ChatColor.BLUE + "Blue " + ChatColor.GREEN + "spawn added.");
						}
					}else if(sub.equalsIgnoreCase("lobbyspawn")){
						if(p.isOp() || p.hasPermission("teampvp.admin")){
							addLocation("lobby", p.getLocation());
							p.sendMessage(ChatColor.YELLOW + "Lobby " + ChatColor.GREEN + "spawn added.");
						}
					}else if(sub.equalsIgnoreCase("join")){
						// Join has no permission check here; addPlayer makes its own checks for
						// arena setup and repeat joins.
						addPlayer(p);
					}else if(sub.equalsIgnoreCase("leave")){
						removePlayer(p);
					}else if(sub.equalsIgnoreCase("blue")){
						// Picking a team needs teampvp.join, op or teampvp.admin; it doesn't
						// create kills or deaths entries or a scoreboard, unlike join.
						if(sender.hasPermission("teampvp.join") || sender.isOp() || sender.hasPermission("teampvp.admin")){
							// false selects blue, true selects red, in setTeam and setItems alike.
							setTeam(false, p);
						}else{
							sender.sendMessage(ChatColor.RED + "Insufficient Permissions");
						}
					}else if(sub.equalsIgnoreCase("red")){
						if(sender.hasPermission("teampvp.join") || sender.isOp() || sender.hasPermission("teampvp.admin")){
							setTeam(true, p);
						}else{
							sender.sendMessage(ChatColor.RED + "Insufficient Permissions");
						}
					}else{
						sender.sendMessage(ChatColor.RED + "Incorrect usage! Do '/st help' for more info.");
						return false;
					}
					// Reached for every known subcommand, including a spawn command refused for
					// lack of permission.
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Needs all three spawns, since setTeam teleports to a team spawn and removePlayer teleports
	 * to the lobby.
	 */
	public void addPlayer(Player p){
		if(lobby != null && redSpawn != null && blueSpawn != null){
			if(!kills.containsKey(p.getName()) && !deaths.containsKey(p.getName())){
				PlayerScoreboard board = new PlayerScoreboard(p);
				boards.add(board);
				// The counts go in before updateBoard, which unboxes both map values for this name
				// and would fail on a missing one.
				kills.put(p.getName(), 0);
				deaths.put(p.getName(), 0);
				board.updateBoard();
				
				Random rand = new Random();
				// true means red, so each join has an even chance of either team regardless of
				// team sizes.
				boolean team = rand.nextBoolean();
				setTeam(team, p);
				
			}else{
				p.sendMessage(ChatColor.RED+"You're already in the game!");
			}
		}else{
			p.sendMessage(ChatColor.RED+"The arena is not setup!");
		}
	}
	
	public void removePlayer(Player p){
		// Membership is tested by team, so a player who joined only through a sign, with no counts
		// or board, is also let out here.
		if(teams.containsKey(p.getName())){
			teams.remove(p.getName());
			kills.remove(p.getName());
			deaths.remove(p.getName());
			PlayerScoreboard found = null;
			// The board is matched by player name. It is removed after the loop because
			// removing inside a for-each throws ConcurrentModificationException. If nothing
			// matches, found stays null and the remove has no effect.
			for(PlayerScoreboard board : boards){
				if(board.player.getName().equals(p.getName())){
					board.removeBoard();
					found = board;
				}
			}
			boards.remove(found);
			p.teleport(lobby);
			// The kit from setItems is taken away on leaving.
			p.getInventory().clear();
			return;
		}else{
			p.sendMessage(ChatColor.RED+"You're not in the game!");
		}
	}
	
	@EventHandler
	public void onDrop(PlayerDropItemEvent e){
		if(teams.containsKey(e.getPlayer().getName())){
			e.setCancelled(true);
			e.getPlayer().sendMessage(ChatColor.RED+"It's not allowed to drop items ingame!");
		}
	}
	
	/**
	 * HIGHEST priority runs this after lower-priority listeners, so the team spawn set here wins
	 * over their respawn locations.
	 */
	@EventHandler(priority=EventPriority.HIGHEST)
	public void onRespawn(PlayerRespawnEvent event){
		if(teams.containsKey(event.getPlayer().getName())){
			// Any team other than "red" counts as blue.
			if(teams.get(event.getPlayer().getName()).equalsIgnoreCase("red")){
				event.setRespawnLocation(redSpawn);
				// The kit is given again because onDeath clears the drops of every player who
				// dies.
				setItems(true, event.getPlayer());
			}else{
				event.setRespawnLocation(blueSpawn);
				setItems(false, event.getPlayer());
			}
		}
	}
	
	
	/**
	 * Builds a fresh kit each call: a leather chestplate dyed by team, a stone sword, an Infinity
	 * bow and one arrow, which is enough with Infinity. The inventory is cleared first, so earlier
	 * items don't stack up, and the player is put in survival.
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
		// The last argument lets the enchantment ignore level limits; level 1 is within them
		// anyway.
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
	
	@EventHandler
	public void onDeath(EntityDeathEvent event){
		// EntityDeathEvent fires for every entity, so only players are counted.
		if(event.getEntity() instanceof Player){
			Player p = (Player)event.getEntity();
			// Only players with a deaths entry are counted; for example, 2 deaths becomes 3.
			if(deaths.containsKey(p.getName())){
				int oldDeaths = deaths.get(p.getName());
				deaths.remove(p.getName());
				deaths.put(p.getName(), oldDeaths+1);
			}
			// The killer gains a kill only when known and holding a kills entry; a killer who
			// joined only by sign is not counted.
			if(p.getKiller() != null && kills.containsKey(p.getKiller().getName())){
				int oldKills = kills.get(p.getKiller().getName());
				kills.remove(p.getKiller().getName());
				kills.put(p.getKiller().getName(), oldKills+1);
			}
			// Drops are cleared for every player death, in the game or not.
			event.getDrops().clear();
		}
	}
	
	@EventHandler
	public void onDeathMsg(PlayerDeathEvent e){
		// Only deaths with a player killer get the new message; other deaths keep the server
		// default.
		if(e.getEntity().getPlayer() != null && e.getEntity().getKiller() != null){
			e.setDeathMessage(ChatColor.RED + e.getEntity().getPlayer().getName()+" is killed by "+e.getEntity().getKiller().getName());
		}
	}
	
	
	@EventHandler
	public void onHit(EntityDamageByEntityEvent e){
		// Only damage dealt directly by one player to another is checked here.
		if(e.getDamager() instanceof Player && e.getEntity() instanceof Player){
			Player p = (Player)e.getEntity();
			Player damager = (Player)e.getDamager();
			// A damager with no team gives null, which never equals the victim's team, so only
			// same-team hits are cancelled.
			if(teams.containsKey(p.getName()) && teams.get(p.getName()).equals(teams.get(damager.getName()))){
				e.setCancelled(true);
				damager.sendMessage(ChatColor.RED+"It's not allowed to attack your own team!");
			}
		}
	}
	
	
	public void setTeam(boolean team, Player p){
		// The spawns that join needs: the team's spawn now, the lobby at leave.
		if(lobby == null || redSpawn == null || blueSpawn == null){
			p.sendMessage(ChatColor.RED+"The arena is not setup!");
			return;
		}
		// The old team is dropped before the new one is stored, so a player on red who picks blue
		// ends up only in blue.
		if(teams.containsKey(p.getName())){
			teams.remove(p.getName());
		}
		if(team){
			teams.put(p.getName(), "red");
			p.sendMessage(ChatColor.GREEN+"You are now on the "+ChatColor.RED+"Red"+ChatColor.GREEN+" team.");
			// The kit is handed out before the teleport, so the player arrives already equipped.
			setItems(true, p);
			p.teleport(redSpawn);
		}else{
			teams.put(p.getName(), "blue");
			p.sendMessage(ChatColor.GREEN+"You are now on the "+ChatColor.BLUE+"Blue"+ChatColor.GREEN+" team.");
			setItems(false, p);
			p.teleport(blueSpawn);
		}
	}
	
	/**
	 * Type names are compared without regard to case, and an unknown type changes nothing.
	 */
	public void addLocation(String type, Location loc){
		if(type.equalsIgnoreCase("lobby")){
			lobby = loc;
		}else if(type.equalsIgnoreCase("redSpawn")){
			redSpawn = loc;
		}else if(type.equalsIgnoreCase("blueSpawn")){
			blueSpawn = loc;
		}
	}
	
	
	
}
