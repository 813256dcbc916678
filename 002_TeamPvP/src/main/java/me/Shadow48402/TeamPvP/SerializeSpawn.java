/*
 * Holds a spawn as world name, coordinates and view angles, so Main can write it with object
 * streams at disable and rebuild the Location at load.
 */
package me.Shadow48402.TeamPvP;

import java.io.Serializable;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class SerializeSpawn implements Serializable{
	
		/**
		 * Files written earlier load only while this value and the field layout stay compatible.
		 */
		private static final long serialVersionUID = 1L;
		
		public String world;
        public double x, y, z;
        public float yaw, pitch;
        
    	public SerializeSpawn(String world, double x, double y, double z, float yaw, float pitch) {
            this.world = world;
            this.x = x;
            this.y = y;
            this.z = z;
            this.yaw = yaw;
            this.pitch = pitch;
    }
   
    public Location getLocation(){
            // The world is resolved by name at call time, not when the object is read.
            return new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
    }
	
}
