/*
 * Describes one shop upgrade and works out its price and income figures. The constructor stores
 * the 1-based id, the type (0 for a standard upgrade, 1 for a mega upgrade) and how many levels
 * one purchase buys. upgradeArrays then loads the title, base cost, base value and saved level,
 * and waardesLoop derives upgradeCost, currentValue and nextValue from them. Saved levels,
 * mega-upgrade counts and the bonus counters all live in one Preferences store, keyed by upgrade
 * title or bonus name. refreshStats recomputes the figures and writes currentLevel back under the
 * title.
 */
package com.lorlezo.tinymeteor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class UpgradeVeld {

	int upgradeID;
	int typeID;
	int upgradeAmount;

	long upgradeCost;
	
	String titel;

	long currentValue;
	long currentLevel;
	long nextValue;
	long baseValue;
	long baseCost;


	public UpgradeVeld(int id, int type, int howManyHit) {
		this.upgradeID = id;
		this.typeID = type;
		this.upgradeAmount = howManyHit;
		
		this.titel = "Test titel " + id;

		// The order matters: upgradeArrays sets titel, baseCost, baseValue and currentLevel, and
		// waardesLoop reads all of them.
		upgradeArrays(upgradeID, typeID);
		waardesLoop();
	}


	public void upgradeArrays(int id, int type) {
		
		Preferences userUpgrades = Gdx.app.getPreferences("lorlezo.tinymeteor.MoneyShower.upgradeLevels");

		long[] standardPriceArray = { 10, 100, 300, 2250, 7500, 15500, 40000, 87500, 145000, 305000, 650000, 1000000, 10000000, 100000000, 1000000000, 10000000000L, 50000000000L, 100000000000L, 500000000000L, 1000000000000L };
		int[] standardValueArray = { 1, 8, 20, 42, 90, 150, 500, 1025, 1450, 2550, 4650, 6750, 10000, 100000, 1000000, 10000000, 42500000, 80000000, 425000000, 850000000 };
		String[] upgradeNameArray = { "Showerhead", "Shower Gel", "Shampoo", "Towel", "Shower Curtain", "Water Heater", "Chrome Faucet", "Luxurious Tiles", "Coin Polisher", "Bill Straightener", "Singing Auto Tuner", "Showerthought Enhancer", "Washcloth", "Hair Dryer", "Bath Rug", "Bathrobe", "Toothbrush", "Beauty Crème", "Sound System", "Shower God" };

		String[] megaNameArray = { "Gentle Streams", "Are You Jelly?", "You're Worth It", "Bring A Towel!", "They See You...", "Feel The Heat", "Shiny And Chrome", "Blurred Lines", "Needs More Polish", "Dollar Bills Y'all", "Bring The T-Pain", "Thinking Out Loud", "Cotten-Eyed Joe", "Dry Dry Desert", "Bigger Rug", "You robed me into this!", "My Shiny Teeth and Me", "Supermodel Aspirations", "Drop the Beat", "OMG!" };
		long[] megaPriceArray = { 100000, 3000, 9000, 56250, 155555, 387500, 975000, 2150500, 3500000, 7635000, 16250000, 25000000, 250000000, 2500000000L, 25000000000L, 250000000000L, 125000000000L, 250000000000L, 1250000000000L, 2500000000000L };

		// The tables run in parallel and are indexed by id-1, so id must be 1 to 20 or the lookup
		// throws. Any type other than 0 or 1 keeps the placeholder title and leaves the base cost
		// and value at zero.
		if (type == 0) {
			titel = upgradeNameArray[id-1];
			baseCost = standardPriceArray[id-1];
			baseValue = standardValueArray[id-1];

		} else if (type == 1) {
			titel = megaNameArray[id-1];
			baseCost = megaPriceArray[id-1];
			baseValue = 25;

		}
		
		// Showerhead starts at level 1 when nothing is saved, and every other upgrade starts at 0;
		// the cost formulas below treat Showerhead level 1 as its starting level.
		if (titel == "Showerhead"){
			currentLevel = userUpgrades.getLong(titel, 1);
		} else {
			
		currentLevel = userUpgrades.getLong(titel, 0);
		
		}

	}


	/**
	 * Does not change currentLevel itself: it saves whatever level the caller has already set,
	 * after recomputing the figures for the new purchase amount.
	 */
	public void refreshStats(int upgradesThisHit){
		this.upgradeAmount = upgradesThisHit;
		
		Preferences userUpgrades = Gdx.app.getPreferences("lorlezo.tinymeteor.MoneyShower.upgradeLevels");
		
		waardesLoop();
		
		userUpgrades.putLong(titel, currentLevel);
		userUpgrades.flush();
		System.out.println(titel + " " + currentValue);
		
	}
	
	
	
	
	public void waardesLoop() {

		Preferences userUpgrades = Gdx.app.getPreferences("lorlezo.tinymeteor.MoneyShower.upgradeLevels");
		
		String[] megaupgradesNames = { "Gentle Streams", "Are You Jelly?", "You're Worth It", "Bring A Towel!", "They See You...", "Feel The Heat", "Shiny And Chrome", "Blurred Lines", "Needs More Polish", "Dollar Bills Y'all", "Bring The T-Pain", "Thinking Out Loud", "Cotten-Eyed Joe", "Dry Dry Desert", "Bigger Rug", "You robed me into this!", "My Shiny Teeth and Me", "Supermodel Aspirations", "Drop the Beat", "OMG!" };

		
		// These bonus counters are read from the same store as the levels; a missing key counts as
		// 0.
		long allBonus = userUpgrades.getLong("Overall Bonus",0);
		long mpsBonus = userUpgrades.getLong("MPS Bonus",0);
		long mptBonus = userUpgrades.getLong("MPT Bonus",0);
		

		///////////////////// upgradeCost
		
		
		
		
		
		if (typeID == 0) {
			
			// The bulk price is the sum of baseCost*1.15^(level+i) for each of the upgradeAmount
			// levels, with each term truncated. For example, baseCost 10 at level 0 bought three
			// at a time gives 10 + 11 + 13 = 34.
			if (currentLevel == 0) {

					
					if (upgradeAmount == 1) {	
						this.upgradeCost = baseCost;
					} else {
						
					this.upgradeCost = 0;
					
						for (int i = 0; i < upgradeAmount; i++) {
							this.upgradeCost += (long) (baseCost * Math.pow(1.15, i + currentLevel));
						}
					}
					
					
					
			} else if (titel == "Showerhead" && currentLevel == 1) {

					// Growth is 1.2 here, and the exponent is level-1 so that the first purchase
					// from the starting level costs exactly baseCost.
					if (upgradeAmount == 1) {	
					this.upgradeCost = baseCost;
					}else{
						
						this.upgradeCost = 0;
						
						for (int i = 0; i < upgradeAmount; i++) {
							this.upgradeCost += (long) (baseCost * Math.pow(1.2, i + currentLevel - 1));
						}
					}
					
					
					

			} else if (titel == "Showerhead" && currentLevel > 1) {
				
				// For example, baseCost 10 at level 3 gives 10*1.2^2 = 14.4, truncated to 14.
				if (upgradeAmount == 1) {	
					this.upgradeCost = (long) (baseCost * Math.pow(1.20, currentLevel - 1));
				} else {
					
				this.upgradeCost = 0;
				
					for (int i = 0; i < upgradeAmount; i++) {
						
						this.upgradeCost += (long) (baseCost * Math.pow(1.20, i + currentLevel - 1));
					}
				}
				
				

			} else {
				

				
				if (upgradeAmount == 1) {	
					this.upgradeCost = (long) (baseCost * Math.pow(1.15, currentLevel));
				} else {
					
				this.upgradeCost = 0;
				
					for (int i = 0; i < upgradeAmount; i++) {
						
						this.upgradeCost += (long) (baseCost * Math.pow(1.15, i + currentLevel));
					}
				}
				
				
				

				System.out.println(upgradeCost);

			}

		} else if (typeID == 1) {

			// Mega upgrade prices ignore upgradeAmount: at level 0 the price is baseCost, and
			// after that it is baseCost*2.25^level for Gentle Streams and baseCost*1.8^level for
			// the others.
			if (currentLevel == 0) {

				this.upgradeCost = baseCost;

			} else if (titel == "Gentle Streams"){

				this.upgradeCost = (long) (baseCost * Math.pow(2.25, currentLevel));
				System.out.println(upgradeCost);
				
			}else{
				
				this.upgradeCost = (long) (baseCost * Math.pow(1.80, currentLevel));
				System.out.println(upgradeCost);
			}

		}

		////////////////////////////// currentValue
		
		
		if (typeID == 0) {
			// At level 1 the value is just baseValue times the multiplier 1 + 0.5*megaCount +
			// 0.10*allBonus + 0.15*mpsBonus. megaCount is the level saved under the mega upgrade
			// at the same index. For example, baseValue 8 with one mega level and no bonuses gives
			// 12.
			if (currentLevel == 1 && titel != "Showerhead") {
				
				currentValue = (long) (baseValue * (1 + 0.5 * (userUpgrades.getLong(megaupgradesNames[upgradeID-1], 0)) + 0.10 * (allBonus) + 0.15 * (mpsBonus)));

			} else if (titel == "Showerhead") {

				
				currentValue = currentLevel;
				// For Showerhead the value is the level itself. The matching mega count counts in
				// full, not at half weight, and mptBonus stands in for mpsBonus. For example,
				// level 4 with one Gentle Streams level gives 4*2 = 8.
				currentValue = (long) (currentValue * (1+userUpgrades.getLong(megaupgradesNames[0], 0)+0.10*allBonus+0.15*mptBonus));
				
				
				
				

			} else {

				// Value grows 1.087 times per level. For example, baseValue 20 at level 10 gives
				// about 20*2.303, truncated to 46, before the multiplier is applied.
				currentValue = (long) (baseValue * Math.pow(1.087, currentLevel));
				currentValue = (long) (currentValue * (1 + 0.5 * (userUpgrades.getLong(megaupgradesNames[upgradeID-1], 0)) + 0.10 * (allBonus) + 0.15 * (mpsBonus)));
				

			}

		} else if (typeID == 1) {

			
			
			
			if (titel == "Gentle Streams" && currentLevel > 0){
				
				
				// A mega upgrade's value is linear in its level: 100 per level for Gentle Streams
				// and 50 per level for the others.
				currentValue = (currentLevel * 100);
				
				
			} else if (currentLevel == 0){
				
				
				currentValue = 0;
				
			}
			
			
			else {
				
				currentValue = currentLevel * 50;
				
			}

		}

		///////////////////// nextValue
		
		
		if (typeID == 0) {
			
			if (titel == "Showerhead") {

				// This is the value after buying upgradeAmount more levels, using the same
				// multiplier as currentValue.
				nextValue = currentLevel + upgradeAmount;
				nextValue = (long) (nextValue * (1+userUpgrades.getLong(megaupgradesNames[0], 0)+0.10*allBonus+0.15*mptBonus));

			} else if (currentLevel == 0) {
				
				// Buying a single level from level 0 yields baseValue. A larger batch uses
				// 1.087^upgradeAmount, since currentLevel is 0 here.
				if (upgradeAmount == 1) {
				
				nextValue = baseValue;
				nextValue = (long) (nextValue * ( 1 + 0.5 * (userUpgrades.getLong(megaupgradesNames[upgradeID-1], 0)) + 0.10 * (allBonus) + 0.15 * (mpsBonus)));
				
				} else {
					
					
					nextValue = (long) (baseValue * Math.pow(1.087, currentLevel + upgradeAmount));
					nextValue = (long) (nextValue * (1 + 0.5 * (userUpgrades.getLong(megaupgradesNames[upgradeID-1], 0)) + 0.10 * (allBonus) + 0.15 * (mpsBonus)));
					
					
				}

			} else {

				nextValue = (long) (baseValue * Math.pow(1.087, (currentLevel + upgradeAmount)));
				nextValue = (long) (nextValue * (1 + 0.5 * (userUpgrades.getLong(megaupgradesNames[upgradeID-1], 0)) + 0.10 * (allBonus) + 0.15 * (mpsBonus)));
				
				

			}
			
		} else if (typeID == 1) {
			
			// The mega upgrade's next value is the value one level up and does not depend on
			// upgradeAmount.
			if ((titel == "Gentle Streams") && currentLevel == 0){
				nextValue = 100;
				
			} else if ((titel == "Gentle Streams") && currentLevel > 0){
				nextValue = 100*(currentLevel+1);
				
			} else if (currentLevel == 0){
				nextValue = 50;
				
				
			} else {
				

				nextValue = 50*(currentLevel+1);
				
			}
			
		}

	}

}
