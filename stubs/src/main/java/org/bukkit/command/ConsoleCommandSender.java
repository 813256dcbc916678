// Stand-in (stubs/) for the server's Bukkit API: only what TeamPvP calls, written from its calls.
package org.bukkit.command;

import java.util.function.Consumer;

/** The server's console: op, with every permission. */
public class ConsoleCommandSender implements CommandSender {
	private final Consumer<String> out;

	public ConsoleCommandSender(Consumer<String> out) {
		this.out = out;
	}

	@Override
	public void sendMessage(String message) {
		out.accept("[console] " + message);
	}

	@Override
	public boolean isOp() {
		return true;
	}

	@Override
	public boolean hasPermission(String name) {
		return true;
	}
}
