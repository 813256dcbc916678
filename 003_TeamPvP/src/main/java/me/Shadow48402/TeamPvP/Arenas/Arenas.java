/*
 * Declares an Arenas type with no members, so it adds no behaviour.
 */
package me.Shadow48402.TeamPvP.Arenas;

public class Arenas {
	
}
