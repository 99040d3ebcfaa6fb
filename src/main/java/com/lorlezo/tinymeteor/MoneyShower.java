package com.lorlezo.tinymeteor;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.util.ArrayList;
import java.util.Random;

/**
 * render is overridden without calling super.render and setScreen is never used, so the game runs
 * entirely from this class's lifecycle callbacks.
 */
public class MoneyShower extends Game {
	/**
	 * The camera spans this 480 by 800 world with y growing upward; draw positions and hitboxes
	 * are written in these units, and x 240 is the centre used for centred text.
	 */
	public static final int WORLD_WIDTH = 480;
	public static final int WORLD_HEIGHT = 800;

	SpriteBatch batch;
	/**
	 * Loaded in create and kept for the run, except upgradeAmountIMG and upgradeTypeIMG, which the
	 * upgrade menu disposes and reloads while it is drawn.
	 */
	Texture munt1IMG;
	Texture munt2IMG;
	Texture munt3IMG;
	Texture biljet1IMG;
	Texture biljet2IMG;
	Texture biljet3IMG;
	Texture douchekopIMG;
	Texture bgIMG;

	Texture hudIMG;
	Texture hudBovenIMG;
	Texture upgradeHudIMG;
	Texture xpBgIMG;
	Texture xpFgIMG;

	Texture upgradeBackgroundIMG;
	Texture blankSecondBarIMG;
	Texture blankSecondBar2IMG;
	Texture upgradeAmountIMG;
	Texture upgradeTypeIMG;
	Texture missionMenuIMG;
	Texture prestigeMenuIMG;
	Texture menuIMG;
	Texture menuKnoploosIMG;
	Texture statsMenuIMG;

	Texture envelopeIMG;
	Texture goudenMuntIMG;
	Texture prestigeIMG;

	Texture activex2IMG;
	Texture inactivex2IMG;
	Texture boostBannerIMG;

	Texture mutedIMG;
	Texture PPbarIMG;

	Viewport viewport;
	OrthographicCamera cam;

	/**
	 * Six sizes of one TrueType font, built in create; popups switch some of them to black and set
	 * them back to white before the HUD is drawn.
	 */
	BitmapFont font30;
	BitmapFont font35;
	BitmapFont font22;
	BitmapFont font25;
	BitmapFont font15;
	BitmapFont font20;

	/**
	 * Never null after construction, because the constructor substitutes a DummyAdsController for
	 * a missing one.
	 */
	private AdsController adsController;

	/**
	 * Hitboxes in world coordinates, built by initialiseerHitboxPosities; upgrades, level and menu
	 * are replaced by changeMenuBalkHitbox when the HUD bar moves between bottom and top.
	 */
	Rectangle close;
	Rectangle close2;
	Rectangle prev;
	Rectangle x1;
	Rectangle x10;
	Rectangle x100;
	Rectangle next;
	Rectangle upgrades;
	Rectangle items;
	Rectangle upgrades2;
	Rectangle cosmic;
	Rectangle level;
	Rectangle menu;
	Rectangle buy1;
	Rectangle buy2;
	Rectangle buy3;
	Rectangle buy4;
	Rectangle stats;
	Rectangle leaderboard;
	Rectangle closeMenu;
	Rectangle hetMenu;
	Rectangle mute;
	Rectangle credits;
	Rectangle prestigeRect;
	Rectangle doubleMoneyRect;

	/**
	 * doubleMoneyActive adds 2 to both the MPT and MPS multipliers and is never written to
	 * Preferences, so it lasts until the process ends; the two menu flags show the double-money
	 * and prestige popups.
	 */
	boolean doubleMoneyActive;
	boolean doubleMoneyMenuActive;
	boolean prestigeMenuActive;

	/**
	 * prestigeLevel is the sum of the four cosmic upgrade levels; setting countedPrestigeLevel to
	 * false asks the Cosmic tab to recount it from upgradeLevels.
	 */
	boolean countedPrestigeLevel;
	long prestigeLevel;

	/**
	 * Main-menu sub-screen: "Niets" for the button panel, or "Stats", "Credits" or "Leaderboard".
	 */
	String menuOnderdeel;

	Rectangle goudenMunt;
	/**
	 * showGoudenMunt and deGoudenMunt hold the golden coin currently on screen, drawn and tested
	 * by goudenMunt.
	 */
	boolean showGoudenMunt;
	GoudenMunt deGoudenMunt;

	/**
	 * menuActive is 0 when the main menu is closed and 1 when open; isMuted mirrors the saved
	 * "muted" key and gates each sound play call.
	 */
	int menuActive;
	boolean isMuted;

	/**
	 * Mission boosts: boostID 0 adds 3 to the MPT multiplier and 1 adds 2 to the MPS multiplier
	 * while boostActive holds, for 20 seconds. The serverBoost fields describe the server boost:
	 * type "None", "Next" or "Current", a countdown in seconds, and serverBonusAmount as a
	 * percentage that serverBonus adds to both multipliers.
	 */
	boolean boostActive;
	boolean serverBonus;
	int serverBonusAmount;
	String serverBoostName;
	int serverBoostTime;
	String serverBoostType;
	int boostID;

	/**
	 * The envelope on screen and the mission it opens: missionType 0 to 100 picks video or banner,
	 * missionRewardID 0 to 2 picks the reward, and 4 marks a double-money video.
	 */
	boolean showMissie;
	Envelope deMissie;

	int missionType;
	int missionRewardID;

	/**
	 * Spent in the Cosmic tab and raised by prestigeReset; saved under "cosmicCoins" each frame.
	 */
	long currentCosmicCoins;

	/**
	 * levelProgress is money earned toward the next level, whose requirement is 10 ×
	 * 1.5^currentLevel, truncated.
	 */
	long levelProgress;
	long currentLevel;

	/**
	 * checkTap polls it through returnIsGetapt and clears isGetapt once the tap is handled.
	 */
	MyInputProcessor inputProcessor = new MyInputProcessor();

	/**
	 * LTM and CTM grow together with earnings; purchases subtract from CTM alone, and prestige
	 * zeroes both. MPT and MPS are money per tap and per second, recomputed at the start of each
	 * render.
	 */
	long LTM;
	long CTM;
	long MPT;
	long MPS;

	/**
	 * aantalKlikken counts taps over the whole save, while aantalKlikkenCurrent is zeroed by
	 * prestigeReset.
	 */
	long aantalKlikken;
	long aantalKlikkenCurrent;

	long timesPrestiged;

	/**
	 * 0 draws the HUD bar at the bottom and 1 at the top, which a banner mission uses while the
	 * banner is shown.
	 */
	int upgradeBalkPositie;

	float testXP;
	/**
	 * Width in world units of the filled XP bar, set by levelBerekeningen.
	 */
	float xpFilledPer;

	/**
	 * These timers accumulate Gdx delta time in seconds; the Tijd fields hold the randomised
	 * delays they are compared with.
	 */
	private float timer = 0;
	float goudenMuntTijd;
	float missieTijd;

	/**
	 * Falling coin and bill sprites; tekenMunten and tekenBiljetten move, draw and prune them.
	 */
	ArrayList<Geld> muntjesLijst = new ArrayList<>();
	ArrayList<UpgradeVeld> upgradeVeldLijst = new ArrayList<>();
	ArrayList<CosmicUpgradeVeld> cosmicUpgradeVeldLijst = new ArrayList<>();
	ArrayList<Biljet> biljetLijst = new ArrayList<>();

	/**
	 * When false, the next tap on the main screen pays nothing and sets it back to true. Handlers
	 * in checkMenuTap set it before the payout check, so their own tap does not pay; handlers
	 * tested while drawing run after the payout, so they suppress the following tap.
	 */
	boolean krijgtGeld;
	/**
	 * upgradeJustClosed is set when the upgrade menu closes and lets a due interstitial show;
	 * render clears it on any frame where no interstitial is due yet.
	 */
	boolean upgradeJustClosed;
	boolean showInterstitialAd;
	float interstitialTimerTijd;

	private float interstitialTimer = 0;

	/**
	 * checkTap reuses this vector to turn the touch point into world coordinates, kept in lastX
	 * and lastY for the current frame.
	 */
	Vector3 vector;
	float lastX;
	float lastY;

	/**
	 * Bottom message at y 100 and top message at y 650; each shows for 5 seconds of its own timer,
	 * and writers restart a visible message by setting its timer to 0.
	 */
	boolean showText;
	private float tekstTimer = 0;
	String tekenDezeTekst;

	boolean showTextTop;
	private float tekstTimerTop = 0;
	String tekenDezeTekstTop;

	/**
	 * upgradeAmount is 1, 10 or 100 levels per Items purchase; upgradeMenuType 0 is Items, 1
	 * Upgrades and 2 Cosmic; upgradeMenuPage runs from 0 to 4.
	 */
	int upgradeAmount;
	int upgradeMenuActive;
	int upgradeMenuPage;
	int upgradeMenuType;

	boolean missionMenuActive;

	/**
	 * A banner mission pays out once bannerAdTimer reaches 30 seconds.
	 */
	boolean bannerAdTimerRunning;
	private float bannerAdTimer = 0;

	private float goudenMuntTimer = 0;
	private float goudenWegTimer = 0;

	private float missieTimer = 0;
	private float missieWegTimer = 0;

	private float boostTimer = 0;

	/**
	 * PPtimer runs the 10-second privacy bar; beginTimer counts up to just past 5 seconds after
	 * start, and getServerData waits for it before announcing a boost.
	 */
	private float PPtimer = 0;
	private float beginTimer = 0;

	/**
	 * prestigeFirstTime records that the level-30 announcement has happened; create sets it true
	 * at level 30 or more so a reload does not replay the sound and message.
	 */
	boolean showPrestigeIcon;
	boolean prestigeFirstTime;

	Sound moneyTap;
	Sound moneyError;
	Sound buy;
	Sound levelup;
	Sound goudenMuntSound;
	Sound goudenMuntGet;
	Sound missionComplete;
	Sound missionRefused;
	Sound prestige;
	Sound prestigeAppear;
	Sound missionAppear;

	GlyphLayout layout;
	String gameID;

	/**
	 * The boost request in flight or finished; getServerData reads its error flags, gotString and
	 * responseJson.
	 */
	serverData serverObject;
	long lastLogin;
	private boolean isOver13;

	/**
	 * gotServerData marks the current response as applied; serverError stops getServerData;
	 * privacyPolicyWarning mirrors the saved "PP" key; updatePrestigeLevel asks render to post to
	 * the leaderboard.
	 */
	boolean gotServerData;
	boolean serverError;
	boolean privacyPolicyWarning;
	boolean updatePrestigeLevel;

	/**
	 * Lets timeConversion start a single new request when a countdown runs out; it is cleared when
	 * that request starts and set again by getServerData.
	 */
	boolean canCheckServerdata;

	/**
	 * Builds the layout and request objects, and substitutes a DummyAdsController for a null
	 * controller so later calls need no null checks.
	 */
	public MoneyShower(AdsController adsController) {
		layout = new GlyphLayout();
		serverObject = new serverData();

		if (adsController != null) {
			this.adsController = adsController;
		}
		else {
			this.adsController = new DummyAdsController();
		}
	}

	@Override
	public void create() {
		// Starts with the banner hidden; a banner mission shows it later.
		adsController.hideBannerAd();

		menuOnderdeel = "Niets";
		krijgtGeld = true;
		showInterstitialAd = false;
		upgradeJustClosed = false;
		// The first interstitial becomes due after 100 seconds of render time; later ones wait 230
		// seconds.
		interstitialTimerTijd = 100.f;
		showText = false;
		doubleMoneyActive = false;
		doubleMoneyMenuActive = false;
		prestigeMenuActive = false;
		boostActive = false;
		countedPrestigeLevel = false;
		updatePrestigeLevel = false;
		serverBoostType = "None";
		serverBoostName = "None";
		// With type "None" the negative countdown does not trigger render's refetch before the
		// first response is parsed.
		serverBoostTime = -1;

		canCheckServerdata = true;

		MPT = 0;
		MPS = 0;
		upgradeBalkPositie = 0;

		// saveGame holds counters and flags; upgradeLevels holds item, bonus and cosmic levels
		// keyed by display name, which returnMPT, returnMPS, tekenUpgradeVeld and prestigeReset
		// read through the same strings.
		Preferences prefs = Gdx.app.getPreferences("lorlezo.tinymeteor.MoneyShower.saveGame");
		Preferences upgradePrefs = Gdx.app.getPreferences("lorlezo.tinymeteor.MoneyShower.upgradeLevels");

		// The cosmic level is counted from the save, so a leaderboard post sends it even before the
		// Cosmic tab is opened.
		prestigeLevel = upgradePrefs.getLong("Overall Bonus", 0) + upgradePrefs.getLong("MPT Bonus", 0) + upgradePrefs.getLong("MPS Bonus", 0) + upgradePrefs.getLong("Offline Bonus", 0);

		// Missing keys read as 0 or false, so a new save starts at level 0 with no money.
		isMuted = prefs.getBoolean("muted", false);
		levelProgress = prefs.getLong("levelProgress", 0);
		currentLevel = prefs.getLong("currentLevel", 0);

		LTM = prefs.getLong("LTM", 0);
		CTM = prefs.getLong("CTM", 0);
		aantalKlikken = prefs.getLong("Taps", 0);
		aantalKlikkenCurrent = prefs.getLong("currentTaps", 0);
		currentCosmicCoins = prefs.getLong("cosmicCoins", 0);
		lastLogin = prefs.getLong("lastLogin", 0);
		timesPrestiged = prefs.getLong("timesPrestiged", 0);
		privacyPolicyWarning = prefs.getBoolean("PP", false);

		// The ID is made once: 10 characters drawn from a 62-character alphabet, saved and flushed
		// at once so later launches reuse it for leaderboard posts.
		gameID = prefs.getString("gameID", "none");
		if (gameID.equals("none")) {
			char[] userID = new char[10];
			Random rand = new Random();
			String Code = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
			for (int i = 0; i < 10; i++) {
				userID[i] = Code.charAt(rand.nextInt(Code.length()));
			}

			gameID = new String(userID);
			prefs.putString("gameID", gameID);
			prefs.flush();
		}

		// Offline income uses the seconds since the saved lastLogin, capped at 21600, which is 6
		// hours.
		if (lastLogin > 0) {
			long secondDiff = (System.currentTimeMillis() / 1000) - lastLogin;

			if (secondDiff > 21600) {
				secondDiff = 21600;
			}

			// secondDiff / 45 is integer division, so one second's MPS is paid per full 45 seconds
			// away, scaled by 15% per Offline Bonus level. Away 900 s with MPS 100 and Offline
			// Bonus 2 gives 20 × 100 × 1.3 = 2600; under 45 seconds gives 0.
			long amountOfMoneyOffline = (long) (((secondDiff / 45) * returnMPS() * (1 + upgradePrefs.getLong("Offline Bonus", 0) * .15)));

			if (amountOfMoneyOffline > 0) {
				showTextTop = true;
				tekenDezeTekstTop = "Got " + aantalToString(amountOfMoneyOffline) + " while offline!";
				LTM += amountOfMoneyOffline;
				CTM += amountOfMoneyOffline;
				levelProgress += amountOfMoneyOffline;
			}
			else {
				// With nothing to announce, beginTimer starts past 5 so a server boost message can
				// show at once instead of waiting behind the offline message.
				beginTimer = 5.1f;
			}
		}
		else if (lastLogin < 0) {
			// A stored timestamp below 0 shows a greeting and pays nothing.
			showTextTop = true;
			tekenDezeTekstTop = "Hello Timetraveler!";
		}

		// Stamps now so the next start or resume measures time away from this launch.
		prefs.putLong("lastLogin", System.currentTimeMillis() / 1000);
		prefs.flush();

		// The prestige icon and its announcement depend on level 30; prestige later recomputes
		// both each frame.
		if (currentLevel < 30) {
			showPrestigeIcon = false;
		}
		else {
			showPrestigeIcon = true;
		}

		if (currentLevel < 30) {
			prestigeFirstTime = false;
		}
		else {
			prestigeFirstTime = true;
		}

		upgradeMenuActive = 0;
		upgradeMenuType = 0;
		upgradeMenuPage = 0;
		upgradeAmount = 1;
		missionMenuActive = false;
		bannerAdTimerRunning = false;

		// First golden coin after 30 to 59 seconds and first mission after 30 to 74 seconds;
		// nextInt(n) gives 0 to n-1.
		goudenMuntTijd = new Random().nextInt(30) + 30;
		missieTijd = new Random().nextInt(45) + 30;
		showGoudenMunt = false;
		showMissie = false;
		menuActive = 0;

		vector = new Vector3(0, 0, 0);
		lastX = 0;
		lastY = 0;

		serverError = false;
		gotServerData = false;
		serverBonus = false;
		serverBonusAmount = 0;

		batch = new SpriteBatch();

		// Textures loaded with true get mipmaps; the mipmap minification filter with Nearest
		// magnification keeps pixel edges hard when scaled up.
		munt1IMG = new Texture(Gdx.files.internal("munt1.png"), true);
		munt1IMG.setFilter(Texture.TextureFilter.MipMapLinearNearest, Texture.TextureFilter.Nearest);

		munt2IMG = new Texture(Gdx.files.internal("munt2.png"), true);
		munt2IMG.setFilter(Texture.TextureFilter.MipMapLinearNearest, Texture.TextureFilter.Nearest);

		munt3IMG = new Texture(Gdx.files.internal("munt3.png"), true);
		munt3IMG.setFilter(Texture.TextureFilter.MipMapLinearNearest, Texture.TextureFilter.Nearest);

		douchekopIMG = new Texture(Gdx.files.internal("douchekop.png"), true);
		douchekopIMG.setFilter(Texture.TextureFilter.MipMapLinearNearest, Texture.TextureFilter.Nearest);

		bgIMG = new Texture("tiles.png");

		hudIMG = new Texture(Gdx.files.internal("HUD.png"), true);
		hudIMG.setFilter(Texture.TextureFilter.MipMapLinearNearest, Texture.TextureFilter.Nearest);

		hudBovenIMG = new Texture(Gdx.files.internal("HUDGeenTekstBoven.png"), true);
		hudBovenIMG.setFilter(Texture.TextureFilter.MipMapLinearNearest, Texture.TextureFilter.Nearest);

		upgradeHudIMG = new Texture(Gdx.files.internal("UpgradeHUD.png"), true);
		upgradeHudIMG.setFilter(Texture.TextureFilter.MipMapLinearNearest, Texture.TextureFilter.Nearest);

		xpBgIMG = new Texture("ExpBarBackground.png");
		xpFgIMG = new Texture("ExpBarFilledAlt.png");

		upgradeBackgroundIMG = new Texture("UpgradeItem.png");
		upgradeAmountIMG = new Texture("x1Actief.png");
		upgradeTypeIMG = new Texture("itemsActive.png");

		biljet1IMG = new Texture(Gdx.files.internal("biljet1.png"), true);
		biljet1IMG.setFilter(Texture.TextureFilter.MipMapLinearNearest, Texture.TextureFilter.Nearest);

		biljet2IMG = new Texture(Gdx.files.internal("biljet2.png"), true);
		biljet2IMG.setFilter(Texture.TextureFilter.MipMapLinearNearest, Texture.TextureFilter.Nearest);

		biljet3IMG = new Texture(Gdx.files.internal("biljet3.png"), true);
		biljet3IMG.setFilter(Texture.TextureFilter.MipMapLinearNearest, Texture.TextureFilter.Nearest);

		menuIMG = new Texture("menu.png");
		mutedIMG = new Texture("muted.png");
		menuKnoploosIMG = new Texture("menuGeenKnoppen.png");
		statsMenuIMG = new Texture("statsMenu.png");

		goudenMuntIMG = new Texture(Gdx.files.internal("goudenMunt.png"), true);
		goudenMuntIMG.setFilter(Texture.TextureFilter.MipMapLinearNearest, Texture.TextureFilter.Nearest);

		envelopeIMG = new Texture("envelope.png");
		prestigeIMG = new Texture("prestigeIcon.png");
		missionMenuIMG = new Texture("missionMenu.png");
		prestigeMenuIMG = new Texture("prestigeMenu.png");

		inactivex2IMG = new Texture("2x_inactive.png");
		activex2IMG = new Texture("2x_active.png");
		blankSecondBarIMG = new Texture("blankSecondBar.png");
		blankSecondBar2IMG = new Texture("blankSecondBar2.png");
		boostBannerIMG = new Texture("boostBanner.png");
		PPbarIMG = new Texture("PPbar.png");

		moneyTap = Gdx.audio.newSound(Gdx.files.internal("moneyTap.wav"));
		moneyError = Gdx.audio.newSound(Gdx.files.internal("error.wav"));
		buy = Gdx.audio.newSound(Gdx.files.internal("buy.wav"));
		levelup = Gdx.audio.newSound(Gdx.files.internal("levelup.wav"));
		goudenMuntSound = Gdx.audio.newSound(Gdx.files.internal("goudenMunt.wav"));
		goudenMuntGet = Gdx.audio.newSound(Gdx.files.internal("goudenMuntGet.wav"));
		missionComplete = Gdx.audio.newSound(Gdx.files.internal("missionComplete.wav"));
		missionRefused = Gdx.audio.newSound(Gdx.files.internal("missionRefused.wav"));
		prestige = Gdx.audio.newSound(Gdx.files.internal("prestige.wav"));
		prestigeAppear = Gdx.audio.newSound(Gdx.files.internal("prestigeAppear.wav"));
		missionAppear = Gdx.audio.newSound(Gdx.files.internal("missionAppear.wav"));

		// Touches reach the game through this processor's flag, which checkTap polls once per
		// frame.
		Gdx.input.setInputProcessor(inputProcessor);

		// setToOrtho(false, …) puts the origin at the bottom-left with y up, and checkTap
		// unprojects touches through this camera.
		cam = new OrthographicCamera(WORLD_WIDTH, WORLD_HEIGHT);
		cam.setToOrtho(false, WORLD_WIDTH, WORLD_HEIGHT);
		viewport = new StretchViewport(WORLD_WIDTH, WORLD_HEIGHT);



		// The hitboxes must exist before the first render, since checkMenuTap reads them on the
		// first tap.
		initialiseerHitboxPosities();

		// One generator yields all six sizes; the fonts stay valid after the generator is
		// disposed.
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("editundo.ttf"));
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		parameter.size = 22;
		font22 = generator.generateFont(parameter);
		parameter.size = 25;
		font25 = generator.generateFont(parameter);
		parameter.size = 30;
		font30 = generator.generateFont(parameter);
		parameter.size = 35;
		font35 = generator.generateFont(parameter);
		parameter.size = 15;
		font15 = generator.generateFont(parameter);
		parameter.size = 20;
		font20 = generator.generateFont(parameter);
		generator.dispose();

		// Starts the first boost request; getServerData polls its result each frame.
		serverObject = new serverData();
		serverObject.sendRequest(null);

		// The age gate shows on a fresh save: not yet confirmed, never prestiged and at level 0.
		// Golden coins, missions and the privacy bar wait until isOver13 is true.
		isOver13 = prefs.getBoolean("isOver13", false);
		long timesPrestigedLoaded = prefs.getLong("timesPrestiged", 0);
		long currentLevelLoaded = prefs.getLong("currentLevel", 0);

		if (!isOver13 && timesPrestigedLoaded <= 0 && currentLevelLoaded <= 0) {
			showAgeGate();
		}
	}

	@Override
	public void render() {
		// When the controller reports the age confirmation, it is saved, and the mission and coin
		// timers restart so those appear a full delay later.
		if (!isOver13 && adsController.isOver13()) {
			isOver13 = true;

			Preferences prefs = Gdx.app.getPreferences("lorlezo.tinymeteor.MoneyShower.saveGame");
			prefs.putBoolean("isOver13", true);
			prefs.flush();

			missieTimer = 0;
			goudenMuntTimer = 0;
		}

		// Once the interstitial is due, lastLogin is stamped on each frame while waiting; the ad
		// shows when Wi-Fi is connected and the upgrade menu was just closed, then the next one
		// waits 230 seconds.
		interstitialTimer += Gdx.graphics.getDeltaTime();
		if (interstitialTimer >= interstitialTimerTijd) {
			Preferences prefs = Gdx.app.getPreferences("lorlezo.tinymeteor.MoneyShower.saveGame");

			showInterstitialAd = true;
			prefs.putLong("lastLogin", System.currentTimeMillis() / 1000);
			prefs.flush();
			if (adsController.isWifiConnected()) {
				if (showInterstitialAd) {
					if (upgradeJustClosed) {
						adsController.showInterstitialAd();
						showInterstitialAd = false;
						upgradeJustClosed = false;
						interstitialTimer = 0;
						interstitialTimerTijd = 230.f;
					}
				}
			}
		}
		else {
			// Before the ad is due, a menu closing is forgotten on the next frame, so it cannot
			// trigger a later ad.
			upgradeJustClosed = false;
		}

		// beginTimer stops just past 5, which getServerData checks.
		if (beginTimer <= 5) {
			beginTimer += Gdx.graphics.getDeltaTime();
		}

		// Recomputed from Preferences on each frame, so purchases, boosts and server bonuses take
		// effect on the next frame.
		MPT = returnMPT();
		MPS = returnMPS();

		// One tick adds MPS to all three totals, and the timer returns to 0 rather than
		// subtracting 1, so the surplus is dropped: frames of 0.4 s tick at 1.2 and lose 0.2.
		timer += Gdx.graphics.getDeltaTime();
		if (timer >= 1) {
			CTM += MPS;
			LTM += MPS;
			levelProgress += MPS;
			timer = 0;

			// The countdown also keeps falling below 0 while the type is "None"; the next check
			// ignores it then.
			serverBoostTime -= 1;

			// A coming or running boost is fetched again once its countdown ends, menu open or not.
			if (serverBoostTime <= 0 && !serverBoostType.equals("None")) {
				timeConversion(serverBoostTime);
			}

			// Each tick with passive income spawns one falling bill carrying that tick's MPS.
			if (MPS > 0) {
				biljetLijst.add(new Biljet(WORLD_WIDTH, WORLD_HEIGHT, MPS));
			}
		}

		// The tap point is cleared on each frame, so the popup and sprite hit tests below see a
		// real point when checkTap has just handled a tap.
		lastX = 0;
		lastY = 0;
		checkTap();

		// Runs after the tap payout, so money from this frame's tap counts toward the level at
		// once.
		levelBerekeningen();

		// The counters are written and flushed on every frame; level fields are saved inside
		// levelBerekeningen.
		Preferences prefs = Gdx.app.getPreferences("lorlezo.tinymeteor.MoneyShower.saveGame");

		prefs.putLong("LTM", LTM);
		prefs.putLong("CTM", CTM);
		prefs.putLong("Taps", aantalKlikken);
		prefs.putLong("currentTaps", aantalKlikkenCurrent);
		prefs.putLong("cosmicCoins", currentCosmicCoins);
		prefs.flush();

		batch.setProjectionMatrix(cam.combined);

		// The clear colour is hidden, since the background is drawn over the whole world.
		Gdx.gl.glClearColor(1, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		batch.begin();
			// Drawing order sets layering: background, tutorial text, bills, coins, golden coin,
			// envelope, showerhead, XP bar, 2x button, boost text, prestige icon, messages, then
			// popups and the HUD on top.
			batch.draw(bgIMG, 0, 0, WORLD_WIDTH, WORLD_HEIGHT);

			// tutorial start
			if (currentLevel < 5 && timesPrestiged == 0) {
				// Centred text subtracts half the measured layout width from x 240; the same
				// pattern is used throughout.
				layout.setText(font15, "Tap anywhere to earn money.");
				font15.draw(batch, "Tap anywhere to earn money.", 240 - layout.width / 2f, 440);

				layout.setText(font15, "Buy items, level them up and buy upgrades to earn more money.");
				font15.draw(batch, "Buy items, level them up and buy upgrades to earn more money.", 240 - layout.width / 2f, 420);

				layout.setText(font15, "Tap golden coins and complete missions for even more money!");
				font15.draw(batch, "Tap golden coins and complete missions for even more money!", 240 - layout.width / 2f, 400);

				layout.setText(font15, "Reach level 30 and prestige to earn Cosmic Coins.");
				font15.draw(batch, "At level 30 you can prestige to earn Cosmic Coins.", 240 - layout.width / 2f, 380);

				layout.setText(font15, "Which level will you reach? How rich will you become?");
				font15.draw(batch, "Which level will you reach? How rich will you become?", 240 - layout.width / 2f, 360);
			}
			// tutorial end

			tekenBiljetten();
			tekenMunten();
			goudenMunt();
			missie();
			batch.draw(douchekopIMG, 176, 672);
			batch.draw(xpBgIMG, 0, 0);
			batch.draw(xpFgIMG, 0, 0, xpFilledPer, 20);
			doubleMoney();
			boost();
			prestige();

			if (showText) {
				tekenTekst(tekenDezeTekst);
			}

			if (showTextTop) {
				tekenTekstTop(tekenDezeTekstTop);
			}

			// The mission popup shares its frame image with the credits, leaderboard and
			// double-money popups.
			if (missionMenuActive) {
				batch.draw(missionMenuIMG, 112, 272);

				font35.setColor(0, 0, 0, 1);
				layout.setText(font35, "Mission");
				font35.draw(batch, "Mission", 240 - layout.width / 2f, 523);

				font30.setColor(0, 0, 0, 1);
				layout.setText(font30, "Details:");
				font30.draw(batch, "Details:", 240 - layout.width / 2f, 483);

				font20.setColor(0, 0, 0, 1);
				font15.setColor(0, 0, 0, 1);
				font25.setColor(0, 0, 0, 1);

				// missionType up to 90 covers 91 of the 101 values from nextInt(101). Without a
				// ready video the type is forced to 100, so accepting runs the banner mission.
				if (adsController.returnIsReady()) {
					if (missionType <= 90) {
						font25.setColor(0, 0, 0, 1);
						layout.setText(font25, "Watch a short video.");
						font25.draw(batch, "Watch a short video.", 240 - layout.width / 2f, 458);
					}
					else {
						font20.setColor(0, 0, 0, 1);
						layout.setText(font20, "Banner ads for 30 secs.");
						font20.draw(batch, "Banner ads for 30 secs.", 240 - layout.width / 2f, 458);
					}
				}
				else {
					missionType = 100;

					font20.setColor(0, 0, 0, 1);
					layout.setText(font20, "Banner ads for 30 secs.");
					font20.draw(batch, "Banner ads for 30 secs.", 240 - layout.width / 2f, 458);
				}

				layout.setText(font30, "Reward:");
				font30.draw(batch, "Reward:", 240 - layout.width / 2f, 418);

				// missionRewardID 0 to 2 comes from missie; 4 is set by the double-money popup and
				// has no line here.
				if (missionRewardID == 0) {
					layout.setText(font25, "750x MPT!");
					font25.draw(batch, "750x MPT!", 240 - layout.width / 2f, 393);
				}
				else if (missionRewardID == 1) {
					layout.setText(font20, "3x MPT for 30 seconds!");
					font20.draw(batch, "3x MPT for 30 seconds!", 240 - layout.width / 2f, 393);
				}
				else if (missionRewardID == 2) {
					layout.setText(font20, "2x MPS for 30 seconds!");
					font20.draw(batch, "2x MPS for 30 seconds!", 240 - layout.width / 2f, 393);
				}

				font30.setColor(255, 255, 255, 1);
				layout.setText(font30, "Accept");
				font30.draw(batch, "Accept", 240 - layout.width / 2f, 338);

				font15.setColor(255, 255, 255, 1);
				layout.setText(font15, "Decline");
				font15.draw(batch, "Decline", 240 - layout.width / 2f, 297);

				font35.setColor(255, 255, 255, 1);
				font25.setColor(255, 255, 255, 1);
				font20.setColor(255, 255, 255, 1);
				font15.setColor(255, 255, 255, 1);

				// The popup's large button is 142..334 by 310..355 and the small one 191..285 by
				// 280..303, matching the frame drawn at 112, 272.
				Rectangle missionAcceptButton = new Rectangle(142, 310, 192, 45);
				Rectangle missionDeclineButton = new Rectangle(191, 280, 94, 23);

				// This tap already went through checkTap this frame, so accepting does not stop
				// its payout.
				if (missionAcceptButton.contains(lastX, lastY)) {
					missionMenuActive = false;

					// missionType up to 90 plays a video, as the popup says. Anything higher runs a
					// 30 second banner and moves the HUD bar to the top until bannerAd ends it.
					if (missionType <= 90) {
						adsController.showVideo();
					}
					else {
						adsController.setBannerMission();
						adsController.showBannerAd();
						// Moves the upgrades, level and menu hitboxes to the top to match the HUD
						// bar drawn there during the banner.
						changeMenuBalkHitbox(1);

						bannerAdTimerRunning = true;
						bannerAdTimer = 0;
					}
				}
				else if (missionDeclineButton.contains(lastX, lastY)) {
					// Declining suppresses the next tap's payout and plays the refusal sound.
					missionMenuActive = false;
					krijgtGeld = false;
					if (!isMuted) {
						missionRefused.play(1);
					}
				}
			}

			if (prestigeMenuActive) {
				// Here the buttons are swapped: the large one reads "Maybe later" and the small
				// one "Do it now!".
				batch.draw(prestigeMenuIMG, 112, 272);

				font20.setColor(0, 0, 0, 1);
				font15.setColor(0, 0, 0, 1);
				font25.setColor(0, 0, 0, 1);
				font35.setColor(0, 0, 0, 1);

				layout.setText(font35, "PRESTIGE!");
				font35.draw(batch, "PRESTIGE", 240 - layout.width / 2f, 523);

				layout.setText(font20, "Prestiging resets your");
				font20.draw(batch, "Prestiging resets your", 240 - layout.width / 2f, 483);
				layout.setText(font20, "progress to 0, but");
				font20.draw(batch, "progress to 0, but", 240 - layout.width / 2f, 466);
				layout.setText(font20, "you will gain a very");
				font20.draw(batch, "you will gain a very", 240 - layout.width / 2f, 451);
				layout.setText(font20, "powerful currency called");
				font20.draw(batch, "powerful currency called", 240 - layout.width / 2f, 436);
				layout.setText(font20, "Cosmic Coins, spend these");
				font20.draw(batch, "Cosmic Coins, spend these", 240 - layout.width / 2f, 421);
				layout.setText(font20, "to get amazing bonuses!");
				font20.draw(batch, "to get amazing bonuses!", 240 - layout.width / 2f, 406);

				long aantalCosmicCoinsHaalbaar = 0;
				int nextLevel = 35;
				int aantalKeer5 = 0;
				long nextLevelCosmicCoins = 0;
				// Each full 5 levels above 25 is one step k = (level - 25) / 5. The loop leaves
				// the triangular number k(k+1)/2 in aantalCosmicCoinsHaalbaar and the next step's
				// total in nextLevelCosmicCoins. Level 30 gives 1 CC now and 3 at level 35. Level
				// 40 gives 6 now and 10 at level 45. Level 100 gives 120. Below level 30 the loop
				// does not run and both stay 0.
				int currentLevelReq = (int) currentLevel - 25;

				// every 5 levels from level 30 on the reward grows by one more CC than the step before
				while (currentLevelReq >= 5) {
					if (aantalKeer5 == 0) {
						nextLevelCosmicCoins = 3;
						aantalCosmicCoinsHaalbaar = 1;
					}
					else {
						// A later pass rebuilds the current total from 1 by adding 2, 3, … for
						// aantalKeer5 steps, moving nextLevel 5 higher per step, and grows
						// nextLevelCosmicCoins by the following increment. At level 35 the second
						// pass gives 1 + 2 = 3 now, nextLevel 40 and 3 + 3 = 6 there.
						aantalCosmicCoinsHaalbaar = 1;
						nextLevel = 35;
						int aantalCCtoAdd = 2;

						for (int i = 0; i < aantalKeer5; i++) {
							aantalCosmicCoinsHaalbaar += aantalCCtoAdd;
							aantalCCtoAdd += 1;
							nextLevel += 5;
						}

						nextLevelCosmicCoins += aantalCCtoAdd;
					}

					aantalKeer5 += 1;
					currentLevelReq -= 5;
				}

				font20.setColor(82.f / 255, 204.f / 255, 41.f / 255, 1);
				layout.setText(font20, "Do it now for " + aantalCosmicCoinsHaalbaar + " CC!");
				font20.draw(batch, "Do it now for " + aantalCosmicCoinsHaalbaar + " CC!", 240 - layout.width / 2f, 386);

				// The next-level hint is hidden from level 100, where levels stop growing.
				if (currentLevel < 100) {
					font15.setColor(178.f / 255, 0, 0, 1);
					layout.setText(font15, "At level " + nextLevel + " you'll get " + nextLevelCosmicCoins + " CC!");
					font15.draw(batch, "At level " + nextLevel + " you'll get " + nextLevelCosmicCoins + " CC!", 240 - layout.width / 2f, 366);
				}

				font30.setColor(255, 255, 255, 1);
				layout.setText(font30, "Maybe later");
				font30.draw(batch, "Maybe later", 240 - layout.width / 2f, 338);

				font15.setColor(255, 255, 255, 1);
				layout.setText(font15, "Do it now!");
				font15.draw(batch, "Do it now!", 240 - layout.width / 2f, 297);

				font20.setColor(255, 255, 255, 1);
				font15.setColor(255, 255, 255, 1);
				font25.setColor(255, 255, 255, 1);
				font35.setColor(255, 255, 255, 1);

				Rectangle prestigeAcceptButton = new Rectangle(191, 280, 94, 23);
				Rectangle prestigeDeclineButton = new Rectangle(142, 310, 192, 45);

				// Accepting stops the tap sound, plays the prestige sound and resets progress for
				// the coins shown in the popup.
				if (prestigeAcceptButton.contains(lastX, lastY)) {
					prestigeMenuActive = false;
					krijgtGeld = false;
					if (!isMuted) {
						moneyTap.stop();
						prestige.play();
					}

					prestigeReset(aantalCosmicCoinsHaalbaar);
				}
				else if (prestigeDeclineButton.contains(lastX, lastY)) {
					prestigeMenuActive = false;
					krijgtGeld = false;
					moneyTap.stop();
				}
			}

			if (updatePrestigeLevel) {
				if (upgradeMenuType != 2) {
					// The post waits until the Cosmic tab is left, then sends the cosmic level and
					// the higher of the stored and current level.
					long bestLevel = prefs.getLong("highestLevel", 0);

					if (bestLevel < currentLevel) {
						bestLevel = currentLevel;
					}

					leaderboardData leaderboard = new leaderboardData(gameID, prestigeLevel, bestLevel, "TUITP");
					leaderboard.sendRequest(null);

					updatePrestigeLevel = false;
				}
			}

			if (upgradeMenuActive == 0) {
				// PP Text

				privacyPolicy();

				// The main screen with the upgrade menu closed draws the privacy bar, the HUD at
				// its current position and the level label beside it.
				if (upgradeBalkPositie == 0) {
					batch.draw(hudIMG, 0, 0);
				}
				else if (upgradeBalkPositie == 1) {
					batch.draw(hudBovenIMG, 0, 0);
				}

				drawTopHudText();

				if (upgradeBalkPositie == 0) {
					layout.setText(font35, "Level " + currentLevel);
					font35.draw(batch, "Level " + currentLevel, 240 - layout.width / 2f, 50);
				}
				else if (upgradeBalkPositie == 1) {
					layout.setText(font35, "Level " + currentLevel);
					font35.draw(batch, "Level " + currentLevel, 240 - layout.width / 2f, 710);
				}

				// menuOnderdeel picks the sub-screen; the buttons for the panel itself are handled
				// in checkMenuTap.
				if (menuActive == 1) {
					if (menuOnderdeel == "Niets") {
						batch.draw(menuIMG, 45, 267.5f);

						if (isMuted) {
							batch.draw(mutedIMG, 60, 362.5f);
						}

						layout.setText(font35, "Stats");
						font35.draw(batch, "Stats", 141 - layout.width / 2f, 500.5f);

						layout.setText(font25, "Leaderboard");
						font25.draw(batch, "Leaderboard", 326 - layout.width / 2f, 498);

						layout.setText(font35, "Credits");
						font35.draw(batch, "Credits", 326 - layout.width / 2f, 415.5f);

						layout.setText(font35, "Mute");
						font35.draw(batch, "Mute", 141 - layout.width / 2f, 415.5f);

						layout.setText(font35, "Close");
						font35.draw(batch, "Close", 240 - layout.width / 2f, 330.5f);

						// The banner's countdown comes from timeConversion, which also starts a
						// new request once it reaches 0.
						if (serverBoostType.equals("Next")) {
							batch.draw(boostBannerIMG, 0, 217.5f);

							layout.setText(font22, serverBoostName + " (+" + serverBonusAmount + "%) starts in " + timeConversion(serverBoostTime) + "!");
							font22.draw(batch, serverBoostName + " (+" + serverBonusAmount + "%) starts in " + timeConversion(serverBoostTime) + "!", 240 - layout.width / 2f, 236.5f);
						}
						else if (serverBoostType.equals("Current")) {
							batch.draw(boostBannerIMG, 0, 217.5f);

							layout.setText(font22, serverBoostName + " (+" + serverBonusAmount + "%) ends in " + timeConversion(serverBoostTime) + "!");
							font22.draw(batch, serverBoostName + " (+" + serverBonusAmount + "%) ends in " + timeConversion(serverBoostTime) + "!", 240 - layout.width / 2f, 236.5f);
						}
					}
					else if (menuOnderdeel == "Stats") {
						// The screen reads counters back from Preferences and raises the stored
						// highest money and level while it is open.
						batch.draw(statsMenuIMG, 88, 267.5f);

						long highestLTM = prefs.getLong("highestLTM", 0);
						long highestLevel = prefs.getLong("highestLevel", 0);
						long prestigeCount = prefs.getLong("timesPrestiged", 0);
						long currentTaps = prefs.getLong("currentTaps", 0);
						long totalTaps = prefs.getLong("Taps", 0);

						if (LTM > highestLTM) {
							highestLTM = LTM;
							prefs.putLong("highestLTM", highestLTM);
						}

						if (currentLevel > highestLevel) {
							highestLevel = currentLevel;
							prefs.putLong("highestLevel", highestLevel);
						}

						layout.setText(font22, "Stats");
						font22.draw(batch, "Stats", 240 - layout.width / 2f, 525);

						layout.setText(font22, "Current Times Tapped: " + aantalToString(currentTaps));
						font22.draw(batch, "Current Times Tapped: " + aantalToString(currentTaps), 240 - layout.width / 2f, 495);

						layout.setText(font22, "Current Total Money: " + aantalToString(LTM));
						font22.draw(batch, "Current Total Money: " + aantalToString(LTM), 240 - layout.width / 2f, 475);

						layout.setText(font22, "Total Times Tapped: " + aantalToString(totalTaps));
						font22.draw(batch, "Total Times Tapped: " + aantalToString(totalTaps), 240 - layout.width / 2f, 455);

						layout.setText(font22, "Highest Total Money: " + aantalToString(highestLTM));
						font22.draw(batch, "Highest Total Money: " + aantalToString(highestLTM), 240 - layout.width / 2f, 435);

						layout.setText(font22, "Highest Level: " + aantalToString(highestLevel));
						font22.draw(batch, "Highest Level: " + aantalToString(highestLevel), 240 - layout.width / 2f, 415);

						layout.setText(font22, "Times Prestiged: " + prestigeCount);
						font22.draw(batch, "Times Prestiged: " + prestigeCount, 240 - layout.width / 2f, 395);

						layout.setText(font35, "Close");
						font35.draw(batch, "Close", 240 - layout.width / 2f, 329);
					}
					else if (menuOnderdeel == "Credits") {
						// The credits and leaderboard screens ask before leaving the app; either
						// answer closes the menu and suppresses the next tap's payout.
						batch.draw(missionMenuIMG, 112, 272);

						font22.setColor(0, 0, 0, 1);

						layout.setText(font22, "Would you like to open");
						font22.draw(batch, "Would you like to open", 240 - layout.width / 2f, 520);

						layout.setText(font22, "your internet browser");
						font22.draw(batch, "your internet browser", 240 - layout.width / 2f, 500);

						layout.setText(font22, "to view the credits?");
						font22.draw(batch, "to view the credits?", 240 - layout.width / 2f, 480);

						font30.setColor(255, 255, 255, 1);
						layout.setText(font30, "Sure");
						font30.draw(batch, "Sure", 240 - layout.width / 2f, 338);

						font15.setColor(255, 255, 255, 1);
						layout.setText(font15, "Nah");
						font15.draw(batch, "Nah", 240 - layout.width / 2f, 297);

						font22.setColor(1, 1, 1, 1);

						Rectangle missionAcceptButton = new Rectangle(142, 310, 192, 45);
						Rectangle missionDeclineButton = new Rectangle(191, 280, 94, 23);

						if (missionAcceptButton.contains(lastX, lastY)) {
							adsController.openCredits();
							menuActive = 0;
							menuOnderdeel = "Niets";
							krijgtGeld = false;
						}
						else if (missionDeclineButton.contains(lastX, lastY)) {
							menuActive = 0;
							menuOnderdeel = "Niets";
							krijgtGeld = false;
						}
					}
					else if (menuOnderdeel == "Leaderboard") {
						batch.draw(missionMenuIMG, 112, 272);

						font22.setColor(0, 0, 0, 1);

						layout.setText(font22, "Would you like to open");
						font22.draw(batch, "Would you like to open", 240 - layout.width / 2f, 520);

						layout.setText(font22, "your internet browser");
						font22.draw(batch, "your internet browser", 240 - layout.width / 2f, 500);

						layout.setText(font22, "for the leaderboard?");
						font22.draw(batch, "for the leaderboard?", 240 - layout.width / 2f, 480);

						font30.setColor(255, 255, 255, 1);
						layout.setText(font30, "Sure");
						font30.draw(batch, "Sure", 240 - layout.width / 2f, 338);

						font15.setColor(255, 255, 255, 1);
						layout.setText(font15, "Nah");
						font15.draw(batch, "Nah", 240 - layout.width / 2f, 297);

						font22.setColor(1, 1, 1, 1);

						Rectangle missionAcceptButton = new Rectangle(142, 310, 192, 45);
						Rectangle missionDeclineButton = new Rectangle(191, 280, 94, 23);

						if (missionAcceptButton.contains(lastX, lastY)) {
							adsController.openLeaderboard(gameID);
							menuActive = 0;
							menuOnderdeel = "Niets";
							krijgtGeld = false;
						}
						else if (missionDeclineButton.contains(lastX, lastY)) {
							menuActive = 0;
							menuOnderdeel = "Niets";
							krijgtGeld = false;
						}
					}
				}
			}
			else if (upgradeMenuActive == 1) {
				// The highlight texture for the current amount and tab is disposed and reloaded on
				// each frame the menu is drawn.
				if (upgradeAmount == 1) {
					upgradeAmountIMG.dispose();
					upgradeAmountIMG = new Texture("x1Actief.png");
				}
				else if (upgradeAmount == 10) {
					upgradeAmountIMG.dispose();
					upgradeAmountIMG = new Texture("x10Actief.png");
				}
				else if (upgradeAmount == 100) {
					upgradeAmountIMG.dispose();
					upgradeAmountIMG = new Texture("x100Actief.png");
				}

				if (upgradeMenuType == 0) {
					upgradeTypeIMG.dispose();
					upgradeTypeIMG = new Texture("itemsActive.png");
				}
				else if (upgradeMenuType == 1) {
					upgradeTypeIMG.dispose();
					upgradeTypeIMG = new Texture("upgradesActive.png");
				}
				else if (upgradeMenuType == 2) {
					upgradeTypeIMG.dispose();
					upgradeTypeIMG = new Texture("cosmicActive.png");

					if (!countedPrestigeLevel) {
						Preferences upgradePrefs = Gdx.app.getPreferences("lorlezo.tinymeteor.MoneyShower.upgradeLevels");

						// prestigeLevel is the sum of the four cosmic upgrade levels. create counts
						// it from the save, and it is counted again here while the Cosmic tab is
						// drawn; leaderboard posts send the last counted value.
						prestigeLevel = upgradePrefs.getLong("Overall Bonus", 0) + upgradePrefs.getLong("MPT Bonus", 0) + upgradePrefs.getLong("MPS Bonus", 0) + upgradePrefs.getLong("Offline Bonus", 0);
						countedPrestigeLevel = true;
					}
				}

				// Layers the amount highlight and tab highlight under the upgrade HUD frame.
				batch.draw(upgradeAmountIMG, 0, 0);
				batch.draw(upgradeTypeIMG, 0, 0);
				batch.draw(upgradeHudIMG, 0, 0);

				layout.setText(font35, "Items");
				font35.draw(batch, "Items", 117.5f - layout.width / 2f, 35);
				layout.setText(font30, "Upgrades");
				font30.draw(batch, "Upgrades", 242.5f - layout.width / 2f, 33);
				layout.setText(font35, "Cosmic");
				font35.draw(batch, "Cosmic", 367.5f - layout.width / 2f, 35);

				if (upgradeMenuType == 0) {
					layout.setText(font35, "Prev");
					font35.draw(batch, "Prev", 54.5f - layout.width / 2f, 80);
					layout.setText(font35, "Next");
					font35.draw(batch, "Next", 426 - layout.width / 2f, 80);
				}

				if (upgradeMenuType == 0) {
					layout.setText(font35, "x1");
					font35.draw(batch, "x1", 148.5f - layout.width / 2f, 80);
					layout.setText(font35, "x10");
					font35.draw(batch, "x10", 239.5f - layout.width / 2f, 80);
					layout.setText(font35, "x100");
					font35.draw(batch, "x100", 330 - layout.width / 2f, 80);
				}
				else if (upgradeMenuType == 1) {
					batch.draw(blankSecondBarIMG, 0, 0);
				}
				else if (upgradeMenuType == 2) {
					batch.draw(blankSecondBar2IMG, 0, 0);
				}

				if (upgradeMenuType == 1) {
					layout.setText(font35, "Prev");
					font35.draw(batch, "Prev", 54.5f - layout.width / 2f, 80);
					layout.setText(font35, "Next");
					font35.draw(batch, "Next", 426 - layout.width / 2f, 80);
				}
				else if (upgradeMenuType == 2) {
					// The Cosmic tab shows the saved coin count, which render writes and flushes
					// earlier in the frame.
					layout.setText(font30, "Cosmic Coins: " + prefs.getLong("cosmicCoins", 0));
					font30.draw(batch, "Cosmic Coins: " + prefs.getLong("cosmicCoins", 0), 240 - layout.width / 2f, 79);
				}

				drawTopHudText();

				// The Cosmic tab has its own row list; the Items and Upgrades tabs share
				// upgradeVeldLijst.
				if (upgradeMenuType == 2) {
					tekenCosmicUpgradeVeld();
				}
				else {
					tekenUpgradeVeld();
				}
			}
		batch.end();

		// A finished video pays by missionRewardID, requests the next ad and clears the flag so
		// the reward is paid a single time.
		if (adsController.returnVideoAfgekeken()) {
			long missionRewardAmount = 0;

			if (missionRewardID == 0) {
				// Reward 0 adds 750 taps' worth to all three totals: with MPT 40 that is 30000.
				CTM += 750 * MPT;
				LTM += 750 * MPT;
				levelProgress += 750 * MPT;

				missionRewardAmount = 750 * MPT;

				adsController.newAd();
			}
			else if (missionRewardID == 1) {
				// Rewards 1 and 2 start a 20-second boost that boost times; 4 turns on double
				// money for the rest of the run.
				boostID = 0;
				boostActive = true;

				adsController.newAd();
			}
			else if (missionRewardID == 2) {
				boostID = 1;
				boostActive = true;

				adsController.newAd();
			}
			else if (missionRewardID == 4) {
				doubleMoneyActive = true;

				adsController.newAd();
			}

			adsController.setAfgekekenFalse();
			if (!isMuted) {
				missionComplete.play(2);
			}

			// If a top message is already showing, its text is replaced and its 5-second timer
			// restarts.
			if (!showTextTop) {
				showTextTop = true;

				if (missionRewardID == 0) {
					tekenDezeTekstTop = "Mission Complete! +" + aantalToString(missionRewardAmount) + "!";
				}
				else if (missionRewardID == 1) {
					tekenDezeTekstTop = "3x MPT bonus activated!";
				}
				else if (missionRewardID == 2) {
					tekenDezeTekstTop = "2x MPS bonus activated!";
				}
				else if (missionRewardID == 4) {
					tekenDezeTekstTop = "2x money bonus activated!";
				}
			}
			else {
				if (missionRewardID == 0) {
					tekenDezeTekstTop = "Mission Complete! +" + aantalToString(missionRewardAmount) + "!";
				}
				else if (missionRewardID == 1) {
					tekenDezeTekstTop = "3x MPT bonus activated!";
				}
				else if (missionRewardID == 2) {
					tekenDezeTekstTop = "2x MPS bonus activated!";
				}
				else if (missionRewardID == 4) {
					tekenDezeTekstTop = "2x money bonus activated!";
				}

				tekstTimerTop = 0;
			}
		}

		// A video load failure is reported once and its flag cleared.
		if (adsController.returnVideoError()) {
			adsController.setVideoError(false);

			if (!showText) {
				showText = true;
				tekenDezeTekst = "Error loading video, retrying!!";
			}
			else {
				tekenDezeTekst = "Error loading video, retrying!";
				tekstTimer = 0;
			}
		}

		// The banner mission is timed outside the batch, since it draws nothing.
		if (bannerAdTimerRunning) {
			bannerAd();
		}

		// Polls the boost request after drawing; parsed values apply from the next frame.
		getServerData();

		// A negative CTM, which an addition past Long.MAX_VALUE produces by wrapping, is pinned at
		// Long.MAX_VALUE.
		if (CTM >= Long.MAX_VALUE || CTM < 0) {
			CTM = Long.MAX_VALUE;
		}
	}

	@Override
	public void resize(int width, int height) {
		// Updates the StretchViewport to the new window size.
		viewport.update(width, height);
	}

	@Override
	public void pause() {
		// Stamps the pause time so resume can pay for the time away.
		Preferences prefs = Gdx.app.getPreferences("lorlezo.tinymeteor.MoneyShower.saveGame");

		prefs.putLong("lastLogin", System.currentTimeMillis() / 1000);
		prefs.flush();

		super.pause();
	}

	@Override
	public void resume() {
		super.resume();

		adsController.callResume();

		Preferences prefs = Gdx.app.getPreferences("lorlezo.tinymeteor.MoneyShower.saveGame");
		Preferences upgradePrefs = Gdx.app.getPreferences("lorlezo.tinymeteor.MoneyShower.upgradeLevels");

		// resume repeats create's offline payout, measured from the stamp pause wrote.
		lastLogin = prefs.getLong("lastLogin", 0);

		if (lastLogin > 0) {
			long secondDiff = (System.currentTimeMillis() / 1000) - lastLogin;

			if (secondDiff > 21600) {
				secondDiff = 21600;
			}

			// A running countdown is reduced by the capped time away: 300 seconds left after 120
			// away leaves 180.
			if (serverBoostTime > 0) {
				serverBoostTime = (int) (serverBoostTime - secondDiff);
			}

			// Same formula as create: one second's MPS per full 45 seconds, plus 15% per Offline
			// Bonus level.
			long amountOfMoneyOffline = (long) (((secondDiff / 45) * returnMPS() * (1 + upgradePrefs.getLong("Offline Bonus", 0) * .15)));

			if (amountOfMoneyOffline > 0) {
				showTextTop = true;
				tekenDezeTekstTop = "Got " + aantalToString(amountOfMoneyOffline) + " while offline!";
				LTM += amountOfMoneyOffline;
				CTM += amountOfMoneyOffline;
				levelProgress += amountOfMoneyOffline;
			}
		}
		else if (lastLogin < 0) {
			showTextTop = true;
			tekenDezeTekstTop = "Hello Timetraveler!";
		}

		prefs.putLong("lastLogin", System.currentTimeMillis() / 1000);
		prefs.flush();
	}

	@Override
	public void dispose() {
		// Only the batch is disposed here, after which the quit time is stamped.
		batch.dispose();

		Preferences prefs = Gdx.app.getPreferences("lorlezo.tinymeteor.MoneyShower.saveGame");
		prefs.putLong("lastLogin", System.currentTimeMillis() / 1000);
		prefs.flush();
	}

	public void checkTap() {
		// Touch coordinates are in screen pixels with y down; unprojecting through cam gives world
		// coordinates with y up, which the hitboxes use.
		if (inputProcessor.returnIsGetapt()) {
			lastX = Gdx.input.getX();
			lastY = Gdx.input.getY();

			vector = new Vector3(Gdx.input.getX(), Gdx.input.getY(), 0);

			cam.unproject(vector);

			lastX = vector.x;
			lastY = vector.y;

			// Menu hitboxes are checked before the payout so a button press can clear krijgtGeld
			// and keep its own tap from paying.
			checkMenuTap();

			// Taps pay while the upgrade menu is closed; each paid tap adds MPT to all three
			// totals and spawns a coin carrying MPT.
			if (upgradeMenuActive == 0) {
				if (krijgtGeld) {
					aantalKlikken += 1;
					aantalKlikkenCurrent += 1;

					LTM += MPT;
					CTM += MPT;
					levelProgress += MPT;

					if (!isMuted) {
						moneyTap.play(1);
					}
					muntjesLijst.add(new Geld(WORLD_WIDTH, WORLD_HEIGHT, MPT));
				}
				else if (!krijgtGeld) {
					krijgtGeld = true;
				}
			}

			// Clearing the flag marks the tap as handled.
			inputProcessor.isGetapt = false;
		}
	}

	/**
	 * Marks sprites whose image is done, moves and draws them by imgID 1 to 3, then removes marked
	 * ones; i-- keeps the next sprite from being skipped after a removal.
	 */
	public void tekenMunten() {
		for (int i = 0; i < muntjesLijst.size(); i++) {
			if (muntjesLijst.get(i).verwijderImage()) {
				muntjesLijst.get(i).verwijderen = true;
			}

			muntjesLijst.get(i).verlaagY();
			if (muntjesLijst.get(i).imgID == 1) {
				batch.draw(munt1IMG, muntjesLijst.get(i).x, muntjesLijst.get(i).y);
			}
			else if (muntjesLijst.get(i).imgID == 2) {
				batch.draw(munt2IMG, muntjesLijst.get(i).x, muntjesLijst.get(i).y);
			}
			else if (muntjesLijst.get(i).imgID == 3) {
				batch.draw(munt3IMG, muntjesLijst.get(i).x, muntjesLijst.get(i).y);
			}

			if (muntjesLijst.get(i).verwijderen) {
				muntjesLijst.remove(i);
				i--;
			}
		}
	}

	/**
	 * Same move, draw and prune cycle as tekenMunten, for the bills spawned by the per-second
	 * tick.
	 */
	public void tekenBiljetten() {
		for (int i = 0; i < biljetLijst.size(); i++) {
			if (biljetLijst.get(i).verwijderImage()) {
				biljetLijst.get(i).verwijderen = true;
			}

			biljetLijst.get(i).verlaagY();
			if (biljetLijst.get(i).imgID == 1) {
				batch.draw(biljet1IMG, biljetLijst.get(i).x, biljetLijst.get(i).y);
			}
			else if (biljetLijst.get(i).imgID == 2) {
				batch.draw(biljet2IMG, biljetLijst.get(i).x, biljetLijst.get(i).y);
			}
			else if (biljetLijst.get(i).imgID == 3) {
				batch.draw(biljet3IMG, biljetLijst.get(i).x, biljetLijst.get(i).y);
			}

			if (biljetLijst.get(i).verwijderen) {
				biljetLijst.remove(i);
				i--;
			}
		}
	}

	/**
	 * Draws up to four rows of upgradeVeldLijst for the Items or Upgrades tab; row n has its
	 * background at y 735 − 160n, so 575, 415, 255 and 95, matching buy1 to buy4.
	 */
	public void tekenUpgradeVeld() {
		int counter = 0;
		int counter2 = 0;

		// Indexed by upgradeID − 1; the Upgrades tab uses it to check whether the matching item is
		// owned.
		String[] upgradeNames = new String[20];

		upgradeNames[0] = "Showerhead";
		upgradeNames[1] = "Shower Gel";
		upgradeNames[2] = "Shampoo";
		upgradeNames[3] = "Towel";
		upgradeNames[4] = "Shower Curtain";
		upgradeNames[5] = "Water Heater";
		upgradeNames[6] = "Chrome Faucet";
		upgradeNames[7] = "Luxurious Tiles";
		upgradeNames[8] = "Coin Polisher";
		upgradeNames[9] = "Bill Straightener";
		upgradeNames[10] = "Singing Auto Tuner";
		upgradeNames[11] = "Showerthought Enhancer";
		upgradeNames[12] = "Washcloth";
		upgradeNames[13] = "Hair Dryer";
		upgradeNames[14] = "Bath Rug";
		upgradeNames[15] = "Bathrobe";
		upgradeNames[16] = "Toothbrush";
		upgradeNames[17] = "Beauty Crème";
		upgradeNames[18] = "Sound System";
		upgradeNames[19] = "Shower God";

		Preferences upgradePrefs = Gdx.app.getPreferences("lorlezo.tinymeteor.MoneyShower.upgradeLevels");

		for (int i = 0; i < upgradeVeldLijst.size(); i++) {
			counter += 1;

			batch.draw(upgradeBackgroundIMG, 15, 735 - 150 * counter - 10 * counter);
			counter2 = counter - 1;

			// An item not yet bought shows a placeholder title in the Items tab.
			if (upgradeVeldLijst.get(i).currentLevel == 0 && upgradeMenuType == 0) {
				font30.draw(batch, "??????????", 20, 720 - 160 * counter2 - 2);
			}
			else {
				font30.draw(batch, upgradeVeldLijst.get(i).titel, 20, 720 - 160 * counter2 - 2);
			}

			layout.setText(font30, "lvl " + upgradeVeldLijst.get(i).currentLevel);
			font30.draw(batch, "lvl " + upgradeVeldLijst.get(i).currentLevel, 465 - layout.width - 5, 720 - 160 * counter2 - 2);

			if (upgradeMenuType == 0) {
				// The Showerhead row is per tap, since returnMPT uses its level as the base; other
				// rows are per second, and the next-level line shows the difference nextValue −
				// currentValue.
				if (upgradeVeldLijst.get(i).titel == "Showerhead") {
					font30.draw(batch, "This level: " + aantalToString(upgradeVeldLijst.get(i).currentValue) + " per tap", 20, 720 - 160 * counter2 - 40);
					font30.draw(batch, "Next level: +" + aantalToString(upgradeVeldLijst.get(i).nextValue - upgradeVeldLijst.get(i).currentValue) + " per tap", 20, 720 - 160 * counter2 - 80);
				}
				else {
					if (upgradeVeldLijst.get(i).currentLevel == 0) {
						font30.draw(batch, "This level: 0 per second", 20, 720 - 160 * counter2 - 40);
					}
					else {
						font30.draw(batch, "This level: " + aantalToString(upgradeVeldLijst.get(i).currentValue) + " per second", 20, 720 - 160 * counter2 - 40);
					}

					if (upgradeVeldLijst.get(i).currentLevel > 0) {
						String newText = "Next Level: +";

						// With x10 or x100 the label names the target level, such as "Level 15"
						// for level 5 plus 10.
						if (upgradeAmount > 1) {
							newText = "Level " + (upgradeVeldLijst.get(i).currentLevel + upgradeAmount) + ": +";
						}

						font30.draw(batch, newText + aantalToString(upgradeVeldLijst.get(i).nextValue - upgradeVeldLijst.get(i).currentValue) + " per second", 20, 720 - 160 * counter2 - 80);
					}
					else {
						String newText = "Next Level: +";

						if (upgradeAmount > 1) {
							newText = "Level " + (upgradeVeldLijst.get(i).currentLevel + upgradeAmount) + ": +";
						}

						font30.draw(batch, newText + aantalToString(upgradeVeldLijst.get(i).nextValue) + " per second", 20, 720 - 160 * counter2 - 80);
					}
				}
			}
			else if (upgradeMenuType == 1) {
				// A bonus whose item has level 0 shows a placeholder title.
				if (upgradePrefs.getLong(upgradeNames[upgradeVeldLijst.get(i).upgradeID - 1]) == 0) {
					font30.draw(batch, "?????????? Bonus", 20, 720 - 160 * counter2 - 40);
				}
				else {
					font30.draw(batch, upgradeNames[upgradeVeldLijst.get(i).upgradeID - 1] + " Bonus", 20, 720 - 160 * counter2 - 40);
				}

				font30.draw(batch, "Currently " + aantalToString(upgradeVeldLijst.get(i).currentValue) + "%", 20, 720 - 160 * counter2 - 80);
			}

			// Unaffordable costs are tinted red, then the colour resets to white before "Buy".
			if (upgradeVeldLijst.get(counter2).upgradeCost > CTM) {
				font30.setColor(1, 0.5f, 0.4f, 1);
			}
			else {
				font30.setColor(1, 1, 1, 1);
			}

			if (upgradeMenuType == 0) {
				if (upgradeAmount == 1) {
					font30.draw(batch, "Cost: " + aantalToString(upgradeVeldLijst.get(i).upgradeCost), 20, 720 - 160 * counter2 - 115 - 2);
				}
				else {
					font30.draw(batch, "Cost for " + upgradeVeldLijst.get(i).upgradeAmount + ": " + aantalToString(upgradeVeldLijst.get(i).upgradeCost), 20, 720 - 160 * counter2 - 115 - 2);
				}
			}
			else if (upgradeMenuType == 1) {
				// Gentle Streams adds 1 to the MPT multiplier per level in returnMPT, and the
				// other bonuses add 0.5 to their item in returnMPS, hence +100% and +50%.
				if (upgradeVeldLijst.get(i).titel == "Gentle Streams") {
					font30.draw(batch, "+100% Cost: " + aantalToString(upgradeVeldLijst.get(i).upgradeCost), 20, 720 - 160 * counter2 - 115 - 2);
				}
				else {
					font30.draw(batch, "+50% Cost: " + aantalToString(upgradeVeldLijst.get(i).upgradeCost), 20, 720 - 160 * counter2 - 115 - 2);
				}
			}

			font30.setColor(1, 1, 1, 1);
			font30.draw(batch, "Buy", 365, 720 - 160 * counter2 - 115 - 2);
		}
	}

	/**
	 * Same row layout as tekenUpgradeVeld, for the four cosmic upgrades, priced in Cosmic Coins.
	 */
	public void tekenCosmicUpgradeVeld() {
		int counter = 0;
		int counter2 = 0;

		for (int i = 0; i < cosmicUpgradeVeldLijst.size(); i++) {
			counter += 1;

			batch.draw(upgradeBackgroundIMG, 15, 735 - 150 * counter - 10 * counter);
			counter2 = counter - 1;

			font30.draw(batch, cosmicUpgradeVeldLijst.get(i).titel, 20, 720 - 160 * counter2 - 2);

			layout.setText(font30, "lvl " + cosmicUpgradeVeldLijst.get(i).currentLevel);
			font30.draw(batch, "lvl " + cosmicUpgradeVeldLijst.get(i).currentLevel, 465 - layout.width - 5, 720 - 160 * counter2 - 2);

			font30.draw(batch, "Currently: " + aantalToString(cosmicUpgradeVeldLijst.get(i).currentValue) + "% bonus", 20, 720 - 160 * counter2 - 40);
			font30.draw(batch, "Per Upgrade: +" + aantalToString(cosmicUpgradeVeldLijst.get(i).nextValue - cosmicUpgradeVeldLijst.get(i).currentValue) + "% bonus", 20, 720 - 160 * counter2 - 80);

			// Affordability is checked against currentCosmicCoins instead of CTM.
			if (cosmicUpgradeVeldLijst.get(counter2).upgradeCost > currentCosmicCoins) {
				font30.setColor(1, 0.5f, 0.4f, 1);
			}
			else {
				font30.setColor(1, 1, 1, 1);
			}

			font30.draw(batch, "Cost: " + aantalToString(cosmicUpgradeVeldLijst.get(i).upgradeCost) + " Cosmic Coins", 20, 720 - 160 * counter2 - 115 - 2);

			font30.setColor(1, 1, 1, 1);
			font30.draw(batch, "Buy", 365, 720 - 160 * counter2 - 115 - 2);
		}
	}

	/**
	 * Sets every hitbox in world units with the origin at the bottom-left, and puts the HUD bar
	 * back at the bottom.
	 */
	public void initialiseerHitboxPosities() {
		upgradeBalkPositie = 0;

		// The bottom HUD bar: upgrades on the left 96, level across the middle 288 and menu on the
		// right 96.
		upgrades = new Rectangle(0, 10, 96, 65);
		level = new Rectangle(96, 10, 288, 65);
		menu = new Rectangle(384, 10, 96, 65);

		// In the upgrade menu the bottom row 0..50 holds close buttons at both ends with the
		// Items, Upgrades and Cosmic tabs between, and 50..90 holds Prev, x1, x10, x100 and Next.
		close = new Rectangle(0, 0, 55, 50);
		close2 = new Rectangle(425, 0, 55, 50);

		prev = new Rectangle(0, 50, 105, 40);
		x1 = new Rectangle(105, 50, 90, 40);
		x10 = new Rectangle(195, 50, 90, 40);
		x100 = new Rectangle(285, 50, 90, 40);
		next = new Rectangle(375, 50, 105, 40);

		items = new Rectangle(55, 0, 125, 50);
		upgrades2 = new Rectangle(180, 0, 125, 50);
		cosmic = new Rectangle(305, 0, 125, 50);

		// Buy buttons on the right of the four upgrade rows, at the row heights tekenUpgradeVeld
		// uses.
		buy1 = new Rectangle(320, 575, 150, 40);
		buy2 = new Rectangle(320, 415, 150, 40);
		buy3 = new Rectangle(320, 255, 150, 40);
		buy4 = new Rectangle(320, 95, 150, 40);

		// Main menu buttons as a 2 by 2 grid over Close; hetMenu covers the whole panel so taps
		// between buttons do not pay.
		stats = new Rectangle(60, 447.5f, 175, 75);
		leaderboard = new Rectangle(245, 447.5f, 175, 75);
		mute = new Rectangle(60, 362.5f, 175, 75);
		credits = new Rectangle(245, 362.5f, 175, 75);
		closeMenu = new Rectangle(153, 277.5f, 175, 75);
		// prestigeRect matches the icon drawn at 0, 694, and doubleMoneyRect the 2x button at 420,
		// 114.
		hetMenu = new Rectangle(45, 265.5f, 390, 265);

		prestigeRect = new Rectangle(0, 694, 96, 32);

		doubleMoneyRect = new Rectangle(420, 114, 64, 32);
	}

	/**
	 * Moves the upgrades, level and menu hitboxes to the bottom (0) or top (1) and records the
	 * side in upgradeBalkPositie for drawing; other values change nothing.
	 */
	public void changeMenuBalkHitbox(int kant) {
		if (kant == 0) {
			upgradeBalkPositie = 0;

			upgrades = new Rectangle(0, 10, 96, 65);
			level = new Rectangle(96, 10, 288, 65);
			menu = new Rectangle(384, 10, 96, 65);
		}
		else if (kant == 1) {
			upgradeBalkPositie = 1;

			upgrades = new Rectangle(0, 671, 96, 65);
			level = new Rectangle(96, 671, 288, 65);
			menu = new Rectangle(384, 671, 96, 65);
		}
	}

	/**
	 * Handles a tap on the main screen or in the upgrade menu; popup buttons are tested while
	 * drawing instead.
	 */
	public void checkMenuTap() {
		if (upgradeMenuActive == 0) {
			// Opening the upgrade menu starts on Items, page 0, x1, with rows for items 1 to 4.
			if (upgrades.contains(lastX, lastY)) {
				upgradeMenuActive = 1;
				upgradeAmount = 1;

				upgradeVeldLijst.add(new UpgradeVeld(1, 0, upgradeAmount));
				upgradeVeldLijst.add(new UpgradeVeld(2, 0, upgradeAmount));
				upgradeVeldLijst.add(new UpgradeVeld(3, 0, upgradeAmount));
				upgradeVeldLijst.add(new UpgradeVeld(4, 0, upgradeAmount));
			}
			else if (level.contains(lastX, lastY)) {
				krijgtGeld = false;
				// The remaining amount is the truncated requirement minus progress: at level 2 the
				// requirement is 22, so with 5 earned the message asks for 17 more.
				long aantalNogDoen = ((long) (10 * Math.pow(1.5, currentLevel)) - levelProgress);

				if (!showText) {
					showText = true;
					tekenDezeTekst = "Earn " + aantalToString(aantalNogDoen) + " more to level up!";
				}
				else {
					tekenDezeTekst = "Earn " + aantalToString(aantalNogDoen) + " more to level up!";
					tekstTimer = 0;
				}
			}
			else if (menu.contains(lastX, lastY)) {
				// The menu button toggles the menu; opening it closes the double-money and mission
				// popups.
				if (menuActive == 0) {
					menuActive = 1;
					krijgtGeld = false;
					menuOnderdeel = "Niets";
					doubleMoneyMenuActive = false;
					missionMenuActive = false;
				}
				else if (menuActive == 1) {
					menuActive = 0;
					krijgtGeld = false;
					menuOnderdeel = "Niets";
				}
			}

			// Sub-screen buttons react on the button panel; mute and closeMenu share positions
			// with popup buttons, hence the extra menuOnderdeel checks.
			if (menuActive == 1) {
				if (stats.contains(lastX, lastY)) {
					if (menuOnderdeel == "Niets") {
						menuOnderdeel = "Stats";
						krijgtGeld = false;
					}
				}
				else if (credits.contains(lastX, lastY)) {
					if (menuOnderdeel == "Niets") {
						menuOnderdeel = "Credits";
						krijgtGeld = false;
					}
				}
				else if (leaderboard.contains(lastX, lastY)) {
					// Opening the leaderboard posts the current cosmic level and best level first,
					// so the web page can show fresh data.
					if (menuOnderdeel == "Niets") {
						Preferences prefs = Gdx.app.getPreferences("lorlezo.tinymeteor.MoneyShower.saveGame");
						long bestLevel = prefs.getLong("highestLevel", 0);

						if (bestLevel < currentLevel) {
							bestLevel = currentLevel;
						}

						leaderboardData leaderboard = new leaderboardData(gameID, prestigeLevel, bestLevel, "TUITP");
						leaderboard.sendRequest(null);

						menuOnderdeel = "Leaderboard";
						krijgtGeld = false;
					}
				}
				else if (mute.contains(lastX, lastY)) {
					if (menuOnderdeel == "Niets") {
						Preferences prefs = Gdx.app.getPreferences("lorlezo.tinymeteor.MoneyShower.saveGame");

						// Mute flips the stored value and saves it at once.
						isMuted = !prefs.getBoolean("muted", false);

						prefs.putBoolean("muted", isMuted);
						prefs.flush();
					}
				}
				else if (closeMenu.contains(lastX, lastY) && menuOnderdeel != "Credits" && menuOnderdeel != "Leaderboard") {
					menuOnderdeel = "Niets";
					menuActive = 0;
					krijgtGeld = false;
				}
				else if (hetMenu.contains(lastX, lastY)) {
					krijgtGeld = false;
				}
			}

			// The 2x button opens the popup when Wi-Fi is connected and a video is ready, and
			// otherwise explains why not; in each case it closes the main menu and mission popup.
			if (doubleMoneyRect.contains(lastX, lastY)) {
				krijgtGeld = false;

				if (!adsController.isWifiConnected()) {
					if (!showText) {
						showText = true;
						tekenDezeTekst = "Need internet to get a 2x bonus!";
					}
					else {
						tekenDezeTekst = "Need internet to get a 2x bonus!";
						tekstTimer = 0;
					}
				}
				else if (adsController.returnIsReady()) {
					doubleMoneyMenuActive = true;
				}
				else {
					if (!showText) {
						showText = true;
						tekenDezeTekst = "Loading boost!";
					}
					else {
						tekenDezeTekst = "Loading boost!";
						tekstTimer = 0;
					}
				}

				menuActive = 0;
				missionMenuActive = false;
			}
		}
		else if (upgradeMenuActive == 1) {
			// Either close button empties both row lists and marks the menu just closed for the
			// interstitial check.
			if (close.contains(lastX, lastY)) {
				upgradeMenuActive = 0;
				upgradeMenuType = 0;
				upgradeMenuPage = 0;
				upgradeVeldLijst = new ArrayList<>();
				cosmicUpgradeVeldLijst = new ArrayList<>();
				krijgtGeld = false;
				upgradeJustClosed = true;
			}
			else if (close2.contains(lastX, lastY)) {
				upgradeMenuActive = 0;
				upgradeMenuType = 0;
				upgradeMenuPage = 0;
				upgradeVeldLijst = new ArrayList<>();
				cosmicUpgradeVeldLijst = new ArrayList<>();
				krijgtGeld = false;
				upgradeJustClosed = true;
			}
			else if (buy1.contains(lastX, lastY)) {
				if (upgradeMenuType == 2) {
					if (cosmicUpgradeVeldLijst.get(0).upgradeCost > currentCosmicCoins) {
						if (!isMuted) {
							moneyError.play();
						}
					}
					else {
						currentCosmicCoins -= cosmicUpgradeVeldLijst.get(0).upgradeCost;
						cosmicUpgradeVeldLijst.get(0).upgradeCost += 1;
						cosmicUpgradeVeldLijst.get(0).currentLevel += 1;

						cosmicUpgradeVeldLijst.get(0).refreshStats();

						if (!isMuted) {
							buy.play();
						}

						// A cosmic purchase asks for a recount of prestigeLevel and a leaderboard
						// post once the tab is left.
						countedPrestigeLevel = false;
						updatePrestigeLevel = true;
					}
				}
				else if (upgradeMenuType == 1) {
					if (upgradeVeldLijst.get(0).upgradeCost > CTM) {
						if (!isMuted) {
							moneyError.play();
						}
					}
					else {
						// The Upgrades tab buys one level whatever upgradeAmount is.
						CTM -= upgradeVeldLijst.get(0).upgradeCost;
						upgradeVeldLijst.get(0).upgradeCost += 1;
						upgradeVeldLijst.get(0).currentLevel += 1;

						upgradeVeldLijst.get(0).refreshStats(1);

						if (!isMuted) {
							buy.play();
						}
					}
				}
				else if (upgradeMenuType == 0) {
					if (upgradeVeldLijst.get(0).upgradeCost > CTM) {
						if (!isMuted) {
							moneyError.play();
						}
					}
					else {
						// The Items tab adds upgradeAmount levels for the displayed cost.
						CTM -= upgradeVeldLijst.get(0).upgradeCost;
						upgradeVeldLijst.get(0).upgradeCost += 1;
						upgradeVeldLijst.get(0).currentLevel += upgradeAmount;

						upgradeVeldLijst.get(0).refreshStats(upgradeAmount);

						if (!isMuted) {
							buy.play();
						}
					}
				}
			}
			else if (buy2.contains(lastX, lastY)) {
				if (upgradeMenuType == 2) {
					if (cosmicUpgradeVeldLijst.get(1).upgradeCost > currentCosmicCoins) {
						if (!isMuted) {
							moneyError.play();
						}
					}
					else {
						currentCosmicCoins -= cosmicUpgradeVeldLijst.get(1).upgradeCost;
						cosmicUpgradeVeldLijst.get(1).upgradeCost += 1;
						cosmicUpgradeVeldLijst.get(1).currentLevel += 1;

						cosmicUpgradeVeldLijst.get(1).refreshStats();

						if (!isMuted) {
							buy.play();
						}

						countedPrestigeLevel = false;
						updatePrestigeLevel = true;
					}
				}
				else if (upgradeMenuType == 1) {
					if (upgradeVeldLijst.get(1).upgradeCost > CTM) {
						if (!isMuted) {
							moneyError.play();
						}
					}
					else {
						CTM -= upgradeVeldLijst.get(1).upgradeCost;
						upgradeVeldLijst.get(1).upgradeCost += 1;
						upgradeVeldLijst.get(1).currentLevel += 1;

						upgradeVeldLijst.get(1).refreshStats(1);

						if (!isMuted) {
							buy.play();
						}
					}
				}
				else if (upgradeMenuType == 0) {
					if (upgradeVeldLijst.get(1).upgradeCost > CTM) {
						if (!isMuted) {
							moneyError.play();
						}
					}
					else {
						CTM -= upgradeVeldLijst.get(1).upgradeCost;
						upgradeVeldLijst.get(1).upgradeCost += 1;
						upgradeVeldLijst.get(1).currentLevel += upgradeAmount;

						upgradeVeldLijst.get(1).refreshStats(upgradeAmount);

						if (!isMuted) {
							buy.play();
						}
					}
				}
			}
			else if (buy3.contains(lastX, lastY)) {
				if (upgradeMenuType == 2) {
					if (cosmicUpgradeVeldLijst.get(2).upgradeCost > currentCosmicCoins) {
						if (!isMuted) {
							moneyError.play();
						}
					}
					else {
						currentCosmicCoins -= cosmicUpgradeVeldLijst.get(2).upgradeCost;
						cosmicUpgradeVeldLijst.get(2).upgradeCost += 1;
						cosmicUpgradeVeldLijst.get(2).currentLevel += 1;

						cosmicUpgradeVeldLijst.get(2).refreshStats();

						if (!isMuted) {
							buy.play();
						}

						countedPrestigeLevel = false;
						updatePrestigeLevel = true;
					}
				}
				else if (upgradeMenuType == 1) {
					if (upgradeVeldLijst.get(2).upgradeCost > CTM) {
						if (!isMuted) {
							moneyError.play();
						}
					}
					else {
						CTM -= upgradeVeldLijst.get(2).upgradeCost;
						upgradeVeldLijst.get(2).upgradeCost += 1;
						upgradeVeldLijst.get(2).currentLevel += 1;

						upgradeVeldLijst.get(2).refreshStats(1);

						if (!isMuted) {
							buy.play();
						}
					}
				}
				else if (upgradeMenuType == 0) {
					if (upgradeVeldLijst.get(2).upgradeCost > CTM) {
						if (!isMuted) {
							moneyError.play();
						}
					}
					else {
						CTM -= upgradeVeldLijst.get(2).upgradeCost;
						upgradeVeldLijst.get(2).upgradeCost += 1;
						upgradeVeldLijst.get(2).currentLevel += upgradeAmount;

						upgradeVeldLijst.get(2).refreshStats(upgradeAmount);

						if (!isMuted) {
							buy.play();
						}
					}
				}
			}
			else if (buy4.contains(lastX, lastY)) {
				if (upgradeMenuType == 2) {
					if (cosmicUpgradeVeldLijst.get(3).upgradeCost > currentCosmicCoins) {
						if (!isMuted) {
							moneyError.play();
						}
					}
					else {
						currentCosmicCoins -= cosmicUpgradeVeldLijst.get(3).upgradeCost;
						cosmicUpgradeVeldLijst.get(3).upgradeCost += 1;
						cosmicUpgradeVeldLijst.get(3).currentLevel += 1;

						cosmicUpgradeVeldLijst.get(3).refreshStats();

						if (!isMuted) {
							buy.play();
						}

						countedPrestigeLevel = false;
						updatePrestigeLevel = true;
					}
				}
				else if (upgradeMenuType == 1) {
					if (upgradeVeldLijst.get(3).upgradeCost > CTM) {
						if (!isMuted) {
							moneyError.play();
						}
					}
					else {
						CTM -= upgradeVeldLijst.get(3).upgradeCost;
						upgradeVeldLijst.get(3).upgradeCost += 1;
						upgradeVeldLijst.get(3).currentLevel += 1;

						upgradeVeldLijst.get(3).refreshStats(1);

						if (!isMuted) {
							buy.play();
						}
					}
				}
				else if (upgradeMenuType == 0) {
					if (upgradeVeldLijst.get(3).upgradeCost > CTM) {
						if (!isMuted) {
							moneyError.play();
						}
					}
					else {
						CTM -= upgradeVeldLijst.get(3).upgradeCost;
						upgradeVeldLijst.get(3).upgradeCost += 1;
						upgradeVeldLijst.get(3).currentLevel += upgradeAmount;

						upgradeVeldLijst.get(3).refreshStats(upgradeAmount);

						if (!isMuted) {
							buy.play();
						}
					}
				}
			}
			else if (prev.contains(lastX, lastY)) {
				// Page stays within 0 to 4, and the rows are rebuilt with IDs page × 4 + 1 to + 4:
				// page 4 shows 17 to 20.
				if (upgradeMenuPage >= 0) {
					upgradeMenuPage -= 1;
				}

				if (upgradeMenuPage < 0) {
					upgradeMenuPage = 0;
				}

				upgradeVeldLijst = new ArrayList<>();

				upgradeVeldLijst.add(new UpgradeVeld(1 + upgradeMenuPage * 4, upgradeMenuType, upgradeAmount));
				upgradeVeldLijst.add(new UpgradeVeld(2 + upgradeMenuPage * 4, upgradeMenuType, upgradeAmount));
				upgradeVeldLijst.add(new UpgradeVeld(3 + upgradeMenuPage * 4, upgradeMenuType, upgradeAmount));
				upgradeVeldLijst.add(new UpgradeVeld(4 + upgradeMenuPage * 4, upgradeMenuType, upgradeAmount));
			}
			else if (next.contains(lastX, lastY)) {
				if (upgradeMenuPage <= 4) {
					upgradeMenuPage += 1;
				}

				if (upgradeMenuPage > 4) {
					upgradeMenuPage = 4;
				}

				upgradeVeldLijst = new ArrayList<>();

				upgradeVeldLijst.add(new UpgradeVeld(1 + upgradeMenuPage * 4, upgradeMenuType, upgradeAmount));
				upgradeVeldLijst.add(new UpgradeVeld(2 + upgradeMenuPage * 4, upgradeMenuType, upgradeAmount));
				upgradeVeldLijst.add(new UpgradeVeld(3 + upgradeMenuPage * 4, upgradeMenuType, upgradeAmount));
				upgradeVeldLijst.add(new UpgradeVeld(4 + upgradeMenuPage * 4, upgradeMenuType, upgradeAmount));
			}
			else if (items.contains(lastX, lastY)) {
				// Switching tab returns to page 0 and rebuilds the rows for that tab.
				upgradeMenuType = 0;
				upgradeMenuPage = 0;

				upgradeVeldLijst = new ArrayList<>();

				upgradeVeldLijst.add(new UpgradeVeld(1, upgradeMenuType, upgradeAmount));
				upgradeVeldLijst.add(new UpgradeVeld(2, upgradeMenuType, upgradeAmount));
				upgradeVeldLijst.add(new UpgradeVeld(3, upgradeMenuType, upgradeAmount));
				upgradeVeldLijst.add(new UpgradeVeld(4, upgradeMenuType, upgradeAmount));
			}
			else if (upgrades2.contains(lastX, lastY)) {
				upgradeMenuType = 1;
				upgradeMenuPage = 0;

				upgradeVeldLijst = new ArrayList<>();

				upgradeVeldLijst.add(new UpgradeVeld(1, upgradeMenuType, upgradeAmount));
				upgradeVeldLijst.add(new UpgradeVeld(2, upgradeMenuType, upgradeAmount));
				upgradeVeldLijst.add(new UpgradeVeld(3, upgradeMenuType, upgradeAmount));
				upgradeVeldLijst.add(new UpgradeVeld(4, upgradeMenuType, upgradeAmount));
			}
			else if (cosmic.contains(lastX, lastY)) {
				upgradeMenuType = 2;
				upgradeMenuPage = 0;

				cosmicUpgradeVeldLijst = new ArrayList<>();

				cosmicUpgradeVeldLijst.add(new CosmicUpgradeVeld(1));
				cosmicUpgradeVeldLijst.add(new CosmicUpgradeVeld(2));
				cosmicUpgradeVeldLijst.add(new CosmicUpgradeVeld(3));
				cosmicUpgradeVeldLijst.add(new CosmicUpgradeVeld(4));
			}
			else if (x1.contains(lastX, lastY)) {
				// Changing the amount refreshes the displayed rows for the new count.
				upgradeAmount = 1;

				for (int i = 0; i < upgradeVeldLijst.size(); i++) {
					upgradeVeldLijst.get(i).refreshStats(upgradeAmount);
				}
			}
			else if (x10.contains(lastX, lastY)) {
				upgradeAmount = 10;

				for (int i = 0; i < upgradeVeldLijst.size(); i++) {
					upgradeVeldLijst.get(i).refreshStats(upgradeAmount);
				}
			}
			else if (x100.contains(lastX, lastY)) {
				upgradeAmount = 100;

				for (int i = 0; i < upgradeVeldLijst.size(); i++) {
					upgradeVeldLijst.get(i).refreshStats(upgradeAmount);
				}
			}
		}
	}

	/**
	 * Formats money with a three-digit-group suffix: 999 stays "999", 1500 becomes "1.50k" and
	 * 1234567 "1.23M".
	 */
	public String aantalToString(long amount) {
		if (amount < 1000) {
			return "" + amount;
		}

		// exp is the number of whole thousands groups, from 1 to 6 for a long, selecting k, M, B,
		// T, P or E; String.format uses the default locale for the decimal mark.
		int exp = (int) (Math.log(amount) / Math.log(1000));
		return String.format("%.2f%c", amount / Math.pow(1000, exp), "kMBTPE".charAt(exp - 1));
	}

	/**
	 * Draws MPT on the left, MPS on the right and money in the centre, or the cosmic level while
	 * the Cosmic tab is open.
	 */
	public void drawTopHudText() {
		font30.draw(batch, "MPT", 26, 790);

		layout.setText(font25, aantalToString(MPT));
		font25.draw(batch, aantalToString(MPT), 48 - layout.width / 2f, 760);

		if (upgradeMenuType != 2) {
			font35.draw(batch, "Money", 195, 790);

			layout.setText(font30, aantalToString(CTM));
			font30.draw(batch, aantalToString(CTM), 240 - layout.width / 2f, 760);
		}
		else {
			layout.setText(font35, "Cosmic Level " + prestigeLevel);
			font35.draw(batch, "Cosmic Level " + prestigeLevel, 240 - layout.width / 2f, 777.5f);
		}

		font30.draw(batch, "MPS", 410, 790);

		layout.setText(font25, aantalToString(MPS));
		font25.draw(batch, aantalToString(MPS), 434 - layout.width / 2f, 760);
	}

	/**
	 * Money per tap is the Showerhead level, defaulting to 1, times an additive multiplier.
	 */
	public long returnMPT() {
		Preferences upgradePrefs = Gdx.app.getPreferences("lorlezo.tinymeteor.MoneyShower.upgradeLevels");

		long MPT = 1;
		long mptLvl = upgradePrefs.getLong("Showerhead", 1);
		long allBonus = upgradePrefs.getLong("Overall Bonus", 0);
		long mptBonus = upgradePrefs.getLong("MPT Bonus", 0);
		long streamsBonus = upgradePrefs.getLong("Gentle Streams", 0);

		MPT = MPT * mptLvl;
		// The multiplier is 1 + Gentle Streams level + 0.1 per Overall Bonus + 0.15 per MPT Bonus,
		// plus 2 for double money, 3 for boost 0 and the server percentage. Showerhead 10, Gentle
		// Streams 2 and Overall Bonus 1 give 10 × 3.1 = 31.
		double bonus = 1 + streamsBonus;
		bonus += allBonus * .1;
		bonus += mptBonus * .15;

		if (doubleMoneyActive) {
			bonus += 2;
		}

		if (boostActive && boostID == 0) {
			bonus += 3;
		}

		if (serverBonus) {
			bonus += ((double) serverBonusAmount / 100);
		}

		return (long) (MPT * bonus);
	}

	/**
	 * Money per second sums the 19 per-second items, each with its own multiplier.
	 */
	public long returnMPS() {
		Preferences upgradePrefs = Gdx.app.getPreferences("lorlezo.tinymeteor.MoneyShower.upgradeLevels");

		long aantal = 0;
		double bonus = 1;
		long totaalMPS = 0;
		// baseValues, upgradeItems and upgradeBonuses must stay aligned by index, since item i
		// uses all three.
		int[] baseValues = new int[]{8, 20, 42, 90, 150, 500, 1025, 1450, 2550, 4650, 6750, 10000, 100000, 1000000, 10000000, 42500000, 80000000, 425000000, 850000000};

		String[] upgradeItems = new String[19];
		upgradeItems[0] = "Shower Gel";
		upgradeItems[1] = "Shampoo";
		upgradeItems[2] = "Towel";
		upgradeItems[3] = "Shower Curtain";
		upgradeItems[4] = "Water Heater";
		upgradeItems[5] = "Chrome Faucet";
		upgradeItems[6] = "Luxurious Tiles";
		upgradeItems[7] = "Coin Polisher";
		upgradeItems[8] = "Bill Straightener";
		upgradeItems[9] = "Singing Auto Tuner";
		upgradeItems[10] = "Showerthought Enhancer";
		upgradeItems[11] = "Washcloth";
		upgradeItems[12] = "Hair Dryer";
		upgradeItems[13] = "Bath Rug";
		upgradeItems[14] = "Bathrobe";
		upgradeItems[15] = "Toothbrush";
		upgradeItems[16] = "Beauty Crème";
		upgradeItems[17] = "Sound System";
		upgradeItems[18] = "Shower God";

		String[] upgradeBonuses = new String[19];
		upgradeBonuses[0] = "Are You Jelly?";
		upgradeBonuses[1] = "You're Worth It";
		upgradeBonuses[2] = "Bring A Towel!";
		upgradeBonuses[3] = "They See You...";
		upgradeBonuses[4] = "Feel The Heat";
		upgradeBonuses[5] = "Shiny And Chrome";
		upgradeBonuses[6] = "Blurred Lines";
		upgradeBonuses[7] = "Needs More Polish";
		upgradeBonuses[8] = "Dollar Bills Y'all";
		upgradeBonuses[9] = "Bring The T-Pain";
		upgradeBonuses[10] = "Thinking Out Loud";
		upgradeBonuses[11] = "Cotten-Eyed Joe";
		upgradeBonuses[12] = "Dry Dry Desert";
		upgradeBonuses[13] = "Bigger Rug";
		upgradeBonuses[14] = "You robed me into this!";
		upgradeBonuses[15] = "My Shiny Teeth and Me";
		upgradeBonuses[16] = "Supermodel Aspirations";
		upgradeBonuses[17] = "Drop the Beat";
		upgradeBonuses[18] = "OMG!";

		for (int i = 0; i < baseValues.length; i++) {
			long aantalItem = upgradePrefs.getLong(upgradeItems[i], 0);
			// Level 0 earns nothing, level 1 the base value, and higher levels base × 1.087^level,
			// truncated: Shampoo at level 3 gives 20 × 1.284 = 25.
			if (aantalItem == 0) {
				aantal = 0;
			}
			else if (aantalItem == 1) {
				aantal = baseValues[i];
			}
			else {
				aantal = (long) (baseValues[i] * Math.pow(1.087, aantalItem));
			}

			// The multiplier restarts per item: 1 + 0.5 per level of its own bonus + 0.1 per
			// Overall Bonus + 0.15 per MPS Bonus, plus 2 for double money, 2 for boost 1 and the
			// server percentage.
			bonus = 1;
			long allBonus = upgradePrefs.getLong("Overall Bonus", 0);
			long MPSBonus = upgradePrefs.getLong("MPS Bonus", 0);
			bonus += 0.5 * upgradePrefs.getLong(upgradeBonuses[i], 0);
			bonus += .1 * allBonus;
			bonus += .15 * MPSBonus;
			if (doubleMoneyActive) {
				bonus += 2;
			}

			if (boostActive && boostID == 1) {
				bonus += 2;
			}

			if (serverBonus) {
				bonus += ((double) serverBonusAmount / 100);
			}

			// Truncated per item before summing: Shampoo at 25 with its bonus at level 1 adds 37.
			totaalMPS += (long) (aantal * bonus);
		}

		return totaalMPS;
	}

	/**
	 * Raises the level by at most one per call, with the surplus carried over, so a large gain
	 * spreads over several frames; level and progress are saved at the end.
	 */
	public void levelBerekeningen() {
		if (currentLevel < 100) {
			// Truncated requirement: levels 0 to 4 need 10, 15, 22, 33 and 50.
			long levelReqCalc = (long) (10 * Math.pow(1.5, currentLevel));

			// Bar width in world units; WORLD_WIDTH (480) is the full width, so half the requirement
			// draws 240 wide.
			xpFilledPer = WORLD_WIDTH * ((float) levelProgress / levelReqCalc);

			if (levelProgress >= levelReqCalc) {
				if (!isMuted) {
					levelup.play(3);
				}

				// Progress keeps the surplus: 40 at level 3 becomes level 4 with 7.
				levelProgress -= levelReqCalc;
				currentLevel += 1;

				if (currentLevel < 100) {
					tekenDezeTekst = "LEVEL UP!";
				}
				else {
					tekenDezeTekst = "MAX LEVEL REACHED! PRESTIGE NOW!";
				}

				tekstTimer = 0;

				showText = true;

				if (currentLevel < 100) {
					tekenDezeTekst = "LEVEL UP!";
				}
				else {
					tekenDezeTekst = "MAX LEVEL REACHED! PRESTIGE NOW!";
				}

				tekstTimer = 0;
			}
		}
		else {
			// From level 100 the bar is full and new progress is discarded.
			xpFilledPer = WORLD_WIDTH;
			levelProgress = 0;
		}

		Preferences prefs = Gdx.app.getPreferences("lorlezo.tinymeteor.MoneyShower.saveGame");

		prefs.putLong("levelProgress", levelProgress);
		prefs.putLong("currentLevel", currentLevel);

		prefs.flush();
	}

	/**
	 * Shows tekenDezeTekst for 5 seconds of accumulated time, then hides it and resets the timer.
	 */
	public void tekenTekst(String text) {
		tekstTimer += Gdx.graphics.getDeltaTime();

		if (tekstTimer <= 5) {
			layout.setText(font30, tekenDezeTekst);
			font30.draw(batch, tekenDezeTekst, 240 - layout.width / 2f, 100);
		}
		else {
			showText = false;
			tekstTimer = 0;
		}
	}

	/**
	 * Shows tekenDezeTekstTop at y 650 for 5 seconds in its own colour, restoring the font colour
	 * after drawing.
	 */
	public void tekenTekstTop(String text) {
		tekstTimerTop += Gdx.graphics.getDeltaTime();

		if (tekstTimerTop <= 5) {
			font35.setColor(255, 215, 0, 1);
			layout.setText(font35, tekenDezeTekstTop);
			font35.draw(batch, tekenDezeTekstTop, 240 - layout.width / 2f, 650);
			font35.setColor(255, 255, 255, 1);
		}
		else {
			showTextTop = false;
			tekstTimerTop = 0;
		}
	}

	/**
	 * After 30 seconds of banner the mission pays like a finished video, then hides the banner and
	 * moves the HUD bar back to the bottom.
	 */
	public void bannerAd() {
		bannerAdTimer += Gdx.graphics.getDeltaTime();

		if (bannerAdTimer >= 30) {
			long missionRewardAmount = 0;

			if (missionRewardID == 0) {
				CTM += MPT * 750;
				LTM += MPT * 750;
				levelProgress += MPT * 750;

				missionRewardAmount = MPT * 750;

				adsController.newAd();
			}
			else if (missionRewardID == 1) {
				boostID = 0;
				boostActive = true;

				adsController.newAd();
			}
			else if (missionRewardID == 2) {
				boostID = 1;
				boostActive = true;

				adsController.newAd();
			}
			else if (missionRewardID == 4) {
				doubleMoneyActive = true;

				adsController.newAd();
			}

			if (!isMuted) {
				missionComplete.play(2);
			}

			if (!showTextTop) {
				showTextTop = true;

				if (missionRewardID == 0) {
					tekenDezeTekstTop = "Mission Complete! +" + aantalToString(missionRewardAmount) + "!";
				}
				else if (missionRewardID == 1) {
					tekenDezeTekstTop = "3x MPT bonus activated!";
				}
				else if (missionRewardID == 2) {
					tekenDezeTekstTop = "2x MPS bonus activated!";
				}
				else if (missionRewardID == 4) {
					tekenDezeTekstTop = "2x money bonus activated!";
				}
			}
			else {
				if (missionRewardID == 0) {
					tekenDezeTekstTop = "Mission Complete! +" + aantalToString(missionRewardAmount) + "!";
				}
				else if (missionRewardID == 1) {
					tekenDezeTekstTop = "3x MPT bonus activated!";
				}
				else if (missionRewardID == 2) {
					tekenDezeTekstTop = "2x MPS bonus activated!";
				}
				else if (missionRewardID == 4) {
					tekenDezeTekstTop = "2x money bonus activated!";
				}

				tekstTimerTop = 0;
			}

			bannerAdTimerRunning = false;
			adsController.setBannerMission();
			adsController.hideBannerAd();
			changeMenuBalkHitbox(0);
		}
	}

	/**
	 * A golden coin appears after goudenMuntTijd once the age gate is passed, stays for 5 seconds
	 * and pays 100 taps' worth when tapped.
	 */
	public void goudenMunt() {
		goudenMuntTimer += Gdx.graphics.getDeltaTime();

		if (goudenMuntTimer >= goudenMuntTijd && isOver13) {
			goudenMuntTimer = 0;
			// Later coins come after 20 to 39 seconds; the timer runs from the spawn, so time on
			// screen counts toward the next one.
			goudenMuntTijd = new Random().nextInt(20) + 20;

			deGoudenMunt = new GoudenMunt(WORLD_WIDTH, WORLD_HEIGHT);
			showGoudenMunt = true;
			if (!isMuted) {
				goudenMuntSound.play(5);
			}
			goudenWegTimer = 0;
		}

		if (showGoudenMunt) {
			batch.draw(goudenMuntIMG, deGoudenMunt.xpos, deGoudenMunt.ypos);

			// The coin's hitbox is 64 by 64 from its drawn position.
			Rectangle geldRect = new Rectangle(deGoudenMunt.xpos, deGoudenMunt.ypos, 64, 64);

			if (geldRect.contains(lastX, lastY)) {
				showGoudenMunt = false;
				if (!isMuted) {
					buy.play();
				}
				// With MPT 12 the coin adds 1200 to all three totals.
				CTM += MPT * 100;
				levelProgress += MPT * 100;
				LTM += MPT * 100;

				if (!showTextTop) {
					showTextTop = true;
					tekenDezeTekstTop = "GOT IT! +" + aantalToString(MPT * 100);
					if (!isMuted) {
						goudenMuntGet.play(10);
					}
					// The tap also went through checkTap, so this suppresses the following tap's
					// payout.
					krijgtGeld = false;
				}
				else {
					tekenDezeTekstTop = "GOT IT! +" + aantalToString(MPT * 100);
					tekstTimerTop = 0;
					if (!isMuted) {
						goudenMuntGet.play(10);
					}
					krijgtGeld = false;

					tekstTimerTop = 0;
				}
			}

			goudenWegTimer += Gdx.graphics.getDeltaTime();
		}

		// The coin vanishes after 5 seconds on screen if not tapped.
		if (showGoudenMunt && goudenWegTimer >= 5) {
			showGoudenMunt = false;
			goudenWegTimer = 0;
		}
	}

	/**
	 * An envelope appears after missieTijd while Wi-Fi is connected and the age gate is passed;
	 * tapping it opens the mission popup with a random type and reward.
	 */
	public void missie() {
		missieTimer += Gdx.graphics.getDeltaTime();

		if (missieTimer >= missieTijd && adsController.isWifiConnected() && isOver13) {
			missieTimer = 0;
			missieTijd = new Random().nextInt(45) + 30;
			// Clears this frame's tap point so the same tap cannot open the new envelope or press
			// a popup button drawn later.
			lastX = 0;
			lastY = 0;
			deMissie = new Envelope(WORLD_WIDTH, WORLD_HEIGHT);
			showMissie = true;

			if (!isMuted) {
				missionAppear.play(5);
			}

			missieWegTimer = 0;
		}

		if (showMissie) {
			batch.draw(envelopeIMG, deMissie.xpos, deMissie.ypos);

			Rectangle envelopeRect = new Rectangle(deMissie.xpos, deMissie.ypos, 96, 64);

			// The envelope hitbox is 96 by 64 and reacts while the upgrade menu is closed; opening
			// it closes the main menu and the double-money popup.
			if (envelopeRect.contains(lastX, lastY) && upgradeMenuActive == 0) {
				showMissie = false;
				if (!isMuted) {
					buy.play();
				}

				missionMenuActive = true;

				Random random = new Random();
				missionType = random.nextInt(101);

				missionRewardID = random.nextInt(3);

				menuActive = 0;
				doubleMoneyMenuActive = false;
			}

			missieWegTimer += Gdx.graphics.getDeltaTime();
		}

		// An ignored envelope disappears after 10 seconds, and the next one comes sooner, after 15
		// to 44 seconds.
		if (showMissie && missieWegTimer >= 10) {
			showMissie = false;
			missieWegTimer = 0;

			missieTijd = new Random().nextInt(30) + 15;
		}
	}

	/**
	 * Draws the 2x button in its active or inactive look and, when open, the double-money popup
	 * with its buttons.
	 */
	public void doubleMoney() {
		if (doubleMoneyActive) {
			batch.draw(activex2IMG, 420, 114);
			font25.draw(batch, "2x", 440, 137);
		}
		else {
			batch.draw(inactivex2IMG, 420, 114);
			font25.draw(batch, "2x", 440, 137);
		}

		if (doubleMoneyMenuActive) {
			batch.draw(missionMenuIMG, 112, 272);

			font35.setColor(0, 0, 0, 1);
			layout.setText(font35, "Double Money");
			font35.draw(batch, "Double Money", 240 - layout.width / 2f, 523);

			font30.setColor(0, 0, 0, 1);
			layout.setText(font30, "Need a boost?");
			font30.draw(batch, "Need a boost?", 240 - layout.width / 2f, 483);

			font20.setColor(0, 0, 0, 1);
			font15.setColor(0, 0, 0, 1);
			font25.setColor(0, 0, 0, 1);

			// Without Wi-Fi the popup explains the need for a connection; otherwise it offers the
			// video or says the bonus is already on.
			if (!adsController.isWifiConnected()) {
				layout.setText(font20, "I'm sorry, but you need");
				font20.draw(batch, "I'm sorry, but you need", 240 - layout.width / 2f, 458);

				layout.setText(font20, "something called an");
				font20.draw(batch, "something called an", 240 - layout.width / 2f, 443);

				layout.setText(font20, "internet connection to");
				font20.draw(batch, "internet connection to", 240 - layout.width / 2f, 428);

				layout.setText(font20, "get an amazing boost!");
				font20.draw(batch, "get an amazing boost!", 240 - layout.width / 2f, 413);
			}
			else {
				if (!doubleMoneyActive) {
					layout.setText(font20, "Watch a short video to");
					font20.draw(batch, "Watch a short video to", 240 - layout.width / 2f, 458);

					layout.setText(font20, "increase the multiplier for");
					font20.draw(batch, "increase the multiplier for", 240 - layout.width / 2f, 443);

					layout.setText(font20, "both MPS and MPT by 2");
					font20.draw(batch, "both MPS and MPT by 2", 240 - layout.width / 2f, 428);

					layout.setText(font20, "until you close the game!");
					font20.draw(batch, "until you close the game!", 240 - layout.width / 2f, 413);
				}
				else if (doubleMoneyActive) {
					layout.setText(font20, "Well, you don't need one!");
					font20.draw(batch, "Well, you don't need one!", 240 - layout.width / 2f, 458);

					layout.setText(font20, "It's already active!");
					font20.draw(batch, "It's already active!", 240 - layout.width / 2f, 443);

					layout.setText(font20, "Make good use of it!");
					font20.draw(batch, "Make good use of it!", 240 - layout.width / 2f, 428);
				}
			}

			// The offer buttons appear when the bonus is off and Wi-Fi is connected; accepting
			// plays a video with reward 4, which render applies when the video finishes.
			if (!doubleMoneyActive && adsController.isWifiConnected()) {
				if (!doubleMoneyActive) {
					font30.setColor(255, 255, 255, 1);
					layout.setText(font30, "Nice!");
					font30.draw(batch, "Nice!", 240 - layout.width / 2f, 338);

					font15.setColor(255, 255, 255, 1);
					layout.setText(font15, "Nope");
					font15.draw(batch, "Nope", 240 - layout.width / 2f, 297);

					font35.setColor(255, 255, 255, 1);
					font25.setColor(255, 255, 255, 1);
					font20.setColor(255, 255, 255, 1);
					font15.setColor(255, 255, 255, 1);

					Rectangle missionAcceptButton = new Rectangle(142, 310, 192, 45);
					Rectangle missionDeclineButton = new Rectangle(191, 280, 94, 23);

					if (missionAcceptButton.contains(lastX, lastY)) {
						doubleMoneyMenuActive = false;
						adsController.showVideo();

						missionRewardID = 4;
					}
					else if (missionDeclineButton.contains(lastX, lastY)) {
						doubleMoneyMenuActive = false;
						krijgtGeld = false;
					}
				}
			}
			else {
				// Otherwise both buttons just close the popup and suppress the next tap's payout.
				font30.setColor(255, 255, 255, 1);
				layout.setText(font30, "Oh okay");
				font30.draw(batch, "Oh okay", 240 - layout.width / 2f, 338);

				font15.setColor(255, 255, 255, 1);
				layout.setText(font15, "Alrighty");
				font15.draw(batch, "Alrighty", 240 - layout.width / 2f, 297);

				font35.setColor(255, 255, 255, 1);
				font25.setColor(255, 255, 255, 1);
				font20.setColor(255, 255, 255, 1);
				font15.setColor(255, 255, 255, 1);

				Rectangle missionAcceptButton = new Rectangle(142, 310, 192, 45);
				Rectangle missionDeclineButton = new Rectangle(191, 280, 94, 23);

				if (missionAcceptButton.contains(lastX, lastY)) {
					doubleMoneyMenuActive = false;
					krijgtGeld = false;
				}
				else if (missionDeclineButton.contains(lastX, lastY)) {
					doubleMoneyMenuActive = false;
					krijgtGeld = false;
				}
			}
		}
	}

	/**
	 * Runs an active mission boost for 20 seconds while keeping its message in the top text.
	 */
	public void boost() {
		if (boostActive) {
			boostTimer += Gdx.graphics.getDeltaTime();

			// Ending sets the top timer past 5 so tekenTekstTop hides the message on its next
			// call.
			if (boostTimer >= 20) {
				boostActive = false;
				boostTimer = 0;

				tekenDezeTekstTop = " ";
				tekstTimerTop = 6;
				return;
			}

			// The top timer restarts on each frame, so the boost message stays up for the boost's
			// full length.
			if (!showTextTop) {
				showTextTop = true;
				if (boostID == 0) {
					tekenDezeTekstTop = "3x MPT boost active!";
				}
				else if (boostID == 1) {
					tekenDezeTekstTop = "2x MPS boost active!";
				}
			}
			else {
				if (boostID == 0) {
					tekenDezeTekstTop = "3x MPT boost active!";
				}
				else if (boostID == 1) {
					tekenDezeTekstTop = "2x MPS boost active!";
				}
				tekstTimerTop = 0;
			}
		}
	}

	/**
	 * From level 30 the prestige icon shows; the first time, a sound and message announce it.
	 */
	public void prestige() {
		if (currentLevel >= 30) {
			showPrestigeIcon = true;

			if (!prestigeFirstTime) {
				if (!isMuted) {
					prestigeAppear.play(2);
				}

				if (!showText) {
					showText = true;
					tekenDezeTekst = "Prestiging now available!";
				}
				else {
					tekenDezeTekst = "Prestiging now available!";
					tekstTimer = 0;
				}

				prestigeFirstTime = true;
			}

			if (showPrestigeIcon) {
				batch.draw(prestigeIMG, 0, 694);

				font22.draw(batch, "Prestige", 5, 717);

				// Tapping the icon opens the prestige popup when the upgrade menu is closed,
				// closing the other popups.
				if (prestigeRect.contains(lastX, lastY) && upgradeMenuActive == 0) {
					prestigeMenuActive = true;
					menuActive = 0;
					doubleMoneyMenuActive = false;
					missionMenuActive = false;
				}
			}
		}
	}

	/**
	 * Records the highs, adds amountOfCC coins, clears level, money, current taps and item and
	 * bonus levels, then reloads the fields from the saved values and resets timers and menus.
	 */
	public void prestigeReset(long amountOfCC) {
		Preferences prefs = Gdx.app.getPreferences("lorlezo.tinymeteor.MoneyShower.saveGame");
		Preferences upgradePrefs = Gdx.app.getPreferences("lorlezo.tinymeteor.MoneyShower.upgradeLevels");

		// Highs are raised before the counters are cleared, so this run's money and level still
		// count.
		long bestLTM = prefs.getLong("highestLTM", 0);
		long bestLevel = prefs.getLong("highestLevel", 0);

		if (LTM > bestLTM) {
			bestLTM = LTM;
			prefs.putLong("highestLTM", bestLTM);
		}

		if (currentLevel > bestLevel) {
			bestLevel = currentLevel;
			prefs.putLong("highestLevel", bestLevel);
		}

		// The lifetime tap count under "Taps" is not cleared, unlike "currentTaps".
		prefs.putLong("timesPrestiged", timesPrestiged + 1);

		prefs.putLong("currentTaps", 0);
		prefs.putLong("levelProgress", 0);
		prefs.putLong("currentLevel", 0);
		prefs.putLong("LTM", 0);
		prefs.putLong("CTM", 0);
		prefs.putLong("cosmicCoins", currentCosmicCoins + amountOfCC);

		String[] upgradeBonuses = new String[20];
		upgradeBonuses[0] = "Gentle Streams";
		upgradeBonuses[1] = "Are You Jelly?";
		upgradeBonuses[2] = "You're Worth It";
		upgradeBonuses[3] = "Bring A Towel!";
		upgradeBonuses[4] = "They See You...";
		upgradeBonuses[5] = "Feel The Heat";
		upgradeBonuses[6] = "Shiny And Chrome";
		upgradeBonuses[7] = "Blurred Lines";
		upgradeBonuses[8] = "Needs More Polish";
		upgradeBonuses[9] = "Dollar Bills Y'all";
		upgradeBonuses[10] = "Bring The T-Pain";
		upgradeBonuses[11] = "Thinking Out Loud";
		upgradeBonuses[12] = "Cotten-Eyed Joe";
		upgradeBonuses[13] = "Dry Dry Desert";
		upgradeBonuses[14] = "Bigger Rug";
		upgradeBonuses[15] = "You robed me into this!";
		upgradeBonuses[16] = "My Shiny Teeth and Me";
		upgradeBonuses[17] = "Supermodel Aspirations";
		upgradeBonuses[18] = "Drop the Beat";
		upgradeBonuses[19] = "OMG!";

		String[] upgradeItems = new String[20];
		upgradeItems[0] = "Showerhead";
		upgradeItems[1] = "Shower Gel";
		upgradeItems[2] = "Shampoo";
		upgradeItems[3] = "Towel";
		upgradeItems[4] = "Shower Curtain";
		upgradeItems[5] = "Water Heater";
		upgradeItems[6] = "Chrome Faucet";
		upgradeItems[7] = "Luxurious Tiles";
		upgradeItems[8] = "Coin Polisher";
		upgradeItems[9] = "Bill Straightener";
		upgradeItems[10] = "Singing Auto Tuner";
		upgradeItems[11] = "Showerthought Enhancer";
		upgradeItems[12] = "Washcloth";
		upgradeItems[13] = "Hair Dryer";
		upgradeItems[14] = "Bath Rug";
		upgradeItems[15] = "Bathrobe";
		upgradeItems[16] = "Toothbrush";
		upgradeItems[17] = "Beauty Crème";
		upgradeItems[18] = "Sound System";
		upgradeItems[19] = "Shower God";

		// The four cosmic upgrade keys are not in these lists, so cosmic levels survive the reset.
		for (int i = 0; i < upgradeBonuses.length; i++) {
			upgradePrefs.putLong(upgradeBonuses[i], 0);
		}

		for (int i = 0; i < upgradeItems.length; i++) {
			// Showerhead returns to 1, since returnMPT uses its level as the per-tap base.
			if (upgradeItems[i] == "Showerhead") {
				upgradePrefs.putLong("Showerhead", 1);
			}
			else {
				upgradePrefs.putLong(upgradeItems[i], 0);
			}
		}

		prefs.flush();
		upgradePrefs.flush();

		menuOnderdeel = "Niets";
		krijgtGeld = true;
		showInterstitialAd = false;
		upgradeJustClosed = false;
		doubleMoneyMenuActive = false;
		prestigeMenuActive = false;

		MPT = 0;
		MPS = 0;

		// The fields are read back from the values just written, so memory and storage match.
		levelProgress = prefs.getLong("levelProgress", 0);
		currentLevel = prefs.getLong("currentLevel", 0);

		LTM = prefs.getLong("LTM", 0);
		CTM = prefs.getLong("CTM", 0);
		aantalKlikken = prefs.getLong("Taps", 0);
		aantalKlikkenCurrent = prefs.getLong("currentTaps", 0);
		currentCosmicCoins = prefs.getLong("cosmicCoins", 0);
		timesPrestiged = prefs.getLong("timesPrestiged", 0);

		showPrestigeIcon = false;
		prestigeFirstTime = false;

		upgradeMenuActive = 0;
		upgradeMenuType = 0;
		upgradeMenuPage = 0;
		upgradeAmount = 1;
		missionMenuActive = false;
		bannerAdTimerRunning = false;

		// The next golden coin comes after 20 to 39 seconds and the next mission after 30 to 74.
		goudenMuntTijd = new Random().nextInt(20) + 20;
		goudenMuntTimer = 0;
		missieTijd = new Random().nextInt(45) + 30;
		missieTimer = 0;
		showGoudenMunt = false;
		showMissie = false;
		menuActive = 0;

		if (!showTextTop) {
			showTextTop = true;
			tekenDezeTekstTop = "Prestige " + timesPrestiged + " reached!";
		}
		else {
			tekenDezeTekstTop = "Prestige " + timesPrestiged + " reached!";
			tekstTimerTop = 0;
		}
	}

	/**
	 * Formats a countdown and, once it reaches zero, starts one new boost request. It is called
	 * while the menu banner is drawn and, for the request, by render's once-a-second tick.
	 */
	private String timeConversion(int seconds)
	{

		final int SECONDS_IN_A_MINUTE = 60;
		final int MINUTES_IN_AN_HOUR  = 60;

		// Splits the count into hours, minutes and seconds, each padded to two digits: 3725 gives
		// "01:02:05", 125 gives "02:05" and 45 gives "00:45".
		int sec = seconds % SECONDS_IN_A_MINUTE;
		int min = seconds / SECONDS_IN_A_MINUTE;
		int hours = min / MINUTES_IN_AN_HOUR;
		min = min % MINUTES_IN_AN_HOUR;

		String time = "";

		if(hours > 0){
			if(hours < 10){
				time = "0" + hours + ":";
			}else{
				time = hours + ":";
			}
		}

		if(min > 0 || hours > 0){
			if(min < 10){
				time = time + "0" + min + ":";
			}else{
				time = time + min + ":";
			}
		}

		// With no hours or minutes a "00:" prefix keeps at least minutes and seconds shown.
		if(min == 0 && hours == 0){
			time = time + "00" + ":";
		}

		// once the countdown has run out, fetch the boost data again (only once per fetch)
		if(seconds <= 0){
			if(canCheckServerdata){
				gotServerData = false;
				serverObject = new serverData();
				serverObject.sendRequest(null);
				canCheckServerdata = false;
			}

			time = "00:00:00";
		}else {
			if(sec < 10){
				time = time + "0" + sec;
			}else{
				time = time + sec;
			}
		}

		return time;
	}

    /**
     * Asks the controller to show the age gate; render picks up the answer through isOver13.
     */
    public void showAgeGate() {
		adsController.showAgeGate(true);
	}

	/**
	 * After the age gate and before the first prestige, shows the privacy bar for 10 seconds, then
	 * saves that it was shown so it stays hidden later.
	 */
	public void privacyPolicy() {
    	if (!privacyPolicyWarning && timesPrestiged == 0 && isOver13) {
    		PPtimer += Gdx.graphics.getDeltaTime();

			if(PPtimer <= 10) {
				batch.setColor(1, 1, 1, 0.75f);
				batch.draw(PPbarIMG, 0, 687);
				batch.setColor(1, 1, 1, 1);

				layout.setText(font20, "By playing you agree to the Privacy Policy.");
				font20.draw(batch, "By playing you agree to the Privacy Policy.", 240 - layout.width / 2f, 730);

				// The countdown truncates elapsed time: after 3.4 seconds it reads 7.
				layout.setText(font20, "Tap here to read it, closing in " + (10 - (int) PPtimer) + " seconds.");
				font20.draw(batch, "Tap here to read it, closing in " + (10 - (int) PPtimer) + " seconds.", 240 - layout.width / 2f, 705);
			}
			else{
				Preferences prefs = Gdx.app.getPreferences("lorlezo.tinymeteor.MoneyShower.saveGame");
				privacyPolicyWarning = true;

				prefs.putBoolean("PP", true);
				prefs.flush();
			}

			// Tapping the bar area, the full width from y 687 to 735, opens the policy through the
			// controller.
			Rectangle PPbutton = new Rectangle(0, 687, 480, 48);
			if(PPbutton.contains(lastX, lastY)) {
				adsController.openPolicy();
			}
		}
	}

    /**
     * Applies the boost response to the server fields; it keeps re-parsing on each frame until
     * beginTimer passes 5, then marks it applied.
     */
    public void getServerData(){
		if(!serverError) {
			if (!gotServerData) {
				// An error flag on the request sets serverError, after which this method does
				// nothing further.
				if (serverObject.exceptionError || serverObject.cancelError || serverObject.completeError || serverObject.requestError) {
					serverError = true;
					gotServerData = false;
					canCheckServerdata = true;
				}

				if (!serverError) {
					if (serverObject.gotString) {
						if (!gotServerData) {
							// response format: type-seconds-name-percentage
							String[] originalString = serverObject.responseJson.split("-");

							// "0" or a response that does not split into four parts, such as a
							// name containing a dash, clears the boost.
							if (serverObject.responseJson.equals("0") || originalString.length != 4) {
								serverBonus = false;
								serverBoostType = "None";
								serverBoostName = "None";
								serverBoostTime = -5;
							}else{
								// "Current-3600-Splash-50" turns the bonus on at +50% with a
								// countdown of 3605; "Next" stores the same values without turning
								// the bonus on.
								if (originalString[0].equals("Current")) {
									serverBonus = true;
									serverBonusAmount = Integer.parseInt(originalString[3]);
									serverBoostType = "Current";

									// Once the game has run past 5 seconds, a current boost
									// announces its name at the top and its percentage at the
									// bottom.
									if(beginTimer > 5) {
										if (!showTextTop) {
											tekenDezeTekstTop = originalString[2];
											showTextTop = true;
										} else {
											tekenDezeTekstTop = originalString[2];
											tekstTimerTop = 0;
										}

										if (!showText) {
											showText = true;
											tekenDezeTekst = "+" + originalString[3] + "% Bonus Money!";
										} else {
											tekenDezeTekst = "+" + originalString[3] + "% Bonus Money!";
											tekstTimer = 0;
										}
									}

									serverBoostName = originalString[2];

									// The countdown adds 5 seconds to the server value; until
									// beginTimer passes 5 it is set again on each frame, so
									// counting starts after that.
									serverBoostTime = Integer.parseInt(originalString[1]) + 5;
								} else if (originalString[0].equals("Next")) {
									serverBonusAmount = Integer.parseInt(originalString[3]);
									serverBonus = false;
									serverBoostType = "Next";

									serverBoostName = originalString[2];

									serverBoostTime = Integer.parseInt(originalString[1]) + 5;
								} else {
									serverBonus = false;
									serverBoostType = "None";
									serverBoostName = "None";
									serverBoostTime = -5;
								}
							}

							// Marking the response applied also lets timeConversion start the next
							// request when the countdown ends.
							if(beginTimer > 5) {
								gotServerData = true;
								canCheckServerdata = true;
							}
						}
					}
				}
			}
		}
	}
}
