package com.lorlezo.tinymeteor;

import com.badlogic.gdx.InputAdapter;

/**
 * Remembers that the screen was touched; MoneyShower.checkTap reads it and clears isGetapt.
 */
public class MyInputProcessor extends InputAdapter {
	boolean isGetapt;

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		isGetapt = true;
		return true;
	}

	public boolean returnIsGetapt() {
		return isGetapt;
	}
}
