/*
 * GameTest finds these calls by searching the captured output for the exact text built here, such
 * as "showAds(true)", so changing a format breaks its checks.
 */
package com.IxroNo.Moustached_Balancer.desktop;

import com.IxroNo.Moustached_Balancer.Interfaces.MainInterface;

/**
 * Stand-in for the phone's services (stubs/: not the real platform side). Play Games sign-in,
 * leaderboard and achievements, ads, in-app billing, analytics, the share sheet, the store's
 * rating page and toasts are not reached from here: each call prints one line with its name and
 * arguments. It answers as a player who is online and signed in, and no purchase is ever made.
 */
public class PhoneServicesStandIn implements MainInterface {

	private void say(String line) {
		System.out.println("[platform] " + line);
	}

	public void startServises() { say("startServises"); }
	public void Login() { say("Login"); }
	public boolean isSigned() { return true; }
	public void showAds(boolean show) { say("showAds(" + show + ")"); }
	public void showMessage(String msg) { say(msg); }
	public void LogOut() { say("LogOut"); }
	public boolean checkInternetConnection() { return true; }
	public void RateThisApp() { say("RateThisApp"); }
	public void ShareButton(String url) { say("ShareButton(" + url + ")"); }
	public void FlurryEvent(String ev) { say("FlurryEvent(" + ev + ")"); }
	public void FlurryEndTimeEvent(String ev) { say("FlurryEndTimeEvent(" + ev + ")"); }
	public boolean IsGameHelperNotNull() { return true; }
	public boolean isTablet() { return false; }
	public boolean isConnected() { return true; }
	public void getScoresData() { say("getScoresData"); }
	public void GetInfoAboutClient() { say("GetInfoAboutClient"); }
	public void getLeaderboardGPGS() { say("getLeaderboardGPGS"); }
	public void getAchievementsGPGS() { say("getAchievementsGPGS"); }
	public void unlockAchievementGPGS(String achievementId) { say("unlockAchievementGPGS(" + achievementId + ")"); }
	public void unlockIncrementalAchievementGPGS(String achievementId, int step) {
		say("unlockIncrementalAchievementGPGS(" + achievementId + ", " + step + ")");
	}
	public void InAppBilling(int g) { say("InAppBilling(" + g + "): no purchase made, nothing granted"); }
	public void submitScore(String id, long l) { say("submitScore(" + id + ", " + l + ")"); }
}
