/*
 * Exercises the upgrade screen that (48, 40) opens: taps along its top pick the Items, Upgrades
 * and Cosmic tabs, and buy taps the Buy button of rows 1 to 4, which sit 160 world units apart
 * from the top. titles() lists the four rows of the current page, read from cosmicUpgradeVeldLijst
 * on the Cosmic tab (type 2) and from upgradeVeldLijst otherwise. Costs are checked both through
 * purchases and by building UpgradeVeld directly, which reads its level from the upgrade
 * preferences.
 */
package com.lorlezo.tinymeteor;

import org.junit.Test;

import static org.junit.Assert.*;

/** Jobs 6 to 8: the Items, Upgrades and Cosmic tabs. */
public class UpgradeMenuTest extends GameHarness {

	void openUpgrades() {
		tap(48, 40);
	}

	void openCosmic() {
		openUpgrades();
		tap(367, 25);
	}

	void buy(int row) {
		// Row 1 is at y 595 and row 4 at y 115.
		tap(395, 755 - 160 * row);
	}

	String titles() {
		StringBuilder titles = new StringBuilder();
		if (game.upgradeMenuType == 2) {
			game.cosmicUpgradeVeldLijst.forEach(veld -> titles.append(veld.titel).append(", "));
		}
		else {
			game.upgradeVeldLijst.forEach(veld -> titles.append(veld.titel).append(", "));
		}
		return titles.toString();
	}

	@Test
	public void itemsTabBuysTheShownItem() {
		save().putLong("CTM", 3000).flush();
		start(new DummyAdsController());
		openUpgrades();
		assertEquals(1, game.upgradeMenuActive);
		assertEquals(0, game.upgradeMenuPage);
		assertEquals(1, game.upgradeAmount);
		assertEquals("Showerhead, Shower Gel, Shampoo, Towel, ", titles());

		buy(2);
		// Shower Gel costs 100 at level 0 and brings MPS 8. (240, 70) switches the amount to 10,
		// and ten more levels cost 2330 together.
		assertEquals(2900, game.CTM);
		assertEquals(1, upgrades().getLong("Shower Gel"));
		assertEquals(8, game.returnMPS());

		tap(240, 70);
		assertEquals(10, game.upgradeAmount);
		buy(2);
		assertEquals(2900 - 2330, game.CTM);
		assertEquals(11, upgrades().getLong("Shower Gel"));

		// (27, 25) closes the screen and empties the list.
		tap(27, 25);
		assertEquals(0, game.upgradeMenuActive);
		assertTrue(game.upgradeVeldLijst.isEmpty());
	}

	@Test
	public void pagesStayBetweenZeroAndFourAndTooLittleMoneyBuysNothing() {
		start(new DummyAdsController());
		openUpgrades();
		// (52, 70) pages back and (427, 70) pages forward. Both stop at the ends, so six forward
		// taps end on page 4.
		tap(52, 70);
		assertEquals(0, game.upgradeMenuPage);
		for (int i = 0; i < 6; i++) {
			tap(427, 70);
		}
		assertEquals(4, game.upgradeMenuPage);
		assertEquals("Toothbrush, Beauty Crème, Sound System, Shower God, ", titles());
		tap(52, 70);
		assertEquals("Washcloth, Hair Dryer, Bath Rug, Bathrobe, ", titles());

		// With no money the Bathrobe stays at level 0 and CTM stays at 0. (452, 25) also closes
		// the screen.
		buy(4);
		assertEquals(0, upgrades().getLong("Bathrobe"));
		assertEquals(0, game.CTM);
		tap(452, 25);
		assertEquals(0, game.upgradeMenuActive);
	}

	@Test
	public void upgradeCostsGrowPerLevelAndAmount() {
		// The first argument picks the row as titles() orders it, the second the tab and the last
		// the amount. With nothing saved, row 1 of the Upgrades tab costs 100000.
		assertEquals(10, new UpgradeVeld(1, 0, 1).upgradeCost);
		assertEquals(254, new UpgradeVeld(1, 0, 10).upgradeCost);
		assertEquals(300, new UpgradeVeld(3, 0, 1).upgradeCost);
		assertEquals(6087, new UpgradeVeld(3, 0, 10).upgradeCost);
		assertEquals(100000, new UpgradeVeld(1, 1, 1).upgradeCost);

		upgrades().putLong("Showerhead", 2).putLong("Shower Gel", 3).putLong("Gentle Streams", 1).putLong("Are You Jelly?", 2).flush();
		// Saved levels raise the same costs: Showerhead at level 2 costs 12, and Gentle Streams at
		// level 1 costs 225000.
		assertEquals(12, new UpgradeVeld(1, 0, 1).upgradeCost);
		assertEquals(152, new UpgradeVeld(2, 0, 1).upgradeCost);
		assertEquals(3084, new UpgradeVeld(2, 0, 10).upgradeCost);
		assertEquals(225000, new UpgradeVeld(1, 1, 1).upgradeCost);
		assertEquals(9720, new UpgradeVeld(2, 1, 1).upgradeCost);
	}

	@Test
	public void upgradesTabRaisesItsItem() {
		upgrades().putLong("Shower Gel", 1).flush();
		save().putLong("CTM", 103000).flush();
		start(new DummyAdsController());
		openUpgrades();
		tap(242, 25);
		assertEquals(1, game.upgradeMenuType);
		assertEquals("Gentle Streams, Are You Jelly?, You're Worth It, Bring A Towel!, ", titles());

		buy(2);
		// Are You Jelly? costs 3000 and lifts MPS from 8 to 12. Gentle Streams then takes the
		// remaining 100000 and lifts MPT to 2.
		assertEquals(100000, game.CTM);
		assertEquals(12, game.returnMPS());
		buy(1);
		assertEquals(0, game.CTM);
		assertEquals(2, game.returnMPT());
	}

	@Test
	public void cosmicTabBuysWithCosmicCoinsAndPostsOnLeaving() throws InterruptedException {
		save().putLong("cosmicCoins", 10).flush();
		start(new DummyAdsController());
		openCosmic();
		assertEquals(2, game.upgradeMenuType);
		assertEquals("Overall Bonus, MPT Bonus, MPS Bonus, Offline Bonus, ", titles());

		// Overall Bonus costs 1 and then 3, and MPT Bonus costs 1. The three levels make
		// prestigeLevel 3 and mark it to be posted.
		buy(1);
		assertEquals(9, game.currentCosmicCoins);
		buy(1);
		assertEquals(6, game.currentCosmicCoins);
		buy(2);
		assertEquals(5, game.currentCosmicCoins);
		assertEquals(2, upgrades().getLong("Overall Bonus"));
		assertEquals(3, game.prestigeLevel);
		assertTrue(game.updatePrestigeLevel);

		// (117, 25) leaves the Cosmic tab, which posts the level and clears the flag.
		tap(117, 25);
		assertFalse(game.updatePrestigeLevel);
		assertEquals(3, postedLevels()[0]);
	}

	@Test
	public void tooFewCosmicCoinsBuyNothing() {
		upgrades().putLong("MPS Bonus", 2).flush();
		save().putLong("cosmicCoins", 5).flush();
		start(new DummyAdsController());
		openCosmic();
		// MPS Bonus at level 2 costs 6, one more than the coins held, so nothing changes and
		// nothing waits to be posted.
		assertEquals(6, game.cosmicUpgradeVeldLijst.get(2).upgradeCost);
		buy(3);
		assertEquals(5, game.currentCosmicCoins);
		assertEquals(2, upgrades().getLong("MPS Bonus"));
		assertFalse(game.updatePrestigeLevel);
	}
}
