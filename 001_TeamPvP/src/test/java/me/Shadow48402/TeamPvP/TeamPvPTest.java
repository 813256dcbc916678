/*
 * Drives the TeamPvP plug-in through scripted sessions and checks the text they print. The areas
 * covered are help, spawn setup, joining and choosing teams, leaving, spectating, the kits menu,
 * the scoreboard, signs, team damage, drops, respawns, kill messages and spawns kept across
 * restarts. Each test joins script lines into one string, often with SETUP in front, and hands it
 * to run. It then searches the returned output with has, asserts that a text is absent, or counts
 * a phrase. Commands sent before SETUP get the answer that the arena is not set up. Only the last
 * test runs twice in the same folder, to check what is saved between runs.
 */
package me.Shadow48402.TeamPvP;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.Console;

/** Part 001 (version 2.0) as the stand-in server loads it from its plugin.yml. */
class TeamPvPTest {
	/** An op sets the lobby at x 0, red at 10, blue at 20 and the spectate spawn at 30. */
	static final String SETUP = """
			Admin join op
			Admin at 0 70 0
			Admin /teampvp lobbyspawn
			Admin at 10 70 0
			Admin /teampvp redspawn
			Admin at 20 70 0
			Admin /teampvp bluespawn
			Admin at 30 70 0
			Admin /teampvp spectatespawn
			""";
	/**
	 * Expected inventory line for a red player. The blue branches derive theirs by swapping the
	 * armour name to §9Blue and the dye from ff0000 to 0000ff, so the two kits must differ only
	 * there.
	 */
	static final String RED_KIT = "[0] STONE_SWORD x1 \"§aTeamPvP Sword\" [1] BOW x1 \"§aTeamPvP Bow\" [2] ARROW x20 chestplate LEATHER_CHESTPLATE x1 \"§cRed Armor\" colour #ff0000";

	/**
	 * JUnit gives each test a fresh empty folder, so no config or spawn files exist unless a test
	 * writes them itself.
	 */
	@TempDir
	File server;

	/**
	 * Splits on newline only, so a script keeps one action per line. The trailing newline that
	 * SETUP ends with adds no empty action, because String.split drops trailing empty strings.
	 */
	String run(String script) throws Exception {
		return Console.run(server, script.split("\n"));
	}

	/**
	 * Each part may appear anywhere and in any order. Order is checked only where one part joins
	 * several lines with \n. On failure the whole output is shown.
	 */
	static void has(String out, String... parts) {
		for (String part : parts) {
			assertTrue(out.contains(part), part + " not in:\n" + out);
		}
	}

	@Test
	void helpShowsAdminLinesOnlyToOpsAndAdmins() throws Exception {
		// Carl is not an op but holds teampvp.admin, so his help must show the admin lines just as
		// the op's does. Bob has neither. A bare /teampvp must give the incorrect-usage reply.
		String out = run("Op join op\nBob join\nCarl join\nCarl grant teampvp.admin\n"
				+ "Op /teampvp help\nBob /teampvp help\nCarl /teampvp help\nBob /teampvp");
		has(out, "[Op] §c/teampvp spectatespawn§a - Set the spawn of the spectaters.", "[Op] §cVersion 2.0",
				"[Carl] §c/teampvp lobbyspawn", "[Bob] §c/teampvp kits§a - Choose a kit!",
				"[Bob] §cIncorrect usage! Do 'teampvp help' for more info.");
		assertFalse(out.contains("[Bob] §c/teampvp lobbyspawn"), out);
	}

	@Test
	void onlyAnAdminSetsTheSpawns() throws Exception {
		// Bob's spawn commands come before SETUP. Only his join is expected to be answered, and
		// the check below asserts that no lobby reply reached him.
		String out = run("Bob join\nBob /teampvp lobbyspawn\nBob /teampvp redspawn\nBob /teampvp bluespawn\n"
				+ "Bob /teampvp join\n" + SETUP);
		has(out, "[Bob] §cThe arena is not setup!", "[Admin] §eLobby §aspawn added.", "[Admin] §cRed §aspawn added.",
				"[Admin] §9Blue §aspawn added.", "[Admin] §7Spectate §aspawn added.");
		assertFalse(out.contains("[Bob] §eLobby"), out);
	}

	@Test
	void joinPutsThePlayerOnATeamWithItsKitAtItsSpawn() throws Exception {
		// Alice joins before setup, after setup, and once more while in the game, which gives the
		// already-in-game reply.
		String out = run("Alice join\nAlice /teampvp join\n" + SETUP + "Alice /teampvp join\nAlice look\nAlice /teampvp join");
		has(out, "[Alice] §cThe arena is not setup!", "[Alice] §cYou're already in the game!");
		// The script does not pick the team, so the test branches on which team message appeared.
		// It then checks that team's spawn x (10 for red, 20 for blue) and its kit.
		if (out.contains("You are now on the §cRed")) {
			has(out, "Alice at world 10.0 70.0 0.0, SURVIVAL\nAlice's inventory: " + RED_KIT);
		} else {
			has(out, "You are now on the §9Blue", "Alice at world 20.0 70.0 0.0, SURVIVAL\nAlice's inventory: "
					+ RED_KIT.replace("§cRed", "§9Blue").replace("ff0000", "0000ff"));
		}
	}

	@Test
	void choosingATeamNeedsThePermission() throws Exception {
		// Bob first asks for red without teampvp.join, then with it but before setup. The first
		// part pins these two replies in order, directly before Admin's first SETUP answer.
		String out = run("Bob join\nBob /teampvp red\nBob grant teampvp.join\nBob /teampvp red\n" + SETUP
				+ "Bob /teampvp red\nBob look\nBob /teampvp blue\nBob look");
		has(out, "[Bob] §cInsufficient Permissions\n[Bob] §cThe arena is not setup!\n[Admin]",
				"[Bob] §aYou are now on the §cRed§a team.\n",
				"Bob at world 10.0 70.0 0.0", "[Bob] §aYou are now on the §9Blue§a team.", "Bob at world 20.0 70.0 0.0",
				"colour #0000ff");
	}

	@Test
	void leaveSendsToTheLobbyEmptyHandedAndJoinWorksAgain() throws Exception {
		String out = run(SETUP + "Alice join\nAlice /teampvp join\nAlice /teampvp leave\nAlice look\n"
				+ "Alice /teampvp join\nBob join\nBob /teampvp leave");
		// After leave, Alice stands at the lobby (x 0) with an empty inventory line.
		has(out, "Alice at world 0.0 70.0 0.0, SURVIVAL\nAlice's inventory:\n", "[Bob] §c[§6TeamPvP§9] §cYou're not ingame!");
		// Splitting on a phrase and subtracting one counts how often it occurs. Alice joins twice,
		// so exactly two team messages appear, and Bob, who never joined, gets none.
		assertEquals(2, out.split("You are now on the").length - 1, out);
		// Alice's leave follows a join, so she must never get the not-ingame reply that Bob gets.
		assertFalse(out.contains("[Alice] §c[§6TeamPvP§9] §cYou're not ingame!"), out);
	}

	@Test
	void spectatingHidesThePlayerUntilTheyLeave() throws Exception {
		// Alice spectates before setup and is refused, then spectates after SETUP with Bob online,
		// leaves, and spectates again. Bob takes the red team and then tries to spectate.
		String out = run("Alice join\nAlice grant teampvp.spectate\nAlice /teampvp spectate\n" + SETUP
				+ "Bob join\nAlice /teampvp spectate\nAlice look\n"
				+ "Alice /teampvp leave\nAlice look\nAlice /teampvp spectate\n"
				+ "Bob grant teampvp.join\nBob grant teampvp.spectate\nBob /teampvp red\nBob /teampvp spectate");
		// While spectating, Alice is at the spectate spawn (x 30) and flying. After leave she is
		// back at the lobby (x 0) and no longer flying. Bob is already on a team, so his spectate
		// is refused.
		has(out, "[Alice] §cThe arena is not setup!\n[Admin]", "Alice at world 30.0 70.0 0.0, SURVIVAL, flying",
				"Alice is hidden from Alice, Admin, Bob", "[Alice] §c[§6TeamPvP§9] §cYou stopped with spectating!",
				"Alice at world 0.0 70.0 0.0, SURVIVAL\n",
				"[Bob] §cYou're already ingame!");
		// Two successful spectates, but only one hiding line, so the spectate after her leave is
		// expected not to hide her again.
		assertEquals(2, out.split("You're now spectating!").length - 1, out);
		assertEquals(1, out.split("is hidden from").length - 1, out);
	}

	@Test
	void theKitsMenuGivesEachKitOnlyWithItsPermission() throws Exception {
		// Opening the menu is tried first without teampvp.kits.open. Each slot is then clicked
		// first without its kit's permission and again with it: slot 1 holds the archer kit and
		// slot 4 the warrior kit, as the menu line shows.
		String out = run("Alice join\nAlice /teampvp kits\nAlice grant teampvp.kits.open\nAlice /teampvp kits\nAlice look\n"
				+ "Alice slot 1\nAlice look\nAlice grant teampvp.kits.archer\nAlice slot 1\nAlice look\n"
				+ "Alice /teampvp kits\nAlice slot 4\nAlice grant teampvp.kits.warrior\nAlice slot 4\nAlice look");
		// A refused click still cancels the event, leaves the inventory empty and keeps the menu
		// open. A granted click gives the kit, also with the event cancelled.
		has(out, "[Alice] §cYou dont have permissions to see the kits",
				"Alice has open Kits: [1] BOW x1 \"Archer\" [4] DIAMOND_AXE x1 \"Warrior\"",
				"[Alice] §c[§6TeamPvP§9] §cYou don't have permissions to do this!\nInventoryClickEvent: cancelled\n"
						+ "Alice at world 0.0 64.0 0.0, SURVIVAL\nAlice's inventory:\nAlice has open Kits",
				"Alice's inventory: [0] BOW x1 \"§aTeamPvP Bow\" ARROW_INFINITE 1 ARROW_DAMAGE 2 [1] WOOD_SWORD x1 "
						+ "\"§aKitPvP Sword\" [8] ARROW x1 \"§aTeamPvP Arrow\"\nAlice's sidebar",
				"[Alice] §aYou have choosen the warrior kit\nInventoryClickEvent: cancelled\n"
						+ "Alice at world 0.0 64.0 0.0, SURVIVAL\nAlice's inventory: [0] DIAMOND_AXE x1 \"§aTeamPvP Axe\"\nAlice's sidebar");
	}

	@Test
	void theScoreboardShowsAndKeepsKillsAndDeaths() throws Exception {
		// The config is written before the server starts: Alice at 3 kills and 1 death. Her
		// sidebar therefore starts at 3/1 and reaches 4/1 after she kills Bob, whose sidebar goes
		// from 0/0 to 0/1.
		File config = new File(server, "plugins/TeamPvP/config.yml");
		config.getParentFile().mkdirs();
		Files.writeString(config.toPath(), "Alice:\n  kills: 3\n  deaths: 1\n");
		String out = run("Alice join op\nBob join\nAlice look\nBob die by Alice\nAlice look\nBob look\n"
				+ "Alice /teampvp scoreboard disable\nAlice look\nAlice /teampvp scoreboard enable\nAlice look");
		// After disable, Alice's look lists her inventory with no sidebar line. After enable the
		// sidebar is back, still at 4/1.
		has(out, "Alice's sidebar: §9[§6TeamPvP§c] §aKills:=3 §cDeaths:=1", "Alice's sidebar: §9[§6TeamPvP§c] §aKills:=4 §cDeaths:=1",
				"Bob's sidebar: §9[§6TeamPvP§c] §aKills:=0 §cDeaths:=1", "[Alice] §9[§6TeamPvP§c]§aYou have hide the scoreboard\n"
						+ "Alice at world 0.0 64.0 0.0, SURVIVAL\nAlice's inventory:\nAlice at",
				"Alice's inventory:\nAlice's sidebar: §9[§6TeamPvP§c] §aKills:=4 §cDeaths:=1\n");
		// The config read after the run must hold Alice's new kill count. Bob's entry must have
		// deaths directly under his name.
		String saved = Files.readString(config.toPath());
		has(saved, "Alice:\n  kills: 4\n  deaths: 1", "Bob:\n  deaths: 1");
	}

	@Test
	void signsBecomeStyledForSignAdminsAndWorkWhenClicked() throws Exception {
		// Alice, who lacks sign rights, writes a sign that stays plain text. Admin's two signs are
		// styled. A click while sneaking does nothing, so Alice stays where she joined; an
		// unsneaked click joins her to red. Bob clicks the spectate sign without any granted
		// permission.
		String out = run(SETUP + "Alice join\nAlice grant teampvp.join\nAlice sign 1 70 1 teampvp|join|red\n"
				+ "Admin sign 2 70 1 teampvp|join|red\nAdmin sign 3 70 1 teampvp|spectate\n"
				+ "Alice sneak\nAlice click 2 70 1\nAlice look\nAlice unsneak\nAlice click 2 70 1\nBob join\nBob click 3 70 1");
		has(out, "sign: teampvp | join | red | \n", "sign: §7[§bTeamPvP§7] | §3Join Sign | §cTeam Red | \n",
				"sign: §7[§bTeamPvP§7] | §3Spectate Sign |  | \n",
				"PlayerInteractEvent: not cancelled\nAlice at world 0.0 64.0 0.0",
				"[Alice] §aYou are now on the §cRed§a team.", "[Bob] §c[§6TeamPvP§9] §aYou're now spectating!");
	}

	@Test
	void hitsOnOnesOwnTeamAreCancelled() throws Exception {
		// Alice and Bob are on red and Carl is on blue. The two events must be consecutive lines:
		// the hit on Bob is cancelled with a message, and the hit on Carl passes with none.
		String out = run(SETUP + "Alice join\nBob join\nCarl join\nAlice grant teampvp.join\nBob grant teampvp.join\n"
				+ "Carl grant teampvp.join\nAlice /teampvp red\nBob /teampvp red\nCarl /teampvp blue\nAlice hit Bob\nAlice hit Carl");
		has(out, "[Alice] §cYou're not allowed to hit your own team!\nEntityDamageByEntityEvent: cancelled\n"
				+ "EntityDamageByEntityEvent: not cancelled\n");
	}

	@Test
	void playersInTheGameKeepTheirItemsAndRespawnAtTheirSpawn() throws Exception {
		// The drop before joining red passes and the drop after joining is cancelled. Dying to
		// Admin respawns her at the red spawn (x 10) with the full red kit again.
		String out = run(SETUP + "Alice join\nAlice grant teampvp.join\nAlice drop\nAlice /teampvp red\nAlice drop\n"
				+ "Alice die by Admin\nAlice look");
		has(out, "PlayerDropItemEvent: not cancelled\n", "team.\n[Alice] §cIt's not allowed to drop items ingame!\n"
				+ "PlayerDropItemEvent: cancelled\n", "Alice respawns at world 10.0 70.0 0.0\nAlice at world 10.0 70.0 0.0, SURVIVAL\n"
				+ "Alice's inventory: " + RED_KIT);
	}

	@Test
	void aKillIsToldToTheFirstPlayerOnlineAndDropsNothing() throws Exception {
		// Alice, on red, dies by Bob and then dies with no killer. Admin, the first player online,
		// gets the kill line and Bob does not. Both deaths drop nothing.
		String out = run(SETUP + "Alice join\nAlice grant teampvp.join\nAlice /teampvp red\nBob join\nAlice die by Bob\nAlice die");
		has(out, "[Admin] §cAlice is killed by Bob", "drops: []", "death message: Alice died\ndrops: []");
		assertFalse(out.contains("Could not pass"), out);
		assertFalse(out.contains("[Bob] §cAlice is killed by Bob"), out);
	}

	@Test
	void theSpawnsAreSavedAtStopAndReadAtTheNextStart() throws Exception {
		// The first run only sets the spawns. The second run in the same folder must find them
		// again.
		run(SETUP);
		String out = run("Alice join\nAlice grant teampvp.spectate\nAlice /teampvp spectate\nAlice look\n"
				+ "Alice /teampvp leave\nAlice look\nAlice /teampvp join\nAlice look");
		has(out, "Alice at world 30.0 70.0 0.0", "Alice at world 0.0 70.0 0.0", "You are now on the");
		// The team is not fixed, so the pattern accepts either spawn x, with or without flying
		// left over from spectating, followed by a kit that starts with the stone sword.
		assertTrue(out.matches("(?s).*Alice at world (10|20)\\.0 70\\.0 0\\.0, SURVIVAL(, flying)?\nAlice's inventory: \\[0\\] STONE_SWORD.*"), out);
		// An empty spawn file is printed at the start; a stop then keeps the other files.
		File data = new File(server, "plugins/TeamPvP");
		long red = new File(data, "red.dat").length();
		// Emptying spectate.dat makes the next start report the arena as not set up, though the
		// other spawn files remain.
		Files.write(new File(data, "spectate.dat").toPath(), new byte[0]);
		out = run("Alice join\nAlice /teampvp join");
		has(out, "[Alice] §cThe arena is not setup!");
		// Server prints a line starting with Error when enabling or a command throws, so the empty
		// file must be handled without an exception escaping.
		assertFalse(out.contains("Error"), out);
		assertEquals(red, new File(data, "red.dat").length());
	}
}
