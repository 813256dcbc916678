// Stand-in (stubs/) for the server's Bukkit API: only what TeamPvP calls, written from its calls.
package org.bukkit;

/** Chat colours; each one is the section sign and the game's colour code. */
public enum ChatColor {
	DARK_AQUA('3'), DARK_RED('4'), GOLD('6'), GRAY('7'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), YELLOW('e');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
