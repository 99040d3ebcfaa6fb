/*
 * Holds one permanent upgrade whose level is stored in libGDX Preferences under the upgrade's
 * title. The constructor maps the id to a title, loads the saved level and derives cost, current
 * value and next value with waardesLoop. After a caller changes currentLevel, refreshStats
 * recomputes those values and saves the level back under the same key.
 */
package com.lorlezo.tinymeteor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class CosmicUpgradeVeld {
	long baseValue;
	long currentValue;
	long upgradeCost;
	long currentLevel;
	long nextValue;
	String titel;
	int upgradeID;
	
	public CosmicUpgradeVeld(int i){
		upgradeID = i;
		titel = "Test titel " + i;
		
		upgradeArrays(i);
		waardesLoop();
		
		if(titel == "Overall Bonus"){
			baseValue = 5;
		} else{
			baseValue = 10;
		}
		
	}
	
	public void upgradeArrays(int i){
		Preferences prefs;
		prefs = Gdx.app.getPreferences("lorlezo.tinymeteor.MoneyShower.upgradeLevels");
		
		String upTitle[] = {"Overall Bonus", "MPT Bonus", "MPS Bonus", "Offline Bonus"};
		
		// Id must be 1..4, since it indexes a four-entry array from one; any other id throws.
		titel = upTitle[i - 1];
		
		// A title with no saved level starts at level 0.
		currentLevel = prefs.getLong(titel, 0);
	}
	
	public void refreshStats(){
		Preferences prefs;
		prefs = Gdx.app.getPreferences("lorlezo.tinymeteor.MoneyShower.upgradeLevels");
		
		waardesLoop();
		
		// Fields with the same title share this key, so the last save wins.
		prefs.putLong(titel, currentLevel);
		prefs.flush();	
	
	}
	
	/**
	 * Cost adds 2, 3, 4, ... per level: level 3 gives 1+2+3+4 = 10. Value is 10 per level for
	 * Overall Bonus and 15 for the rest, and nextValue is the value one level up.
	 */
	public void waardesLoop(){
		if(currentLevel == 0){
			upgradeCost = 1;
		} else{
			long cost = 1;
			int op = 2;
			
			// cost grows by 2, 3, 4, ... per level
			for (int t = 0; t < currentLevel; t++){
				cost = cost + op;
				op++;
			}
			
			upgradeCost = cost;
		}
		
		if(titel == "Overall Bonus"){
			if(currentLevel == 0){
				currentValue = 0;
			} else{
			
				currentValue = currentLevel * 10;
			}
		} else {
			if(currentLevel == 0){
				currentValue = 0;
			} else{
				currentValue = currentLevel * 15;
			}
		}
		
		if(titel == "Overall Bonus"){
			if(currentLevel == 0){
				nextValue = 10;
			} else{
				nextValue = 10 * (currentLevel + 1);
		}
		} else{
			if(currentLevel == 0){
				nextValue = 15;
			} else{
				nextValue = 15 * (currentLevel + 1);
			}
		}
	}

}
