// Stand-in (stubs/) for the server's Bukkit API: only what TeamPvP calls, written from its calls.
package org.bukkit;

/** Block and item types, with the game's numeric ids. */
public enum Material {
	AIR(0), STONE(1), SIGN_POST(63), WALL_SIGN(68), BOW(261), ARROW(262), WOOD_SWORD(268), STONE_SWORD(272),
	DIAMOND_AXE(279), LEATHER_CHESTPLATE(299);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
