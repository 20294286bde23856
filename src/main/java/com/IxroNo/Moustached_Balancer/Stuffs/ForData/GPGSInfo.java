/*
 * Collects string ids for ten achievements and one best-score leaderboard as public static final
 * constants, so callers use them by class name without creating an instance.
 */
package com.IxroNo.Moustached_Balancer.Stuffs.ForData;

/**
 * Final, so it can't be subclassed.
 */
public final class GPGSInfo {

    //COMPLETED ACHIVE
    public static final String achievementMaster = "ACHIEVEMENT_MASTER_ID";
    public static final String achievementLegend = "ACHIEVEMENT_LEGEND_ID";
    public static final String achievementGamer = "ACHIEVEMENT_GAMER_ID";
    public static final String achievementVeteran = "ACHIEVEMENT_VETERAN_ID";
    /**
     * The play-count ids run 10, 1000, 100, 50, 25 in source order; nothing but the names links
     * each one to a count.
     */
    public static final String achievementPlayGame10Times = "ACHIEVEMENT_PLAY_GAME_10_TIMES_ID";
    public static final String achievementPlayGame1000Times = "ACHIEVEMENT_PLAY_GAME_1000_TIMES_ID";
    public static final String achievementPlayGame100Times = "ACHIEVEMENT_PLAY_GAME_100_TIMES_ID";
    public static final String achievementPlayGame50Times = "ACHIEVEMENT_PLAY_GAME_50_TIMES_ID";
    public static final String achievementPlayGame25Times = "ACHIEVEMENT_PLAY_GAME_25_TIMES_ID";
    public static final String achievementBeginer = "ACHIEVEMENT_BEGINER_ID";


    //--------------------------------------------------------

    //Tables
    public static final String leaderboardBestScore = "LEADERBOARD_BEST_SCORE_ID";
    //--------------------------------------------------------
}
