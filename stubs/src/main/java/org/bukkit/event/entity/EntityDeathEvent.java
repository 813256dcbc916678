// Stand-in (stubs/) for the server's Bukkit API: only what TeamPvP calls, written from its calls.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

/** A death, with the items it leaves on the ground. */
public class EntityDeathEvent extends Event {
	private final LivingEntity entity;
	private final List<ItemStack> drops;

	public EntityDeathEvent(LivingEntity entity, List<ItemStack> drops) {
		this.entity = entity;
		this.drops = drops;
	}

	public LivingEntity getEntity() {
		return entity;
	}

	public List<ItemStack> getDrops() {
		return drops;
	}
}
