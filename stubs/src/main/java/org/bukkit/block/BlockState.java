// Stand-in (stubs/) for the server's Bukkit API: only what TeamPvP calls, written from its calls.
package org.bukkit.block;

/** What a block holds beside its type. */
public class BlockState {
}
