/*
 * Declares an empty class with no fields, constructors or methods.
 */
package me.Shadow48402.TeamPvP.Utils;

public class FileManager {
	
}
