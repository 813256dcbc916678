/*
 * Drives the TeamPvP plug-in through scripted sessions with setlobby, setred, setblue and
 * setspectate commands and checks the printed output. The areas covered are help and unknown
 * subcommands, refusals for players and the console, team choice with kit, spawn and sidebar,
 * leave and spectate, the kits menu, signs, block, drop and hunger rules while in the game, team
 * damage by melee and arrows, respawns, kill broadcasts and spawns kept across restarts. Most
 * tests put SETUP, and often PLAYERS, in front of their own lines, then run the script once and
 * search the output with has. The last test runs twice in the same folder.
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

/** Part 003 (version 2.1) as the stand-in server loads it from its plugin.yml. */
class TeamPvPTest {
	/** An op sets the lobby at x 0, red at 10, blue at 20 and the spectate spawn at 30. */
	static final String SETUP = """
			Admin join op
			Admin at 0 70 0
			Admin /teampvp setlobby
			Admin at 10 70 0
			Admin /teampvp setred
			Admin at 20 70 0
			Admin /teampvp setblue
			Admin at 30 70 0
			Admin /teampvp setspectate
			""";
	/** Red, blue and a third player, each able to choose a team. */
	static final String PLAYERS = """
			Red join
			Blue join
			Red2 join
			Red grant teampvp.join
			Blue grant teampvp.join
			Red2 grant teampvp.join
			Red /teampvp red
			Blue /teampvp blue
			Red2 /teampvp red
			""";
	/**
	 * Expected red inventory after choosing red or respawning. Its chestplate is named §cRed
	 * Armor, while the blue one checked below is §9Blue Armor.
	 */
	static final String RED_KIT = "[0] STONE_SWORD x1 \"§aTeamPvP Sword\" [1] BOW x1 \"§aTeamPvP Bow\" [2] ARROW x20 chestplate LEATHER_CHESTPLATE x1 \"§cRed Armor\" colour #ff0000";

	/**
	 * A fresh folder per test, so no spawns exist until SETUP sets them.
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
	void helpCreditsAndUnknownSubcommands() throws Exception {
		// The console and an op see the admin lines, and Bob does not. Bob also sends a bare
		// /teampvp, then 'help me' with an extra word, then the unknown word fly.
		String out = run("Op join op\nBob join\nOp /teampvp help\nBob /teampvp help\nconsole /teampvp help\n"
				+ "Bob /teampvp\nBob /teampvp help me\nBob /teampvp fly");
		// The joined lines pin the order. Bob's full help ends with a blank line, the credit and
		// version lines, and a rule line. The bare /teampvp ends at the version line. 'help me'
		// gives the invalid sub-command reply, and fly gives the unknown-command reply.
		has(out, "[Op] §c/teampvp setlobby§a - Set the spawn of the lobby.", "[Op] §c/teampvp setred",
				"[Op] §c/teampvp setblue", "[Op] §c/teampvp setspectate", "[console] §c/teampvp setspectate",
				"[Bob] §c/teampvp kits§a - Choose a kit!\n[Bob] \n[Bob] §cDeveloped by ExampleDev!\n[Bob] §cVersion 2.1\n[Bob] §a====",
				"[Bob] §cDeveloped by ExampleDev!\n[Bob] §cVersion 2.1\n[Bob] §cInvalid Sub-Command! Usage: /teampvp help\n"
						+ "[Bob] §c[§6TeamPvP§9] §cUnknown TeamPvp Command!");
		assertFalse(out.contains("[Bob] §c/teampvp setred"), out);
	}

	@Test
	void onlyAnAdminSetsTheSpawnsAndNeverTheConsole() throws Exception {
		// After SETUP, Admin sends setred and setlobby each with an extra word. Bob tries three
		// set commands and the console tries two. Admin, an op with no grants, then takes red,
		// leaves and spectates.
		String out = run(SETUP + "Admin /teampvp setred now\nAdmin /teampvp setlobby now\nBob join\nBob /teampvp setblue\n"
				+ "Bob /teampvp setlobby\nBob /teampvp setspectate\nconsole /teampvp setred\nconsole /teampvp setlobby\n"
				+ "Admin /teampvp red\nAdmin look\nAdmin /teampvp leave\nAdmin look\nAdmin /teampvp spectate\nAdmin look");
		// The consecutive lines pin the replies: one usage error for the extra word, two refusals
		// for Bob's three attempts and two console refusals. Admin then stands at x 10, x 0 and x
		// 30 in turn.
		has(out, "[Admin] §eLobby §aspawn added.", "[Admin] §cRed §aspawn added.", "[Admin] §9Blue §aspawn added.",
				"[Admin] §7Spectate §aspawn added.\n[Admin] §cInvalid Sub-Command! Usage: /teampvp setred\n"
						+ "[Bob] §c[§6TeamPvP§9] §cYou are not allowed to do that!\n[Bob] §c[§6TeamPvP§9] §cYou are not allowed to do that!\n"
						+ "[console] §cSilly Console, You can't do that!\n[console] §cSilly Console, You can't do that!\n",
				"Admin at world 10.0 70.0 0.0", "Admin at world 0.0 70.0 0.0", "Admin at world 30.0 70.0 0.0");
	}

	@Test
	void choosingATeamGivesItsKitSpawnAndSidebar() throws Exception {
		String out = run("Bob join\nBob /teampvp red\nBob grant teampvp.join\nBob /teampvp red\n" + SETUP
				+ "Bob /teampvp red\nBob look\nBob /teampvp blue\nBob look");
		// The generic refusal comes first, then the not-set-up reply before Admin's setup. After
		// choosing red, the look must show the red spawn, the red kit and a 0/0 sidebar, in that
		// order.
		has(out, "[Bob] §c[§6TeamPvP§9] §cYou are not allowed to do that!\n[Bob] §cThe arena is not setup!\n[Admin]",
				"[Bob] §aYou are now on the §cRed§a team.",
				"Bob at world 10.0 70.0 0.0, SURVIVAL\nBob's inventory: " + RED_KIT + "\nBob's sidebar: §c[§6TeamPvP§9]  §aKills=0 §cDeaths=0",
				"[Bob] §aYou are now on the §9Blue§a team.", "Bob at world 20.0 70.0 0.0",
				"LEATHER_CHESTPLATE x1 \"§9Blue Armor\" colour #0000ff");
	}

	@Test
	void leaveSendsToTheLobbyEmptyHanded() throws Exception {
		// Admin leaves before any team, then sets only the red spawn, takes red and leaves. Next
		// he sets the lobby where he stands (x 10), leaves again, and leaves once more.
		String out = run("Admin join op\nAdmin /teampvp leave\nAdmin at 10 70 0\nAdmin /teampvp setred\nAdmin /teampvp red\n"
				+ "Admin /teampvp leave\nAdmin /teampvp setlobby\nAdmin /teampvp leave\nAdmin look\nAdmin /teampvp leave");
		// Both early leaves answer that the lobby is not set, even the one made while not in the
		// game. The leave after setlobby prints nothing and puts Admin at x 10 with an empty
		// inventory.
		has(out, "[Admin] §c[§6TeamPvP§9] §cThe lobby spawn is not set!\n[Admin] §cRed §aspawn added.",
				"[Admin] §c[§6TeamPvP§9] §cThe lobby spawn is not set!\n[Admin] §eLobby §aspawn added.\n"
						+ "Admin at world 10.0 70.0 0.0, SURVIVAL\nAdmin's inventory:\n",
				"[Admin] §c[§6TeamPvP§9] §cYou're not ingame!");
		// The lobby check comes before the in-game check, so only the last leave gives the
		// not-ingame reply.
		assertEquals(1, out.split("You're not ingame!").length - 1, out);
	}

	@Test
	void spectatingHidesThePlayerUntilTheyLeave() throws Exception {
		// Alice spectates without teampvp.spectate, then with it before setup, then after SETUP
		// with Bob online, and finally leaves. Admin takes red and then asks to spectate.
		String out = run("Alice join\nAlice /teampvp spectate\nAlice grant teampvp.spectate\nAlice /teampvp spectate\n" + SETUP
				+ "Bob join\nAlice /teampvp spectate\nAlice look\nAlice /teampvp leave\nAlice look\nAdmin /teampvp red\nAdmin /teampvp spectate");
		has(out, "[Alice] §c[§6TeamPvP§9] §cYou are not allowed to do that!\n[Alice] §cThe arena is not setup!\n[Admin]",
				"Alice at world 30.0 70.0 0.0, SURVIVAL, flying", "Alice is hidden from Alice, Admin, Bob",
				"[Alice] §c[§6TeamPvP§9] §cYou stopped with spectating!", "Alice at world 0.0 70.0 0.0, SURVIVAL\n",
				"[Admin] §cYou're already ingame!");
		// Only one spectate succeeds, so the hiding line appears once.
		assertEquals(1, out.split("is hidden from").length - 1, out);
	}

	@Test
	void theKitsMenuGivesEachKitOnlyWithItsPermission() throws Exception {
		// Alice tries the menu without teampvp.kits.open, then opens it. Each slot is clicked
		// first without its kit permission and then with it. Slot 1 is the archer kit and slot 4
		// the warrior kit.
		String out = run("Alice join\nAlice /teampvp kits\nAlice grant teampvp.kits.open\nAlice /teampvp kits\nAlice look\n"
				+ "Alice slot 1\nAlice grant teampvp.kits.archer\nAlice slot 1\nAlice look\n"
				+ "Alice /teampvp kits\nAlice slot 4\nAlice grant teampvp.kits.warrior\nAlice slot 4\nAlice look");
		// A refused click cancels the event. After the archer pick, her look lists the archer kit
		// and then an Alice message directly, with no menu line and no sidebar between.
		has(out, "[Alice] §c[§6TeamPvP§9] §cYou are not allowed to do that!",
				"Alice has open Kits: [1] BOW x1 \"Archer\" [4] DIAMOND_AXE x1 \"Warrior\"",
				"[Alice] §c[§6TeamPvP§9] §cYou don't have permissions to do this!\nInventoryClickEvent: cancelled\n",
				"Alice's inventory: [0] BOW x1 \"§aTeamPvP Bow\" ARROW_INFINITE 1 ARROW_DAMAGE 2 [1] WOOD_SWORD x1 \"§aKitPvP Sword\" [8] ARROW x1 \"§aTeamPvP Arrow\"\n[Alice]",
				"[Alice] §aYou have choosen the warrior kit\nInventoryClickEvent: cancelled\n"
						+ "Alice at world 0.0 64.0 0.0, SURVIVAL\nAlice's inventory: [0] DIAMOND_AXE x1 \"§aTeamPvP Axe\"\n");
		// The open-menu line comes from a look, and only the first look is made while the menu is
		// open, so it appears once.
		assertEquals(1, out.split("Alice has open Kits").length - 1, out);
	}

	@Test
	void signsBecomeStyledForSignAdminsAndRunTheirCommands() throws Exception {
		// Alice, who lacks sign rights, writes a plain sign, and Admin's join and spectate signs
		// are styled. A sneaking click does nothing and an unsneaked click joins blue. Bob is
		// granted teampvp.spectate before clicking the spectate sign.
		String out = run(SETUP + "Alice join\nAlice grant teampvp.join\nAlice sign 1 70 1 teampvp|join|blue\n"
				+ "Admin sign 2 70 1 teampvp|join|blue\nAdmin sign 3 70 1 teampvp|spectate\nAlice sneak\nAlice click 2 70 1\n"
				+ "Alice look\nAlice unsneak\nAlice click 2 70 1\nBob join\nBob grant teampvp.spectate\nBob click 3 70 1");
		has(out, "sign: teampvp | join | blue | \n", "sign: §7[§bTeamPvP§7] | §3Join Sign | §9Team Blue | \n",
				"sign: §7[§bTeamPvP§7] | §3Spectate Sign |  | \n", "PlayerInteractEvent: not cancelled\nAlice at world 0.0 64.0 0.0",
				"[Alice] §aYou are now on the §9Blue§a team.", "[Bob] §c[§6TeamPvP§9] §aYou're now spectating!");
	}

	@Test
	void playersOnATeamCannotBuildDropOrGetHungry() throws Exception {
		String out = run(SETUP + "Alice join\nAlice place 1 70 1 stone\nAlice break 1 70 1\nAlice drop\nAlice hungry\n"
				+ "Alice grant teampvp.join\nAlice /teampvp red\nAlice place 1 70 1 stone\nAlice break 1 70 1\nAlice drop\nAlice hungry");
		// Before Alice takes red, all four events pass. Afterwards each is cancelled: block
		// placing, block breaking and dropping each with its own message, and hunger silently.
		has(out, "BlockPlaceEvent: not cancelled\nBlockBreakEvent: not cancelled\nPlayerDropItemEvent: not cancelled\n"
				+ "FoodLevelChangeEvent: not cancelled\n",
				"[Alice] §c[§6TeamPvP§9] §cIt's not allowed to place blocks while you're ingame!\nBlockPlaceEvent: cancelled\n"
						+ "[Alice] §c[§6TeamPvP§9] §cIt's not allowed to break blocks while you're ingame!\nBlockBreakEvent: cancelled\n"
						+ "[Alice] §cIt's not allowed to drop items ingame!\nPlayerDropItemEvent: cancelled\nFoodLevelChangeEvent: cancelled\n");
	}

	@Test
	void meleeAndArrowHitsOnOnesOwnTeamAreCancelled() throws Exception {
		// Red and Red2 share a team and Blue does not. Red hits and shoots each of them.
		String out = run(SETUP + PLAYERS + "Red hit Red2\nRed shoot Red2\nRed hit Blue\nRed shoot Blue");
		// Melee and arrow hits on a teammate are cancelled, each with its own wording. The same
		// two hits on Blue pass, all four as consecutive lines.
		has(out, "[Red] §cYou're not allowed to hit your own team!\nEntityDamageByEntityEvent: cancelled\n"
				+ "[Red] §c[§6TeamPvP§9] §cIt's not allowed to hit your own team!\nEntityDamageByEntityEvent: cancelled\n"
				+ "EntityDamageByEntityEvent: not cancelled\nEntityDamageByEntityEvent: not cancelled\n");
	}

	@Test
	void aRespawnIsAtTheTeamSpawnWithTheKit() throws Exception {
		String out = run(SETUP + PLAYERS + "Red die by Blue\nRed look");
		// After dying to Blue, Red respawns at the red spawn (x 10) with the full red kit and in
		// survival mode.
		has(out, "Red respawns at world 10.0 70.0 0.0\nRed at world 10.0 70.0 0.0, SURVIVAL\nRed's inventory: " + RED_KIT);
	}

	@Test
	void aKillIsToldToEveryoneAndDropsNothing() throws Exception {
		String out = run(SETUP + PLAYERS + "Red die by Blue\nRed die");
		// Every online player gets the kill line, in join order (Admin, Red, Blue, Red2), before
		// the death message. The death without a killer prints no kill line, and both deaths drop
		// nothing.
		has(out, "[Admin] §cRed is killed by Blue\n[Red] §cRed is killed by Blue\n[Blue] §cRed is killed by Blue\n"
				+ "[Red2] §cRed is killed by Blue\ndeath message: Red was slain by Blue\ndrops: []\n",
				"respawns at world 10.0 70.0 0.0\ndeath message: Red died\ndrops: []\n");
	}

	@Test
	void theSpawnsAreSavedAtStopAndReadAtTheNextStart() throws Exception {
		run(SETUP);
		// In the second run, Red and Blue must reach their saved spawns. Red's leave sends him to
		// the lobby at x 0. Red2 leaves the team and then spectates at x 30 under the new grant.
		String out = run(PLAYERS + "Red look\nBlue look\nRed /teampvp leave\nRed look\nRed2 grant teampvp.spectate\n"
				+ "Red2 /teampvp leave\nRed2 /teampvp spectate\nRed2 look");
		has(out, "Red at world 10.0 70.0 0.0", "Blue at world 20.0 70.0 0.0", "Red at world 0.0 70.0 0.0",
				"Red2 at world 30.0 70.0 0.0");
		// An empty spawn file is printed at the start; the commands still work, and a stop keeps
		// the other files.
		File data = new File(server, "plugins/TeamPvP");
		long red = new File(data, "red.dat").length();
		// Emptying spectate.dat leaves the arena not set up at the next start, so even the op
		// Admin is refused a team.
		Files.write(new File(data, "spectate.dat").toPath(), new byte[0]);
		out = run("Admin join op\nAdmin /teampvp red");
		has(out, "[Admin] §cThe arena is not setup!");
		// Server prints a line starting with Error when enabling or a command throws, so the empty
		// file must not make either one throw.
		assertFalse(out.contains("Error"), out);
		assertEquals(red, new File(data, "red.dat").length());
	}
}
