package com.lorlezo.tinymeteor;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Starts the game in a desktop window, with StandInAdsController in place of the phone's ad
 * platform.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Money Shower");
		config.setWindowedMode(MoneyShower.WORLD_WIDTH, MoneyShower.WORLD_HEIGHT);
		new Lwjgl3Application(new MoneyShower(new StandInAdsController()), config);
	}
}
