/*
 * Drives the menu and the prestige offer by tapping fixed world positions, then checks game
 * fields, saved preferences, the Platform call log and the levels GameServerStandIn received. Each
 * test seeds preferences before start(), because the game reads them when it is created. Popup
 * buttons are reached through bigButton and smallButton, whose meanings swap in the prestige
 * offer.
 */
package com.lorlezo.tinymeteor;

import org.junit.Test;

import static org.junit.Assert.*;

/** Jobs 9 and 13: the menu and prestige. */
public class MenuTest extends GameHarness {

	/** "Sure" in the menu's popups, "Maybe later" in the prestige offer. */
	void bigButton() {
		tap(238, 332);
	}

	/** "Nah" in the menu's popups, "Do it now!" in the prestige offer. */
	void smallButton() {
		tap(238, 291);
	}

	@Test
	public void menuShowsStatsMutesAndAsksBeforeOpeningPages() throws InterruptedException {
		save().putLong("LTM", 5000).putLong("currentLevel", 3).flush();
		upgrades().putLong("MPT Bonus", 2).putLong("Offline Bonus", 1).flush();
		Platform platform = new Platform();
		start(platform);
		// (432, 40) opens the menu. Each tap that closes a popup sets menuActive back to 0, so the
		// menu is reopened before every page.
		tap(432, 40);
		assertEquals(1, game.menuActive);
		tap(147, 485);
		assertEquals("Stats", game.menuOnderdeel);
		// By the time Stats is shown, the seeded LTM and level are recorded as the highest ones.
		assertEquals(5000, save().getLong("highestLTM"));
		assertEquals(3, save().getLong("highestLevel"));
		tap(240, 315);
		assertEquals(0, game.menuActive);

		tap(432, 40);
		// (147, 400) toggles mute and saves it at once, so a second tap stores false.
		tap(147, 400);
		assertTrue(game.isMuted);
		assertTrue(save().getBoolean("muted"));
		tap(147, 400);
		assertFalse(save().getBoolean("muted"));

		tap(332, 400);
		assertEquals("Credits", game.menuOnderdeel);
		// Declining with Nah closes the menu without calling openCredits.
		smallButton();
		assertEquals(0, game.menuActive);
		assertFalse(platform.calls.contains("credits"));
		tap(432, 40);
		tap(332, 400);
		bigButton();
		assertTrue(platform.calls.contains("credits"));

		tap(432, 40);
		tap(332, 485);
		assertEquals("Leaderboard", game.menuOnderdeel);
		// Opening the leaderboard posts both levels, 3 each here, matching the 2 + 1 seeded cosmic
		// levels and the saved level 3. postedLevels polls for up to five seconds for the post.
		assertEquals(3, postedLevels()[0]);
		assertEquals(3, postedLevels()[1]);
		bigButton();
		assertTrue(platform.calls.contains("leaderboard " + game.gameID));
		assertEquals(0, game.menuActive);
	}

	@Test
	public void prestigeTradesTheRunForCosmicCoins() {
		// Progress of 10 * 1.5^29 pays for exactly one level-up on the first frame, from 29 to 30,
		// which announces prestiging.
		save().putLong("currentLevel", 29).putLong("levelProgress", (long) (10 * Math.pow(1.5, 29))).putLong("LTM", 777).putLong("Taps", 40).putLong("currentTaps", 7).putLong("cosmicCoins", 2).flush();
		upgrades().putLong("Shower Gel", 5).putLong("Showerhead", 4).putLong("Gentle Streams", 2).putLong("Overall Bonus", 1).flush();
		start(new DummyAdsController());
		frame(0.01f);
		assertEquals(30, game.currentLevel);
		assertEquals("Prestiging now available!", game.tekenDezeTekst);
		// Clearing the text and running one more frame shows the announcement is made only once.
		game.tekenDezeTekst = "";
		frame(0.01f);
		assertEquals("", game.tekenDezeTekst);

		// (48, 710) opens the prestige offer; Maybe later keeps the run, so timesPrestiged stays
		// 0.
		tap(48, 710);
		assertTrue(game.prestigeMenuActive);
		bigButton();
		assertFalse(game.prestigeMenuActive);
		assertEquals(30, game.currentLevel);
		assertEquals(0, save().getLong("timesPrestiged"));

		tap(48, 710);
		smallButton();
		// Prestiging resets money and level and adds one cosmic coin to the saved two. It keeps
		// lifetime taps and records the highest values. It wipes item and normal upgrades, while
		// the cosmic Overall Bonus stays.
		assertEquals(0, game.CTM);
		assertEquals(0, game.LTM);
		assertEquals(0, game.currentLevel);
		assertEquals(0, game.aantalKlikkenCurrent);
		assertTrue(game.aantalKlikken > 40);
		assertEquals(3, game.currentCosmicCoins);
		assertEquals(1, save().getLong("timesPrestiged"));
		assertTrue(save().getLong("highestLTM") > 777);
		assertEquals(30, save().getLong("highestLevel"));
		assertEquals(0, upgrades().getLong("Shower Gel"));
		assertEquals(0, upgrades().getLong("Gentle Streams"));
		assertEquals(1, upgrades().getLong("Overall Bonus"));
		assertEquals(1, game.returnMPT());
	}

	@Test
	public void prestigeCoinsGrowEveryFiveLevels() {
		// Each pair is a starting level and the saved cosmic coins after Do it now. At 29 nothing
		// happens and the level stays; from 30 the run resets.
		long[][] cases = {{29, 0}, {35, 3}, {40, 6}};
		for (long[] level : cases) {
			clearSaves();
			save().putLong("currentLevel", level[0]).flush();
			start(new DummyAdsController());
			tap(48, 710);
			smallButton();
			assertEquals(level[1], save().getLong("cosmicCoins"));
			assertEquals(level[0] < 30 ? level[0] : 0, game.currentLevel);
		}
	}
}
