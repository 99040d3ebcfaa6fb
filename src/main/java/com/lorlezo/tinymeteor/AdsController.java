/*
 * Declares the platform services the game calls through one interface: interstitial, banner and
 * video ads, an age gate, leaderboards, credits, policy and resume hooks, plus status queries such
 * as ad readiness, age and Wi-Fi.
 */
package com.lorlezo.tinymeteor;

public interface AdsController {
	public boolean returnIsReady();
	public boolean isOver13();
	public boolean isWifiConnected();
	public boolean returnVideoError();
	public void setVideoError(boolean error);
	public boolean returnVideoAfgekeken();
	public void setAfgekekenFalse();
	public void setBannerMission();
	
	public void showAgeGate(boolean disable);
    public void showInterstitialAd();
    public void showBannerAd();
    public void hideBannerAd();
    public void newAd();
    public void openLeaderboard(String boardRef);
    public void openCredits();
    public void callResume();
    public void openPolicy();
    public void showVideo();
}
