// Stand-in (stubs/) for the server's Bukkit API: only what TeamPvP calls, written from its calls.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

/** Numbered slots and a title. */
public class Inventory {
	private final String name;
	private final ItemStack[] items;

	public Inventory(int size, String name) {
		this.items = new ItemStack[size];
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	public void clear() {
		Arrays.fill(items, null);
	}

	/** Each stack goes into the first free slot; what finds none is returned by its index. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < stacks.length; i++) {
			int free = Arrays.asList(items).indexOf(null);
			if (free < 0) {
				left.put(i, stacks[i]);
			} else {
				items[free] = stacks[i];
			}
		}
		return left;
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(name + ":");
		for (int slot = 0; slot < items.length; slot++) {
			if (items[slot] != null) {
				text.append(" [").append(slot).append("] ").append(items[slot]);
			}
		}
		return text.toString();
	}
}
