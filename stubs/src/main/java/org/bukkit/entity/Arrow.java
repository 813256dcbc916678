// Stand-in (stubs/) for the server's Bukkit API: only what TeamPvP calls, written from its calls.
package org.bukkit.entity;

/** An arrow in flight, with the one who shot it. */
public class Arrow implements Projectile {
	private final LivingEntity shooter;

	public Arrow(LivingEntity shooter) {
		this.shooter = shooter;
	}

	@Override
	public LivingEntity getShooter() {
		return shooter;
	}
}
