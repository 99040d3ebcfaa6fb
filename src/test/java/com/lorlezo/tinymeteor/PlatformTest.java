/*
 * Checks the features that go through the ads controller: golden coins, missions, the double-money
 * boost, the privacy bar and interstitial ads. Timers such as goudenMuntTijd and missieTijd are
 * set to 0 so the next frame brings the item, and taps aim at the item's own xpos and ypos. The
 * Platform call log shows which platform actions the game asked for, and its wifi and ready flags
 * switch the connection and video state.
 */
package com.lorlezo.tinymeteor;

import org.junit.Test;

import static org.junit.Assert.*;

/** Jobs 10, 11, 12, 15 and 16: golden coins, missions, double money, the privacy bar and interstitials. */
public class PlatformTest extends GameHarness {

	/**
	 * The first frame lets the game read the age answer, which Platform gives as 13 or over. The
	 * golden coin and mission checks below only see their items in games started this way.
	 */
	Platform startOver13() {
		Platform platform = new Platform();
		start(platform);
		frame(0.01f);
		return platform;
	}

	void openMission() {
		game.missieTijd = 0;
		frame(0.01f);
		assertTrue(game.showMissie);
		tap(game.deMissie.xpos + 48, game.deMissie.ypos + 32);
		assertTrue(game.missionMenuActive);
	}

	@Test
	public void goldenCoinPaysAHundredTapsOnceOver13() {
		start(new DummyAdsController());
		// Zeroing a timer makes the next frame due. With DummyAdsController no coin comes, while
		// the Platform game below gets one.
		game.goudenMuntTijd = 0;
		frame(0.01f);
		assertFalse(game.showGoudenMunt);

		startOver13();
		game.goudenMuntTijd = 0;
		frame(0.01f);
		assertTrue(game.showGoudenMunt);
		tap(game.deGoudenMunt.xpos + 32, game.deGoudenMunt.ypos + 32);
		assertFalse(game.showGoudenMunt);
		// The tap itself earns MPT 1, and the coin adds another 100.
		assertEquals(1 + 100, game.CTM);
		assertEquals("GOT IT! +100", game.tekenDezeTekstTop);

		game.goudenMuntTijd = 0;
		frame(0.01f);
		assertTrue(game.showGoudenMunt);
		// If it is not tapped, the coin is gone after a five-second frame.
		frame(5);
		assertFalse(game.showGoudenMunt);
	}

	@Test
	public void missionVideoPaysItsRewardOnce() {
		Platform platform = startOver13();
		openMission();
		// Type 0 with reward 0 is the 750 video mission. Platform's video ends as soon as it
		// plays, so Sure pays in the same frame and the next frame adds nothing.
		game.missionType = 0;
		game.missionRewardID = 0;
		long before = game.CTM;
		tap(238, 332);
		assertTrue(platform.calls.contains("video"));
		assertEquals(before + 1 + 750, game.CTM);
		assertEquals("Mission Complete! +750!", game.tekenDezeTekstTop);
		frame(0.01f);
		assertEquals(before + 1 + 750, game.CTM);

		game.missionRewardID = 1;
		// A direct showVideo call pays the pending reward 1 on the next frame, leaving MPT at 4.
		platform.showVideo();
		frame(0.01f);
		assertEquals(4, game.returnMPT());
	}

	@Test
	public void bannerMissionMovesTheBarForThirtySeconds() {
		upgrades().putLong("Shower Gel", 1).flush();
		Platform platform = startOver13();
		openMission();
		// Type 100 with Sure shows a banner and moves the upgrade bar to position 1, which shifts
		// the menu button up to y 700.
		game.missionType = 100;
		game.missionRewardID = 2;
		tap(238, 332);
		assertTrue(platform.calls.contains("banner"));
		assertEquals(1, game.upgradeBalkPositie);
		assertTrue(game.menu.contains(432, 700));

		// Thirty seconds later the banner is hidden and the bar is back at 0. Reward 2 still
		// triples MPS from 8 to 24 until 20 more seconds end it.
		frame(30);
		assertTrue(platform.calls.contains("hideBanner"));
		assertEquals(0, game.upgradeBalkPositie);
		assertEquals(8 * 3, game.returnMPS());
		frame(20);
		assertEquals(8, game.returnMPS());
	}

	@Test
	public void declinedUntappedAndFailedMissionsPayNothing() {
		Platform platform = startOver13();
		openMission();
		long before = game.CTM;
		// Nah pays no reward, though the tap still earns its 1.
		tap(238, 291);
		assertFalse(game.missionMenuActive);
		assertFalse(game.krijgtGeld);
		assertEquals(before + 1, game.CTM);

		game.missieTijd = 0;
		frame(0.01f);
		// A mission left untapped is gone after ten seconds.
		frame(10);
		assertFalse(game.showMissie);

		// A video error makes the next frame report a retry and play no video.
		platform.setVideoError(true);
		frame(0.01f);
		assertTrue(game.tekenDezeTekst.startsWith("Error loading video, retrying!"));
		assertFalse(platform.calls.contains("video"));

		start(new DummyAdsController());
		game.missieTijd = 0;
		frame(0.01f);
		assertFalse(game.showMissie);
	}

	@Test
	public void doubleMoneyNeedsInternetAndAVideo() {
		start(new DummyAdsController());
		// (452, 130) is the 2x button. DummyAdsController gets the no-internet message and no
		// popup.
		tap(452, 130);
		assertEquals("Need internet to get a 2x bonus!", game.tekenDezeTekst);
		assertFalse(game.doubleMoneyMenuActive);

		Platform platform = new Platform();
		// With no video ready, only a loading message shows. Once a video is ready the popup
		// opens, and Sure starts the boost.
		platform.ready = false;
		start(platform);
		tap(452, 130);
		assertEquals("Loading boost!", game.tekenDezeTekst);
		platform.ready = true;
		tap(452, 130);
		assertTrue(game.doubleMoneyMenuActive);
		tap(238, 332);
		assertTrue(game.doubleMoneyActive);
		assertEquals(3, game.returnMPT());
		assertEquals("2x money bonus activated!", game.tekenDezeTekstTop);
	}

	@Test
	public void privacyBarShowsTenSecondsOnce() {
		Platform platform = startOver13();
		// On a fresh over-13 game, (240, 710) opens the policy. After ten seconds PP is saved, so
		// the next start has no bar to tap, and neither has a save that has prestiged.
		tap(240, 710);
		assertTrue(platform.calls.contains("policy"));
		frame(10);
		assertTrue(save().getBoolean("PP"));

		Platform later = new Platform();
		start(later);
		tap(240, 710);
		assertFalse(later.calls.contains("policy"));

		clearSaves();
		save().putLong("timesPrestiged", 1).putBoolean("isOver13", true).flush();
		Platform prestiged = new Platform();
		start(prestiged);
		tap(240, 710);
		assertFalse(prestiged.calls.contains("policy"));
	}

	@Test
	public void interstitialComesWhenUpgradesCloseOnceDue() {
		Platform platform = startOver13();
		// Opening and closing upgrades with (48, 40) and (27, 25) after 50 seconds brings no
		// interstitial. After another 50 seconds it does, and the timer restarts at 230.
		frame(50);
		tap(48, 40);
		tap(27, 25);
		frame(0.01f);
		assertFalse(platform.calls.contains("interstitial"));

		frame(50);
		tap(48, 40);
		tap(27, 25);
		frame(0.01f);
		assertTrue(platform.calls.contains("interstitial"));
		assertEquals(230, game.interstitialTimerTijd, 0);
	}
}
