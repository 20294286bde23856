/*
 * Declares the services the shared game code asks of its host platform: sign-in and sign-out, ads,
 * messages, connectivity checks, rating and sharing, analytics events, leaderboard, achievement
 * and score calls, and in-app billing. The game class keeps one implementation in a static field,
 * so any screen can call it.
 */
package com.IxroNo.Moustached_Balancer.Interfaces;

public interface MainInterface {
	public void startServises ();
	
	  public void Login();
      public boolean isSigned();
	  public void showAds( boolean show );
	  public void showMessage(String msg);
	  public void LogOut();
	  public boolean checkInternetConnection();
	  public void RateThisApp();
	  public void ShareButton(String url);
	  public void FlurryEvent(String ev);
	  public void FlurryEndTimeEvent(String ev);
	  public boolean IsGameHelperNotNull();
	  public boolean isTablet();
	  public boolean isConnected();
	  public void getScoresData ();
	  public void GetInfoAboutClient ();
	  public void getLeaderboardGPGS();
	  public void getAchievementsGPGS();
	  public void unlockAchievementGPGS(String achievementId);
	  public void unlockIncrementalAchievementGPGS(String achievementId, int step);
	  public void InAppBilling(int g);
	  public void submitScore(String id,long l);
}
