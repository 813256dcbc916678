// Stand-in (stubs/) for the host program: a console that runs one plug-in on the stand-in server.
package stubs;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.DisplaySlot;

/**
 * Loads one plug-in from its plugin.yml, enables it, acts out the lines it reads (the README
 * gives their syntax) and disables the plug-in at "stop" or at the end of the input.
 */
public final class Console {
	private final Server server;
	private final World world;

	private Console(Server server) {
		this.server = server;
		this.world = server.getWorld("world");
	}

	/** Arguments: the plug-in jar; the server's folder is the current one. */
	public static void main(String[] args) throws Exception {
		URL[] jars = new URL[args.length];
		for (int i = 0; i < args.length; i++) {
			jars[i] = new File(args[i]).toURI().toURL();
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		run(new File("."), jars, in.lines().iterator(), System.out::println);
	}

	/** Runs the lines against the plug-in on the class path, in a server in folder; returns what it printed. */
	public static String run(File folder, String... lines) throws Exception {
		StringBuilder out = new StringBuilder();
		run(folder, new URL[0], Arrays.asList(lines).iterator(), line -> out.append(line).append('\n'));
		return out.toString();
	}

	private static void run(File folder, URL[] jars, Iterator<String> lines, Consumer<String> out) throws Exception {
		Server server = new Server(folder, out);
		server.loadPlugin(jars);
		server.enablePlugin();
		Console console = new Console(server);
		while (lines.hasNext()) {
			String line = lines.next().trim();
			if (line.equals("stop")) {
				break;
			}
			if (!line.isEmpty() && !line.startsWith("#")) {
				try {
					console.act(line);
				} catch (RuntimeException e) {
					server.print("? " + line + ": " + e);
				}
			}
		}
		server.disablePlugin();
	}

	private void act(String line) {
		String[] words = line.split("\\s+");
		if (words[0].equals("tick")) {
			server.getScheduler().tick(Long.parseLong(words[1]));
		} else if (words[0].equals("console")) {
			server.dispatchCommand(server.getConsoleSender(), rest(line, 1).substring(1));
		} else if (words[1].equals("join")) {
			server.join(words[0], words.length > 2 && words[2].equals("op"));
		} else if (words[1].startsWith("/")) {
			player(words[0]).performCommand(rest(line, 1).substring(1));
		} else {
			act(player(words[0]), words, line);
		}
	}

	private void act(Player p, String[] words, String line) {
		switch (words[1]) {
		case "grant":
			p.grant(words[2]);
			break;
		case "at":
			p.teleport(new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]),
					Double.parseDouble(words[4])));
			break;
		case "sneak":
			p.setSneaking(true);
			break;
		case "unsneak":
			p.setSneaking(false);
			break;
		case "sign":
			sign(p, block(words), rest(line, 5));
			break;
		case "click":
			fire(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, block(words)));
			break;
		case "hit":
			fire(new EntityDamageByEntityEvent(p, player(words[2]), DamageCause.ENTITY_ATTACK));
			break;
		case "shoot":
			fire(new EntityDamageByEntityEvent(new Arrow(p), player(words[2]), DamageCause.PROJECTILE));
			break;
		case "die":
			die(p, words.length > 3 ? player(words[3]) : null);
			break;
		case "drop":
			fire(new PlayerDropItemEvent(p));
			break;
		case "place":
			Block placed = block(words);
			// The place event fires before the block changes, and the block is set only if the
			// event is not cancelled; Bukkit's own server places the block first and puts it back
			// when a handler cancels.
			if (!fire(new BlockPlaceEvent(p)).isCancelled()) {
				placed.setType(Material.valueOf(words[5].toUpperCase()));
			}
			break;
		case "break":
			Block broken = block(words);
			if (!fire(new BlockBreakEvent(p)).isCancelled()) {
				broken.setType(Material.AIR);
			}
			break;
		case "hungry":
			fire(new FoodLevelChangeEvent(p));
			break;
		case "slot":
			if (p.getOpenInventory() == null) {
				server.print(p.getName() + " has no inventory open");
			} else {
				fire(new InventoryClickEvent(p.getOpenInventory(), Integer.parseInt(words[2])));
			}
			break;
		case "look":
			look(p);
			break;
		default:
			server.print("? " + line);
		}
	}

	private <T extends Event> T fire(T event) {
		server.getPluginManager().callEvent(event);
		if (event instanceof Cancellable) {
			server.print(event.getClass().getSimpleName() + (event.isCancelled() ? ": cancelled" : ": not cancelled"));
		}
		return event;
	}

	/** The text's lines are split at "|"; the sign shows what the event leaves, blank if cancelled. */
	private void sign(Player p, Block block, String text) {
		String[] typed = text.split("\\|", -1);
		String[] lines = new String[4];
		for (int i = 0; i < 4; i++) {
			lines[i] = i < typed.length ? typed[i].trim() : "";
		}
		block.setType(Material.SIGN_POST);
		SignChangeEvent change = fire(new SignChangeEvent(p, lines));
		Sign sign = (Sign) block.getState();
		for (int i = 0; i < 4; i++) {
			sign.setLine(i, change.isCancelled() ? "" : change.getLine(i));
		}
		server.print("sign: " + String.join(" | ", sign.getLines()));
	}

	private void die(Player p, Player killer) {
		PlayerInventory inventory = p.getInventory();
		List<ItemStack> drops = new ArrayList<ItemStack>();
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			if (inventory.getItem(slot) != null) {
				drops.add(inventory.getItem(slot));
			}
		}
		if (inventory.getChestplate() != null) {
			drops.add(inventory.getChestplate());
		}
		inventory.clear();
		p.setKiller(killer);
		String message = p.getName() + (killer == null ? " died" : " was slain by " + killer.getName());
		PlayerDeathEvent death = fire(new PlayerDeathEvent(p, drops, message));
		server.print("death message: " + death.getDeathMessage());
		// The drops are only printed here and never land in the world, unlike a real server, which
		// scatters them at the place of death.
		server.print("drops: " + death.getDrops());
		// The respawn event fires at once after the death event, offering the world's spawn; on a
		// real server it waits until the dead player's client asks to respawn.
		PlayerRespawnEvent respawn = fire(new PlayerRespawnEvent(p, world.getSpawnLocation()));
		p.teleport(respawn.getRespawnLocation());
		server.print(p.getName() + " respawns at " + p.getLocation());
	}

	private void look(Player p) {
		server.print(p.getName() + " at " + p.getLocation() + ", " + p.getGameMode() + (p.isFlying() ? ", flying" : ""));
		server.print(p.getName() + "'s " + p.getInventory());
		if (p.getOpenInventory() != null) {
			server.print(p.getName() + " has open " + p.getOpenInventory().getTopInventory());
		}
		if (p.getScoreboard() != null && p.getScoreboard().getObjective(DisplaySlot.SIDEBAR) != null) {
			server.print(p.getName() + "'s sidebar: " + p.getScoreboard().getObjective(DisplaySlot.SIDEBAR));
		}
		List<String> unseen = new ArrayList<String>();
		for (Player other : server.getOnlinePlayers()) {
			if (!other.canSee(p)) {
				unseen.add(other.getName());
			}
		}
		if (!unseen.isEmpty()) {
			server.print(p.getName() + " is hidden from " + String.join(", ", unseen));
		}
	}

	private Player player(String name) {
		Player player = server.getPlayerExact(name);
		if (player == null) {
			throw new IllegalArgumentException("no player " + name);
		}
		return player;
	}

	private Block block(String[] words) {
		return world.getBlockAt(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
	}

	/** The text after the first n words. */
	private static String rest(String line, int n) {
		return line.split("\\s+", n + 1)[n];
	}
}
