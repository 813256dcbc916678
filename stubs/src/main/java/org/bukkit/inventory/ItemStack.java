// Stand-in (stubs/) for the server's Bukkit API: only what TeamPvP calls, written from its calls.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

/** An amount of one type, with its meta; enchantments added to the stack are kept in its meta. */
public class ItemStack {
	private final Material type;
	private final int amount;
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

	/** A later setItemMeta with a meta read before this call drops the enchantment again. */
	public void addEnchantment(Enchantment enchantment, int level) {
		meta = getItemMeta();
		meta.addEnchant(enchantment, level, false);
	}

	@Override
	public String toString() {
		ItemMeta shown = getItemMeta();
		StringBuilder text = new StringBuilder(type + " x" + amount);
		if (shown.getDisplayName() != null) {
			text.append(" \"").append(shown.getDisplayName()).append('"');
		}
		shown.getEnchants().forEach((enchantment, level) -> text.append(' ').append(enchantment).append(' ').append(level));
		if (shown instanceof LeatherArmorMeta && ((LeatherArmorMeta) shown).getColor() != null) {
			text.append(" colour ").append(((LeatherArmorMeta) shown).getColor());
		}
		return text.toString();
	}
}
