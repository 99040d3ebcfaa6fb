/*
 * Implements AdsController with no platform behind it: each void method does nothing, and each
 * boolean query returns false. Callers therefore see ads as not ready, the user as not over 13, no
 * Wi-Fi, no video error and returnVideoAfgekeken as false.
 */
package com.lorlezo.tinymeteor;

public class DummyAdsController implements AdsController {

	public DummyAdsController () {
	}
	
	@Override
   public void showAgeGate(boolean disable) {
      
   }
	
	@Override
   public void showInterstitialAd() {
      
   }

	@Override
   public void showBannerAd() {

   }

	@Override
   public void hideBannerAd() {

   }

	@Override
   public void newAd() {

   }
	
	@Override
   public void openLeaderboard(String boardRef) {

   }
	
	@Override
   public void openCredits() {

   }

	@Override
   public void callResume() {
   }

	
	@Override
   public boolean returnIsReady() {
      return false;
   }
	
	@Override
   public void setBannerMission() {
   }
	
	@Override
   public boolean isOver13() {
	   return false;
   }
	
	@Override
   public boolean returnVideoError() {
	   return false;
   }
	
	@Override
   public void setVideoError(boolean error) {
   }
	
	@Override
   public boolean returnVideoAfgekeken() {
	   return false;
   }
	
	@Override
   public void setAfgekekenFalse() {
   }
	
	@Override
   public void openPolicy() {
   }
	
	@Override
   public boolean isWifiConnected() {
	   return false;
   }
	
	@Override
   public void showVideo() {
   }

	
}
