/*
 * Holds int codes for game events and message requests as plain constants with no enum behind
 * them, so nothing enforces a valid or distinct value. The values are neither ordered nor
 * contiguous, so scan the whole list before choosing a new one.
 */
package com.dorlario.tonk.utility;

public class EventCodes {
    /**
     * These are compile-time constants, so classes that use them inline the value; changing one
     * means recompiling every user.
     */
    public static final int EVENT_USER_TURN = 24;
     public static final int EVENT_QUEST_GO = 46;
    public static final int Event_UserTurnAnimation = 34;
    public static final int Event_TurnTimeEnd = 35;
    public  static final int EVENT_START_NEW_GAME =21;
    public  static final int EVENT_UpdateData =38;
    public static final int M_CLOSEGAME = 6;
    public static final int M_DiamHandle = 40;
    /**
     * Zero is a real code here, so an int field left at its default 0 reads as this code.
     */
    public static final int M_LEAVEGAME_POPUP = 0;
    public static final int M_RATEGAME = 5;
    public static final int M_CONFIRMATION_POPUP = 1;
    public static final int UPDATE_COINS = 4;
    public static final int M_Lack_OF_COINS = 10;
    public static final int M_DailyReward = 37;
    public static final int M_NO_MORE_CHIPS_LEAVE = 11;

    public static final int M_LEVELUP = 9;
    public static final int UPDATE_SCORE_IN_GOOGLE_LEADERBOARD = 7;
    public static final int M_ONRESUME = 20;
    public static final int M_LEAVEGAME_MultiP = 45;
    public static final int M_Send_Magic_Notification = 46;
    public static final int M_CONFIRMATION_POPUP_SIGN_IN = 30;
    public static final int M_CONFIRMATION_POPUP_RESUME = 28;
    public static final int M_NOTIFICATION_UPDATE = 17;
    public static final int M_setAdBNotification =42 ;
    public static final int M_SHOWCOIN = 43;
    public static final int USER_CHANGE_IMAGE = 44;
}
