// Stand-in (stubs/) for the server's Bukkit API: only what TeamPvP calls, written from its calls.
package org.bukkit.inventory;

/** A player's 36 slots and their chestplate. */
public class PlayerInventory extends Inventory {
	private ItemStack chestplate;

	public PlayerInventory() {
		super(36, "inventory");
	}

	public ItemStack getChestplate() {
		return chestplate;
	}

	public void setChestplate(ItemStack chestplate) {
		this.chestplate = chestplate;
	}

	@Override
	public void clear() {
		super.clear();
		chestplate = null;
	}

	@Override
	public String toString() {
		return super.toString() + (chestplate == null ? "" : " chestplate " + chestplate);
	}
}
