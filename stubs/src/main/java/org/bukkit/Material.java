// Stand-in (stubs/) for the server's Bukkit API: only what TeamPvP calls, written from its calls.
package org.bukkit;

/** Block and item types. */
public enum Material {
	AIR, STONE, SIGN_POST, WALL_SIGN, BOW, ARROW, WOOD_SWORD, STONE_SWORD, DIAMOND_AXE, LEATHER_CHESTPLATE, SIGN
}
