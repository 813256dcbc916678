/*
 * Drives the TeamPvP plug-in through scripted sessions and checks the printed output. The areas
 * covered are help and the /st alias, spawn setup, joining and choosing teams with kit and
 * sidebar, leaving, join signs, drops and respawns, death counts and team damage, and spawns kept
 * across restarts. Each test builds a script, usually with SETUP in front, passes it to run and
 * checks the text with has, startsWith or assertFalse. The last test runs twice in the same
 * temporary folder.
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

/** Part 002 (version 1.0) as the stand-in server loads it from its plugin.yml. */
class TeamPvPTest {
	/** An op sets the lobby at x 0, red at 10 and blue at 20. */
	static final String SETUP = """
			Admin join op
			Admin at 0 70 0
			Admin /teampvp lobbyspawn
			Admin at 10 70 0
			Admin /teampvp redspawn
			Admin at 20 70 0
			Admin /teampvp bluespawn
			""";
	/**
	 * Expected red inventory. The blue branch changes only the dye, from ff0000 to 0000ff.
	 */
	static final String RED_KIT = "[0] STONE_SWORD x1 [1] BOW x1 ARROW_INFINITE 1 [2] ARROW x1 chestplate LEATHER_CHESTPLATE x1 colour #ff0000";

	/**
	 * JUnit gives each test a new empty folder, so no spawns are saved at the start.
	 */
	@TempDir
	File server;

	String run(String script) throws Exception {
		return Console.run(server, script.split("\n"));
	}

	static void has(String out, String... parts) {
		for (String part : parts) {
			assertTrue(out.contains(part), part + " not in:\n" + out);
		}
	}

	@Test
	void helpShowsAdminLinesOnlyToOpsAndAdmins() throws Exception {
		// Bob uses /st. Server maps every alias in plugin.yml to the same command, so /st must be
		// declared as an alias. '/teampvp what' must give the usage hint and then the line
		// '/teampvp help'.
		String out = run("Op join op\nBob join\nCarl join\nCarl grant teampvp.admin\n"
				+ "Op /teampvp help\nBob /st help\nCarl /teampvp help\nBob /teampvp what");
		has(out, "[Op] §c/teampvp bluespawn§a - Set the spawn of blue team.", "[Op] §cVersion 1.0",
				"[Carl] §c/teampvp lobbyspawn", "[Bob] §c/teampvp join§a - Join the game",
				"[Bob] §cIncorrect usage! Do '/st help' for more info.\n[Bob] /teampvp help\n");
		assertFalse(out.contains("[Bob] §c/teampvp lobbyspawn"), out);
	}

	@Test
	void onlyAnAdminSetsTheSpawnsAndOthersGetNoAnswer() throws Exception {
		// startsWith pins the whole start of the output. Bob's three spawn commands print nothing
		// at all, his join is told the arena is not set up, and Admin's three answers follow in
		// order.
		String out = run("Bob join\nBob /teampvp lobbyspawn\nBob /teampvp redspawn\nBob /teampvp bluespawn\n"
				+ "Bob /teampvp join\n" + SETUP);
		assertTrue(out.startsWith("[Bob] §cThe arena is not setup!\n[Admin] §eLobby §aspawn added.\n"
				+ "[Admin] §cRed §aspawn added.\n[Admin] §9Blue §aspawn added.\n"), out);
	}

	@Test
	void joinGivesASidebarATeamItsKitAndItsSpawn() throws Exception {
		String out = run("Alice join\nAlice /teampvp join\n" + SETUP + "Alice /teampvp join\nAlice look\nAlice /teampvp join");
		// A player who joins gets a sidebar that starts at 0 kills and 0 deaths.
		has(out, "[Alice] §cThe arena is not setup!", "Alice's sidebar: §9[§6TeamPvP§9] §aKills=0 §aDeaths=0",
				"[Alice] §cYou're already in the game!");
		// Which team Alice gets is not fixed, so the test checks the spawn (x 10 or 20) and kit of
		// whichever team message appeared.
		if (out.contains("You are now on the §cRed")) {
			has(out, "Alice at world 10.0 70.0 0.0, SURVIVAL\nAlice's inventory: " + RED_KIT);
		} else {
			has(out, "You are now on the §9Blue", "Alice at world 20.0 70.0 0.0, SURVIVAL\nAlice's inventory: "
					+ RED_KIT.replace("ff0000", "0000ff"));
		}
	}

	@Test
	void choosingATeamNeedsThePermission() throws Exception {
		// Bob asks for blue without teampvp.join, then for red with it but before setup. The two
		// replies must come in that order, right before Admin's SETUP output.
		String out = run("Bob join\nBob /teampvp blue\nBob grant teampvp.join\nBob /teampvp red\n" + SETUP
				+ "Bob /teampvp red\nBob look\nBob /teampvp blue\nBob look");
		has(out, "[Bob] §cInsufficient Permissions\n[Bob] §cThe arena is not setup!\n[Admin]", "[Bob] §aYou are now on the §cRed§a team.",
				"Bob at world 10.0 70.0 0.0, SURVIVAL\nBob's inventory: " + RED_KIT, "[Bob] §aYou are now on the §9Blue§a team.",
				"Bob at world 20.0 70.0 0.0", "colour #0000ff");
	}

	@Test
	void leaveDropsTheScoresAndSendsToTheLobbyEmptyHanded() throws Exception {
		// Alice leaves and rejoins the game. She then joins the server again under the same name,
		// which Server treats as a reconnect and replaces her player. After that she leaves, the
		// script runs tick 14, and she leaves again, which must answer that she is not in the
		// game.
		String out = run(SETUP + "Alice join\nAlice /teampvp join\nAlice /teampvp leave\nAlice look\n"
				+ "Alice /teampvp join\nAlice join\nAlice /teampvp leave\ntick 14\nAlice /teampvp leave");
		has(out, "Alice at world 0.0 70.0 0.0, SURVIVAL\nAlice's inventory:\n[Alice] §aYou are now on the",
				"[Alice] §cYou're not in the game!");
		// An exception must not appear anywhere, including across the replaced player.
		assertFalse(out.contains("Exception"), out);
	}

	@Test
	void joinSignsBecomeStyledForSignAdminsAndWorkWhenClicked() throws Exception {
		// A sign made and clicked before SETUP gets the not-set-up reply. After setup, Alice's own
		// sign stays plain and Admin's is styled. A sneaking click does nothing and an unsneaked
		// click joins blue. The team word in the reply comes in the sign's lower case.
		String out = run("Admin join op\nAdmin sign 2 70 1 TeamPvP|join|blue\nAlice join\nAlice click 2 70 1\n" + SETUP
				+ "Alice sign 1 70 1 teampvp|join|blue\nAdmin sign 2 70 1 TeamPvP|join|blue\nAlice sneak\nAlice click 2 70 1\nAlice look\nAlice unsneak\nAlice click 2 70 1\nAlice look");
		has(out, "[Alice] §cThe arena is not setup!\n", "sign: teampvp | join | blue | \n", "sign: §7[§bTeamPvP§7] | §3Join Sign | §9Team Blue | \n",
				"PlayerInteractEvent: not cancelled\nAlice at world 0.0 64.0 0.0",
				"[Alice] §aYou are now on the §9blue§a team.", "Alice at world 20.0 70.0 0.0");
	}

	@Test
	void playersOnATeamKeepTheirItemsAndRespawnAtTheirSpawn() throws Exception {
		// The drop before taking red passes and the one after is cancelled. Her death then
		// respawns her at x 10 with the red kit.
		String out = run(SETUP + "Alice join\nAlice grant teampvp.join\nAlice drop\nAlice /teampvp red\nAlice drop\n"
				+ "Alice die\nAlice look");
		has(out, "PlayerDropItemEvent: not cancelled\n", "[Alice] §cIt's not allowed to drop items ingame!\n"
				+ "PlayerDropItemEvent: cancelled\n", "Alice respawns at world 10.0 70.0 0.0\nAlice at world 10.0 70.0 0.0, SURVIVAL\n"
				+ "Alice's inventory: " + RED_KIT);
	}

	@Test
	void aDeathCountsForJoinedPlayersAndShowsOnTheSidebars() throws Exception {
		// Both players join, Bob dies by Alice, and the death message names the killer with no
		// drops. The sidebars that show Alice 1 kill and Bob 1 death are checked from looks the
		// script runs after tick 14.
		String out = run(SETUP + "Alice join\nAlice /teampvp join\nBob join\nBob /teampvp join\nBob die by Alice\n"
				+ "Alice look\ntick 14\nAlice look\nBob look\nAlice die");
		has(out, "death message: §cBob is killed by Alice\ndrops: []", "Kills=0 §aDeaths=0\n",
				"Alice's sidebar: §9[§6TeamPvP§9] §aKills=1 §aDeaths=0", "Bob's sidebar: §9[§6TeamPvP§9] §aKills=0 §aDeaths=1",
				"death message: Alice died\n");
	}

	@Test
	void hitsOnOnesOwnTeamAreCancelled() throws Exception {
		// Alice and Bob are red and Carl is blue. The cancelled hit and the one that passes must
		// be adjacent lines.
		String out = run(SETUP + "Alice join\nBob join\nCarl join\nAlice grant teampvp.join\nBob grant teampvp.join\n"
				+ "Carl grant teampvp.join\nAlice /teampvp red\nBob /teampvp red\nCarl /teampvp blue\nAlice hit Bob\nAlice hit Carl");
		has(out, "[Alice] §cIt's not allowed to attack your own team!\nEntityDamageByEntityEvent: cancelled\n"
				+ "EntityDamageByEntityEvent: not cancelled\n");
	}

	@Test
	void theSpawnsAreSavedAtStopAndReadAtTheNextStart() throws Exception {
		run(SETUP);
		// Alice picks blue in the second run, which stands at x 20 only if the spawns saved by the
		// first run were read back. Leave then sends her to the saved lobby at x 0.
		String out = run("Alice join\nAlice grant teampvp.join\nAlice /teampvp blue\nAlice look\nAlice /teampvp leave\nAlice look");
		has(out, "Alice at world 20.0 70.0 0.0", "Alice at world 0.0 70.0 0.0");
		// An empty spawn file is printed at the start; a stop then keeps the other files.
		File data = new File(server, "plugins/TeamPvP");
		long red = new File(data, "red.dat").length();
		// Emptying lobby.dat makes the next start report the arena as not set up. The check that
		// red.dat keeps its length shows the stop did not rewrite the other files.
		Files.write(new File(data, "lobby.dat").toPath(), new byte[0]);
		out = run("Alice join\nAlice /teampvp join");
		has(out, "[Alice] §cThe arena is not setup!");
		// Server prints a line beginning with Error when enabling or a command throws, so no such
		// line may appear.
		assertFalse(out.contains("Error"), out);
		assertEquals(red, new File(data, "red.dat").length());
	}
}
