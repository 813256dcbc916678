// Stand-in (stubs/) for the server's Bukkit API: only what TeamPvP calls, written from its calls.
package org.bukkit.block;

import org.bukkit.Material;

/** A block of a world: its type, and the text it holds when it is a sign. */
public class Block {
	private Material type = Material.AIR;
	private final Sign sign = new Sign();

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
	}

	public BlockState getState() {
		return type == Material.SIGN_POST || type == Material.WALL_SIGN ? sign : new BlockState();
	}
}
