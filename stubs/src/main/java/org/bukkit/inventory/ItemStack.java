// Stand-in (stubs/) for the server's Bukkit API: only what TeamPvP calls, written from its calls.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

/** An amount of one type, with its meta and the enchantments added to the stack itself. */
public class ItemStack {
	private final Material type;
	private final int amount;
	private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<Enchantment, Integer>();
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	/** A copy: changes reach the stack through setItemMeta. Leather armour has a LeatherArmorMeta. */
	public ItemMeta getItemMeta() {
		if (meta != null) {
			return meta.clone();
		}
		return type.name().startsWith("LEATHER_") ? new LeatherArmorMeta() : new ItemMeta();
	}

	public boolean setItemMeta(ItemMeta itemMeta) {
		meta = itemMeta.clone();
		return true;
	}

	public void addEnchantment(Enchantment enchantment, int level) {
		enchantments.put(enchantment, level);
	}

	@Override
	public String toString() {
		ItemMeta shown = getItemMeta();
		StringBuilder text = new StringBuilder(type + " x" + amount);
		if (shown.getDisplayName() != null) {
			text.append(" \"").append(shown.getDisplayName()).append('"');
		}
		Map<Enchantment, Integer> all = new LinkedHashMap<Enchantment, Integer>(enchantments);
		all.putAll(shown.getEnchants());
		all.forEach((enchantment, level) -> text.append(' ').append(enchantment).append(' ').append(level));
		if (shown instanceof LeatherArmorMeta && ((LeatherArmorMeta) shown).getColor() != null) {
			text.append(" colour ").append(((LeatherArmorMeta) shown).getColor());
		}
		return text.toString();
	}
}
