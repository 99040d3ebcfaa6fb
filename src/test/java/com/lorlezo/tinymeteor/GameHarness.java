package com.lorlezo.tinymeteor;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import org.junit.Before;
import org.junit.BeforeClass;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

/**
 * Runs MoneyShower as the desktop start joins it, on libGDX's headless backend: create(), then
 * render() frames whose length the test sets, with taps given in world units of the 480 x 800
 * screen. Graphics, GL and input are stand-ins; saves live under target/test-home and are
 * cleared before each test. All server requests go to one GameServerStandIn.
 */
public abstract class GameHarness {
	static float delta;
	static int touchX;
	static int touchY;
	static InputProcessor processor;
	static int serverPort;

	MoneyShower game;

	@BeforeClass
	public static void startBackend() throws Exception {
		if (Gdx.app != null) {
			return;
		}
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.updatesPerSecond = -1;
		new HeadlessApplication(new ApplicationAdapter() {}, config);

		Gdx.gl = Gdx.gl20 = stub(GL20.class, (name, args) -> {
			if (name.startsWith("glCreate") || name.startsWith("glGen")) {
				return 1;
			}
			if ((name.equals("glGetShaderiv") && (int) args[1] == GL20.GL_COMPILE_STATUS) || (name.equals("glGetProgramiv") && (int) args[1] == GL20.GL_LINK_STATUS)) {
				((IntBuffer) args[2]).put(0, 1);
			}
			return null;
		});
		Gdx.graphics = stub(Graphics.class, (name, args) -> {
			switch (name) {
				case "getWidth": case "getBackBufferWidth": return MoneyShower.WORLD_WIDTH;
				case "getHeight": case "getBackBufferHeight": return MoneyShower.WORLD_HEIGHT;
				case "getDeltaTime": return delta;
				case "getGL20": return Gdx.gl20;
				default: return null;
			}
		});
		Gdx.input = stub(Input.class, (name, args) -> {
			switch (name) {
				case "getX": return touchX;
				case "getY": return touchY;
				case "setInputProcessor": processor = (InputProcessor) args[0]; return null;
				default: return null;
			}
		});

		try (ServerSocket free = new ServerSocket(0)) {
			serverPort = free.getLocalPort();
		}
		GameServerStandIn.main(new String[]{"" + serverPort});
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + serverPort);
	}

	@Before
	public void clearSaves() {
		save().clear();
		save().flush();
		upgrades().clear();
		upgrades().flush();
		GameServerStandIn.boostName = null;
	}

	static Preferences save() {
		return Gdx.app.getPreferences("lorlezo.tinymeteor.MoneyShower.saveGame");
	}

	static Preferences upgrades() {
		return Gdx.app.getPreferences("lorlezo.tinymeteor.MoneyShower.upgradeLevels");
	}

	static long now() {
		return System.currentTimeMillis() / 1000;
	}

	MoneyShower start(AdsController ads) {
		game = new MoneyShower(ads);
		game.create();
		return game;
	}

	void frame(float seconds) {
		delta = seconds;
		game.render();
	}

	/** A touch at world (x, y), then one short frame that handles it. */
	void tap(float x, float y) {
		touchX = (int) x;
		touchY = MoneyShower.WORLD_HEIGHT - (int) y;
		processor.touchDown(touchX, touchY, 0, 0);
		frame(0.01f);
	}

	/** Short frames until the boost request has an answer or has failed. */
	void waitForServer() throws InterruptedException {
		for (int i = 0; i < 500 && !game.serverObject.gotString && !game.serverObject.completeError && !game.serverObject.requestError; i++) {
			Thread.sleep(10);
		}
		frame(0.01f);
	}

	/** The prestige and highest level the game server stand-in holds for this game, once posted. */
	long[] postedLevels() throws InterruptedException {
		for (int i = 0; i < 500 && !GameServerStandIn.board.containsKey(game.gameID); i++) {
			Thread.sleep(10);
		}
		return GameServerStandIn.board.get(game.gameID);
	}

	/** The ads stand-in with a log of its calls; Wi-Fi and a loaded video can be switched off. */
	static class Platform extends StandInAdsController {
		List<String> calls = new ArrayList<>();
		boolean wifi = true;
		boolean ready = true;

		@Override public boolean isWifiConnected() { return wifi; }
		@Override public boolean returnIsReady() { return ready; }
		@Override public void showAgeGate(boolean disable) { calls.add("ageGate"); super.showAgeGate(disable); }
		@Override public void showVideo() { calls.add("video"); super.showVideo(); }
		@Override public void showBannerAd() { calls.add("banner"); }
		@Override public void hideBannerAd() { calls.add("hideBanner"); }
		@Override public void showInterstitialAd() { calls.add("interstitial"); }
		@Override public void openLeaderboard(String boardRef) { calls.add("leaderboard " + boardRef); }
		@Override public void openCredits() { calls.add("credits"); }
		@Override public void openPolicy() { calls.add("policy"); }
	}

	/** An interface whose methods give the answer's value, or 0, false or null. */
	@SuppressWarnings("unchecked")
	static <T> T stub(Class<T> type, BiFunction<String, Object[], Object> answer) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
			Object value = answer.apply(method.getName(), args);
			Class<?> returns = method.getReturnType();
			if (value != null || !returns.isPrimitive() || returns == void.class) {
				return value;
			}
			return Array.get(Array.newInstance(returns, 1), 0);
		});
	}
}
