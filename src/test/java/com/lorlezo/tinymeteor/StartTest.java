/*
 * Covers starting a game and earning money: the id and age gate of a fresh save, offline money
 * paid from lastLogin, money per tap and per second, levels, and the short number format. Most
 * tests seed preferences before start(), because the game reads them when it is created. Upgrade
 * levels put during play count from the next frame. Assertions read both game fields and what is
 * written back to the save.
 */
package com.lorlezo.tinymeteor;

import org.junit.Test;

import java.util.Locale;

import static org.junit.Assert.*;

/** Jobs 1 to 5: start, offline money, tapping, money per second and levels. */
public class StartTest extends GameHarness {

	@Test
	public void freshSaveGetsAnIdAndTheAgeGate() {
		Platform platform = new Platform();
		start(platform);
		String gameID = game.gameID;
		// The id is ten letters or digits. It is saved at once and kept by the next start, which
		// shows no age gate.
		assertTrue(gameID.matches("[A-Za-z0-9]{10}"));
		assertEquals(gameID, save().getString("gameID"));
		assertTrue(platform.calls.contains("ageGate"));

		// isOver13 reaches the save only on the first frame, not during create().
		assertFalse(save().getBoolean("isOver13"));
		frame(0.01f);
		assertTrue(save().getBoolean("isOver13"));

		Platform again = new Platform();
		start(again);
		assertEquals(gameID, game.gameID);
		assertFalse(again.calls.contains("ageGate"));
	}

	@Test
	public void ageGateWaitsForAFreshSave() {
		// Either a saved level or a prestige counts as played and skips the age gate.
		for (String key : new String[]{"currentLevel", "timesPrestiged"}) {
			clearSaves();
			save().putLong(key, 1).flush();
			Platform platform = new Platform();
			start(platform);
			assertFalse(key, platform.calls.contains("ageGate"));
		}
	}

	@Test
	public void offlineMoneyIsPaidOnStart() {
		upgrades().putLong("Shower Gel", 1).putLong("Offline Bonus", 2).flush();
		save().putLong("lastLogin", now() - 3600).flush();
		start(new DummyAdsController());
		// 3600 / 45 = 80 rounds of MPS 8, times 1.3 for two Offline Bonus levels
		assertEquals(832, game.CTM);
		assertEquals(832, game.LTM);
		assertEquals(832, game.levelProgress);
		assertEquals("Got 832 while offline!", game.tekenDezeTekstTop);
		// Start also stores the current time as lastLogin.
		assertTrue(save().getLong("lastLogin") >= now() - 1);
	}

	@Test
	public void offlineMoneyIsCappedAndNeedsAPastTime() {
		// lastLogin and the money it gives at MPS 8: ten hours count as six, 30 seconds as none
		long[][] cases = {{now() - 36000, 480 * 8}, {now() - 30, 0}, {-5, 0}};
		// Six hours are 21600 seconds, or 480 rounds of 45. Only the last case, a negative
		// lastLogin, reaches the greeting check after the loop.
		for (long[] lastLogin : cases) {
			clearSaves();
			upgrades().putLong("Shower Gel", 1).flush();
			save().putLong("lastLogin", lastLogin[0]).flush();
			start(new DummyAdsController());
			assertEquals(lastLogin[1], game.CTM);
		}
		assertEquals("Hello Timetraveler!", game.tekenDezeTekstTop);
	}

	@Test
	public void resumePaysTheTimeAwayAndPauseAndDisposeSaveIt() {
		upgrades().putLong("Shower Gel", 1).flush();
		start(new DummyAdsController());
		// 450 seconds away is 10 rounds of 45 at MPS 8, so resume pays 80. pause and dispose each
		// write lastLogin again.
		save().putLong("lastLogin", now() - 450).flush();
		game.resume();
		assertEquals(80, game.CTM);

		save().putLong("lastLogin", 1).flush();
		game.pause();
		assertTrue(save().getLong("lastLogin") >= now() - 1);
		save().putLong("lastLogin", 1).flush();
		game.dispose();
		assertTrue(save().getLong("lastLogin") >= now() - 1);
	}

	@Test
	public void tapEarnsMoneyPerTap() {
		start(new DummyAdsController());
		// One tap raises every counter by MPT 1, adds one coin sprite and saves CTM at once.
		tap(240, 400);
		assertEquals(1, game.CTM);
		assertEquals(1, game.LTM);
		assertEquals(1, game.levelProgress);
		assertEquals(1, game.aantalKlikken);
		assertEquals(1, game.aantalKlikkenCurrent);
		assertEquals(1, game.muntjesLijst.size());
		assertEquals(1, save().getLong("CTM"));
	}

	@Test
	public void hudTapsAndTheTapAfterAPopupEarnNothing() {
		start(new DummyAdsController());
		// A tap in the top bar earns nothing and shows the progress still needed: 10 at level 0.
		tap(240, 40);
		assertEquals(0, game.CTM);
		assertEquals("Earn 10 more to level up!", game.tekenDezeTekst);
		tap(240, 400);
		assertEquals(1, game.CTM);

		// the credits popup's "Nah" is answered while drawing, after the tap was counted
		tap(432, 40);
		tap(332, 400);
		tap(238, 291);
		assertEquals(0, game.menuActive);
		assertEquals(1, game.CTM);
		tap(240, 400);
		assertEquals(1, game.CTM);
		tap(240, 400);
		assertEquals(2, game.CTM);

		// At Long.MAX_VALUE a tap leaves CTM as it is instead of wrapping to a negative value.
		game.CTM = Long.MAX_VALUE;
		tap(240, 400);
		assertEquals(Long.MAX_VALUE, game.CTM);
	}

	@Test
	public void eachSecondAddsMoneyPerSecondAndDropsABill() {
		start(new DummyAdsController());
		// With no MPS, a full second drops no bill.
		frame(1);
		assertTrue(game.biljetLijst.isEmpty());

		upgrades().putLong("Shower Gel", 1).flush();
		// Money is added per whole second: the first half second pays nothing, and the second half
		// pays 8 and drops one bill.
		frame(0.5f);
		assertEquals(0, game.CTM);
		frame(0.5f);
		assertEquals(8, game.CTM);
		assertEquals(8, game.LTM);
		assertEquals(1, game.biljetLijst.size());
	}

	@Test
	public void moneyPerTapAndPerSecondFollowLevelsAndBonuses() {
		upgrades().putLong("Shower Gel", 10).putLong("Are You Jelly?", 1).putLong("Shampoo", 1).putLong("Overall Bonus", 1).putLong("MPS Bonus", 1)
				.putLong("Showerhead", 10).putLong("Gentle Streams", 1).putLong("MPT Bonus", 1).flush();
		start(new DummyAdsController());
		// Shower Gel: 8 * 1.087^10 = 18, times 1 + 0.5 + 0.1 + 0.15; Shampoo: 20 times 1 + 0.1 + 0.15
		assertEquals(31 + 25, game.returnMPS());
		// Showerhead 10 times 1 + 1 + 0.1 + 0.15
		assertEquals(22, game.returnMPT());
	}

	@Test
	public void coinAndBillImagesFollowMoneyPerTapAndPerSecond() {
		// Coins start at y 667, with x anywhere from 176 to 272. Higher MPT picks image 2 at 20
		// and image 3 at 3000, as higher MPS does for bills at 50 and 6000.
		Geld geld = new Geld(480, 800, 10);
		assertEquals(1, geld.imgID);
		assertEquals(667, geld.y);
		assertTrue(geld.x >= 176 && geld.x <= 272);
		geld.MPT = 20;
		geld.soortMunt(81);
		assertEquals(2, geld.imgID);
		geld.MPT = 3000;
		geld.soortMunt(31);
		assertEquals(3, geld.imgID);

		Biljet biljet = new Biljet(480, 800, 20);
		assertEquals(1, biljet.imgID);
		assertEquals(768, biljet.y);
		biljet.MPS = 50;
		biljet.soortBiljet(81);
		assertEquals(2, biljet.imgID);
		biljet.MPS = 6000;
		biljet.soortBiljet(31);
		assertEquals(3, biljet.imgID);
	}

	@Test
	public void progressRaisesOneLevelPerFrame() {
		// 10 buys level 1 and 15 buys level 2, leaving 5. The game gains only one level per frame,
		// and the save follows a frame later.
		save().putLong("levelProgress", 10 + 15 + 5).flush();
		start(new DummyAdsController());
		frame(0.01f);
		assertEquals(1, game.currentLevel);
		assertEquals("LEVEL UP!", game.tekenDezeTekst);
		frame(0.01f);
		assertEquals(2, game.currentLevel);
		assertEquals(5, game.levelProgress);
		frame(0.01f);
		assertEquals(2, save().getLong("currentLevel"));
		assertEquals(5, save().getLong("levelProgress"));
	}

	@Test
	public void levelHundredIsTheLast() {
		// 10 * 1.5^99 is the cost from level 99 to 100. Past the last level, extra progress is
		// dropped to 0.
		save().putLong("currentLevel", 99).putLong("levelProgress", (long) (10 * Math.pow(1.5, 99))).flush();
		start(new DummyAdsController());
		frame(0.01f);
		assertEquals(100, game.currentLevel);
		assertEquals("MAX LEVEL REACHED! PRESTIGE NOW!", game.tekenDezeTekst);
		game.levelProgress = Long.MAX_VALUE / 2;
		frame(0.01f);
		assertEquals(100, game.currentLevel);
		assertEquals(0, game.levelProgress);
	}

	@Test
	public void amountsAreShortenedByThousands() {
		// Locale.ROOT keeps the decimal point a dot. Long.MAX_VALUE, about 9.22 * 10^18, shows as
		// 9.22E.
		Locale.setDefault(Locale.ROOT);
		start(new DummyAdsController());
		assertEquals("999", game.aantalToString(999));
		assertEquals("1.23M", game.aantalToString(1234567));
		assertEquals("9.22E", game.aantalToString(Long.MAX_VALUE));
	}
}
