/*
 * Runs a two-team PvP arena as a Bukkit plugin. On enable it registers itself and six of its
 * listener fields, reads four saved locations (spectate, lobby, red and blue spawn) and binds the
 * teampvp command; on disable it writes those locations back as serialized SerializeSpawn objects.
 * Joining goes through addPlayer, which opens kill and death entries and picks a team at random;
 * setTeam then moves the player into the static TeamRed or TeamBlue list, hands out the kit
 * through setItems and teleports them. Spawns must be set through addLocation or load before
 * anyone can join, and onRespawn and onDrop keep team members at their spawn with their kit.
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

import me.Shadow48402.TeamPvP.Listeners.BlockListener;
import me.Shadow48402.TeamPvP.Listeners.DeathListener;
import me.Shadow48402.TeamPvP.Listeners.FoodListener;
import me.Shadow48402.TeamPvP.Listeners.HitListener;
import me.Shadow48402.TeamPvP.Listeners.KitListener;
import me.Shadow48402.TeamPvP.Listeners.ScoreboardListener;
import me.Shadow48402.TeamPvP.Listeners.SignListener;
import me.Shadow48402.TeamPvP.commands.CommandManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;

public class Main extends JavaPlugin implements Listener {

	public Inventory inv = null;
	/**
	 * Both stay null until addLocation or load sets them; addPlayer needs lobby, and setSpectate
	 * needs spectateSpawn.
	 */
	public Location lobby, spectateSpawn;
	/**
	 * Static, like the team lists, so they are shared by every reference to this class rather than
	 * held per instance.
	 */
	public static Location redSpawn, blueSpawn;
	public HashMap<String, Scoreboard> UsedScoreboard = new HashMap<String, Scoreboard>();
	/**
	 * Keyed by player name. A name in kills or deaths counts as joined, so addPlayer refuses it,
	 * and removePlayer deletes both entries.
	 */
	public HashMap<String, Integer> kills = new HashMap<String, Integer>();
	public HashMap<String, Integer> deaths = new HashMap<String, Integer>();
	/**
	 * Players currently spectating. setSpectate reads it to make the existing spectators see a new
	 * one.
	 */
	public ArrayList<Player> spectaters = new ArrayList<Player>();
	public ArrayList<String> show = new ArrayList<String>();
	/**
	 * A player sits in at most one of the two team lists, because setTeam removes them from both
	 * before adding.
	 */
	public static ArrayList<Player> TeamRed = new ArrayList<Player>();
	public static ArrayList<Player> TeamBlue = new ArrayList<Player>();
	public static String prefix = ChatColor.RED + "[" + ChatColor.GOLD
			+ "TeamPvP" + ChatColor.BLUE + "] ";

	/**
	 * Set in onEnable and cleared in onDisable, so getInstance returns null outside that window.
	 */
	private static Main instance;
	public SignListener sl = new SignListener();
	public KitListener kl = new KitListener();
	public FoodListener fl = new FoodListener();
	public BlockListener bl = new BlockListener();
	public HitListener hl = new HitListener();
	public DeathListener dl = new DeathListener();
	public ScoreboardListener sbl = new ScoreboardListener();

	@Override
	public void onEnable() {

		instance = this;

		Bukkit.getPluginManager().registerEvents(this, this);
		Bukkit.getPluginManager().registerEvents(sl, this);
		Bukkit.getPluginManager().registerEvents(kl, this);
		Bukkit.getPluginManager().registerEvents(fl, this);
		Bukkit.getPluginManager().registerEvents(bl, this);
		Bukkit.getPluginManager().registerEvents(hl, this);
		Bukkit.getPluginManager().registerEvents(dl, this);

		// Writes the current configuration to the data folder.
		saveConfig();

		// A read failure is only printed. The plugin keeps running with the spawns unset, and
		// addPlayer then answers "not setup".
		try {
			load();
		} catch (ClassNotFoundException e) {

			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		}
		getCommand("teampvp").setExecutor(new CommandManager());
	}

	public static Main getInstance() {
		return instance;
	}

	public void load() throws ClassNotFoundException, IOException {
		File spectateSpawnF = new File(getDataFolder(), "spectate.dat");
		File lobbySpawnF = new File(getDataFolder(), "lobby.dat");
		File redSpawnF = new File(getDataFolder(), "red.dat");
		File blueSpawnF = new File(getDataFolder(), "blue.dat");
		// Reads only when all four files exist; otherwise every location keeps its current value,
		// which is null on a fresh start.
		if (lobbySpawnF.exists() && redSpawnF.exists() && blueSpawnF.exists()
				&& spectateSpawnF.exists()) {
			FileInputStream spectateIn = new FileInputStream(spectateSpawnF);
			FileInputStream lobbyIn = new FileInputStream(lobbySpawnF);
			FileInputStream redIn = new FileInputStream(redSpawnF);
			FileInputStream blueIn = new FileInputStream(blueSpawnF);
			// All four streams are opened before any read, so a bad or zero-length file fails here
			// with an IOException and none of the four locations changes.
			ObjectInputStream spectateStream = new ObjectInputStream(spectateIn);
			ObjectInputStream lobbyStream = new ObjectInputStream(lobbyIn);
			ObjectInputStream redStream = new ObjectInputStream(redIn);
			ObjectInputStream blueStream = new ObjectInputStream(blueIn);

			// Each file holds one SerializeSpawn, and getLocation turns it back into a Location.
			spectateSpawn = ((SerializeSpawn) spectateStream.readObject())
					.getLocation();
			lobby = ((SerializeSpawn) lobbyStream.readObject()).getLocation();
			redSpawn = ((SerializeSpawn) redStream.readObject()).getLocation();
			blueSpawn = ((SerializeSpawn) blueStream.readObject())
					.getLocation();
			spectateStream.close();
			lobbyStream.close();
			redStream.close();
			blueStream.close();
		}
	}

	@Override
	public void onDisable() {
		instance = null;

		File dataFolder = getDataFolder();
		File spectateSpawnF = new File(getDataFolder(), "spectate.dat");
		File lobbySpawnF = new File(getDataFolder(), "lobby.dat");
		File redSpawnF = new File(getDataFolder(), "red.dat");
		File blueSpawnF = new File(getDataFolder(), "blue.dat");
		// Makes sure the data folder and all four files exist, even if they are left empty by the
		// early return below.
		if (!(lobbySpawnF.exists() && redSpawnF.exists() && blueSpawnF.exists() && spectateSpawnF
				.exists())) {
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
		if (spectateSpawn == null || lobby == null || redSpawn == null || blueSpawn == null)
			return;
		FileOutputStream spectateOut = null;
		FileOutputStream lobbyOut = null;
		FileOutputStream redOut = null;
		FileOutputStream blueOut = null;
		try {
			// Opening a FileOutputStream truncates the file, so from here the old contents are
			// gone even if a later write fails.
			spectateOut = new FileOutputStream(spectateSpawnF);
			lobbyOut = new FileOutputStream(lobbySpawnF);
			redOut = new FileOutputStream(redSpawnF);
			blueOut = new FileOutputStream(blueSpawnF);
		} catch (FileNotFoundException e1) {

			e1.printStackTrace();
		}
		ObjectOutputStream spectateStream = null;
		ObjectOutputStream lobbyStream = null;
		ObjectOutputStream redStream = null;
		ObjectOutputStream blueStream = null;
		try {
			spectateStream = new ObjectOutputStream(spectateOut);
			lobbyStream = new ObjectOutputStream(lobbyOut);
			redStream = new ObjectOutputStream(redOut);
			blueStream = new ObjectOutputStream(blueOut);
		} catch (IOException e) {

			e.printStackTrace();
		}
		try {
			// Each Location is flattened into its world name, x, y, z, yaw and pitch before it is
			// written.
			spectateStream
					.writeObject(new SerializeSpawn(spectateSpawn.getWorld()
							.getName(), spectateSpawn.getX(), spectateSpawn
							.getY(), spectateSpawn.getZ(), spectateSpawn
							.getYaw(), spectateSpawn.getPitch()));
			lobbyStream.writeObject(new SerializeSpawn(lobby.getWorld()
					.getName(), lobby.getX(), lobby.getY(), lobby.getZ(), lobby
					.getYaw(), lobby.getPitch()));
			redStream.writeObject(new SerializeSpawn(redSpawn.getWorld()
					.getName(), redSpawn.getX(), redSpawn.getY(),
					redSpawn.getZ(), redSpawn.getYaw(), redSpawn.getPitch()));
			blueStream.writeObject(new SerializeSpawn(blueSpawn.getWorld()
					.getName(), blueSpawn.getX(), blueSpawn.getY(), blueSpawn
					.getZ(), blueSpawn.getYaw(), blueSpawn.getPitch()));
			spectateStream.close();
			lobbyStream.close();
			redStream.close();
			blueStream.close();
		} catch (IOException e) {

			e.printStackTrace();
		}
	}

	@SuppressWarnings("deprecation")
	public void addPlayer(Player p) {
		// The spectate spawn is not needed to join, only to spectate.
		if (this.lobby != null && redSpawn != null && blueSpawn != null) {
			// A name present in either map counts as already joined, so a player with only a kills
			// entry is also refused.
			if (!this.kills.containsKey(p.getName())
					&& !this.deaths.containsKey(p.getName())) {
				this.kills.put(p.getName(), 0);
				this.deaths.put(p.getName(), 0);
				Random rand = new Random();
				// true means red and false means blue, matching setTeam and setItems.
				boolean team = rand.nextBoolean();
				setTeam(team, p);
			} else {
				p.sendMessage(ChatColor.RED + "You're already in the game!");
			}
		} else {
			p.sendMessage(ChatColor.RED + "The arena is not setup!");
		}
	}

	@SuppressWarnings("deprecation")
	public void removePlayer(Player p) {
		// Taken before the team lists change, because the final message depends on whether the
		// player was in a team at the start.
		boolean wasInTeam = TeamRed.contains(p) || TeamBlue.contains(p);
		// Without these entries the player can join again.
		this.kills.remove(p.getName());
		this.deaths.remove(p.getName());
		if (TeamRed.contains(p)) {
			TeamRed.remove(p);
			p.teleport(lobby);
			p.getInventory().clear();
		}
		if (TeamBlue.contains(p)) {
			TeamBlue.remove(p);
			p.teleport(lobby);
			p.getInventory().clear();
		}
		// setSpectate(false) sends a spectator to the lobby as well. The "not ingame" message goes
		// only to players who were neither on a team nor spectating.
		if (spectaters.contains(p))
			setSpectate(false, p);
		else if (!wasInTeam)
			p.sendMessage(prefix + ChatColor.RED + "You're not ingame!");
	}

	@SuppressWarnings("deprecation")
	public void setItems(boolean team, Player p) {
		ItemStack leatherChest = new ItemStack(Material.LEATHER_CHESTPLATE, 1);
		ItemStack stoneSword = new ItemStack(Material.STONE_SWORD, 1);
		ItemStack bow = new ItemStack(Material.BOW, 1);
		ItemStack arrow = new ItemStack(Material.ARROW, 20);
		LeatherArmorMeta leatherMeta = (LeatherArmorMeta) leatherChest
				.getItemMeta();
		if (team) {
			leatherMeta.setColor(Color.RED);
			leatherMeta.setDisplayName(ChatColor.RED + "Red Armor");
		} else {
			leatherMeta.setColor(Color.BLUE);
			leatherMeta.setDisplayName(ChatColor.BLUE + "Blue Armor");
		}

		leatherChest.setItemMeta(leatherMeta);
		ItemMeta swordMeta = stoneSword.getItemMeta();
		swordMeta.setDisplayName(ChatColor.GREEN + "TeamPvP Sword");
		stoneSword.setItemMeta(swordMeta);
		ItemMeta bowMeta = bow.getItemMeta();
		bowMeta.setDisplayName(ChatColor.GREEN + "TeamPvP Bow");
		bow.setItemMeta(bowMeta);
		PlayerInventory inv = p.getInventory();
		inv.clear();
		inv.setChestplate(leatherChest);
		inv.addItem(stoneSword);
		inv.addItem(bow);
		inv.addItem(arrow);
		// updateInventory is deprecated, which is what the annotation silences.
		p.updateInventory();
		p.setGameMode(GameMode.SURVIVAL);
	}

	@SuppressWarnings("deprecation")
	public void setTeam(boolean team, Player p) {
		// The team's spawn must be set; leave checks the lobby itself.
		if ((team ? redSpawn : blueSpawn) == null) {
			p.sendMessage(ChatColor.RED + "The arena is not setup!");
			return;
		}
		// Removing from both lists first lets this method also switch a player from one team to
		// the other.
		if (TeamBlue.contains(p))
			TeamBlue.remove(p);
		if (TeamRed.contains(p))
			TeamRed.remove(p);
		if (team) {
			TeamRed.add(p);
			p.sendMessage(ChatColor.GREEN + "You are now on the " + ChatColor.RED
					+ "Red" + ChatColor.GREEN + " team.");
			this.show.add(p.getName());
			setItems(true, p);
			p.teleport(redSpawn);
		} else {
			TeamBlue.add(p);
			p.sendMessage(ChatColor.GREEN + "You are now on the " + ChatColor.BLUE
					+ "Blue" + ChatColor.GREEN + " team.");
			setItems(false, p);
			p.teleport(blueSpawn);
		}
	}

	@SuppressWarnings("deprecation")
	public void setSpectate(boolean spectate, Player p) {
		if (spectate) {
			if (TeamRed.contains(p) || TeamBlue.contains(p)) {
				p.sendMessage(ChatColor.RED + "You're already ingame!");
				return;
			}
			if (spectateSpawn == null) {
				p.sendMessage(ChatColor.RED + "The arena is not setup!");
				return;
			}
			if (!this.spectaters.contains(p)) {
				// The new spectator is hidden from every online player, then shown again to the
				// other spectators.
				for (Player online : Bukkit.getOnlinePlayers()) {
					online.hidePlayer(p);
				}
				p.sendMessage(prefix + ChatColor.GREEN
						+ "You're now spectating!");
				p.teleport(spectateSpawn);
				p.setAllowFlight(true);
				p.setFlying(true);
				// The new player is not in the list yet, so this loop never makes them see
				// themselves.
				for (Player spectator : this.spectaters) {
					spectator.showPlayer(p);
				}
				// Added only after the loops, so the new spectator is skipped by the showPlayer
				// loop above.
				this.spectaters.add(p);
			}
		} else if (this.spectaters.contains(p)) {
			// Undoes the hiding for every online player before flight is turned off and the player
			// goes back to the lobby.
			for (Player online : Bukkit.getOnlinePlayers()) {
				online.showPlayer(p);
			}
			this.spectaters.remove(p);
			p.setAllowFlight(false);
			p.sendMessage(prefix + ChatColor.RED + "You stopped with spectating!");
			p.teleport(lobby);
			return;
		}
	}

	public void addLocation(String type, Location loc) {
		// Matching ignores case, and an unknown type changes nothing and reports nothing.
		if (type.equalsIgnoreCase("lobby"))
			this.lobby = loc;
		else if (type.equalsIgnoreCase("redSpawn"))
			redSpawn = loc;
		else if (type.equalsIgnoreCase("blueSpawn"))
			blueSpawn = loc;
		else if (type.equalsIgnoreCase("spectateSpawn"))
			spectateSpawn = loc;
	}

	public ItemStack createItem(Material mat, String displayname,
			String Lore1, String Lore2, String Lore3) {
		ItemStack item = new ItemStack(mat, 1);
		ItemMeta im = item.getItemMeta();
		im.setDisplayName(displayname);
		// The lore has five lines, with a blank line above and below the three given ones.
		im.setLore(Arrays.asList("", Lore1, Lore2, Lore3, ""));
		item.setItemMeta(im);
		return item;
	}

	public void joinRandom(Player p) {
	}

	@EventHandler
	public void onDrop(PlayerDropItemEvent e) {
		// Only team members are held; spectators and players outside the game can still drop
		// items.
		if (TeamBlue.contains(e.getPlayer())
				|| TeamRed.contains(e.getPlayer())) {
			e.setCancelled(true);
			e.getPlayer()
					.sendMessage(
							ChatColor.RED
									+ "It's not allowed to drop items ingame!");
		}
	}

	/**
	 * HIGHEST runs after the lower priorities, so the spawn set here wins over theirs.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	@SuppressWarnings("deprecation")
	public void onRespawn(PlayerRespawnEvent event) {
		if (TeamBlue.contains(event.getPlayer())
				|| TeamRed.contains(event.getPlayer())) {
			// Red is checked first; any other team member must be blue, having passed the check
			// above.
			if (TeamRed.contains(event.getPlayer())) {
				event.setRespawnLocation(redSpawn);
				setItems(true, event.getPlayer());
			} else {
				event.setRespawnLocation(blueSpawn);
				setItems(false, event.getPlayer());
			}
		}
	}

}
