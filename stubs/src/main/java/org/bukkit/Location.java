// Stand-in (stubs/) for the server's Bukkit API: only what TeamPvP calls, written from its calls.
package org.bukkit;

/** A position in a world, with the direction faced. */
public class Location {
	private final World world;
	private final double x, y, z;
	private final float yaw, pitch;

	public Location(World world, double x, double y, double z) {
		this(world, x, y, z, 0, 0);
	}

	public Location(World world, double x, double y, double z, float yaw, float pitch) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public World getWorld() {
		return world;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public float getYaw() {
		return yaw;
	}

	public float getPitch() {
		return pitch;
	}

	@Override
	public String toString() {
		return (world == null ? "no world" : world.getName()) + " " + x + " " + y + " " + z;
	}
}
