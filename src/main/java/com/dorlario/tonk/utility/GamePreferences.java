/*
 * Holds the game's persistent settings, counters and progress in the app's default
 * SharedPreferences, and exposes them as static getters and setters that read a key with a fixed
 * default or put a value and commit it at once. The preferences and a single shared Editor are
 * opened in onCreate and kept in static fields, so every accessor throws NullPointerException if
 * called before onCreate has run. Achievement and quest progress goes through AddAchievements into
 * setAchievements: setAchievements ignores quests that are not among the five active ones, stores
 * counts only up to the target found by getTarget, and sets a derived "shown" flag the first time
 * a count hits its target. Claim and shown flag keys are built from the progress key by
 * getClaimString and getShownString. Lists of strings or cards are stored as a "<table>_size"
 * count plus one entry per index.
 */
package com.dorlario.tonk.utility;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Base64;

import androidx.multidex.MultiDex;

import com.dorlario.tonk.GoogleClasses.AdsHelper;
import com.dorlario.tonk.GoogleClasses.AppOpenManager;
import com.dorlario.tonk.HomeScreen_new;
import com.dorlario.tonk.TaskData.GAchievements;
import com.dorlario.tonk.TaskData.GQuests;
import com.dorlario.tonk.rallelin.UtilityPlaying.CardImage;
import com.dorlario.tonk.rallelin.UtilityPlaying.GameRule;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Every static accessor below uses sharedPref and editor, which stay null until onCreate assigns
 * them, so no accessor may run before the Application has been created.
 */
public class GamePreferences extends Application {
    public AdsHelper mAdsHelper;
    public static Typeface fontNormal;
    public static Typeface fontBold;
    public static SharedPreferences sharedPref;
    /**
     * One Editor instance is shared by every setter; each setter puts its value and then commits,
     * and a commit writes out whatever puts are pending on this editor at that moment.
     */
    static SharedPreferences.Editor editor;
    /**
     * Assigned in onCreate, so getInstance returns null until then.
     */
    private static GamePreferences mInstance;

    public static GamePreferences getInstance() {
        return mInstance;
    }


    ////userName//////
    public static String getUserName() {
        // The guest name is built from the device model only as the fallback for an unset "un0"
        // key; it is not stored, so it is rebuilt on every call until setUsername runs.
        String usernmae = "GUEST_" + Build.MODEL;
        return sharedPref.getString("un0", usernmae);
    }

    public static void setUsername(String username) {
        // commit writes synchronously and returns whether the write succeeded; that result is
        // dropped here and in most setters below.
        editor.putString("un0", username);
        editor.commit();
    }

    /**
     * Despite the parameter name, the string is stored as the avatar value, with isAvatar saved
     * next to it under "isAvatar"; both are written by one commit.
     */
    public static void setUserAvatar(String username, boolean isAvatar) {
        editor.putBoolean("isAvatar", isAvatar);
        editor.putString("avatar", username);
        editor.commit();
    }

    public static boolean getAvatarType() {
        // Defaults to true when setUserAvatar has never run.
        return sharedPref.getBoolean("isAvatar", true);
    }

    /**
     * Unlike the rest of the class this is an instance method, so it is reached through
     * getInstance(); "img" is returned when nothing is stored.
     */
    public String getUserAvatar() {
        return sharedPref.getString(GameParamsKeys.K_avatar, "img");
    }

    /////////Sound///////
    public static boolean getSound() {
        return sharedPref.getBoolean("so", true);
    }

    public static void setSound(boolean v) {
        editor.putBoolean("so", v);
        editor.commit();
    }

    /////////Music///////
    public static boolean getMusic() {
        return sharedPref.getBoolean("MU", true);
    }

    public static void setMusic(boolean v) {
        editor.putBoolean("MU", v);
        editor.commit();
    }

    ///////////Table Color///////
    public static int getTableColor() {
        // Falls back to GameData.TABLE_GREEN when no colour has been chosen.
        return sharedPref.getInt(GameParamsKeys.K_setTableColor, GameData.TABLE_GREEN);
    }

    public static void setTableColor(int v) {
        editor.putInt(GameParamsKeys.K_setTableColor, v);
        editor.commit();
    }

    ///////Vibration//////
    public static boolean getVibrate() {
        return sharedPref.getBoolean("vibration", true);
    }

    public static void setVibrate(boolean b) {
        editor.putBoolean("vibration", b);
        editor.commit();
    }

    ////////Notification/////////
    public static boolean getNotification() {
        return sharedPref.getBoolean("no", true);
    }

    public static void setNotification(boolean v) {
        editor.putBoolean("no", v);
        editor.commit();
    }

    public static String getUniqId() {
        // Returns the literal "Uniq" until setUniqId stores a real value.
        return sharedPref.getString("Uniq", "Uniq");
    }

    public static void setUniqId(String v) {
        editor.putString("Uniq", v);
        editor.commit();
    }

    public static int getPid() {
        return sharedPref.getInt("pid", 0);
    }

    public static void setPid(int pid) {
        editor.putInt("pid", pid);
        editor.commit();
    }

    public static void setNumberOfPlayers_(int NumberOfPlayers) {
        editor.putInt("setNumberOfPlayers_", NumberOfPlayers);
        editor.commit();
    }

    public static int getNumberOfPlayers_() {
        // Returns 0 when setNumberOfPlayers_ has never been called.
        return sharedPref.getInt("setNumberOfPlayers_", 0);
    }

    public static float getLevel() {
        // The level is a float whose integer part is the level number; a new player reads as level
        // 1.
        return sharedPref.getFloat("level", 1);
    }

    /**
     * Reports a level-up by comparing only the integer parts of the stored and new level: stored
     * 2.8 and new 3.1 give 2 and 3, so it returns true and raises both the in-memory
     * ShowLevelPopup and the persisted "swp" flag; 3.1 to 3.9 gives 3 and 3 and returns false. The
     * new value is always saved, whether it is higher or lower.
     */
    public static boolean setLevel(float level) {
        // The old level must be read before the put below, otherwise the comparison would see the
        // new value.
        int lLevel = (int) getLevel();
        int cLevel = (int) level;
        boolean value = false;
        if (cLevel > lLevel) {
            value = true;
            HomeScreen_new.ShowLevelPopup = true;
            setShowpopupLvl(true);
        }
        editor.putFloat("level", level);
        editor.commit();
        return value;
    }

    public static int getGameWon3players() {
        return sharedPref.getInt("gw3", 0);
    }

    public static void setGameWon3players(int gw) {
        editor.putInt("gw3", gw);
        editor.commit();
    }

    public static int getGameWon2players() {
        return sharedPref.getInt("GameWon2players", 0);
    }

    public static void setGameWon2players(int gw) {
        editor.putInt("GameWon2players", gw);
        editor.commit();
    }

    public static int getAction() {
        return sharedPref.getInt("gw2", 0);
    }

    public static int setAction(int v) {
        // Returns the value it just stored, so a caller can set and use it in one expression.
        editor.putInt("gw2", v);
        editor.commit();
        return v;
    }

    /** to store player records and biggest hand won amount as a biggest amount*/
    public static long getBiggestHandWon() {
        return sharedPref.getLong("bhwm", 0);
    }

    public static void setBiggestHandWon(long pointsUpdate) {
        editor.putLong("bhwm", pointsUpdate);
        editor.commit();
    }
    //diamond

    public static int getdiamonds() {
        // A new player starts with 5 diamonds.
        return sharedPref.getInt("setdiamonds", 5);
    }

    public static void setdiamonds(int gw) {
        editor.putInt("setdiamonds", gw);
        editor.commit();
    }
/////////chips prions////////

    public static long getChips() {
        // A new player starts with 50000 chips, matching the default of getHighestChipsLevel.
        return (long) sharedPref.getLong("chips", (long) 50000);
    }

    /**
     * After saving the new balance it re-reads it and raises the highest-chips mark if exceeded:
     * saving 60000 over a mark of 50000 moves the mark to 60000, while lowering chips to 30000
     * leaves the mark at 60000.
     */
    public static void setChips(long chips) {
        editor.putLong("chips", chips);
        editor.commit();
        if (getChips() > getHighestChipsLevel()) {
            setHighestChipsLevel(getChips());
        }
    }

    /**
     * Besides saving the mark, it sends a message with what = 7 to HomeScreen_new.DashHandler when
     * that handler exists; when it is null the value is still saved but no message goes out.
     */
    public static void setHighestChipsLevel(long hcl) {
        editor.putLong("hcl", hcl);
        editor.commit();
        if (HomeScreen_new.DashHandler != null) {
            Message msg = new Message();
            msg.what = 7;
            HomeScreen_new.DashHandler.sendMessage(msg);
        }
    }

    public static long getHighestChipsLevel() {
        return sharedPref.getLong("hcl", (long) 50000);
    }


    public static int getgametype() {
        return sharedPref.getInt("gametype", 0);

    }

    public static void setgametype(int type) {
        editor.putInt("gametype", type);
        editor.commit();
    }

    public static String getWhatsappUri() {
        // Returns an empty string until a URI has been stored.
        return sharedPref.getString("wpUri", "");
    }

    public static void setWhatsappUri(String wpUri) {
        editor.putString("wpUri", wpUri);
        editor.commit();
    }

    // whats app share first time flag
    public static boolean get_ftime_wpShare() {
        // The first-time share flag reads true until set_ftime_wpShare(false) is saved.
        return sharedPref.getBoolean("set_ftime_wpShare", true);
    }

    public static void set_ftime_wpShare(boolean listSize) {
        editor.putBoolean("set_ftime_wpShare", listSize);
        editor.commit();
    }

    //////////daily rewards/////////////
    public static int get_dayofyear() {
        // When no day has been stored, the default is today's day of the year, so a first read
        // matches the current date.
        return sharedPref.getInt("d_year", Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
    }

    public static void set_dayofyear(int listSize) {
        editor.putInt("d_year", listSize);
        editor.commit();
    }

    public static int get_month() {
        return sharedPref.getInt("_month", 0);
    }

    public static void set_month(int listSize) {
        editor.putInt("_month", listSize);
        editor.commit();
    }

    public static int get_year() {
        return sharedPref.getInt("_year", 0);
    }

    public static void set_year(int listSize) {
        editor.putInt("_year", listSize);
        editor.commit();
    }

    public static int get_date() {
        return sharedPref.getInt("_date", 0);
    }

    public static void set_date(int listSize) {
        editor.putInt("_date", listSize);
        editor.commit();
    }

    public static int get_totaldays() {
        return sharedPref.getInt("set_totaldays", 0);
    }

    public static void set_totaldays(int listSize) {
        editor.putInt("set_totaldays", listSize);
        editor.commit();
    }


//game width
    public static int getGameWidth() {
        // Defaults describe a 1280 by 720 layout until real dimensions are saved.
        return sharedPref.getInt("gameWidth", 1280);
    }

    public static void setGameWidth(int width) {
        editor.putInt("gameWidth", width);
        editor.commit();
    }

    public static int getGameHeight() {
        return sharedPref.getInt("gameHeight", 720);
    }

    public static void setGameHeight(int height) {
        editor.putInt("gameHeight", height);
        editor.commit();
    }

    public static boolean getIsPurchase() {
        return sharedPref.getBoolean("setIsPurchase", false);
    }

    public static void setIsPurchase(boolean v) {
        editor.putBoolean("setIsPurchase", v);
        editor.commit();
    }

    //gameSaved or not
    public static boolean getISGameSaved() {
        return sharedPref.getBoolean("GameSaved", false);
    }

    public static void setGameSaved(boolean v) {
        editor.putBoolean("GameSaved", v);
        editor.commit();
    }

    public static boolean getISminigamesSaved() {
        return sharedPref.getBoolean("getISminigamesSaved", false);
    }

    public static void setMinigamessaved(boolean v) {
        editor.putBoolean("getISminigamesSaved", v);
        editor.commit();
    }

    //First game run or not
    public static boolean getFirstTimeGameOpen() {
        // Like the other first-time flags, this reads true until a setter stores false.
        return sharedPref.getBoolean("__FirstTimeGameOpen__", true);
    }

    public static void setFirstTimeGameOpen(boolean v) {
        editor.putBoolean("__FirstTimeGameOpen__", v);
        editor.commit();
    }


    public static boolean get_ftime() {
        return sharedPref.getBoolean("set_ftime", true);
    }

    public static void set_ftime(boolean listSize) {
        editor.putBoolean("set_ftime", listSize);
        editor.commit();
    }

    public static boolean getDailyRewradShow() {
        return sharedPref.getBoolean("gdr", false);
    }

    public static void setDailyRewradShow(boolean v) {
        editor.putBoolean("gdr", v);
        editor.commit();
    }

    public static boolean getShowpopupLvl() {
        // Set to true by setLevel on every level-up, alongside HomeScreen_new.ShowLevelPopup.
        return sharedPref.getBoolean("swp", false);
    }

    public static void setShowpopupLvl(boolean v) {
        editor.putBoolean("swp", v);
        editor.commit();
    }

    // achievement / quest progress count; level achievements start at 1
    public static int getInteger(String key) {
        // Progress counts default to 0, but the three reach-level achievements default to 1
        // because a new player already reads as level 1 in getLevel.
        int defalt = 0;
        if (key.equals(GAchievements.a_ReachLevel7.key) ||
                key.equals(GAchievements.a_ReachLevel25.key) ||
                key.equals(GAchievements.a_ReachLevel50.key))
            defalt = 1;
        return sharedPref.getInt(key, defalt);
    }

    public static void setAchieveClaimBoolean(String key, boolean v) {
        setBoolean(getClaimString(key), v);
    }

    public static boolean getAchieveClaimBoolean(String key) {
        return getBoolean(getClaimString(key));
    }

    public static boolean getAchieveShownBoolean(String key) {
        return getBoolean(getShownString(key));
    }

    public static void setAchieveShownBoolean(String key, boolean v) {
        setBoolean(getShownString(key), v);
    }

    /**
     * Maps a progress key to its claim-flag key. "welcometobig2" maps to "ac1". A key starting
     * with "a" has every letter a removed and the rest parsed as a number, so "a12" gives "ac12"
     * and "a07" gives "ac7"; "q3" gives "qc3". Any other non-digit left in such a key makes
     * parseInt throw NumberFormatException, and keys starting with neither letter are returned
     * unchanged.
     */
    public static String getClaimString(String key) {
        switch (key) {
            case "welcometobig2":
                return "ac1";
            default:
                if (key.startsWith("a")) {
                    int a = Integer.parseInt(key.replaceAll("a", ""));
                    return "ac" + a;
                } else if (key.startsWith("q")) {
                    int a = Integer.parseInt(key.replaceAll("q", ""));
                    return "qc" + a;
                }
        }
        return key;
    }


    /**
     * Same mapping as getClaimString but with the "as" and "qs" prefixes, so "a12" gives "as12"
     * and "welcometobig2" gives "as1".
     */
    public static String getShownString(String key) {
        switch (key) {
            case "welcometobig2":
                return "as1";
            default:
                if (key.startsWith("a")) {
                    int a = Integer.parseInt(key.replaceAll("a", ""));
                    return "as" + a;
                } else if (key.startsWith("q")) {
                    int a = Integer.parseInt(key.replaceAll("q", ""));
                    return "qs" + a;
                }
        }
        return key;
    }

    public static void setBoolean(String key, boolean v) {
        // putBoolean returns the same editor, so the commit is chained onto it.
        editor.putBoolean(key, v).commit();
    }

    public static boolean getBoolean(String key) {
        // Any boolean key that was never written reads as false.
        return sharedPref.getBoolean(key, false);
    }

    // indices of the five active quests, separated by "-"
    public static String getFiveQuestNumber() {
        // Holds indices into GQuests.values(); setAchievements parses each part with
        // Integer.valueOf, so the string must be non-empty, dash-separated integers that are valid
        // indices, or that call throws.
        return sharedPref.getString("fiveNumberQuest", "0-1-2-3-4");
    }

    public static void setFiveQuestNumber(String v) {
        editor.putString("fiveNumberQuest", v);
        editor.commit();
    }

    // magic chest
    public static int get_Magic_collect_cnt() {
        return sharedPref.getInt("MCCNT", 0);
    }

    public static void set_Magic_chest_cnt(int val) {
        editor.putInt("MCCNT", val);
        editor.commit();
    }

    public static long getCurrentmagicchesttime() {
        return sharedPref.getLong("MCCT", 0);
    }

    public static void setCurrentmagicchesttime(long val) {
        // Updates the in-memory GameData.Time before the write, so it changes even if the put or
        // commit throws and the exception is only printed.
        GameData.Time = val;
        try {
            editor.putLong("MCCT", val);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int get_boot_no() {
        try {
            // getInt throws ClassCastException if "bns" holds a value of another type; the catch
            // turns that into a result of 0.
            return (int) sharedPref.getInt("bns", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int get_ShowAdCount_diam() {
        return sharedPref.getInt(GameParamsKeys.K_set_showAd_diam, 0);
    }

    public static void set_ShowAdCount_diam(int key) {
        editor.putInt(GameParamsKeys.K_set_showAd_diam, key);
        editor.commit();
    }

    public static int get_ShowAdCount_coin() {
        return sharedPref.getInt(GameParamsKeys.K_set_showAd, 0);
    }

    public static void set_ShowAdCount_coin(int key) {
        editor.putInt(GameParamsKeys.K_set_showAd, key);
        editor.commit();
    }

    public static long get_timerDiam() {
        return sharedPref.getLong("timerD", 0);
    }

    public static void set_timerDiam(long time) {
        editor.putLong("timerD", time);
        editor.commit();
    }


    /////////////////Achivements//
    public static boolean AddAchievements(String key, int v) {
        // Adds v to the current count, including the level default of 1, and passes the sum on: a
        // count of 2 plus 1 stores 3. Returns true only when this call makes the count reach the
        // target for the first time.
        int temp = getInteger(key) + v;
        return setAchievements(key, temp);

    }

    public static boolean setAchievements(String key, int v) {
        // A quest key counts only if it belongs to one of the five active quests. The loop walks
        // the sorted indices and stops at the first whose GQuests entry has this key; if the last
        // index is reached without a match, the update is dropped and false is returned. Sorting
        // does not change whether a match is found.
        if (key.startsWith("q")) {
            String[] quest = getFiveQuestNumber().split("-");
            ArrayList<Integer> numbers = new ArrayList<>();
            for (String aQuest : quest) {
                numbers.add(Integer.valueOf(aQuest));
            }
            Collections.sort(numbers);
            for (int i = 0; i < numbers.size(); i++) {
                if (GQuests.values()[numbers.get(i)].key.equals(key))
                    break;
                else if (i == numbers.size() - 1)
                    return false;
            }
        }
        // Once a win-streak achievement has been marked as shown, later updates are ignored, so
        // the stored count stays at its target.
        if (key.equals(GAchievements.a_Win3GameInRow.key) ||
                key.equals(GAchievements.a_Win5GameInRow.key) ||
                key.equals(GAchievements.a_Win10GameInRow.key)) {
            if (getAchieveShownBoolean(key))
                return false;
        }
        // getTarget returns 0 for an unknown key, so such a key is stored only when v is 0 or less
        // and never reports completion above that.
        int target = getTarget(key);
        // For this quest only, an overshoot is clamped while it has not been shown: with a target
        // of 200000 and v of 250000, v becomes 200000 and still counts as completion.
        if (key.equals(GQuests.q_Earn200KCoinsFromMiniGame.key)) {
            if (target < v && !getAchieveShownBoolean(key))
                v = target;
        }
        // Other keys whose new value passes the target are not written at all: with a target of 5
        // and a count of 4, adding 2 gives 6, nothing is stored and false is returned.
        if (v <= target)
            editor.putInt(key, v).commit();
        // Completion is an exact hit on the target while neither the claim nor the shown flag is
        // set; setting the shown flag right after ensures a later call with the same value returns
        // false.
        boolean cond = (v == target) && !getAchieveClaimBoolean(key)
                && !getAchieveShownBoolean(key);
        if (cond) {
            setAchieveShownBoolean(key, true);
        }
        return cond;
    }

    /**
     * Linear search by key: keys starting with "q" are looked up in GQuests, all others in
     * GAchievements, and 0 is returned when no entry matches.
     */
    private static int getTarget(String key) {
        if (key.startsWith("q")) {
            for (int i = 0; i < GQuests.values().length; i++) {
                if (GQuests.values()[i].key.equals(key))
                    return GQuests.values()[i].target;
            }
        } else {
            for (int i = 0; i < GAchievements.values().length; i++) {
                if (GAchievements.values()[i].key.equals(key))
                    return GAchievements.values()[i].target;
            }
        }
        return 0;
    }

    /**
     * Puts a quest back to its unstarted state by zeroing the count and clearing both derived
     * flags; each of the three puts is committed on its own.
     */
    public static void setClearQuest(String key) {
        editor.putInt(key, 0).commit();
        editor.putBoolean(getShownString(key), false).commit();
        editor.putBoolean(getClaimString(key), false).commit();
    }

    public static int getCurrentVersionCode() {
        return sharedPref.getInt("currentversion", 0);
    }

    public static void setCurrentVersionCode(int value) {
        editor.putInt("currentversion", value);
        editor.commit();
    }


    // knok win
    public static int getknockgamewon() {
        return sharedPref.getInt("knockgm", 0);
    }

    /**
     * Read-only accessors: this class has no setter for these keys, so they return their defaults
     * until something else writes them.
     */
    public static boolean a_getknock_shown() {
        return sharedPref.getBoolean("knockshown", false);
    }

    public static boolean a_getknock_claim() {
        return sharedPref.getBoolean("knockclaim", false);
    }

    public static int a_getknockwin() {
        return sharedPref.getInt("Knockwin", 0);
    }

    public static void setknockgamewon(int gw) {
        editor.putInt("knockgm", gw);
        editor.commit();
    }


    public static boolean getIsKnock() {
        return sharedPref.getBoolean("Knock", false);
    }

    public static void setIsKnock(boolean b) {
        editor.putBoolean("Knock", b);
        editor.commit();
    }

    //knok 3 player
    public static int getknockThreeplayer() {
        return sharedPref.getInt("3knock", 0);

    }

    public static void setknockThreeplayer(int gw) {
        editor.putInt("3knock", gw);
        editor.commit();
    }

    public static int getnoknockgamewon() {
        return sharedPref.getInt("noknockgm", 0);
    }

    public static boolean a_getnoknock_shown() {
        return sharedPref.getBoolean("noknockshown", false);
    }

    public static boolean a_getnoknock_claim() {
        return sharedPref.getBoolean("noknockclaim", false);
    }

    public static int a_getnoknockwin() {
        return sharedPref.getInt("noKnockwin", 0);
    }

    // no knok
    public static void setnoknockgamewon(int gw) {
        editor.putInt("noknockgm", gw);
        editor.commit();
    }

    //no knok 3 player
    public static int getnoknockThreeplayer() {
        return sharedPref.getInt("3noknock", 0);
    }

    public static void setnoknockThreeplayer(int gw) {
        editor.putInt("3noknock", gw);
        editor.commit();
    }


    //bottom tonk
    public static boolean getIsBottomKnock() {
        return sharedPref.getBoolean("Isbottom", false);
    }

    public static void setIsBottomKnock(boolean b) {
        editor.putBoolean("Isbottom", b);
        editor.commit();
    }

    //    tonkout
    public static boolean getIsTonkOut() {
        return sharedPref.getBoolean("TonkOut", false);
    }

    public static void setIsTonkOut(boolean b) {
        editor.putBoolean("TonkOut", b);
        editor.commit();
    }

    // normal tonk
    public static boolean getIsTonk() {
        return sharedPref.getBoolean("Tonk", false);
    }

    public static void setIsTonk(boolean b) {
        editor.putBoolean("Tonk", b);
        editor.commit();
    }

    //autowin
    public static boolean getAutoWin() {
        return sharedPref.getBoolean("Autowin", false);
    }

    public static void setAutoWin(boolean b) {
        editor.putBoolean("Autowin", b);
        editor.commit();
    }

    public static boolean getAutoWinNew() {
        return sharedPref.getBoolean("Autowinnew", false);
    }

    public static void setAutoWinNew(boolean b) {
        editor.putBoolean("Autowinnew", b);
        editor.commit();
    }

    public static int a_getautowin() {
        return sharedPref.getInt("autowin", 0);
    }

    public static boolean a_getautowin_shown() {
        return sharedPref.getBoolean("autowinshown", false);
    }

    public static boolean a_getautowin_claim() {
        return sharedPref.getBoolean("autowinclaim", false);
    }

    public static int a_gettonksout() {
        return sharedPref.getInt("tonksout", 0);
    }

    public static boolean a_gettonksout_claim() {
        return sharedPref.getBoolean("tonksoutclaim", false);
    }

    //Tonkout
    public static boolean a_getTonkout_shown() {
        return sharedPref.getBoolean("Tonkoutshown", false);
    }

    /////////////////
    public static ArrayList<String> loadCameraGallaryAvatar(String mTABLE) {

        // A list is stored as "<table>_size" plus entries "<table>_0" to "<table>_(size-1)"; with
        // no size key the result is an empty list, and a missing entry is added as null.
        int size = sharedPref.getInt(mTABLE + "_size", 0);
        ArrayList<String> array = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            array.add(sharedPref.getString(mTABLE + "_" + i, null));
        }

        return array;
    }

    /////////////////
    public static void saveCameraGallaryAvatar(ArrayList<String> AvatarOP, String mTABLE) {

        // The size and all entries are written by one commit. A shorter list leaves older
        // higher-index entries in storage, but the stored size keeps loads from reading them.
        editor.putInt(mTABLE + "_size", AvatarOP.size());
        for (int i = 0; i < AvatarOP.size(); i++) {
            editor.putString(mTABLE + "_" + i, AvatarOP.get(i));
        }

        editor.commit();
    }

    /////////////////
    public static boolean saveCards(ArrayList<CardImage> logcat, String mTABLE) {
        // Stores each card by its toString() text in the same size-plus-index layout;
        // loadSavedCardsnew rebuilds cards from these strings. Returns the commit result.
        editor.putInt(mTABLE + "_size", logcat.size());
        for (int i = 0; i < logcat.size(); i++) {
            editor.putString(mTABLE + "_" + i, logcat.get(i).toString());
        }
        return editor.commit();
    }

    public static ArrayList<CardImage> loadSavedCardsnew(String mTABLE, Activity activity, int width, int height) {

        // Uses the same "<table>_size" and "<table>_i" layout as saveCards; a missing entry
        // becomes an empty string.
        int size = sharedPref.getInt(mTABLE + "_size", 0);
        ArrayList<String> array_s = new ArrayList<>();

        ArrayList<CardImage> array = new ArrayList<>();


        for (int i = 0; i < size; i++) {
            array_s.add(sharedPref.getString(mTABLE + "_" + i, ""));
            // Each card gets a new CardImage built on the given activity and set up from its saved
            // string at the given width and height.
            CardImage cardImg = new CardImage(activity);
            cardImg.InitCard(array_s.get(i), width, height);
            array.add(cardImg);
        }

        return array;
    }

    ////////Game save
    public static boolean load_Gamesavedscratch() {
        return sharedPref.getBoolean("save_Gamesavedscratch", false);
    }

    public static void save_Gamesavedscratch(boolean b) {
        editor.putBoolean("save_Gamesavedscratch", b);
        editor.commit();
    }


    /** Luxury collection purchases, stored as a comma separated list of ids */

    public static int a_getPurchase5LuxuryCollection() {
        // The empty check is needed because "".split(",") yields one empty element and would count
        // as 1; for a stored "x,y," split drops the trailing empty part and returns 2.
        if (sharedPref.getString(GameParamsKeys.Luxury5Collection, "").isEmpty())
            return 0;
        return sharedPref.getString(GameParamsKeys.Luxury5Collection, "").split(",").length;
    }

    /**
     * Records a Luxury item purchase. An id already in the list returns false and changes nothing.
     * Otherwise the achievement counter is increased by one and the id is appended with a trailing
     * comma, but the list is saved only while it holds at most 15 ids. Returns true when this
     * purchase is the 15th and the reward is unclaimed, and marks it shown.
     */
    public static boolean a_setPurchase5LuxuryCollection(String id) {
        List<String> data = Arrays.asList(sharedPref.getString(GameParamsKeys.Luxury5Collection, "").split(","));

        if (data.contains(id))
            return false;
        // The count is read before the new id is appended, so numberPurchase + 1 is the count
        // including this purchase: with 14 stored, the new one makes 15 and is still saved.
        int numberPurchase = a_getPurchase5LuxuryCollection();
        // The return value of AddAchievements is not used; the result of this method is worked out
        // below from the list count instead.
        AddAchievements(GAchievements.a_PurchaseAny15Items.key, 1);
        String str = sharedPref.getString(GameParamsKeys.Luxury5Collection, "");
        str += id + ",";

        // Will do only 15 items
        if (numberPurchase + 1 <= 15) {
            editor.putString(GameParamsKeys.Luxury5Collection, str);
            editor.commit();
        }
        boolean val = (numberPurchase + 1) == 15 &&
                !getAchieveClaimBoolean(GAchievements.a_PurchaseAny15Items.key);
        if (val) {
            setAchieveShownBoolean(GAchievements.a_PurchaseAny15Items.key, true);
        }
        return val;
    }

    public static int a_getWelComeToTonk() {
        return sharedPref.getInt(GameParamsKeys.K_a_setWelComeToTonk, 0);
    }

    public static boolean a_getWelComeToTonk_shown() {
        return sharedPref.getBoolean(GameParamsKeys.K_a_setWelComeToTonk_shown, false);
    }

    public static boolean a_getWelComeToTonk_claim() {
        return sharedPref.getBoolean(GameParamsKeys.K_a_setWelComeTonk_claim, false);
    }

    public static int a_getInviteFriend() {
        return sharedPref.getInt(GameParamsKeys.K_a_setInvite, 0);
    }

    public static boolean a_getInviteFriend_shown() {
        return sharedPref.getBoolean(GameParamsKeys.K_a_setInviteFriend_shown, false);
    }

    public static boolean a_getInviteFriend_claim() {
        return sharedPref.getBoolean(GameParamsKeys.K_a_setInviteFriend_claim, false);
    }

    public static int a_getThreeGameInRow() {
        return sharedPref.getInt(GameParamsKeys.K_a_setThreeGameInRow, 0);
    }

    public static boolean a_getThreeGameInRow_shown() {
        return sharedPref.getBoolean(GameParamsKeys.K_a_setThreeGameInRow_shown, false);
    }

    public static boolean a_getThreeGameInRow_claim() {
        return sharedPref.getBoolean(GameParamsKeys.K_a_setThreeGameInRow_claim, false);
    }

    public static int a_getFiveGameInRow() {
        return sharedPref.getInt(GameParamsKeys.K_a_setFiveGameInRow, 0);
    }

    public static boolean a_getFiveGameInRow_shown() {
        return sharedPref.getBoolean(GameParamsKeys.K_a_setFiveGameInRow_shown, false);
    }

    public static boolean a_getFiveGameInRow_claim() {
        return sharedPref.getBoolean(GameParamsKeys.K_a_setFiveGameInRow_claim, false);
    }

    public static int a_getTenGameInRow() {
        return sharedPref.getInt(GameParamsKeys.K_a_setTenGameInRow, 0);
    }

    public static boolean a_getTenGameInRow_shown() {
        return sharedPref.getBoolean(GameParamsKeys.K_a_setTenGameInRow_shown, false);
    }

    public static boolean a_getTenGameInRow_claim() {
        return sharedPref.getBoolean(GameParamsKeys.K_a_setTenGameInRow_claim, false);
    }

    public static int a_getspinWheel() {
        return sharedPref.getInt(GameParamsKeys.K_a_setspinWheel, 0);
    }

    public static boolean a_getspinWheel_shown() {
        return sharedPref.getBoolean(GameParamsKeys.K_a_setSpinWheel_shown, false);
    }

    public static boolean a_getspinWheel_claim() {
        return sharedPref.getBoolean(GameParamsKeys.K_a_setSpinWheel_claim, false);
    }

    public static int a_getMiniGame() {
        return sharedPref.getInt(GameParamsKeys.K_a_setMiniGame, 0);
    }

    public static boolean a_getMiniGame_claim() {
        return sharedPref.getBoolean(GameParamsKeys.K_a_setMiniGame_claim, false);
    }

    public static int a_getWatchVideo() {
        return sharedPref.getInt(GameParamsKeys.K_a_setWatchVideo, 0);
    }

    public static boolean a_getWatchVideo_shown() {
        return sharedPref.getBoolean(GameParamsKeys.K_a_setWatchVideo_shown, false);
    }

    public static boolean a_getWatchVideo_claim() {
        return sharedPref.getBoolean(GameParamsKeys.K_a_setWatchVideo_claim, false);
    }


    public static int a_getMagicChest() {
        return sharedPref.getInt(GameParamsKeys.K_a_setMagicChest, 0);
    }

    public static boolean a_getMagicChest_shown() {
        return sharedPref.getBoolean(GameParamsKeys.K_a_setMagicChest_shown, false);
    }

    public static boolean a_getMagicChest_claim() {
        return sharedPref.getBoolean(GameParamsKeys.K_a_setMagicChest_claim, false);
    }

    public static int a_getRemoveAds() {
        return sharedPref.getInt(GameParamsKeys.K_a_setRemoveAds, 0);
    }

    public static boolean a_getRemoveAds_shown() {
        return sharedPref.getBoolean(GameParamsKeys.K_a_setRemoveAds_shown, false);
    }

    public static boolean a_getRemoveAds_claim() {
        return sharedPref.getBoolean(GameParamsKeys.K_a_setRemoveAds_claim, false);
    }


    public static int a_get7lvl() {
        // With no stored value this falls back to the current integer level, as do the 25 and 50
        // variants below.
        return sharedPref.getInt(GameParamsKeys.K_a_set7lvl, (int) getLevel());
    }

    public static boolean a_get7Level_shown() {
        return sharedPref.getBoolean(GameParamsKeys.K_a_setLevel7_shown, false);
    }

    public static boolean a_get7Level_claim() {
        return sharedPref.getBoolean(GameParamsKeys.K_a_setLevel7_claim, false);
    }

    public static int a_get25lvl() {
        return sharedPref.getInt(GameParamsKeys.K_a_set25lvl, (int) getLevel());
    }

    public static boolean a_get25Level_shown() {
        return sharedPref.getBoolean(GameParamsKeys.K_a_setLevel25_shown, false);
    }

    public static boolean a_get25Level_claim() {
        return sharedPref.getBoolean(GameParamsKeys.K_a_setLevel25_claim, false);
    }

    public static int a_get50lvl() {
        return sharedPref.getInt(GameParamsKeys.K_a_set50lvl, (int) getLevel());
    }

    public static boolean a_get50Level_shown() {
        return sharedPref.getBoolean(GameParamsKeys.K_a_setLevel50_shown, false);
    }

    public static boolean a_get50Level_claim() {
        return sharedPref.getBoolean(GameParamsKeys.K_a_setLevel50_claim, false);
    }

    public static boolean get_IsFirstTimeGameOpenforlogin() {
        return sharedPref.getBoolean("set_IsFirstTimeGameOpenforlogin", true);
    }

    public static void set_IsFirstTimeGameOpenforlogin(boolean v) {
        editor.putBoolean("set_IsFirstTimeGameOpenforlogin", v);
        editor.commit();
    }

    public static int getThreeplayer() {
        return sharedPref.getInt("gps", 0);

    }

    public static void setThreeplayer(int gw) {
        editor.putInt("gps", gw);
        editor.commit();
    }

    public static int getTwoplayer() {
        return sharedPref.getInt("gpm", 0);

    }

    public static void setTwoplayer(int gw) {
        editor.putInt("gpm", gw);
        editor.commit();
    }

    public static boolean getIsDoublePay() {
        return sharedPref.getBoolean("Doublepay", false);
    }

    public static void setDoublePay(boolean b) {
        editor.putBoolean("Doublepay", b);
        editor.commit();
    }

    public static int getGameRuleBonusCardRank() {
        // The game rule getters default to a bonus card rank of 1, one dropped meld and optional
        // rules off; none of them has a setter in this class.
        return sharedPref.getInt("GameRuleBonusCardRank", 1);
    }

    public static int getGameRuleMinDroppedMelds() {
        return sharedPref.getInt("MinDroppedMelds", 1);
    }

    public static boolean getGameRuleIncludeDroppedMelds() {
        return sharedPref.getBoolean("IncludeDroppedMelds", false);
    }

    public static int getGameRuleChallengeMode() {
        // The default is GameRule's DefaultChallengeMode, converted to its stored int form by
        // ToInt.
        return sharedPref.getInt("ChallengeMode",
                GameRule.ChallengeModes.ToInt(GameRule.ChallengeModes.DefaultChallengeMode));
    }

    public static boolean getGameRuleSapowIsOptional() {
        return sharedPref.getBoolean("SapowIsOptional", false);
    }

    //count

    public static void set_Magic_chest_cntMP(int val) {
        editor.putInt("MCNTMP", val);
        editor.commit();
    }

    public static int get_Magic_collect_cntMP() {
        return sharedPref.getInt("MCNTMP", 0);
    }

    /////////

    // magic chest time
    public static void setCurrentmagicchesttimeMP(long val) {
        // As in setCurrentmagicchesttime, the in-memory GameData.Time is set first, and a failed
        // write is only printed.
        GameData.Time = val;
        try {
            editor.putLong("MCTMP", val);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static long getCurrentmagicchesttimeMP() {
        return sharedPref.getLong("MCTMP", 0);
    }

    public static boolean getCoinClaimMP(String key) {
        // The caller chooses the key; an unset key reads as false, the same as getBoolean.
        return sharedPref.getBoolean(key, false);
    }

    public static void setCoinClaimMP(String key, Boolean cCond) {
        editor.putBoolean(key, cCond);
        editor.commit();
        editor.apply();
    }

    public static boolean getCoinClaim(String key) {
        return sharedPref.getBoolean(key, false);
    }

    public static void setCoinClaim(String key, Boolean cCond) {
        editor.putBoolean(key, cCond);
        editor.commit();
        editor.apply();
    }

    public static boolean get_ftimeOPEN() {
        return sharedPref.getBoolean("set_ftimeOPEN", true);
    }

    public static void set_ftimeOPEN(boolean listSize) {
        editor.putBoolean("set_ftimeOPEN", listSize);
        editor.commit();
    }

    public static boolean get_IsDiamAD() {
        // The diamond and coin ad flags default to true until stored otherwise.
        return sharedPref.getBoolean("IsDiamAD", true);
    }

    public static void set_IsDiamAD(boolean key) {
        editor.putBoolean("IsDiamAD", key);
        editor.commit();
    }

    public static boolean get_IsCoinAD() {
        return sharedPref.getBoolean("IsCoinAD", true);
    }

    public static String getCurrentAvtar() {
        return sharedPref.getString("Cavtar", "a_man_1");
    }

    public static void setCurrentAvtar(String val) {
        editor.putString("Cavtar", val);
        editor.commit();
    }

    public static float get_GameSpeed() {
        // Defaults to GameData.GAMESPEED_MEDIUM; no setter is defined here.
        return sharedPref.getFloat("set_GameSpeed", GameData.GAMESPEED_MEDIUM);
    }

    public static boolean getIsFree(String key) {
        return sharedPref.getBoolean(key, false);
    }

    public static int getGiftBuyCount(String key) {
        return sharedPref.getInt(key, 0);
    }

    public static int getFreeSpin() {
        // A new player starts with one free spin.
        return sharedPref.getInt(GameParamsKeys.S_freesoinner, 1);
    }

    public static void setGiftBuyCount(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
        editor.apply();
    }

    public static void setIsFree(String key, boolean checkpopup) {
        editor.putBoolean(key, checkpopup);
        editor.commit();
        editor.apply();
    }

    public static void setFreeSpin(int mFreeSpinner) {
        editor.putInt(GameParamsKeys.S_freesoinner, mFreeSpinner);
        editor.commit();
    }

    public static boolean getFollowUs() {
        return sharedPref.getBoolean(GameParamsKeys.K_FollowUs, false);
    }

    public static void setFollowUs(boolean val) {
        editor.putBoolean(GameParamsKeys.K_FollowUs, val);
        editor.commit();
    }

    public static boolean getIsFirstTimeInMP() {
        return sharedPref.getBoolean("isMpTu", false);
    }

    public static void setIsFirstTimeInMP(boolean listSize) {
        editor.putBoolean("isMpTu", listSize);
        editor.commit();
    }

    public static boolean getIsscratched() {
        return sharedPref.getBoolean("setIsscratched", false);
    }

    public static void setIsscratched(boolean b) {
        editor.putBoolean("setIsscratched", b);
        editor.commit();
    }

    public static int loadpos(String action) {
        // Returns a caller-keyed int that defaults to 0, paired with savepos.
        return sharedPref.getInt(action, 0);
    }

    public static void savepos(String action, int pos) {
        editor.putInt(action, pos);
        editor.commit();
    }


    /**
     * Returns true as soon as any network reported by getAllNetworkInfo is in the CONNECTED state.
     * A null manager, a null array, no connected network or any thrown exception all give false.
     */
    public static boolean isNetworkAvailable(Context ctx) {
        try {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo[] netInfo = connectivityManager.getAllNetworkInfo();
                if (netInfo != null) {
                    for (NetworkInfo ni : netInfo)
                        if (ni.getState() == NetworkInfo.State.CONNECTED)
                                return true;
                }
            }
           return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs right after the base context is attached, so the secondary dex
        // files load before onCreate; on API 21 and later the library does nothing.
        MultiDex.install(this);
    }

    /**
     * CommitPrefEdits is suppressed because the editor is created here and kept for later setters
     * instead of being committed straight away.
     */
    @SuppressLint("CommitPrefEdits")
    @Override
    public void onCreate() {
        super.onCreate();
        // Preferences come first, then the editor, then mInstance, because AppOpenManager is built
        // from getInstance(), which must already return this object.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor = sharedPref.edit();
        mInstance = this;
        new AppOpenManager(getInstance());
    }

    /**
     * Decodes a drawable resource into a Bitmap, compresses it as JPEG at quality 100 and returns
     * the bytes as Base64 text. Base64.DEFAULT inserts line breaks into long output. If the
     * resource cannot be decoded as a bitmap, decodeResource returns null and compress throws.
     */
    String getImageString(int v) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), v);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }
}
