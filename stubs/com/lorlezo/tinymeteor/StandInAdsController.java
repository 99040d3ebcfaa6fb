package com.lorlezo.tinymeteor;

/**
 * Stand-in for the phone's ad SDK and platform dialogs (age question, Wi-Fi state, browser),
 * which are not rebuilt here. The player answers the age question with "13 or over", Wi-Fi is
 * on, a video is always loaded and plays to its end, and every other action prints one line
 * saying what the platform would do.
 */
public class StandInAdsController implements AdsController {
	boolean over13;
	boolean afgekeken;
	boolean videoError;

	@Override
	public void showAgeGate(boolean disable) {
		System.out.println("Platform: age gate shown, answered 13 or over");
		over13 = true;
	}

	@Override
	public boolean isOver13() {
		return over13;
	}

	@Override
	public boolean isWifiConnected() {
		return true;
	}

	@Override
	public boolean returnIsReady() {
		return true;
	}

	@Override
	public void showVideo() {
		System.out.println("Platform: rewarded video played to its end");
		afgekeken = true;
	}

	@Override
	public boolean returnVideoAfgekeken() {
		return afgekeken;
	}

	@Override
	public void setAfgekekenFalse() {
		afgekeken = false;
	}

	@Override
	public boolean returnVideoError() {
		return videoError;
	}

	@Override
	public void setVideoError(boolean error) {
		videoError = error;
	}

	@Override
	public void showBannerAd() {
		System.out.println("Platform: banner ad shown");
	}

	@Override
	public void hideBannerAd() {
		System.out.println("Platform: banner ad hidden");
	}

	@Override
	public void setBannerMission() {
		System.out.println("Platform: banner mission toggled");
	}

	@Override
	public void showInterstitialAd() {
		System.out.println("Platform: interstitial ad shown");
	}

	@Override
	public void newAd() {
		System.out.println("Platform: next video loaded");
	}

	@Override
	public void openLeaderboard(String boardRef) {
		System.out.println("Platform: browser opens the leaderboard for " + boardRef);
	}

	@Override
	public void openCredits() {
		System.out.println("Platform: browser opens the credits");
	}

	@Override
	public void openPolicy() {
		System.out.println("Platform: browser opens the privacy policy");
	}

	@Override
	public void callResume() {
		System.out.println("Platform: app resumed");
	}
}
