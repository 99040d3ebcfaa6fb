/*
 * Checks how boosts answered by GameServerStandIn change the game. boost() sets a 100% boost that
 * starts startsIn seconds from now and lasts an hour. waitForServer lets the request finish before
 * one more frame reads the answer. clearSaves sets boostName to null before each test, so the
 * server answers 0 unless a test sets a boost.
 */
package com.lorlezo.tinymeteor;

import org.junit.Test;

import java.lang.reflect.Method;
import java.net.ServerSocket;

import static org.junit.Assert.*;

/** Job 14: server boosts, from the game server stand-in. */
public class ServerTest extends GameHarness {

	static void boost(String name, long startsIn) {
		GameServerStandIn.boostName = name;
		GameServerStandIn.boostPercentage = 100;
		GameServerStandIn.boostStart = now() + startsIn;
		GameServerStandIn.boostEnd = GameServerStandIn.boostStart + 3600;
	}

	@Test
	public void runningBoostAddsItsPercentageAfterTheFirstSeconds() throws InterruptedException {
		boost("Weekend", 0);
		start(new DummyAdsController());
		waitForServer();
		assertTrue(game.serverBonus);
		// The boost doubles MPT to 2 at once, but its name only shows after a five-second frame.
		assertEquals(2, game.returnMPT());
		assertNotEquals("Weekend", game.tekenDezeTekstTop);

		frame(5);
		assertEquals("Weekend", game.tekenDezeTekstTop);
		assertEquals("+100% Bonus Money!", game.tekenDezeTekst);
		tap(240, 400);
		assertEquals(2, game.CTM);
	}

	@Test
	public void comingBoostCountsDownAndItsEndFetchesItAgain() throws InterruptedException {
		boost("Weekend", 600);
		start(new DummyAdsController());
		waitForServer();
		assertEquals("Next", game.serverBoostType);
		assertFalse(game.serverBonus);
		assertEquals(1, game.returnMPT());
		assertTrue(game.serverBoostTime > 600);
		frame(5);

		// With a running boost served and the countdown at 0, the next frame asks the server again
		// and the type turns Current.
		boost("Weekend", 0);
		tap(432, 40);
		game.serverBoostTime = 0;
		frame(0.01f);
		waitForServer();
		assertEquals("Current", game.serverBoostType);
		assertTrue(game.serverBonus);
	}

	@Test
	public void noBoostMalformedAnswersAndFailedRequestsGiveNoBonus() throws Exception {
		// null makes the server answer 0, and Week-end adds a dash to the dash-separated answer;
		// both cases leave the type at None.
		for (String name : new String[]{null, "Week-end"}) {
			boost(name, 0);
			start(new DummyAdsController());
			waitForServer();
			frame(5);
			assertEquals("None", game.serverBoostType);
			assertFalse(game.serverBonus);
		}

		// A port freed right after binding has no listener, so the request fails. The finally
		// block restores the port for later tests.
		int closedPort;
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		System.setProperty("http.proxyPort", "" + closedPort);
		try {
			start(new DummyAdsController());
			waitForServer();
		}
		finally {
			System.setProperty("http.proxyPort", "" + serverPort);
		}
		assertTrue(game.serverError);
		// After a failed request, even a well-formed answer set by hand gives no bonus.
		game.serverObject.responseJson = "Current-60-Weekend-100";
		game.serverObject.gotString = true;
		frame(5);
		assertFalse(game.serverBonus);
	}

	@Test
	public void countdownReadsHoursMinutesSeconds() throws Exception {
		start(new DummyAdsController());
		// timeConversion is private, so it is called by reflection.
		Method timeConversion = MoneyShower.class.getDeclaredMethod("timeConversion", int.class);
		timeConversion.setAccessible(true);
		assertEquals("01:00:05", timeConversion.invoke(game, 3605));
		assertEquals("01:02:05", timeConversion.invoke(game, 3725));
		// Under an hour, only minutes and seconds show.
		assertEquals("10:00", timeConversion.invoke(game, 600));
		assertEquals("00:30", timeConversion.invoke(game, 30));
	}
}
