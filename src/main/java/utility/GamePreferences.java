/*
 * Sets up one private SharedPreferences store when the application starts and exposes static
 * getters and setters over it for settings, coins, game state, dates, saved lists and achievement
 * and quest progress. onCreate assigns prefs, editor and instance, so every static accessor
 * depends on it having run first. All writes go through a single shared editor and apply, which
 * updates the in-memory store at once and writes to disk in the background. Progress is kept as an
 * int under the achievement or quest key, and completion is marked in derived "as"/"qs" flags
 * built by getShopKey. Lists are stored as a "_size" entry plus one indexed entry per item.
 */
package utility;

import app.ads.AdManager;
import app.ads.GoogleNativeAdHelper;
import ads.TableController;
import app.achievement.Achievement;
import app.achievement.Quest;
import app.game.AchievementIds;
import app.game.GameHelper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Message;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.dorlario.tonk.HomeScreen_new;

import rallelin.UtilityPlaying.PlayingCard;
import rallelin.UtilityPlaying.GameRule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public 
class GamePreferences extends MultiDexApplication {

    /**
     * Assigned in onCreate just before TableController is built; getInstance, refreshState and
     * checkNativeAdState all return null until then.
     */
    private static GamePreferences instance;
    /**
     * Assigned in onCreate; every static accessor below reads or writes through prefs or editor,
     * so none of them may run before the application's onCreate.
     */
    public static SharedPreferences prefs;
    /**
     * One editor shared by all writers: values put by one method stay pending in it and are
     * committed by whichever apply runs next, including another method's apply.
     */
    static SharedPreferences.Editor editor;
    /**
     * Shared font slots; this class only declares them and never assigns or reads them.
     */
    public static Typeface typeface, gameTypeface, titleTypeface, textTypeface, normalTypeface, boldTypeface, font, gameFont;
    public static AdManager adManager;
    public static GoogleNativeAdHelper nativeAdHelper, nativeAdHandler;

    /**
     * Installs the secondary dex files as soon as the base context is attached, which happens
     * before onCreate, so classes stored in them can load during startup.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Opens the private preference file by name; the same store then serves the whole process
        // through the static fields.
        prefs = getSharedPreferences("com.dorlario.tonk_preferences", Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.apply();

        instance = this;
        // instance must already be assigned here, because TableController receives the value of
        // getInstance rather than this.
        new TableController(getInstance());
    }

    /**
     * Returns "img" when no avatar image has been stored; getUserAvatar gives the same value.
     */
    public String getAvatarImage() {
        return prefs.getString(AchievementIds.IMAGE, "img");
    }

    public String getUserAvatar() {
        return getAvatarImage();
    }

    public static GamePreferences getInstance() {
        return instance;
    }

    /**
     * Returns the same singleton as getInstance; nothing is reloaded or recomputed here.
     */
    public static GamePreferences refreshState() {
        return getInstance();
    }

    public static GamePreferences checkNativeAdState() {
        return getInstance();
    }

    /**
     * True only when an active network exists and is connected or still connecting; with no active
     * network getActiveNetworkInfo returns null and the result is false.
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Ad loading and reward display are both gated on connectivity alone, so they always give the
     * same answer as isNetworkConnected.
     */
    public static boolean canLoadAds(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean canShowReward(Activity activity) {
        return isNetworkConnected(activity);
    }

    /**
     * apply updates the in-memory store at once and writes to disk in the background, so a read
     * right after this call already sees the new value.
     */
    public static void saveBooleanPref(String key, boolean cek) {
        editor.putBoolean(key, cek).apply();
    }

    public static void saveIntPref(String key, int value) {
        editor.putInt(key, value).apply();
    }

    /**
     * Same effect as saveIntPref, with put and apply made as two calls on the shared editor.
     */
    public static void saveIntValue(String key, int value) {
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * getInt throws ClassCastException when the key holds a value that is not an int; that case is
     * printed and read as 0, the same answer as a missing key.
     */
    public static int getBnsCount() {
        try {
            return prefs.getInt("bns",0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    public static void setPurchase(boolean value) {
        saveBooleanPref("setIsPurchase",value);
    }
    public static void setGps(int value) {
        saveIntPref("gps", value);
    }
    public static int getGps() {
        return prefs.getInt("gps", 0);
    }

    /**
     * Reads false until setPurchase(true) has been stored; isAdsRemoved answers from this same
     * flag.
     */
    public static boolean isPurchaseSet() {
        return prefs.getBoolean("setIsPurchase", false);
    }

    public static boolean isAdsRemoved() {
        return isPurchaseSet();
    }
    public static boolean isSwapped() {
        return prefs.getBoolean("swp", false);
    }
    public static void setSwapped(boolean swap) {
        saveBooleanPref("swp",swap);
    }

    /**
     * Defaults to true, so isNotificationEnabled reports on until setNoFlag(false) is stored.
     */
    public static boolean isNoSet() {
        return prefs.getBoolean("no", true);
    }
    public static boolean isNotificationEnabled() {
        return isNoSet();
    }
    public static void setNoFlag(boolean no) {
        saveBooleanPref("no",no);
    }

    public static void setScratched(boolean value) {
        saveBooleanPref("setIsscratched", value);
    }
    public static boolean isScratched() {
        return prefs.getBoolean("setIsscratched", false);
    }
    /**
     * Writes the key that isFirstTimeOpen reads; that getter defaults to true, so the flag stays
     * set until false is stored here.
     */
    public static void setFirstTimeGameOpen(boolean cek) {
        saveBooleanPref("__FirstTimeGameOpen__",cek);
    }
    public static boolean isMpTurn() {
        return prefs.getBoolean("isMpTu", false);
    }

    public static void setMpTurn(boolean value) {
        saveBooleanPref("isMpTu",value);
    }
    public static boolean isFirstTimeOpen() {
        return prefs.getBoolean("__FirstTimeGameOpen__", true);
    }

    public static void setFirstTimeLogin(boolean cek) {
        saveBooleanPref("set_IsFirstTimeGameOpenforlogin",cek);
    }

    public static boolean isFirstTimeLogin() {
        return prefs.getBoolean("set_IsFirstTimeGameOpenforlogin", true);
    }

    public static void setMu(boolean cek) {
        saveBooleanPref("MU",cek);
    }

    /**
     * Music defaults to on when no value has been stored.
     */
    public static boolean isMusicOn() {
        return prefs.getBoolean("MU", true);
    }

    public static void setFirstTimeShare(boolean cek) {
        saveBooleanPref("set_ftime_wpShare",cek);
    }

    public static void setFirstTimeShown(boolean cek) {
        saveBooleanPref("set_ftime",cek);
    }

    /**
     * set_ftime, set_ftime_wpShare and set_ftimeOPEN are three separate keys; each reads true
     * until its own setter stores false.
     */
    public static boolean isFtime() {
        return prefs.getBoolean("set_ftime", true);
    }

    public static boolean isFtimeShare() {
        return prefs.getBoolean("set_ftime_wpShare", true);
    }

    public static boolean isFtimeOpen() {
        return prefs.getBoolean("set_ftimeOPEN", true);
    }

    public static void setFirstTimeOpen(boolean cek) {
        saveBooleanPref("set_ftimeOPEN",cek);
    }

    /**
     * Each int setter below puts its key and applies in one chain; the matching getter defaults to
     * 0 unless another default is shown.
     */
    public static void set3Knock(int value) {
        editor.putInt("3knock", value).apply();
    }


    public static int get3KnockCount() {
        return prefs.getInt("3knock", 0);
    }


    public static void set3NoKnock(int value) {
        editor.putInt("3noknock", value).apply();
    }

    public static int get3NoKnockCount() {
        return prefs.getInt("3noknock", 0);
    }


    public static void setGw3(int num) {
        editor.putInt("gw3", num).apply();
    }

    public static int getGw3Count() {
        return prefs.getInt("gw3", 0);
    }

    /**
     * getIntByKey and getIntValue are identical reads of any int key, with 0 for a missing key.
     */
    public static int getIntByKey(String key) {
        return prefs.getInt(key, 0);
    }

    public static int getIntValue(String key) {
        return prefs.getInt(key, 0);
    }

    /**
     * A player with no stored value is given 5.
     */
    public static int getDiamonds() {
        return prefs.getInt("setdiamonds", 5);
    }

    public static void setMccnt(int value) {
        editor.putInt("MCCNT", value).apply();
    }

    public static int getMccCount() {
        return prefs.getInt("MCCNT", 0);
    }

    /**
     * GameHelper.lastUpdateTime changes before the write, so the in-memory timer is updated even
     * if the put or apply throws; such a failure is only printed.
     */
    public static void setMcTmpTimer(long value) {
        GameHelper.lastUpdateTime = value;
        try {
            editor.putLong("MCTMP", value).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static long getMcTmpTimer() {
        return prefs.getLong("MCTMP", 0);
    }

    public static int getMcntmp() {
        return prefs.getInt("MCNTMP", 0);
    }

    public static void setMcntmp(int value) {
        editor.putInt("MCNTMP", value).apply();
    }

    /**
     * Also sets GameHelper.lastUpdateTime, so whichever of setMcTmpTimer and setMccTimer ran last
     * decides it, though each stores its own key.
     */
    public static void setMccTimer(long value) {
        GameHelper.lastUpdateTime = value;
        try {
            editor.putLong("MCCT", value).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static long getMccTimer() {
        return prefs.getLong("MCCT", 0);
    }
    public static void setDiamonds(int value) {
        editor.putInt("setdiamonds", value).apply();
    }

    public static void setDiamAd(boolean value) {
        saveBooleanPref("IsDiamAD",value);
    }

    /**
     * Defaults to true, as isCoinAd does, so both flags read as available before anything is
     * stored.
     */
    public static boolean isDiamAd() {
        return prefs.getBoolean("IsDiamAD", true);
    }

    public static boolean isNoKnockClaimed() {
        return prefs.getBoolean("noknockclaim", false);
    }
    public static boolean isCoinAd() {
        return prefs.getBoolean("IsCoinAD", true);
    }

    /**
     * Reports the coin-ad flag unchanged.
     */
    public static boolean isRewardReady() {
        return isCoinAd();
    }

    public static void setSoundOn(boolean value) {
        saveBooleanPref("so",value);
    }
    /**
     * Sound and vibration both default to on when nothing is stored.
     */
    public static boolean isSoOn() {
        return prefs.getBoolean("so", true);
    }
    public static boolean isSoundOn() {
        return isSoOn();
    }
    public static void setVibration(boolean value) {
        saveBooleanPref("vibration",value);
    }
    public static boolean isVibration() {
        return prefs.getBoolean("vibration", true);
    }
    /**
     * The chip balance is stored first; the house coin limit then only ever moves up through this
     * path.
     */
    public static void saveChips(long chips) {
        editor.putLong("chips", chips).apply();
        // Example: with the limit at its default 50000, saving 60000 chips raises the limit to
        // 60000 and signals the home screen; saving 40000 afterwards leaves the limit at 60000.
        if (chips > getHouseCoinLimit()) {
            setHouseCoin(chips);
        }
    }
    public static void setPid(int pid) {
        editor.putInt("pid", pid).apply();
    }
    public static int getPid() {
        return prefs.getInt("pid", 0);
    }

    /**
     * Stores the new limit and then tells the home screen to refresh.
     */
    public static void setHouseCoin(long hcl) {
        editor.putLong("hcl", hcl).apply();
        // Checked for null so no message is sent while the home screen has not set its handler;
        // what = 7 is the code that handler receives.
        if (HomeScreen_new.uiHandler != null) {
            Message m = new Message();
            m.what = 7;
            HomeScreen_new.uiHandler.sendMessage(m);
        }
    }
    /**
     * Both the limit and the chip balance default to 50000, so a fresh install starts with the
     * balance equal to the limit and no update fires until chips exceed it.
     */
    public static long getHouseCoinLimit() {
        return prefs.getLong("hcl", 50000);
    }

    public static long getChips() {
        return prefs.getLong("chips", 50000);
    }

    public static long getCoins() {
        return getChips();
    }

    /**
     * Routes through saveChips, so setting coins can also raise the house coin limit.
     */
    public static void setCoins(long chips) {
        saveChips(chips);
    }

    /**
     * Falls back to GameHelper.defaultScale when no speed is stored; getAnimationDurationScale
     * returns the same value.
     */
    public static float getGameSpeed() {
        return prefs.getFloat("set_GameSpeed", GameHelper.defaultScale);
    }

    public static float getAnimationDurationScale() {
        return getGameSpeed();
    }

    /**
     * "Autowin" and "Autowinnew" are distinct boolean keys, and getAutoWin reads the int key
     * "autowin"; keys are case-sensitive, so the three never share storage.
     */
    public static void setAutoWin(boolean cek) {
        saveBooleanPref("Autowin",cek);
    }
    public static boolean isAutoWinSaved() {
        return prefs.getBoolean("Autowin", false);
    }
    public static void setAutoWinNew(boolean cek) {
        saveBooleanPref("Autowinnew",cek);
    }
    public static boolean isAutoWinNewSaved() {
        return prefs.getBoolean("Autowinnew", false);
    }
    public static int getAutoWin() {
        return prefs.getInt("autowin", 0);
    }
    public static boolean isAutoWinShown() {
        return prefs.getBoolean("autowinshown", false);
    }
    public static boolean isKnockShown() {
        return prefs.getBoolean("knockshown", false);
    }
    public static boolean isKnockClaimed() {
        return prefs.getBoolean("knockclaim", false);
    }
    public static int getKnockWin() {
        return prefs.getInt("Knockwin", 0);
    }
    public static boolean isNoKnockShown() {
        return prefs.getBoolean("noknockshown", false);
    }
    public static int getNoKnockWin() {
        return prefs.getInt("noKnockwin", 0);
    }
    public static boolean isAutoWinClaimed() {
        return prefs.getBoolean("autowinclaim", false);
    }
    public static void setKnock(boolean cek) {
        saveBooleanPref("Knock",cek);
    }
    public static boolean isKnock() {
        return prefs.getBoolean("Knock", false);
    }
    public static void setDoublePay(boolean cek) {
        saveBooleanPref("Doublepay",cek);
    }
    public static boolean isDoublePay() {
        return prefs.getBoolean("Doublepay", false);
    }

    public static boolean isTonkOutShown() {
        return prefs.getBoolean("Tonkoutshown", false);
    }
    public static int getTonksOut() {
        return prefs.getInt("tonksout", 0);
    }
    public static boolean isTonksOutClaimed() {
        return prefs.getBoolean("tonksoutclaim", false);
    }
    public static boolean isTonkOut() {
        return prefs.getBoolean("TonkOut", false);
    }
    public static void setTonkOut(boolean cek) {
        saveBooleanPref("TonkOut",cek);
    }
    public static boolean isTonk() {
        return prefs.getBoolean("Tonk", false);
    }
    public static void setTonk(boolean cek) {
        saveBooleanPref("Tonk",cek);
    }
    public static int getChallengeMode() {
        // The default is DefaultChallengeMode passed through ChallengeModes.ToInt, so a stored
        // value and the default share the same int encoding.
        return prefs.getInt("ChallengeMode", GameRule.ChallengeModes.ToInt(GameRule.ChallengeModes.DefaultChallengeMode));
    }

    public static boolean isIncludeDroppedMelds() {
        return prefs.getBoolean("IncludeDroppedMelds", false);
    }

    public static int getMinDroppedMelds() {
        // Defaults to 1 when nothing is stored.
        return prefs.getInt("MinDroppedMelds", 1);
    }

    public static boolean isSapowOptional() {
        return prefs.getBoolean("SapowIsOptional", false);
    }


    /**
     * Stored as a float; updateLevel and the level counters further down use only its whole part.
     */
    public static float getLevel() {
        return prefs.getFloat("level", 1);
    }

    public static boolean isKeyTrueAlt(String key) {
        return prefs.getBoolean(key, false);
    }

    // Stores the new level and reports whether its whole part went up.
    public static boolean updateLevel(float pointsDiff) {

        float prev = getLevel();
        boolean newRank = false;
        // The stored level and the new value are compared by whole part only, truncated toward
        // zero.
        int level = (int) prev;
        // Example: stored 6.8 and new 7.2 give 6 and 7, a rise; stored 7.2 and new 7.9 give 7 and
        // 7, no rise.
        int newLevel = (int) pointsDiff;

        // Only a rise in the whole part sets the home screen level-up flag, the swp flag and the
        // returned result.
        if (newLevel > level) {
            HomeScreen_new.isLevelUp = true;
            newRank = true;

            setSwapped(true);
        }

        // The new value is stored whatever the comparison gives, including a value lower than
        // before.
        editor.putFloat("level", pointsDiff).apply();
        return newRank;
    }


    public static void setGdr(boolean value) {
        saveBooleanPref("gdr",value);
    }

    public static boolean isGameSavedScratch() {
        return prefs.getBoolean("save_Gamesavedscratch", false);
    }

    public static void setGameSavedScratch(boolean value) {
        saveBooleanPref("save_Gamesavedscratch",value);
    }
    public static boolean isGdr() {
        return prefs.getBoolean("gdr", false);
    }
    public static void setMinigamesSaved(boolean value) {
        saveBooleanPref("getISminigamesSaved",value);
    }
    public static boolean isMiniGamesSaved() {
        return prefs.getBoolean("getISminigamesSaved", false);
    }
    public static void setGameSaved(boolean cek) {
        saveBooleanPref("GameSaved",cek);
    }

    public static boolean isGameSaved() {
        return prefs.getBoolean("GameSaved", false);
    }

    /**
     * isGameRunning and setGameInProgress use the GameSaved key, the same one as isGameSaved and
     * setGameSaved.
     */
    public static boolean isGameRunning() {
        return isGameSaved();
    }

    public static void setGameInProgress(boolean cek) {
        setGameSaved(cek);
    }
    public static void setKnockGameMode(int value) {
        editor.putInt("knockgm", value).apply();
    }
    public static int getKnockGameMode() {
        return prefs.getInt("knockgm", 0);
    }
    public static void setNoKnockGameMode(int value) {
        editor.putInt("noknockgm", value).apply();
    }
    public static int getNoKnockGameMode() {
        return prefs.getInt("noknockgm", 0);
    }

    /**
     * Both values are queued on the shared editor and committed by one apply, so they are written
     * together.
     */
    public static void setAvatar(String value, boolean cek) {
        editor.putBoolean("isAvatar", cek);
        editor.putString("avatar", value);
        editor.apply();
    }
    public static boolean isAvatarShown() {
        // Defaults to true when nothing is stored.
        return prefs.getBoolean("isAvatar", true);
    }
    public static void setCurrentVersion(int value) {
        editor.putInt("currentversion", value).apply();
    }
    public static int getCurrentVersion() {
        return prefs.getInt("currentversion", 0);
    }
    public static void setPlayerCount(int num) {
        editor.putInt("setNumberOfPlayers_", num).apply();
    }
    public static int getPlayerCount() {
        return prefs.getInt("setNumberOfPlayers_", 0);
    }
    public static void setGameType(int value) {
        editor.putInt("gametype", value).apply();
    }
    public static int getGameType() {
        return prefs.getInt("gametype", 0);
    }
    public static void setWinStreak(int value) {
        setGameType(value);
    }
    public static void setGameHeight(int value) {
        editor.putInt("gameHeight", value).apply();
    }

    public static int getGameHeight() {
        // With no stored size the game area reads as 1280 wide by 720 high.
        return prefs.getInt("gameHeight", 720);
    }
    public static void setGameWidth(int value) {
        editor.putInt("gameWidth", value).apply();
    }

    public static int getGameWidth() {
        return prefs.getInt("gameWidth", 1280);
    }
    /**
     * Day, month and year are three separate int keys, each 0 until first written; setSavedDay,
     * setSavedMonth and setSavedYear simply forward to these setters.
     */
    public static void setDate(int num1) {
        editor.putInt("_date", num1).apply();
    }
    public static int getPreDay() {
        return prefs.getInt("_date", 0);
    }
    public static void setMonth(int num1) {
        editor.putInt("_month", num1).apply();
    }
    public static int getPreMonth() {
        return prefs.getInt("_month", 0);
    }
    public static void setYear(int num1) {
        editor.putInt("_year", num1).apply();
    }
    public static void setSavedDay(int num1) {
        setDate(num1);
    }
    public static void setSavedMonth(int num1) {
        setMonth(num1);
    }
    public static void setSavedYear(int num1) {
        setYear(num1);
    }
    public static int getPreYear() {
        return prefs.getInt("_year", 0);
    }
    public static void setDYear(int num1) {
        editor.putInt("d_year", num1).apply();
    }

    public static int getPreDayOfYear() {
        // When nothing is stored the default is today's day of the year, so a first read looks
        // like the same day rather than a gap.
        return prefs.getInt("d_year", Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
    }

    public static void setTotalDays(int num1) {
        editor.putInt("set_totaldays", num1).apply();
    }

    public static int getTotalDays() {
        return prefs.getInt("set_totaldays", 0);
    }

    public static void setDailyOpenCount(int num1) {
        editor.putInt("dailyopencount", num1).apply();
    }

    public static int getDailyOpenCount() {
        return prefs.getInt("dailyopencount", 0);
    }

    public static void setTimerD(long value) {
        editor.putLong("timerD", value).apply();
    }

    public static long getTimerD() {
        return prefs.getLong("timerD", 0);
    }
    public static void setGameWon2Players(int num) {
        editor.putInt("GameWon2players", num).apply();
    }

    public static int getGameWon2Players() {
        return prefs.getInt("GameWon2players", 0);
    }
    public static void setGpm(int num) {
        editor.putInt("gpm", num).apply();
    }
    public static int getGpm() {
        return prefs.getInt("gpm", 0);
    }
    /**
     * Returns the value it stored, so a caller can save and use it in one expression.
     */
    public static int setGw2(int num) {
        editor.putInt("gw2", num).apply();
        return num;
    }
    public static int getGw2() {
        return prefs.getInt("gw2", 0);
    }
    public static void setUniqueId(String value) {
        editor.putString("Uniq", value).apply();
    }
    public static String getUniqueId() {
        return prefs.getString("Uniq", "Uniq");
    }
    public static void setUserName(String value) {
        editor.putString("un0", value).apply();
    }
    public static String getUserName() {
        // A missing name becomes "GUEST_" followed by the device model from Build.MODEL.
        return prefs.getString("un0", "GUEST_" + Build.MODEL);
    }
    public static void setAvatarName(String value) {
        editor.putString("Cavtar", value).apply();
    }
    public static String getAvatarName() {
        // Defaults to "a_man_1" when no avatar has been chosen.
        return prefs.getString("Cavtar", "a_man_1");
    }

    /**
     * Reads the count from key + "_size" and then entries key_0 to key_(count-1); with no size
     * stored the list comes back empty.
     */
    public static ArrayList<String> loadStringList(String key) {
        int size = prefs.getInt(key + "_size", 0);
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            // A missing indexed entry is added as null, so the list length always matches the
            // stored size.
            list.add(prefs.getString(key + "_" + i, null));
        }
        return list;
    }

    /**
     * Example: a three-item list under "hand" writes hand_size = 3 and hand_0, hand_1, hand_2, all
     * committed by the single apply below.
     */
    public static void saveStringList(ArrayList<String> list, String key) {
        // Entries past a shorter new size stay in the store, but loadStringList stops at the
        // stored size and never reads them.
        editor.putInt(key + "_size", list.size());
        for (int i = 0; i < list.size(); i++) {
            editor.putString(key + "_" + i, list.get(i));
        }
        editor.apply();
    }

    // Rebuilds the cards stored under the key from their saved string form.
    public static ArrayList<PlayingCard> loadPlayerList(String key, Activity activity, int width, int height) {
        int size = prefs.getInt(key + "_size", 0);
        ArrayList<String> list = new ArrayList<>();
        ArrayList<PlayingCard> cards = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            // Same key_size and key_i layout as saveStringList; a missing entry becomes an empty
            // string, which is passed to setCardFromString as it is.
            list.add(prefs.getString(key + "_" + i, ""));
            // Each card is constructed from the activity and then filled from its string using the
            // given width and height.
            PlayingCard card = new PlayingCard(activity);
            card.setCardFromString(list.get(i), width, height);
            cards.add(card);
        }
        return cards;
    }

    /**
     * Stores each card's toString result, which is the string loadPlayerList later hands to
     * setCardFromString.
     */
    public static void savePlayerList(ArrayList<PlayingCard> list, String key) {
        editor.putInt(key + "_size", list.size());
        for (int i = 0; i < list.size(); i++) {
            editor.putString(key + "_" + i, list.get(i).toString());
        }
        editor.apply();
    }

    /**
     * Looks up the target for a key: keys starting with "q" are searched among Quest values, all
     * others among Achievement values, and the first match wins.
     */
    private static int getRuleTarget(String key) {
        int x = 0;
        if (key.startsWith("q")) {
            for (int i = 0; i < Quest.values().length; i++) {
                if (Quest.values()[i].key.equals(key)) {
                    x = Quest.values()[i].target;
                    break;
                }
            }
        } else {
            for (int i = 0; i < Achievement.values().length; i++) {
                if (Achievement.values()[i].key.equals(key)) {
                    x = Achievement.values()[i].target;
                    break;
                }
            }
        }
        // Returns 0 when no value matches, which awardProgress then treats as the target.
        return x;
    }

    /**
     * Returns the progress stored under the key, not its target.
     */
    public static int getTargetCount(String key) {
        int df = 0;
        // The three reach-level achievements default to 1 and every other key to 0, so a fresh
        // install already shows progress 1 for them.
        if (key.equals(Achievement.a_ReachLevel7.key) || key.equals(Achievement.a_ReachLevel25.key) || key.equals(Achievement.a_ReachLevel50.key)) {
            df = 1;
        }
        return prefs.getInt(key, df);
    }

    public static boolean isKeyTrue(String key) {
        return prefs.getBoolean(key, false);
    }

    public static boolean getBooleanValue(String key) {
        return prefs.getBoolean(key, false);
    }

    public static boolean isFlagSet(String key) {
        return prefs.getBoolean(key, false);
    }

    /**
     * saveBooleanAsset writes the "as"/"qs" flag from getShopKey, while saveBooleanKey writes the
     * "ac"/"qc" flag from getCavKey, the one isClaimedKey reads.
     */
    public static void saveBooleanAsset(String key, boolean cek) {
        saveBooleanPref(getShopKey(key),cek);
    }

    public static void saveBooleanKey(String key, boolean cek) {
        saveBooleanPref(getCavKey(key),cek);
    }

    // Maps an achievement ("a...") or quest ("q...") key to its "ac"/"qc" flag key.
    public static String getCavKey(String key) {
        if (key.equals("welcometobig2")) {
            return "ac1";
        }
        // Example: "a12" becomes "ac12" and "q3" becomes "qc3".
        if (key.startsWith("a")) {
            // replaceAll removes every 'a' in the key, not only the first, and parseInt throws
            // NumberFormatException if anything other than digits remains.
            return "ac" + Integer.parseInt(key.replaceAll("a", ""));
        }
        // A key that starts with neither letter comes back unchanged.
        return key.startsWith("q") ? "qc" + Integer.parseInt(key.replaceAll("q", "")) : key;
    }

    // Maps an achievement ("a...") or quest ("q...") key to its "as"/"qs" flag key.
    public static String getShopKey(String key) {
        if (key.equals("welcometobig2")) {
            return "as1";
        }
        // Same rules as getCavKey with the "s" marker: "a12" becomes "as12" and "q3" becomes
        // "qs3".
        if (key.startsWith("a")) {
            return "as" + Integer.parseInt(key.replaceAll("a", ""));
        }
        return key.startsWith("q") ? "qs" + Integer.parseInt(key.replaceAll("q", "")) : key;
    }

    public static boolean isClaimedKey(String key) {
        return isKeyTrue(getCavKey(key));
    }

    public static boolean isShopKeyDone(String key) {
        return isKeyTrue(getShopKey(key));
    }

    /**
     * Resets progress to 0 and clears both derived flags, which is what lets awardProgress report
     * completion for the key again.
     */
    public static void clearQuestProgress(String key) {
        editor.putInt(key, 0).apply();
        editor.putBoolean(getShopKey(key), false).apply();
        editor.putBoolean(getCavKey(key), false).apply();
    }

    /**
     * The Boolean is unboxed by putBoolean, so passing null throws NullPointerException.
     */
    public static void saveBoxedFlag(String key, Boolean cek) {
        editor.putBoolean(key, cek);
        editor.apply();
    }

    public static boolean setAchievementProgress(String key, int amount) {
        return awardProgress(key, amount);
    }

    /**
     * Adds to the stored progress. Example: stored 2 plus 1 asks awardProgress to store 3.
     */
    public static boolean addProgress(String key, int amount) {
        return awardProgress(key, getTargetCount(key) + amount);
    }

    // Saves the progress of an achievement or quest; returns true when its target has just been reached.
    public static boolean awardProgress(String key, int amount) {
        if (key.startsWith("q")) {
            // The active quests are kept as dash-separated indices into Quest.values(),
            // "0-1-2-3-4" by default; a part that is not an integer makes valueOf throw.
            String[] arr = getFiveNumberQuest().split("-");
            ArrayList<Integer> arrayList = new ArrayList<>();

            for (int i = 0; i < arr.length; i++) {
                arrayList.add(Integer.valueOf(arr[i]));//creating arraylist
            }
            Collections.sort(arrayList);
            int i = 0;
            while (i < arrayList.size()) {
                // Checks each active index in ascending order and stops at the one whose quest key
                // matches.
                if (Quest.values()[arrayList.get(i)].key.equals(key)) {
                    break;
                }
                // If the last index also fails to match, the quest is not active and nothing is
                // stored.
                if (i == arrayList.size() - 1) {
                    return false;
                }
                i++;
            }
        }
        // Once a win-in-a-row achievement has its shop flag set, further progress on it is
        // ignored.
        if (key.equals(Achievement.a_Win3GameInRow.key)
                || key.equals(Achievement.a_Win5GameInRow.key)
                || key.equals(Achievement.a_Win10GameInRow.key)) {

            if (isShopKeyDone(key)) {
                return false;
            }
        }
        boolean done = false;
        int target = getRuleTarget(key);
        // For the mini-game coin quest, an amount past the target is cut down to the target while
        // it is not yet done, so one large award still completes it.
        if (key.equals(Quest.q_Earn200KCoinsFromMiniGame.key) && target < amount) {
            if (!isShopKeyDone(key)) {
                amount = target;
            }
        }

        // Amounts above the target are not stored. Example: target 10 with stored 10, adding 1
        // gives 11, which is dropped, and the call returns false.
        if (amount <= target) {
            editor.putInt(key, amount).apply();
        }
        // Completion needs an exact hit on the target, with neither the claim flag nor the shop
        // flag set yet. Each achievement or quest therefore reports done at most once until
        // clearQuestProgress clears both flags.
        if (amount == target && !isClaimedKey(key) && !isShopKeyDone(key)) {
            done = true;
        }
        // Setting the shop flag makes isShopKeyDone true for this key from now on.
        if (done) {
            saveBooleanAsset(key, true);
        }
        return done;
    }

    public static void saveBoxedBoolean(String key, Boolean cek) {
        editor.putBoolean(key, cek);
        editor.apply();
    }

    public static void setBottom(boolean cek) {
        saveBooleanPref("Isbottom",cek);
    }
    public static boolean isBottom() {
        return prefs.getBoolean("Isbottom", false);
    }
    public static int getGameRuleBonusCardRank() {
        return prefs.getInt("GameRuleBonusCardRank", 1);
    }
    public static int getRuleBonusRank() {
        return getGameRuleBonusCardRank();
    }

    /**
     * Counts comma-separated entries. Example: "hat,cap," splits to two entries, since split drops
     * the trailing empty piece.
     */
    public static int getSelectedCount() {
        // Handled apart because splitting an empty string gives one empty entry, which would count
        // as 1.
        if (prefs.getString(AchievementIds.PURCHASED_ITEMS, "").isEmpty())
            return 0;
        return prefs.getString(AchievementIds.PURCHASED_ITEMS, "").split(",").length;
    }

    public static void setStoredCountB(int time) {
        editor.putInt(AchievementIds.STORED_B, time).apply();
    }

    /**
     * Defaults to GameHelper.none when nothing is stored.
     */
    public static int getDefaultTarget() {
        return prefs.getInt(AchievementIds.STORED_B, GameHelper.none);
    }

    public static int getWelcomeCount() {
        return prefs.getInt(AchievementIds.COUNT_C, 0);
    }
    public static void setStoredM(int time) {
        editor.putInt(AchievementIds.STORED_M, time).apply();
    }

    public static int getLevel25Count() {
        // With nothing stored, this and the other level counters fall back to the whole part of
        // the current level.
        return prefs.getInt(AchievementIds.LEVEL_M, (int) getLevel());
    }

    public static int getStoredCountMAlt() {
        return prefs.getInt(AchievementIds.STORED_M, (0));
    }

    public static void setStoredN(int time) {
        editor.putInt(AchievementIds.STORED_N, time).apply();
    }
    public static int getStoredCountNAlt() {
        return prefs.getInt(AchievementIds.STORED_N, (0));
    }
    public static int getLevel50Count() {
        return prefs.getInt(AchievementIds.LEVEL_N, (int) getLevel());
    }

    public static void setStoredL(int time) {
        editor.putInt(AchievementIds.STORED_L, time).apply();
    }
    public static int getStoredL() {
        // Defaults to 1, unlike the neighbouring counters.
        return prefs.getInt(AchievementIds.STORED_L, (1));
    }
    public static int getLevel7Count() {
        return prefs.getInt(AchievementIds.LEVEL_L, (int) getLevel());
    }

    /**
     * The counters below read their AchievementIds keys and default to 0.
     */
    public static int getWin10InRowCount() {
        return prefs.getInt(AchievementIds.COUNT_F, (0));
    }

    public static int getMiniGamesCount() {
        return prefs.getInt(AchievementIds.COUNT_K, (0));
    }

    public static int getMagicCoinCount() {
        return prefs.getInt(AchievementIds.COUNT_J, (0));
    }

    public static int getRemoveAdsCount() {
        return prefs.getInt(AchievementIds.COUNT_I, (0));
    }

    public static int getWin5InRowCount() {
        return prefs.getInt(AchievementIds.COUNT_E, (0));
    }

    public static int getWin3InRowCount() {
        return prefs.getInt(AchievementIds.COUNT_D, (0));
    }

    public static int getSpinWheelCount() {
        return prefs.getInt(AchievementIds.COUNT_H, (0));
    }

    public static int getWatchVideoCount() {
        return prefs.getInt(AchievementIds.COUNT_G, (0));
    }

    /**
     * Each shown or claimed getter below reads one AchievementIds flag key and defaults to false.
     */
    public static boolean isWelcomeShown() {
        return prefs.getBoolean(AchievementIds.FLAG_A, false);
    }

    public static boolean isWatchVideoShown() {
        return prefs.getBoolean(AchievementIds.FLAG_B, false);
    }

    public static boolean isSpinWheelShown() {
        return prefs.getBoolean(AchievementIds.FLAG_C, false);
    }

    public static boolean isRemoveAdsShown() {
        return prefs.getBoolean(AchievementIds.FLAG_D, false);
    }

    public static boolean isWin3InRowShown() {
        return prefs.getBoolean(AchievementIds.FLAG_E, false);
    }

    public static boolean isWin5InRowShown() {
        return prefs.getBoolean(AchievementIds.FLAG_F, false);
    }

    public static boolean isWin10InRowShown() {
        return prefs.getBoolean(AchievementIds.FLAG_G, false);
    }

    public static boolean isLevel7Shown() {
        return prefs.getBoolean(AchievementIds.FLAG_H, false);
    }

    public static boolean isLevel25Shown() {
        return prefs.getBoolean(AchievementIds.FLAG_I, false);
    }

    public static boolean isLevel50Shown() {
        return prefs.getBoolean(AchievementIds.FLAG_J, false);
    }

    public static boolean isMagicCoinShown() {
        return prefs.getBoolean(AchievementIds.FLAG_K, false);
    }

    public static boolean isMiniGamesClaimed() {
        return prefs.getBoolean(AchievementIds.FLAG_Z, false);
    }

    public static boolean isMagicCoinClaimed() {
        return prefs.getBoolean(AchievementIds.FLAG_Y, false);
    }

    public static boolean isLevel50Claimed() {
        return prefs.getBoolean(AchievementIds.FLAG_X, false);
    }

    public static boolean isLevel25Claimed() {
        return prefs.getBoolean(AchievementIds.FLAG_W, false);
    }

    public static boolean isLevel7Claimed() {
        return prefs.getBoolean(AchievementIds.FLAG_V, false);
    }

    public static boolean isWin10InRowClaimed() {
        return prefs.getBoolean(AchievementIds.FLAG_U, false);
    }

    public static boolean isWin5InRowClaimed() {
        return prefs.getBoolean(AchievementIds.FLAG_T, false);
    }

    public static boolean isWin3InRowClaimed() {
        return prefs.getBoolean(AchievementIds.FLAG_S, false);
    }

    public static boolean isRemoveAdsClaimed() {
        return prefs.getBoolean(AchievementIds.FLAG_R, false);
    }

    public static boolean isSpinWheelClaimed() {
        return prefs.getBoolean(AchievementIds.FLAG_Q, false);
    }

    public static boolean isWatchVideoClaimed() {
        return prefs.getBoolean(AchievementIds.FLAG_P, false);
    }

    public static boolean isWelcomeClaimed() {
        return prefs.getBoolean(AchievementIds.FLAG_O, false);
    }

    /**
     * Writes the flag under the given key as it stands, without the key mapping that
     * saveBooleanAsset and saveBooleanKey use.
     */
    public static void saveFlagPref(String key, boolean cek) {
        editor.putBoolean(key, cek).apply();
        editor.apply();
    }

    // Records a newly purchased item (up to 15) and reports whether the 15-items achievement was just reached.
    public static boolean addPurchasedItem(String key) {
        boolean b = false;
        String items = prefs.getString(AchievementIds.PURCHASED_ITEMS, "");
        List<String> itemsList = Arrays.asList(items.split(","));

        // An item already in the list returns false and leaves both the list and the achievement
        // progress untouched.
        if (itemsList.contains(key)) {
            return false;
        }

        // count is the total before this item; the increment below makes it the total including
        // it.
        int count = getSelectedCount();
        Achievement purchaseAchievement = Achievement.a_PurchaseAny15Items;
        // Progress is added before the limit check, so every new item is counted there even once
        // the stored list is full.
        addProgress(purchaseAchievement.key, 1);
        String item = prefs.getString(AchievementIds.PURCHASED_ITEMS, "").concat(key + ",");
        count++;
        // The list only grows while the new total is 15 or less. Example: with 14 stored, a new
        // item makes 15 and is saved; with 15 stored, the next new item makes 16 and is not saved.
        if (count <= 15) {
            editor.putString(AchievementIds.PURCHASED_ITEMS, item);
            editor.apply();
        }
        // Reports completion only on the item that brings the total to exactly 15, and only while
        // the ac/qc flag for the achievement is unset.
        if (count == 15 && !isClaimedKey(purchaseAchievement.key)) {
            b = true;
        }
        if (b) {
            saveBooleanAsset(purchaseAchievement.key, true);
        }
        return b;
    }

    public static void setFiveNumberQuest(String value) {
        editor.putString("fiveNumberQuest", value).apply();
    }

    public static String getFiveNumberQuest() {
        // The default activates the quests at indices 0 to 4 of Quest.values(), the list
        // awardProgress checks before storing quest progress.
        return prefs.getString("fiveNumberQuest", "0-1-2-3-4");
    }


    public static void setBestWinMoney(long value) {
        editor.putLong("bhwm", value).apply();
    }

    /**
     * Reads 0 until a best win has been stored.
     */
    public static long getBestWinMoney() {
        return prefs.getLong("bhwm", 0);
    }

}
