// Stand-in (stubs/) for the server's Bukkit API: only what TeamPvP calls, written from its calls.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

/**
 * The server: one world ("world"), the players online, one plug-in loaded from its plugin.yml, its
 * commands, events and tasks. Everything it prints goes to one output.
 */
public class Server {
	/**
	 * Defines the plug-in's own classes (those in its main class's package) anew for each start,
	 * as a server gives each plug-in its own class loader; everything else comes from the server.
	 */
	private static final class PluginLoader extends URLClassLoader {
		private String pluginPackage;

		PluginLoader(URL[] jars) {
			super(jars, Server.class.getClassLoader());
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			if (pluginPackage == null || !name.startsWith(pluginPackage)) {
				return super.loadClass(name, resolve);
			}
			synchronized (getClassLoadingLock(name)) {
				Class<?> loaded = findLoadedClass(name);
				if (loaded != null) {
					return loaded;
				}
				try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
					if (in == null) {
						throw new ClassNotFoundException(name);
					}
					byte[] code = in.readAllBytes();
					return defineClass(name, code, 0, code.length);
				} catch (IOException e) {
					throw new ClassNotFoundException(name, e);
				}
			}
		}
	}

	private final File folder;
	private final Consumer<String> out;
	private final PluginManager pluginManager;
	private final BukkitScheduler scheduler;
	private final ScoreboardManager scoreboardManager = new ScoreboardManager();
	private final World world = new World("world");
	private final List<Player> players = new ArrayList<Player>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final ConsoleCommandSender console;
	private String loadingName;
	private JavaPlugin plugin;

	public Server(File folder, Consumer<String> out) {
		this.folder = folder;
		this.out = out;
		this.pluginManager = new PluginManager(out);
		this.scheduler = new BukkitScheduler(out);
		this.console = new ConsoleCommandSender(out);
		Bukkit.setServer(this);
	}

	public void print(String line) {
		out.accept(line);
	}

	public File getFolder() {
		return folder;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ScoreboardManager getScoreboardManager() {
		return scoreboardManager;
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public Player[] getOnlinePlayers() {
		return players.toArray(new Player[0]);
	}

	public Player getPlayerExact(String name) {
		for (Player player : players) {
			if (player.getName().equals(name)) {
				return player;
			}
		}
		return null;
	}

	public OfflinePlayer getOfflinePlayer(String name) {
		Player online = getPlayerExact(name);
		return online != null ? online : () -> name;
	}

	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new Inventory(size, title);
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	/** A second join under the same name replaces the first player, as a reconnect does. */
	public Player join(String name, boolean op) {
		players.removeIf(online -> online.getName().equals(name));
		Player player = new Player(this, name, op, world.getSpawnLocation());
		players.add(player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	/** A command line without its slash, as typed by a player or the console. */
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		PluginCommand command = getPluginCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command: /" + words[0]);
			return false;
		}
		try {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			print("Error in /" + line + ": " + e);
			e.printStackTrace();
			sender.sendMessage("An error occurred while running this command");
		}
		return true;
	}

	/** Taken once, by the JavaPlugin that the server is creating. */
	public String claimPluginName() {
		String name = loadingName;
		loadingName = null;
		return name;
	}

	/** Loads the plug-in whose plugin.yml is found first on the class path, else in the jars given. */
	@SuppressWarnings("unchecked")
	public JavaPlugin loadPlugin(URL... jars) throws IOException, ReflectiveOperationException {
		PluginLoader loader = new PluginLoader(jars);
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			if (in == null) {
				throw new IOException("no plugin.yml found");
			}
			description = new Yaml().load(in);
		}
		String main = (String) description.get("main");
		loader.pluginPackage = main.substring(0, main.lastIndexOf('.') + 1);
		loadingName = (String) description.get("name");
		try {
			plugin = (JavaPlugin) loader.loadClass(main).getDeclaredConstructor().newInstance();
		} finally {
			loadingName = null;
		}
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		declared.forEach((name, details) -> {
			PluginCommand command = new PluginCommand(name, (String) details.get("usage"), plugin);
			commands.put(name.toLowerCase(), command);
			for (Object alias : (List<Object>) details.getOrDefault("aliases", List.of())) {
				commands.put(alias.toString().toLowerCase(), command);
			}
		});
		return plugin;
	}

	/** An exception here is printed, and the server goes on. */
	public void enablePlugin() {
		try {
			plugin.onEnable();
		} catch (RuntimeException e) {
			print("Error enabling " + plugin.getName() + ": " + e);
			e.printStackTrace();
		}
	}

	public void disablePlugin() {
		try {
			plugin.onDisable();
		} catch (RuntimeException e) {
			print("Error disabling " + plugin.getName() + ": " + e);
			e.printStackTrace();
		}
	}
}
