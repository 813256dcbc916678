/*
 * Declares an enum of named constants that have no fields or methods.
 */
package me.Shadow48402.TeamPvP;

public enum ToDo {

	Scorebaord50done, Randomjoin0done, Kits70done, CounterTime0done, CustomisedKits, TeamChat, Teamprefix, TeamAddonds, Arena0done, BigConfig0done,Message0done;

}
