/*
 * Runs a two-team PvP minigame on a Bukkit server. onEnable registers this class and three
 * listeners, then load reads four spawn locations from serialized files in the data folder, and
 * onDisable writes them back. Commands under /teampvp set spawns, join or leave, pick a team,
 * spectate, open a kit menu and toggle a scoreboard. Membership lives in the static teams map
 * keyed by player name, beside per-name kill and death counters. The event handlers read these to
 * block friendly hits and item drops, send respawns to the team spawn with fresh gear, and count
 * kills and deaths.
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.Random;

import me.Shadow48402.TeamPvP.Listeners.KitListener;
import me.Shadow48402.TeamPvP.Listeners.ScoreboardListener;
import me.Shadow48402.TeamPvP.Listeners.SignListener;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Acts as both the plugin and an event listener, so onEnable registers it with itself.
 */
public class Main extends JavaPlugin implements Listener {

	/**
	 * Kit menu, rebuilt from scratch every time a player runs the kits subcommand; each build
	 * replaces the previous reference.
	 */
	public Inventory inv = null;

	/**
	 * Null until set by a spawn command or by load; several methods refuse to act while any needed
	 * spawn is null.
	 */
	public Location lobby, spectateSpawn;
	/**
	 * Static, unlike lobby and spectateSpawn, so these two can be read as Main.redSpawn and
	 * Main.blueSpawn without an instance.
	 */
	public static Location redSpawn, blueSpawn;

	// ArrayLists and HashMaps
	public HashMap<String, Scoreboard> UsedScoreboard = new HashMap<String, Scoreboard>();

	/**
	 * Created at 0 by addPlayer and cleared by removePlayer; a name in both maps marks a joined
	 * player. onDeath only increments names already present.
	 */
	public HashMap<String, Integer> kills = new HashMap<String, Integer>();
	public HashMap<String, Integer> deaths = new HashMap<String, Integer>();
	/**
	 * Holds Player objects, not names, so membership checks compare the player instances
	 * themselves.
	 */
	public ArrayList<Player> spectaters = new ArrayList<Player>();
	/**
	 * Names of players meant to see the scoreboard; as an ArrayList it can hold a name more than
	 * once, and remove drops only the first copy.
	 */
	public ArrayList<String> show = new ArrayList<String>();
	/**
	 * Player name to "red" or "blue"; static so it can be read as Main.teams without an instance.
	 */
	public static HashMap<String, String> teams = new HashMap<String, String>();
	/**
	 * Chat prefix prepended to many plugin messages.
	 */
	public static String prefix = ChatColor.RED + "[" + ChatColor.GOLD + "TeamPvP" + ChatColor.BLUE + "] ";

	public Main plugin;

	// Listeners
	public SignListener sl = new SignListener();
	public KitListener kl = new KitListener();
	public ScoreboardListener sbl = new ScoreboardListener();

	// Enabling all data

	@Override
	public void onEnable() {
		// The listeners reach the plug-in through their plugin fields.
		sl.plugin = this;
		sbl.plugin = this;

		// Events
		Bukkit.getPluginManager().registerEvents(this, this);
		// Bukkit calls a listener's handlers only after it is registered under this plugin.
		Bukkit.getPluginManager().registerEvents(sl, this);
		Bukkit.getPluginManager().registerEvents(kl, this);
		Bukkit.getPluginManager().registerEvents(sbl, this);

		// Writes the in-memory configuration to the plugin's config file in the data folder.
		saveConfig();

		try {
			// A read failure is only printed; any spawn not yet read stays null, so join then
			// answers that the arena is not set up.
			load();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Players already online when the plugin is enabled, for instance after a reload, are each
		// passed through the scoreboard listener and marked to see the scoreboard.
		for (Player p : getServer().getOnlinePlayers()) {
			sbl.getKills(p);
			sbl.getDeaths(p);
			sbl.setScoreboard(p);
			show.add(p.getName());
		}
	}

	// Loading all data
	public void load() throws ClassNotFoundException, IOException {
		// Locations

		File spectateSpawnF = new File(getDataFolder(), "spectate.dat");
		File lobbySpawnF = new File(getDataFolder(), "lobby.dat");
		File redSpawnF = new File(getDataFolder(), "red.dat");
		File blueSpawnF = new File(getDataFolder(), "blue.dat");

		// All four files must exist; if any is missing, none is read and every spawn keeps its
		// current value.
		if (lobbySpawnF.exists() && redSpawnF.exists() && blueSpawnF.exists() && spectateSpawnF.exists()) {
			// Input streams
			FileInputStream spectateIn = new FileInputStream(spectateSpawnF);
			FileInputStream lobbyIn = new FileInputStream(lobbySpawnF);
			FileInputStream redIn = new FileInputStream(redSpawnF);
			FileInputStream blueIn = new FileInputStream(blueSpawnF);

			// Streams
			ObjectInputStream spectateStream = new ObjectInputStream(spectateIn);
			ObjectInputStream lobbyStream = new ObjectInputStream(lobbyIn);
			ObjectInputStream redStream = new ObjectInputStream(redIn);
			ObjectInputStream blueStream = new ObjectInputStream(blueIn);

			// Read from streams
			spectateSpawn = ((SerializeSpawn) spectateStream.readObject()).getLocation();
			lobby = ((SerializeSpawn) lobbyStream.readObject()).getLocation();
			redSpawn = ((SerializeSpawn) redStream.readObject()).getLocation();
			blueSpawn = ((SerializeSpawn) blueStream.readObject()).getLocation();
			spectateStream.close();
			lobbyStream.close();
			redStream.close();
			blueStream.close();
		}

	}

	// Saving all data
	public void onDisable() {
		// Folder
		File dataFolder = getDataFolder();

		// Files
		File spectateSpawnF = new File(getDataFolder(), "spectate.dat");
		File lobbySpawnF = new File(getDataFolder(), "lobby.dat");
		File redSpawnF = new File(getDataFolder(), "red.dat");
		File blueSpawnF = new File(getDataFolder(), "blue.dat");
		// Create the files if they don't exist
		if (!lobbySpawnF.exists() || !redSpawnF.exists() || !blueSpawnF.exists() || !spectateSpawnF.exists()) {
			// mkdirs creates the data folder on first run, so the createNewFile calls have a
			// directory to write into.
			dataFolder.mkdirs();
			try {
				spectateSpawnF.createNewFile();
				lobbySpawnF.createNewFile();
				redSpawnF.createNewFile();
				blueSpawnF.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		saveConfig();

		// A spawn that was never set can't be written, so the files keep what they hold.
		if (spectateSpawn == null || lobby == null || redSpawn == null || blueSpawn == null) {
			return;
		}

		// Output Stream
		FileOutputStream spectateOut = null, lobbyOut = null, redOut = null, blueOut = null;

		try {
			// Opening a FileOutputStream empties the file, which is why the null check above must
			// come before this step.
			spectateOut = new FileOutputStream(spectateSpawnF);
			lobbyOut = new FileOutputStream(lobbySpawnF);
			redOut = new FileOutputStream(redSpawnF);
			blueOut = new FileOutputStream(blueSpawnF);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		// Streams
		ObjectOutputStream spectateStream = null, lobbyStream = null, redStream = null, blueStream = null;

		try {
			// Each ObjectOutputStream writes its stream header as soon as it is constructed.
			spectateStream = new ObjectOutputStream(spectateOut);
			lobbyStream = new ObjectOutputStream(lobbyOut);
			redStream = new ObjectOutputStream(redOut);
			blueStream = new ObjectOutputStream(blueOut);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Write to streams (only the location info, not the locations)
		try {
			// Only the world name, x, y, z, yaw and pitch are stored; load turns them back into a
			// Location through getLocation.
			spectateStream.writeObject(
					new SerializeSpawn(spectateSpawn.getWorld().getName(), spectateSpawn.getX(), spectateSpawn.getY(),
							spectateSpawn.getZ(), spectateSpawn.getYaw(), spectateSpawn.getPitch()));
			lobbyStream.writeObject(new SerializeSpawn(lobby.getWorld().getName(), lobby.getX(), lobby.getY(),
					lobby.getZ(), lobby.getYaw(), lobby.getPitch()));
			redStream.writeObject(new SerializeSpawn(redSpawn.getWorld().getName(), redSpawn.getX(), redSpawn.getY(),
					redSpawn.getZ(), redSpawn.getYaw(), redSpawn.getPitch()));
			blueStream.writeObject(new SerializeSpawn(blueSpawn.getWorld().getName(), blueSpawn.getX(), blueSpawn.getY(),
					blueSpawn.getZ(), blueSpawn.getYaw(), blueSpawn.getPitch()));
			// Closing each stream flushes the buffered object to its file.
			spectateStream.close();
			lobbyStream.close();
			redStream.close();
			blueStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// All the commands
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Null for the console; the branches below only run after the instanceof Player check, so
		// p is a player there.
		Player p = sender instanceof Player ? (Player) sender : null;

		// Any other command, and every sender that is not a player, falls through to the final
		// return false.
		if (cmd.getName().equalsIgnoreCase("teampvp") && sender instanceof Player) {
			if (args.length == 0) {
				sender.sendMessage(ChatColor.RED + "Incorrect usage! Do 'teampvp help' for more info.");
			} else if (args.length == 1) {
				// Subcommands match case-insensitively, so "spectateSpawn" also matches the
				// "spectatespawn" shown in help.
				String sub = args[0];

				if (sub.equalsIgnoreCase("help")) {
					sender.sendMessage(ChatColor.GRAY + "=========" + prefix + ChatColor.GRAY + "=========");
					sender.sendMessage(ChatColor.RED + "/teampvp join" + ChatColor.GREEN + " - Join the game");
					sender.sendMessage(ChatColor.RED + "/teampvp leave" + ChatColor.GREEN + " - Leave the game");
					sender.sendMessage(ChatColor.RED + "/teampvp spectate" + ChatColor.GREEN + " - Spectate the game");
					sender.sendMessage(ChatColor.RED + ""); // Just a space
					sender.sendMessage(ChatColor.RED + "/teampvp red" + ChatColor.GREEN + " - Join red team");
					sender.sendMessage(ChatColor.RED + "/teampvp blue" + ChatColor.GREEN + " - Join blue team");
					sender.sendMessage(ChatColor.RED + "/teampvp kits" + ChatColor.GREEN + " - Choose a kit!");
					if (sender.isOp() || sender.hasPermission("teampvp.admin")) {
						sender.sendMessage(ChatColor.RED + ""); // Just a space
						sender.sendMessage(ChatColor.RED + "/teampvp lobbyspawn" + ChatColor.GREEN
								+ " - Set the spawn of the lobby.");
						sender.sendMessage(
								ChatColor.RED + "/teampvp redspawn" + ChatColor.GREEN + " - Set the spawn of red team.");
						sender.sendMessage(
								ChatColor.RED + "/teampvp bluespawn" + ChatColor.GREEN + " - Set the spawn of blue team.");
						sender.sendMessage(ChatColor.RED + "/teampvp spectatespawn" + ChatColor.GREEN
								+ " - Set the spawn of the spectaters.");
					}
					sender.sendMessage(""); // Just a space
					sender.sendMessage(
							ChatColor.RED + "Developed by DevAlpha, DevBeta and DevGamma spectated it!");
					sender.sendMessage(ChatColor.RED + "Version 2.0");
					sender.sendMessage(ChatColor.GREEN + "===============================");

				} else if (sub.equalsIgnoreCase("redspawn")) {
					// Without op or teampvp.admin nothing happens and no message is sent, yet the
					// command still returns true.
					if (p.isOp() || p.hasPermission("teampvp.admin")) {
						// The player's current position becomes the spawn; it lives only in memory
						// until onDisable saves it.
						addLocation("redSpawn", p.getLocation());
						p.sendMessage(ChatColor.RED + "Red " + ChatColor.GREEN + "spawn added.");
					}

				} else if (sub.equalsIgnoreCase("bluespawn")) {
					if (p.isOp() || p.hasPermission("teampvp.admin")) {
						addLocation("blueSpawn", p.getLocation());
						p.sendMessage(ChatColor.BLUE + "Blue " + ChatColor.GREEN + "spawn added.");
					}
				} else if (sub.equalsIgnoreCase("lobbyspawn")) {

					if (p.isOp() || p.hasPermission("teampvp.admin")) {
						addLocation("lobby", p.getLocation());
						p.sendMessage(ChatColor.YELLOW + "Lobby " + ChatColor.GREEN + "spawn added.");
					}
				} else if (sub.equalsIgnoreCase("spectateSpawn")) {

					if (p.isOp() || p.hasPermission("teampvp.admin")) {
						addLocation("spectateSpawn", p.getLocation());
						p.sendMessage(ChatColor.GRAY + "Spectate " + ChatColor.GREEN + "spawn added.");
					}
				} else if (sub.equalsIgnoreCase("join")) {
					addPlayer(p);

				} else if (sub.equalsIgnoreCase("leave")) {
					removePlayer(p);

				} else if (sub.equalsIgnoreCase("kits")) {
					if (p.hasPermission("teampvp.kits.open")) {

						// A nine-slot menu with Archer in slot 1 and Warrior in slot 4, each item
						// told apart by its display name.
						inv = p.getServer().createInventory(null, 9, "Kits");
						ItemStack archer = new ItemStack(Material.BOW);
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
					} else {
						p.sendMessage(ChatColor.RED + "You dont have permissions to see the kits");
					}
				} else if (sub.equalsIgnoreCase("blue")) {
					// Any one of teampvp.join, op or teampvp.admin is enough to pick a team.
					if (!sender.hasPermission("teampvp.join") && !sender.isOp()
							&& !sender.hasPermission("teampvp.admin")) {
						sender.sendMessage(ChatColor.RED + "Insufficient Permissions");
					} else {
						// false picks blue and true picks red. Unlike join, this path creates no
						// kill or death counters.
						setTeam(false, p);
					}

				} else if (sub.equalsIgnoreCase("red")) {
					if (!sender.hasPermission("teampvp.join") && !sender.isOp()
							&& !sender.hasPermission("teampvp.admin")) {
						sender.sendMessage(ChatColor.RED + "Insufficient Permissions");
					} else {
						setTeam(true, p);
					}

				} else if (sub.equalsIgnoreCase("spectate")) {
					// A sender without permission gets no message, and the command still returns
					// true.
					if (sender.hasPermission("teampvp.spectate") || sender.isOp()
							|| sender.hasPermission("teampvp.admin")) {
						setSpectate(true, p);
					}

				} else {
					// An unknown single subcommand returns false, so Bukkit shows the usage text.
					return false;
				}
				return true;
			} else if (args.length == 2) {
				String sub = args[0];
				String sub2 = args[1];
				// Two-argument form: "scoreboard enable" or "scoreboard disable", each needing
				// teampvp.scoreboard.
				if (sub.equalsIgnoreCase("scoreboard")) {
					if (sub2.equalsIgnoreCase("enable")) {
						if (p.hasPermission("teampvp.scoreboard")) {
							show.add(p.getName());
							sbl.setScoreboard(p);
							return true;
						} else {
							sender.sendMessage(prefix + ChatColor.DARK_RED + "Insufficient Permissions");
						}
					} else if (sub2.equalsIgnoreCase("disable")) {
						if (p.hasPermission("teampvp.scoreboard")) {
							show.remove(p.getName());
							// Takes the scoreboard away from the player after the name has left
							// show.
							sbl.resetScoreboard(p);
							p.sendMessage(ChatColor.BLUE + "[" + ChatColor.GOLD + "TeamPvP" + ChatColor.RED + "]"
									+ ChatColor.GREEN + "You have hide the scoreboard");
							return true;
						} else {
							sender.sendMessage(prefix + ChatColor.DARK_RED + "Insufficient Permissions");
						}
					}

				}
			}
		}
		// Returning false makes Bukkit send the command's usage text: for no or an unknown
		// subcommand, and for a sender that is not a player.
		return false;
	}

	/**
	 * Joins a player to a random team. Kill and death counters at 0 mark the join, so a second
	 * join is refused while either exists; removePlayer clears them. The spectate spawn is not
	 * needed here.
	 */
	public void addPlayer(Player p) {
		if (lobby != null && redSpawn != null && blueSpawn != null) {
			if (!kills.containsKey(p.getName()) && !deaths.containsKey(p.getName())) {
				kills.put(p.getName(), 0);
				deaths.put(p.getName(), 0);
				Random rand = new Random();

				// true sends the player to red and false to blue, about half the time each.
				boolean team = rand.nextBoolean();

				setTeam(team, p);
			} else
				p.sendMessage(ChatColor.RED + "You're already in the game!");
		} else
			p.sendMessage(ChatColor.RED + "The arena is not setup!");
	}

	/**
	 * A team member loses team, counters and inventory and is sent to the lobby; a spectator is
	 * also taken out of spectating. Only a player who is in neither gets the not-ingame message.
	 */
	public void removePlayer(Player p) {
		boolean wasInTeam = teams.containsKey(p.getName());
		if (wasInTeam) {
			teams.remove(p.getName());
			kills.remove(p.getName());
			deaths.remove(p.getName());
			p.teleport(lobby);
			// Clears the team gear that setItems put in the inventory.
			p.getInventory().clear();
		}
		if (spectaters.contains(p)) {
			setSpectate(false, p);
		} else if (!wasInTeam) {
			p.sendMessage(prefix + ChatColor.RED + "You're not ingame!");
		}

	}

	// Prevents players from hitting their own team
	@EventHandler
	public void onHit(EntityDamageByEntityEvent e) {
		// Only direct player-on-player hits are checked; a projectile's damager is the projectile
		// entity, so it passes this return.
		if (!(e.getDamager() instanceof Player) || !(e.getEntity() instanceof Player)) {
			return;
		}
		Player damager = (Player) e.getDamager();
		Player p = (Player) e.getEntity();
		String damagerTeam = teams.get(damager.getName());
		// A damager without a team is never blocked. A victim without a team gives null, which
		// equalsIgnoreCase treats as unequal, so the hit goes through.
		if (damagerTeam != null && damagerTeam.equalsIgnoreCase(teams.get(p.getName()))) {
			e.setCancelled(true);
			damager.sendMessage(ChatColor.RED + "You're not allowed to hit your own team!");
		}
	}

	@EventHandler
	public void onDrop(PlayerDropItemEvent e) {
		// Only team members are stopped from dropping; spectators and players outside the game can
		// drop items.
		if (teams.containsKey(e.getPlayer().getName())) {
			e.setCancelled(true);
			e.getPlayer().sendMessage(ChatColor.RED + "It's not allowed to drop items ingame!");
		}

	}

	/**
	 * HIGHEST runs after lower-priority handlers, so this respawn location replaces any they set.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onRespawn(PlayerRespawnEvent event) {

		if (teams.containsKey(event.getPlayer().getName())) {
			// Any team value other than "red" gets the blue spawn and blue gear.
			if (teams.get(event.getPlayer().getName()).equalsIgnoreCase("red")) {
				event.setRespawnLocation(redSpawn);
				// Gives a fresh kit on every respawn, since drops were cleared at death.
				setItems(true, event.getPlayer());
			} else {
				event.setRespawnLocation(blueSpawn);
				setItems(false, event.getPlayer());
			}

		}

	}

	/**
	 * Replaces the whole inventory with a team kit: a dyed leather chestplate, a stone sword, a
	 * bow and 20 arrows, then switches to survival. true means red and false blue.
	 */
	public void setItems(boolean team, Player p) {
		// We gotta make ItemStack;
		ItemStack leatherChest = new ItemStack(Material.LEATHER_CHESTPLATE, 1);
		ItemStack stoneSword = new ItemStack(Material.STONE_SWORD, 1);
		ItemStack bow = new ItemStack(Material.BOW, 1);
		ItemStack arrow = new ItemStack(Material.ARROW, 20);
		// Set color
		LeatherArmorMeta leatherMeta = (LeatherArmorMeta) leatherChest.getItemMeta();
		if (team) {
			leatherMeta.setColor(Color.RED);
			leatherMeta.setDisplayName(ChatColor.RED + "Red Armor");
		} else {
			leatherMeta.setColor(Color.BLUE);
			leatherMeta.setDisplayName(ChatColor.BLUE + "Blue Armor");
		}
		leatherChest.setItemMeta(leatherMeta);
		// Set sword meta
		ItemMeta swordMeta = stoneSword.getItemMeta();
		swordMeta.setDisplayName(ChatColor.GREEN + "TeamPvP Sword");
		stoneSword.setItemMeta(swordMeta);
		// Set bow meta
		ItemMeta bowMeta = bow.getItemMeta();
		bowMeta.setDisplayName(ChatColor.GREEN + "TeamPvP Bow");
		bow.setItemMeta(bowMeta);
		// Set items
		PlayerInventory inv = p.getInventory();
		// Clear inventory
		inv.clear();
		// Fill inventory
		inv.setChestplate(leatherChest);
		inv.addItem(stoneSword);
		inv.addItem(bow);
		inv.addItem(arrow);
		
		// Resends the inventory to the client so the new items show at once.
		p.updateInventory();
		p.setGameMode(GameMode.SURVIVAL);
	}

	// Gives a kill or a death if entity is killed an is a Player
	@EventHandler
	public void onDeath(EntityDeathEvent event) {
		// Only names already in the counters are counted, so deaths and kills outside the game are
		// ignored.
		if (event.getEntity() instanceof Player) {
			Player p = (Player) event.getEntity();
			// If he's dying he's surly has a death!
			if (deaths.containsKey(p.getName())) {
				// The stored value becomes the old count plus one; for example, 2 deaths become 3.
				int oldDeaths = deaths.get(p.getName());
				deaths.remove(p.getName());
				deaths.put(p.getName(), oldDeaths + 1);
			}
			// Lets make that kill
			if (p.getKiller() != null && kills.containsKey(p.getKiller().getName())) {
				int oldKills = kills.get(p.getKiller().getName());
				kills.remove(p.getKiller().getName());
				kills.put(p.getKiller().getName(), oldKills + 1);
			}
		}
	}

	// Sends a kill message to the first online player and clears the drops
	@EventHandler
	public void onDeathMsg(PlayerDeathEvent e) {
		if (e.getEntity() instanceof Player) {
			// The kill message goes only to the first entry of the online list, and drops are
			// cleared for every player death, in the game or not.
			Player[] onlinePlayers = Bukkit.getOnlinePlayers();
			if (onlinePlayers.length != 0) {
				Player first = onlinePlayers[0];
				if (e.getEntity().getKiller() != null)
					first.sendMessage(ChatColor.RED + e.getEntity().getPlayer().getName() + " is killed by "
							+ e.getEntity().getKiller().getName());
				e.getDrops().clear();
			}

			Player[] onlinePlayers1 = Bukkit.getOnlinePlayers();
			if (onlinePlayers1.length != 0) {
				Player p = onlinePlayers1[0];
				if (e.getEntity().getKiller() != null)
					p.sendMessage(ChatColor.RED + e.getEntity().getPlayer().getName() + " is killed by "
							+ e.getEntity().getKiller().getName());
				e.getDrops().clear();
			}
		}
	}

	// Actually setting that team
	public void setTeam(boolean team, Player p) {
		// The spawns that join needs: the team's spawn now, the lobby at leave.
		if (lobby == null || redSpawn == null || blueSpawn == null) {
			p.sendMessage(ChatColor.RED + "The arena is not setup!");
			return;
		}
		// Drops any earlier team before the new one is stored, so a player can switch sides with
		// the red or blue commands.
		if (teams.containsKey(p.getName())) {
			teams.remove(p.getName());
		}
		if (team) {
			teams.put(p.getName(), "red");
			p.sendMessage(ChatColor.GREEN + "You are now on the " + ChatColor.RED + "Red" + ChatColor.GREEN + " team.");
			// Only red joins add the name to show; the blue branch does not.
			show.add(p.getName());
			// Gear is handed out before the teleport to the team spawn.
			setItems(true, p);

			p.teleport(redSpawn);

		} else {
			teams.put(p.getName(), "blue");
			p.sendMessage(
					ChatColor.GREEN + "You are now on the " + ChatColor.BLUE + "Blue" + ChatColor.GREEN + " team.");
			setItems(false, p);
			p.teleport(blueSpawn);
		}
	}

	// Enable spectating
	public void setSpectate(boolean spectate, Player p) {
		if (spectate) {
			if (!teams.containsKey(p.getName())) {
				if (spectateSpawn == null) {
					p.sendMessage(ChatColor.RED + "The arena is not setup!");
				} else if (!spectaters.contains(p)) {
					for (Player online : Bukkit.getOnlinePlayers()) {
						online.hidePlayer(p);
					}
					p.sendMessage(prefix + ChatColor.GREEN + "You're now spectating!");
					p.teleport(spectateSpawn);
					p.setAllowFlight(true);
					p.setFlying(true);

					// Runs before the add, so earlier spectators can see the newcomer while the
					// loop skips the newcomer itself.
					for (Player spec : spectaters) {
						spec.showPlayer(p);
					}
					spectaters.add(p);
				}
			} else {
				p.sendMessage(ChatColor.RED + "You're already ingame!");
			}
		} else {
			// Disable spectating
			if (spectaters.contains(p)) {
				// Makes the player visible again to everyone online, reversing the hiding done at
				// entry.
				for (Player online : Bukkit.getOnlinePlayers()) {
					online.showPlayer(p);
				}
				spectaters.remove(p);
				p.setAllowFlight(false);
				p.sendMessage(prefix + ChatColor.RED + "You stopped with spectating!");
				p.teleport(lobby);
			}
		}
	}

	// Setting spawns
	public void addLocation(String type, Location loc) {

		// Types match case-insensitively, and an unknown type changes nothing without any error.
		if (type.equalsIgnoreCase("lobby")) {
			lobby = loc;
		} else if (type.equalsIgnoreCase("redSpawn")) {
			redSpawn = loc;
		} else if (type.equalsIgnoreCase("blueSpawn")) {
			blueSpawn = loc;
		} else if (type.equalsIgnoreCase("spectateSpawn")) {
			spectateSpawn = loc;
		}
	}
	// Item creators
	public ItemStack createItem(Material mat, String displayname,String Lore1,String Lore2,String Lore3) {

		// Builds one item whose lore has five lines: a blank line, the three given lines, then
		// another blank line.
		ItemStack item = new ItemStack(mat, 1);
		ItemMeta im = item.getItemMeta();
		im.setDisplayName(displayname);
		im.setLore(Arrays.asList("",Lore1,Lore2,Lore3,""));
		item.setItemMeta(im);
		return item;
	}
	// Not implemented
	public void joinRandom(Player p){
		
	}
}
