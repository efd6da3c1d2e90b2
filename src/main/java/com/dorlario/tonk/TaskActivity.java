/*
 * Shows the player a scrollable list of either achievements or daily quests, with progress bars,
 * reward amounts and collect buttons, and keeps the two tab badges showing how many finished
 * entries are still unclaimed. onCreate reads the intent flags, builds both item lists once
 * through buildItems and hands them to TaskAdapter, which picks a list on every call by reading
 * the shared achievementsMode flag, so a tab switch only flips that flag and refreshes. Progress,
 * claimed state and currency totals live in GamePreferences and are read live at bind time, so
 * claiming an entry writes there and then redraws the list and badges. When ads are enabled, an
 * empty placeholder row at position 1 is filled with a native ad. The Go button closes the screen
 * and posts a message to HomeScreen_new.uiHandler naming the chosen entry.
 */
package com.dorlario.tonk;

import app.achievement.Achievement;
import app.achievement.Quest;
import app.ads.NativeAdCallback;
import app.chat.CutoutUtil;
import app.game.ConfirmCallback;
import app.game.GameHelper;
import app.game.SoundManager;
import app.win.CoinDisplay;

import Popups.ResultDialog;
import Popups.ResultListener;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;

import utility.Buttonstroke;
import utility.GamePreferences;
import utility.TextViewstroke;

/**
 * Full-screen activity that is its own click listener for the back button and the two currency
 * views. Every click handler here shares one debounce timestamp.
 */
public class TaskActivity extends Activity implements View.OnClickListener {
    /**
     * Set to the running activity in onCreate and cleared to null when the screen is left through
     * the back button or a Go button.
     */
    static TaskActivity instance;

    private RecyclerView questList;
    /**
     * achievementsMode picks the list the adapter shows: true shows the achievement items and
     * false shows the quest items. fromPlaying is true when the screen was opened from a game. In
     * that case the currency views get no click listener, Go buttons stay hidden, and the flag is
     * passed on to CoinMarket.
     */
    boolean achievementsMode,fromPlaying;
    /**
     * Set to true in the native ad callback even when the delivered ad is null. The exit paths
     * call destroyNativeAd only when it is true.
     */
    private boolean adLoaded = false;

    /**
     * Time of the last accepted click in elapsedRealtime milliseconds. onClick, the Go, Collect
     * and Double listeners all read and write it, so one tap blocks every other button for
     * clickDelayMs.
     */
    public long lastClickTime = 0;
    /**
     * Debounce window. For example, a click at 5000 is accepted, one at 5600 is ignored because
     * 600 < 1000, and one at 6000 is accepted again because the difference is not below 1000.
     */
    public final long clickDelayMs = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On API 26 and above, the style is merged into the theme before super.onCreate and
        // setContentView, so views inflated afterwards pick it up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            TaskActivity.this.getTheme().applyStyle(R.style.ConfirmDialog, true);
        }
        super.onCreate(savedInstanceState);

        // When the process check restarts the app, the activity is already finishing, so setup
        // stops here.
        if (restartIfProcessChanged()) return;

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activityTask);
        hideSystemUi();
        // Both extras default to false when the launching intent does not carry them.
        achievementsMode = getIntent().getBooleanExtra("IsAchievements",false);
        fromPlaying = getIntent().getBooleanExtra("IsFromPlaying",false);
        // Ads are enabled only when no purchase is recorded and the network is connected. The
        // value is computed once and must be set before setupRecyclerView, because buildItems
        // decides from it whether to insert the ad placeholder row.
        adsEnabled = (GamePreferences.isPurchaseSet() || !GamePreferences.isNetworkConnected(this)) ? false : true;
        instance = this;
        // Setup order matters: setupRecyclerView reads achievementsMode and adsEnabled set above,
        // and bindClickListeners reads fromPlaying.
        setupRewardTexts();
        applyLayoutSizes();
        setupRecyclerView();
        updateBadges();
        bindClickListeners();
    }

    /**
     * Holds the decision made in onCreate. Later bind-time checks in the adapter re-test purchase
     * and network state separately.
     */
    boolean adsEnabled = false;
    /**
     * Registers the activity as listener for the back button and the two currency views, and gives
     * the two tab views their own listeners.
     */
    private void bindClickListeners() {
        findViewById(R.id.btnBackTask).setOnClickListener(this);
        // From a game session the chips and diamonds views stay unclickable, so CoinMarket cannot
        // be opened from here.
        if (!fromPlaying) {

            findViewById(R.id.tvChipsTask).setOnClickListener(this);
            findViewById(R.id.tvDiamondsTask).setOnClickListener(this);
        }
        // Tapping the view with id tvAchievement sets achievementsMode to false, so the adapter
        // switches to the quest items and selectTab highlights index 0.
        findViewById(R.id.tvAchievement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab that is already shown does nothing, so the sound does not replay
                // and the list is not reset.
                if (!achievementsMode) return;
                achievementsMode = false;
                SoundManager.getInstance(TaskActivity.this).playSound(SoundManager.soundSlot6);
                selectTab(achievementsMode ? 1 : 0);
                // The adapter reads achievementsMode on each getItemCount and getItem call, so
                // notifyDataSetChanged is enough to swap lists. Scrolling to 0 first keeps an old
                // scroll offset from being applied to the other list.
                if (questList != null && questList.getAdapter() != null) {
                    questList.scrollToPosition(0);
                    questList.getAdapter().notifyDataSetChanged();
                }
            }
        });

        // Tapping the view with id tvQuest sets achievementsMode to true, so the adapter shows the
        // achievement items and selectTab highlights index 1.
        findViewById(R.id.tvQuest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when the achievement list is already shown.
                if (achievementsMode) return;
                achievementsMode = true;
                selectTab(achievementsMode ? 1 : 0);
                SoundManager.getInstance(TaskActivity.this).playSound(SoundManager.soundSlot6);
                if (questList != null && questList.getAdapter() != null) {
                    questList.scrollToPosition(0);
                    questList.getAdapter().notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Plays the reward sound and adds one CoinDisplay layout per currency over llFrames, each
     * anchored to its currency text view. The count animation runs from 0 to the stored total.
     * Callers invoke this after claim, so the stored totals already include the reward.
     */
    final void showRewardChips(long coin, long diamond) {
        SoundManager.getInstance(this).playSound(SoundManager.soundSlot4);
        CoinDisplay coinDisplay = new CoinDisplay(this);
        LinearLayout inputLayout1 = coinDisplay.createRewardLayout(12, 18, coin, ((TextView) findViewById(R.id.tvChipsTask)));
        ((FrameLayout) findViewById(R.id.llFrames)).addView(inputLayout1);
        coinDisplay.startCountAnimation(0, GamePreferences.getChips(), null);

        // A second, separate CoinDisplay instance handles the diamond amount, so the two
        // animations run independently.
        CoinDisplay diamond1 = new CoinDisplay(this);
        LinearLayout inputLayout = diamond1.createRewardLayout(12, 18, diamond, (TextView) findViewById(R.id.tvDiamondsTask));
        ((FrameLayout) findViewById(R.id.llFrames)).addView(inputLayout);
        diamond1.startCountAnimation(0, GamePreferences.getDiamonds(), null);
    }

    /**
     * Counts entries whose stored progress has reached the target but whose key is not yet
     * claimed, once over every Achievement value and once over the selected quests. For example,
     * an achievement with target 10 and a stored count of 12 that is unclaimed adds 1 to the
     * achievement badge.
     */
    final void updateBadges() {
        int achievementsAvailable = 0;
        for (int i = 0; i < Achievement.values().length; i++) {
            if (GamePreferences.getTargetCount(Achievement.values()[i].key) >= Achievement.values()[i].target) {
                if (!GamePreferences.isClaimedKey(Achievement.values()[i].key)) {
                    achievementsAvailable += 1;
                }
            }
        }
        TextView achievementsBadge = (TextView) findViewById(R.id.tvAchievementBadge);
        // A zero count hides the badge with INVISIBLE, so the view keeps its space in the layout.
        if (achievementsAvailable > 0) {
            achievementsBadge.setVisibility(View.VISIBLE);
            achievementsBadge.setText(String.valueOf(achievementsAvailable));
        } else {
            achievementsBadge.setVisibility(View.INVISIBLE);
        }

        // The selected quests come from a dash-separated string of Quest ordinals. For example,
        // "4-1-7" becomes [1, 4, 7] after sorting. Every piece must parse as an integer and be a
        // valid index into Quest.values(); otherwise Integer.valueOf or the array access throws.
        String adUCQuest = GamePreferences.getFiveNumberQuest();
        String[] arr = adUCQuest.split("-");
        ArrayList<Integer> questIndexs = new ArrayList<>();
        for (int i = 0; i < arr.length; i++) {
            questIndexs.add(Integer.valueOf(arr[i]));
        }
        // Sorted the same way as in buildItems, although only the count matters here.
        Collections.sort(questIndexs);

        int questAvailable = 0;
        for (int i = 0; i < questIndexs.size(); i++) {
            Quest quest = Quest.values()[questIndexs.get(i)];
            if (GamePreferences.getTargetCount(quest.key) >= quest.target) {
                if (!GamePreferences.isClaimedKey(quest.key)) {
                    questAvailable += 1;
                }
            }
        }
        // Same visible/invisible handling as the achievement badge, driven by the quest count.
        TextView questAvailableCount = (TextView) findViewById(R.id.tvQuestBadge);
        if (questAvailable > 0) {
            questAvailableCount.setVisibility(View.VISIBLE);
            questAvailableCount.setText(String.valueOf(questAvailable));
        } else {
            questAvailableCount.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Lights one tab and dims the other. The three arrays are parallel: index 0 groups ivQuest,
     * ivAchieveBg and ivAchieve, and index 1 groups ivDaily, ivQuestBgY and ivAchievement. Callers
     * pass achievementsMode ? 1 : 0.
     */
    private void selectTab(int selectedIndex) {
        ImageView ivQuest = (ImageView) findViewById(R.id.ivQuest);
        ImageView ivDaily = (ImageView) findViewById(R.id.ivDaily);
        ImageView[] backgrounds = new ImageView[]{ivQuest, ivDaily};

        ImageView ivAchieveBg = (ImageView) findViewById(R.id.ivAchieveBg);
        ImageView ivQuestBgY = (ImageView) findViewById(R.id.ivQuestBgY);
        ImageView[] icons = new ImageView[]{ivAchieveBg, ivQuestBgY};


        ImageView ivAchieve = (ImageView) findViewById(R.id.ivAchieve);
        ImageView ivAchievement = (ImageView) findViewById(R.id.ivAchievement);
        ImageView[] topBaresg = new ImageView[]{ivAchieve, ivAchievement};

        // The selected index gets the On drawables and continues past the Off assignments. Any
        // other index gets the Off set.
        for (int i = 0; i < backgrounds.length; i++) {
            if (i == selectedIndex) {
                backgrounds[i].setImageResource(R.drawable.tabBackgroundOn);
                topBaresg[i].setImageResource(R.drawable.tabTopOn);
                icons[i].setImageResource(R.drawable.tabIconOn);
                continue;
            }
            backgrounds[i].setImageResource(R.drawable.tabBackgroundOff);
            topBaresg[i].setImageResource(R.drawable.tabTopOff);
            icons[i].setImageResource(R.drawable.tabIconOff);
        }
    }

    /**
     * Builds the row list for one tab. For achievements, the i-th Achievement value is paired with
     * name i after entry 13 has been removed from the name array, so every name after that point
     * shifts down by one. For quests, the names are looked up by the quest's ordinal from the
     * saved selection string.
     */
    private ArrayList buildItems(boolean adUCIsAchievement) {
        ArrayList items = new ArrayList();
        if (adUCIsAchievement) {
            String[] namesq = getResources().getStringArray(R.array.achievementNames);
            ArrayList<String> names = new ArrayList(Arrays.asList(namesq));
            // ArrayList.remove(int) removes by position here, so the list is one shorter than the
            // string array.
            names.remove(13);

            Achievement[] achievementArray = Achievement.values();
            for (int i = 0; i < achievementArray.length; i++) {
                // an empty placeholder row at position 1 holds the native ad
                if (adsEnabled && i == 1) {
                    // Inserted just before the second real entry. For example, achievements A0,
                    // A1, A2 with ads enabled become [A0, placeholder, A1, A2], so every real
                    // entry from A1 on sits one position later. The placeholder has an empty key
                    // and a target of 0.
                    items.add(new TaskItem(0, "", "",  0, (int)0, 0,0));
                }
                items.add(new TaskItem(achievementArray[i].index, achievementArray[i].key, names.get(i), achievementArray[i].coins, achievementArray[i].diamond, achievementArray[i].target, achievementArray[i].icon));
            }
        }
        else {
            String[] namesq2 = getResources().getStringArray(R.array.questNames);
            ArrayList<String> names = new ArrayList<String>(Arrays.asList(namesq2));
            Quest[] questArray = Quest.values();
            // Re-parses the same saved string as updateBadges and sorts it, so quest rows appear
            // in ascending ordinal order.
            String adUCQuest = GamePreferences.getFiveNumberQuest();
            String[] arr = adUCQuest.split("-");

            ArrayList<Integer> questIndexs = new ArrayList<>();
            for (int i = 0; i < arr.length; i++) {
                questIndexs.add(Integer.valueOf(arr[i]));
            }
            Collections.sort(questIndexs);
            // temp counts the real quests already added, so the placeholder lands before the
            // second quest, just as on the achievement side.
            int temp = 0;
            for (int i = 0; i < questIndexs.size(); i++) {
                if (adsEnabled && temp == 1) {
                    items.add(new TaskItem(0, "", "",  0, (int)0, 0,0));
                }
                // Unlike the achievement branch, names.get uses the quest ordinal, not the loop
                // counter. For example, a selection of [1, 4] takes names 1 and 4.
                items.add(new TaskItem(questArray[questIndexs.get(i)].index, questArray[questIndexs.get(i)].key, names.get(questIndexs.get(i)), questArray[questIndexs.get(i)].coins, questArray[questIndexs.get(i)].diamond, questArray[questIndexs.get(i)].target, questArray[questIndexs.get(i)].icon));
                temp += 1;
            }
        }
        return items;
    }

    /**
     * Fills an inflated native ad layout. With an ad, it shows rlAd1 and hides the rlAdCont
     * fallback, applies scaled sizes, registers the asset views and binds the ad. With null, it
     * shows the fallback and hides rlAd1.
     */
    private void populateNativeAd(NativeAd nativeAd, NativeAdView adView) {
        if (nativeAd != null) {
            adView.findViewById(R.id.rlAd1).setVisibility(View.VISIBLE);
            adView.findViewById(R.id.rlAdCont).setVisibility(View.GONE);

            FrameLayout.LayoutParams paramsProfileNative = (FrameLayout.LayoutParams) adView.findViewById(R.id.rlAdCont).getLayoutParams();
            // rlAdCont is hidden just above, but it is still given a square scaled size of 30.
            paramsProfileNative.height = paramsProfileNative.width = GameHelper.scaleValue(30);


            FrameLayout.LayoutParams paramsnativeAd1 = (FrameLayout.LayoutParams) adView.findViewById(R.id.rlAd1).getLayoutParams();
            paramsnativeAd1.height = GameHelper.scaleValue(58);
            paramsnativeAd1.leftMargin = paramsnativeAd1.rightMargin = GameHelper.scaleValue(5);

            int iconImageSize = GameHelper.scaleValue(55);
            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) adView.findViewById(R.id.icon).getLayoutParams();
            params1.height = params1.width = iconImageSize;
            // Margins keep the reference proportions of a 55-unit icon. For example, if
            // scaleValue(55) returns 110, the left margin is 110*2/55 = 4 and the right margin is
            // 110*5/55 = 10.
            params1.leftMargin = iconImageSize * 2 / 55;
            params1.rightMargin = iconImageSize * 5 / 55;


            int smallLogoSize = GameHelper.scaleValue(17);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) adView.findViewById(R.id.tvAdChoice).getLayoutParams();
            params.height = smallLogoSize;
            // The AdChoices area keeps a 22:17 aspect ratio. For example, a height of 34 gives a
            // width of 44.
            params.width = (smallLogoSize) * 22 / 17;

            LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) adView.findViewById(R.id.callToAction).getLayoutParams();
            params3.height = GameHelper.scaleValue(40);
            // The call-to-action button is three times as wide as it is tall (120/40).
            params3.width = (params3.height) * 120 / 40;


            ((TextView) adView.findViewById(R.id.tvAdChoice)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(10));
            ((TextView) adView.findViewById(R.id.headline)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(13));
            ((Button) adView.findViewById(R.id.callToAction)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(15));


            // The headline, call-to-action, icon and star rating views are registered on the
            // NativeAdView before its contents are set, so the ads SDK can attribute clicks and
            // impressions to them.
            adView.setHeadlineView(adView.findViewById(R.id.headline));

            adView.setCallToActionView(adView.findViewById(R.id.callToAction));

            adView.setIconView(adView.findViewById(R.id.icon));

            adView.setStarRatingView(adView.findViewById(R.id.stars));

            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            // Optional assets that the ad does not supply are hidden with GONE instead of showing
            // empty views.
            if (nativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(
                        nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(View.GONE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }
            if (nativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.GONE);
            } else {
                ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            // Called after the asset views are filled, binding this ad object to the view.
            adView.setNativeAd(nativeAd);

        } else {
            // With no ad, the fallback container is shown. rlAd1 becomes INVISIBLE here, but GONE
            // in the null branch of the load callback.
            adView.findViewById(R.id.rlAdCont).setVisibility(View.VISIBLE);
            adView.findViewById(R.id.rlAd1).setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Highlights the current tab, sets up a vertical list with spacing, and attaches one adapter
     * holding both prebuilt lists.
     */
    private void setupRecyclerView() {
        selectTab(achievementsMode ? 1 : 0);
        questList = findViewById(R.id.rc_quest);
        LinearLayoutManager layoutManager = new LinearLayoutManager(TaskActivity.this, LinearLayoutManager.VERTICAL, false);
        questList.setLayoutManager(layoutManager);

        questList.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each row gets 5 scaled units on the left, right and top, and 0 at the bottom, so
                // the gap between rows comes only from the top offset.
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = GameHelper.scaleValue(5);
                outRect.right = GameHelper.scaleValue(5);
                outRect.top = GameHelper.scaleValue(5);
                outRect.bottom = 0;
            }
        });

        // Both lists are built once here. Tab switches reuse them, while progress and claimed
        // state are read from GamePreferences each time a row is bound.
        questList.setAdapter(new TaskAdapter(buildItems(true), buildItems(false)));
        questList.setScrollBarSize(GameHelper.scaleValue(2));
    }

    /**
     * Shows the stored chip and diamond totals, formatted by GameHelper.formatNumber with false as
     * its first argument.
     */
    private void setupRewardTexts() {
        ((TextView) findViewById(R.id.tvChipsTask)).setText(GameHelper.formatNumber(false, GamePreferences.getChips()));
        ((TextView) findViewById(R.id.tvDiamondsTask)).setText(GameHelper.formatNumber(false, GamePreferences.getDiamonds()));
    }

    /**
     * Sizes the header, currency views, back button, tab strip and badges from scaled reference
     * values while keeping each view's reference aspect ratio. For example, for the chips view
     * with h = scaleValue(27) = 54, the width is 54*99/27 = 198 and the left padding is 54*23/27 =
     * 46.
     */
    private void applyLayoutSizes() {

        int boardlayoutHeight = GameHelper.scaleValue(65);
        FrameLayout.LayoutParams paramsTopBarLayout = (FrameLayout.LayoutParams) findViewById(R.id.flLayout).getLayoutParams();
        paramsTopBarLayout.height = boardlayoutHeight;

        int coinbtnHeight = GameHelper.scaleValue(27);
        LinearLayout.LayoutParams paramsChips = (LinearLayout.LayoutParams) findViewById(R.id.tvChipsTask).getLayoutParams();
        paramsChips.height = coinbtnHeight;
        paramsChips.width = (coinbtnHeight) * 99 / 27;
        // The left padding keeps the text clear of the left part of the view's background at any
        // scale.
        findViewById(R.id.tvChipsTask).setPadding((coinbtnHeight) * 23 / 27, 0, 0, 0);
        GameHelper.styleText(15, (TextView) findViewById(R.id.tvChipsTask));

        int diamondbtnHeight = GameHelper.scaleValue(27);
        LinearLayout.LayoutParams paramsDiamond = (LinearLayout.LayoutParams) findViewById(R.id.tvDiamondsTask).getLayoutParams();
        paramsDiamond.height = diamondbtnHeight;
        paramsDiamond.width = (diamondbtnHeight) * 99 / 27;
        findViewById(R.id.tvDiamondsTask).setPadding((diamondbtnHeight) * 23 / 27, 0, 0, 0);
        GameHelper.styleText(15, (TextView) findViewById(R.id.tvDiamondsTask));

        int btnBackHeight = GameHelper.scaleValue(54);
        FrameLayout.LayoutParams paramsbtnBackTask = (FrameLayout.LayoutParams) findViewById(R.id.btnBackTask).getLayoutParams();
        paramsbtnBackTask.height = btnBackHeight;
        // The back button keeps a 90:54 width-to-height ratio.
        paramsbtnBackTask.width = (btnBackHeight) * 90 / 54;


        int TvAvatarSize = GameHelper.scaleValue(46);

        // tvTime is sized at 99:46 with a bottom margin of 8/46 of its height.
        FrameLayout.LayoutParams paramsProfilePhoto = (FrameLayout.LayoutParams) findViewById(R.id.tvTime).getLayoutParams();
        paramsProfilePhoto.height = TvAvatarSize;
        paramsProfilePhoto.width = (TvAvatarSize) * 99 / 46;
        paramsProfilePhoto.bottomMargin = (TvAvatarSize) * 8 / 46;


        FrameLayout.LayoutParams paramsMainBoardT = (FrameLayout.LayoutParams) findViewById(R.id.llMainBoardT).getLayoutParams();
        paramsMainBoardT.topMargin = GameHelper.scaleValue(60);


        FrameLayout.LayoutParams paramsMainBoardT2 = (FrameLayout.LayoutParams) findViewById(R.id.llQuestListMain).getLayoutParams();
        // The list container gets an equal scaled margin of 10 on all four sides.
        paramsMainBoardT2.setMargins(GameHelper.scaleValue(10), GameHelper.scaleValue(10), GameHelper.scaleValue(10), GameHelper.scaleValue(10));

        int ProfileONlineSize2 = GameHelper.scaleValue(55);


        LinearLayout.LayoutParams paramsllTopPannel = (LinearLayout.LayoutParams) findViewById(R.id.llTopPannel).getLayoutParams();
        paramsllTopPannel.height = ProfileONlineSize2;
        // The tab panel's bottom margin is 7/55 of its height.
        paramsllTopPannel.bottomMargin = ProfileONlineSize2 * 7 / 55;

        LinearLayout.LayoutParams ivleftQuestAch = (LinearLayout.LayoutParams) findViewById(R.id.ivleftQuestAch).getLayoutParams();
        ivleftQuestAch.width = GameHelper.scaleValue(15);
        LinearLayout.LayoutParams ivrightQuestAch = (LinearLayout.LayoutParams) findViewById(R.id.ivrightQuestAch).getLayoutParams();
        ivrightQuestAch.width = GameHelper.scaleValue(15);


        // The six decorative strips tlBoard1 to tlBoard6 all get the same scaled height of 15.
        LinearLayout.LayoutParams sd1 = (LinearLayout.LayoutParams) findViewById(R.id.tlBoard1).getLayoutParams();
        sd1.height = GameHelper.scaleValue(15);

        LinearLayout.LayoutParams sd2 = (LinearLayout.LayoutParams) findViewById(R.id.tlBoard2).getLayoutParams();
        sd2.height = GameHelper.scaleValue(15);

        LinearLayout.LayoutParams sd3 = (LinearLayout.LayoutParams) findViewById(R.id.tlBoard3).getLayoutParams();
        sd3.height = GameHelper.scaleValue(15);

        LinearLayout.LayoutParams sd4 = (LinearLayout.LayoutParams) findViewById(R.id.tlBoard4).getLayoutParams();
        sd4.height = GameHelper.scaleValue(15);

        LinearLayout.LayoutParams sd5 = (LinearLayout.LayoutParams) findViewById(R.id.tlBoard5).getLayoutParams();
        sd5.height = GameHelper.scaleValue(15);

        LinearLayout.LayoutParams sd6 = (LinearLayout.LayoutParams) findViewById(R.id.tlBoard6).getLayoutParams();
        sd6.height = GameHelper.scaleValue(15);


        FrameLayout.LayoutParams ivQuestAch = (FrameLayout.LayoutParams) findViewById(R.id.ivQuestAch).getLayoutParams();
        ivQuestAch.height = GameHelper.scaleValue(47);

        LinearLayout.LayoutParams ivQuestAch1 = (LinearLayout.LayoutParams) findViewById(R.id.ivQuest).getLayoutParams();
        // The four tab edge images each get a width of 11/47 of the scaled tab height of 47.
        ivQuestAch1.width = GameHelper.scaleValue(47) * 11 / 47;

        LinearLayout.LayoutParams ivAchQ = (LinearLayout.LayoutParams) findViewById(R.id.ivAchieveBg).getLayoutParams();
        ivAchQ.width = GameHelper.scaleValue(47) * 11 / 47;

        LinearLayout.LayoutParams ivQuestY = (LinearLayout.LayoutParams) findViewById(R.id.ivDaily).getLayoutParams();
        ivQuestY.width = GameHelper.scaleValue(47) * 11 / 47;

        LinearLayout.LayoutParams ivAch = (LinearLayout.LayoutParams) findViewById(R.id.ivQuestBgY).getLayoutParams();
        ivAch.width = GameHelper.scaleValue(47) * 11 / 47;

        findViewById(R.id.tvAchievement).setPadding(0, 0, 0, GameHelper.scaleValue(4));
        GameHelper.styleOutlinedText(20, 2, (TextViewstroke)findViewById(R.id.tvAchievement));

        findViewById(R.id.tvQuest).setPadding(0, 0, 0, GameHelper.scaleValue(4));
        GameHelper.styleOutlinedText(20, 2, (TextViewstroke)findViewById(R.id.tvQuest));

        int ade6 = GameHelper.scaleValue(24);

        FrameLayout.LayoutParams tvQuestBadge = (FrameLayout.LayoutParams) findViewById(R.id.tvQuestBadge).getLayoutParams();
        tvQuestBadge.width = ade6;
        tvQuestBadge.height = ade6;
        // Both badges are square at a scaled size of 24, offset from the right by 15/24 and from
        // the bottom by 2/24 of that size.
        tvQuestBadge.rightMargin = (ade6) * 15 / 24;
        tvQuestBadge.bottomMargin = (ade6) * 2 / 24;

        GameHelper.styleText(15, (TextView) findViewById(R.id.tvQuestBadge));

        int ade7 = GameHelper.scaleValue(24);

        FrameLayout.LayoutParams tvAchievementBadge = (FrameLayout.LayoutParams) findViewById(R.id.tvAchievementBadge).getLayoutParams();
        tvAchievementBadge.width = ade7;
        tvAchievementBadge.height = ade7;
        tvAchievementBadge.rightMargin = (ade7) * 15 / 24;
        tvAchievementBadge.bottomMargin = (ade7) * 2 / 24;

        GameHelper.styleText(15, (TextView) findViewById(R.id.tvAchievementBadge));

    }

    /**
     * Applies the fixed system UI flag value 5894 to the decor view. A listener applies it again
     * whenever a reported visibility has bit 4 cleared. On API 28 and above it also sets the
     * display cutout mode to NEVER through CutoutUtil.
     */
    public void hideSystemUi() {
        // currentapiVersion is read here and only used for the API 28 cutout check at the end.
        int currentapiVersion = Build.VERSION.SDK_INT;
        getWindow().getDecorView().setSystemUiVisibility(5894);
        final View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if ((visibility & 4) == 0) {
                    decorView.setSystemUiVisibility(5894);
                }
            }
        });
        if (currentapiVersion >= 28) {
            CutoutUtil.setCutoutMode(getWindow().getAttributes(), WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
        }
    }

    /**
     * Handles the back button and the two currency views after the shared one-second debounce.
     * Each accepted click plays the tap sound first.
     */
    @Override
    public void onClick(View v) {
        if (SystemClock.elapsedRealtime() - lastClickTime < clickDelayMs) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        SoundManager.getInstance(this).playSound(SoundManager.soundSlot6);

        if (v.getId() == R.id.btnBackTask) {
            // The native ad is destroyed only if a load callback has already fired, and the shared
            // helper must be non-null.
            if(GamePreferences.nativeAdHelper != null && adLoaded)
            {
                GamePreferences.nativeAdHelper.destroyNativeAd();
            }
            // Clears the static reference before finishing, so it does not keep pointing at a
            // closing activity.
            instance = null;
            finish();
            overridePendingTransition(0,R.anim.closeExit);
        }
        else if (v.getId() == R.id.tvChipsTask) {
            // The chips view opens CoinMarket without the IsCoinStore extra.
            Intent intent = new Intent(this, CoinMarket.class);
            intent.putExtra("IsFromPlaying",fromPlaying);
            startActivity(intent);
            overridePendingTransition(R.anim.openEnter, 0);
        }
        else if (v.getId() == R.id.tvDiamondsTask) {
            Intent intent = new Intent(this, CoinMarket.class);
            // Only the diamonds path sets IsCoinStore, and it sets it to false. Both paths forward
            // fromPlaying.
            intent.putExtra("IsCoinStore",false);
            intent.putExtra("IsFromPlaying",fromPlaying);
            startActivity(intent);
            overridePendingTransition(R.anim.openEnter, 0);
        }
    }

    /**
     * Repeats the process check when the activity comes back to the foreground. The result is
     * ignored because nothing follows it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        restartIfProcessChanged();
    }

    /**
     * Applies the start transition each time the activity becomes visible, not only on first
     * creation.
     */
    @Override
    protected void onStart() {
        super.onStart();
        this.overridePendingTransition(R.anim.startEnter, R.anim.startExit);
    }

    /**
     * Applies the same flag value and cutout mode as hideSystemUi again whenever the window
     * regains focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(5894);
            if (currentapiVersion >= 28) {
                CutoutUtil.setCutoutMode(getWindow().getAttributes(), WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
            }
        }
    }

    /**
     * System back is swallowed, so the screen can only be left through btnBackTask, a Go button or
     * a process restart.
     */
    @Override
    public void onBackPressed() {
        // Do Nothing
    }

    /**
     * Restarts the app when the saved process id is set and differs from the current one. For
     * example, a stored 1234 against a current 5678 finishes every activity in the task, starts
     * SplashScreen and returns true. A stored 0 is treated as not recorded and never triggers a
     * restart.
     */
    private boolean restartIfProcessChanged() {
        if (GamePreferences.getPid() != 0) {
            if (GamePreferences.getPid() != android.os.Process.myPid()) {
                if (GameHelper.debug) {
                    GameHelper.logDebug("__MyPIDisChanged_Check__", "MyPIDisChanged: ---------------------->");
                }
                finishAffinity();
                Intent i = new Intent(this, SplashScreen.class);
                startActivity(i);
                return true;
            }
        }
        return false;
    }

    /**
     * The adapter stores both lists as raw ArrayLists of TaskItem and checks achievementsMode on
     * every count and item lookup. Callers must call notifyDataSetChanged after flipping the flag.
     */
    class TaskAdapter extends RecyclerView.Adapter {
        ArrayList achievementItems,questItems;

        public TaskAdapter(ArrayList achivement, ArrayList quest) {
            this.achievementItems = achivement;
            this.questItems = quest;
        }

        /**
         * Returns the size of whichever list the current tab shows, including the ad placeholder
         * when present.
         */
        @Override
        public int getItemCount() {
            if (achievementsMode) {
                return achievementItems.size();
            }
            return questItems.size();
        }

        /**
         * Caches each row's views once per inflated row, so bindItem does not look them up on
         * every bind.
         */
        public class TaskViewHolder extends RecyclerView.ViewHolder {
            FrameLayout topBar;
            LinearLayout contentLayout;
            ImageView iconImage;
            FrameLayout adContainer;
            FrameLayout leftFrame;
            FrameLayout rightFrame;
            ProgressBar progressBar;
            LinearLayout rewardLayout;
            ImageView coinBadge;
            ImageView diamondBadge;
            TextView titleText;
            TextView descriptionText;
            TextView coinsText;
            TextView diamondsText;
            TextViewstroke statusText;
            Buttonstroke collectButton;
            Buttonstroke doubleButton;
            Buttonstroke goButton;
            LinearLayout leftChip;
            LinearLayout rightChip;
            ImageView chipOne;
            ImageView chipTwo;
            ImageView chipThree;
            ImageView chipFour;
            ImageView chipFive;
            ImageView chipSix;

            public TaskViewHolder(View v) {
                super(v);
                topBar = (FrameLayout) v.findViewById(R.id.llmodal);
                contentLayout = (LinearLayout) v.findViewById(R.id.llMainQuestAch);
                iconImage = (ImageView) v.findViewById(R.id.ivQuestIcon);
                adContainer = (FrameLayout) v.findViewById(R.id.flAd);
                leftFrame = (FrameLayout) v.findViewById(R.id.flLeftFrame);
                rightFrame = (FrameLayout) v.findViewById(R.id.flRightFrame);
                progressBar = (ProgressBar) v.findViewById(R.id.pbQuestAchivements);
                rewardLayout = (LinearLayout) v.findViewById(R.id.llQuestReward);
                coinBadge = (ImageView) v.findViewById(R.id.ivQuestReward1);
                diamondBadge = (ImageView) v.findViewById(R.id.ivQuestReward2);
                titleText = (TextView) v.findViewById(R.id.tvAchievementName);
                descriptionText = (TextView) v.findViewById(R.id.tvAchievementDesc);
                coinsText = (TextView) v.findViewById(R.id.tvAchievementReward1);
                diamondsText = (TextView) v.findViewById(R.id.tvAchievementReward2);
                statusText = (TextViewstroke) v.findViewById(R.id.tvTaskCompleted);
                collectButton = (Buttonstroke) v.findViewById(R.id.btnCollect);
                doubleButton = (Buttonstroke) v.findViewById(R.id.btnDoubleCollect);
                goButton = (Buttonstroke) v.findViewById(R.id.btnGo);
                leftChip = (LinearLayout) v.findViewById(R.id.llLeftFrameQUestAch);
                rightChip = (LinearLayout) v.findViewById(R.id.llRightFrameQUestAch);


                // The six chip images map to ids tl3, tl2, tl, tl7, tl6 and tl5 in that order.
                chipOne = (ImageView) v.findViewById(R.id.tl3);
                chipTwo = (ImageView) v.findViewById(R.id.tl2);
                chipThree = (ImageView) v.findViewById(R.id.tl);
                chipFour = (ImageView) v.findViewById(R.id.tl7);
                chipFive = (ImageView) v.findViewById(R.id.tl6);
                chipSix = (ImageView) v.findViewById(R.id.tl5);

            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            bindItem((TaskViewHolder) holder, position);
        }

        /**
         * Reads the list chosen by achievementsMode at call time, so a listener that calls it
         * later resolves against whichever tab is active then.
         */
        TaskItem getItem(int position) {
            if (achievementsMode) {
                return (TaskItem) achievementItems.get(position);
            }
            return (TaskItem) questItems.get(position);
        }

        /**
         * Resizes every part of the row on each bind, because recycled rows may come from either
         * tab or from the ad slot. It then either renders the ad slot and returns early, or fills
         * a normal row with progress, rewards, buttons and listeners.
         */
        public void bindItem(final TaskViewHolder holder, final int position) {
            int llmodalSize = GameHelper.scaleValue(60);

            FrameLayout.LayoutParams paramsllmodal = (FrameLayout.LayoutParams) holder.topBar.getLayoutParams();
            paramsllmodal.height = llmodalSize;
            // The bottom margin is 10/60, one sixth of the row height. The ad container below
            // reuses the same value.
            paramsllmodal.bottomMargin = llmodalSize * 10 / 60;


            holder.leftChip.getLayoutParams().width = GameHelper.scaleValue(15);
            holder.rightChip.getLayoutParams().width = GameHelper.scaleValue(15);
            holder.chipOne.getLayoutParams().height = GameHelper.scaleValue(15);
            holder.chipTwo.getLayoutParams().height = GameHelper.scaleValue(15);
            holder.chipThree.getLayoutParams().height = GameHelper.scaleValue(15);
            holder.chipFour.getLayoutParams().height = GameHelper.scaleValue(15);
            holder.chipFive.getLayoutParams().height = GameHelper.scaleValue(15);
            holder.chipSix.getLayoutParams().height = GameHelper.scaleValue(15);

            FrameLayout.LayoutParams q2params = (FrameLayout.LayoutParams) holder.adContainer.getLayoutParams();
            q2params.height = GameHelper.scaleValue(60);
            q2params.bottomMargin = llmodalSize * 10 / 60;

            int iconSize = GameHelper.scaleValue(43);

            LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) holder.iconImage.getLayoutParams();
            params4.leftMargin = iconSize * 10 / 43;
            params4.height = iconSize;
            // The icon is 65:43 wide with a left margin of 10/43. For example, an iconSize of 86
            // gives a width of 130 and a margin of 20.
            params4.width = iconSize * 65 / 43;

            LinearLayout.LayoutParams paramscontentLayout33 = (LinearLayout.LayoutParams) holder.titleText.getLayoutParams();
            paramscontentLayout33.bottomMargin = GameHelper.scaleValue(2);

            LinearLayout.LayoutParams paramscontentLayout22 = (LinearLayout.LayoutParams) holder.descriptionText.getLayoutParams();
            paramscontentLayout22.bottomMargin = GameHelper.scaleValue(4);


            int l3 = GameHelper.scaleValue(20);
            FrameLayout.LayoutParams paramstvAchievementReward1 = (FrameLayout.LayoutParams) holder.coinsText.getLayoutParams();
            paramstvAchievementReward1.height = l3;
            paramstvAchievementReward1.topMargin = l3 * 10 / 20;

            int l4 = GameHelper.scaleValue(20);
            FrameLayout.LayoutParams paramstvAchievementReward2 = (FrameLayout.LayoutParams) holder.diamondsText.getLayoutParams();
            paramstvAchievementReward2.height = l4;
            paramstvAchievementReward2.topMargin = l4 * 10 / 20;


            int btnCollectionHeight = GameHelper.scaleValue(46);
            LinearLayout.LayoutParams paramsbtnCollect = (LinearLayout.LayoutParams) holder.collectButton.getLayoutParams();
            paramsbtnCollect.height = btnCollectionHeight;
            paramsbtnCollect.width = (btnCollectionHeight) * 104 / 46;
            // Only the collect button gets a right margin, which separates it from the double
            // button next to it.
            paramsbtnCollect.rightMargin = btnCollectionHeight * 3 / 46;

            int btnDoubleCollectionHeight = GameHelper.scaleValue(46);
            LinearLayout.LayoutParams paramsbtnDoubleCollect = (LinearLayout.LayoutParams) holder.doubleButton.getLayoutParams();
            paramsbtnDoubleCollect.height = btnDoubleCollectionHeight;
            paramsbtnDoubleCollect.width = (btnDoubleCollectionHeight) * 104 / 46;

            int btngoHeight = GameHelper.scaleValue(46);
            LinearLayout.LayoutParams paramsbtnGo = (LinearLayout.LayoutParams) holder.goButton.getLayoutParams();
            paramsbtnGo.height = btngoHeight;
            paramsbtnGo.width = (btngoHeight) * 104 / 46;

            int pbHeight = GameHelper.scaleValue(10);
            LinearLayout.LayoutParams paramspbQuestAchivements = (LinearLayout.LayoutParams) holder.progressBar.getLayoutParams();
            paramspbQuestAchivements.height = pbHeight;
            // The progress bar is 18.5 times as wide as it is tall (185/10).
            paramspbQuestAchivements.width = (pbHeight) * 185 / 10;

            int lf = GameHelper.scaleValue(45);
            LinearLayout.LayoutParams paramslf = (LinearLayout.LayoutParams) holder.leftFrame.getLayoutParams();
            paramslf.height = lf;
            paramslf.width = lf;

            int rf = GameHelper.scaleValue(45);

            LinearLayout.LayoutParams paramsrf = (LinearLayout.LayoutParams) holder.rightFrame.getLayoutParams();
            paramsrf.height = rf;
            paramsrf.width = rf;
            paramsrf.leftMargin = rf * 7 / 45;


            int coinB = GameHelper.scaleValue(13);
            FrameLayout.LayoutParams paramsivQuestReward1 = (FrameLayout.LayoutParams) holder.coinBadge.getLayoutParams();
            paramsivQuestReward1.height = coinB;
            paramsivQuestReward1.width = coinB;
            // The badge's bottom margin is 12/13 of its own size, nearly its full height.
            paramsivQuestReward1.bottomMargin = coinB * 12 / 13;

            int diamondB = GameHelper.scaleValue(12);
            FrameLayout.LayoutParams paramsivQuestReward2 = (FrameLayout.LayoutParams) holder.diamondBadge.getLayoutParams();
            paramsivQuestReward2.height = diamondB;
            paramsivQuestReward2.width = diamondB;
            paramsivQuestReward2.bottomMargin = diamondB * 11 / 12;

            int contentwidth = GameHelper.scaleValue(220);
            LinearLayout.LayoutParams paramsQuestReward = (LinearLayout.LayoutParams) holder.rewardLayout.getLayoutParams();
            paramsQuestReward.width = contentwidth;
            paramsQuestReward.rightMargin = GameHelper.scaleValue(2);


            int txtSizetitle = GameHelper.scaleValue(14);
            holder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSizetitle);
            holder.titleText.setTypeface(GamePreferences.gameTypeface);
            holder.titleText.setAllCaps(true);

            int txtSizedes = GameHelper.scaleValue(11);
            holder.descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSizedes);
            holder.descriptionText.setTypeface(GamePreferences.gameTypeface);
            holder.descriptionText.setAllCaps(true);

            int txtSizecoins = GameHelper.scaleValue(12);
            holder.coinsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSizecoins);
            holder.coinsText.setTypeface(GamePreferences.gameTypeface);
            holder.coinsText.setAllCaps(true);

            int txtSizediamonds = GameHelper.scaleValue(12);
            holder.diamondsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSizediamonds);
            holder.diamondsText.setTypeface(GamePreferences.gameTypeface);
            holder.diamondsText.setAllCaps(true);

            int txtSizeCollect = GameHelper.scaleValue(13);
            holder.collectButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSizeCollect);
            holder.collectButton.setTypeface(GamePreferences.gameTypeface);
            holder.collectButton.setAllCaps(true);
            holder.collectButton.setOutlineSize(GameHelper.scaleValue(2));
            holder.collectButton.setPadding(0, 0, 0, GameHelper.scaleValue(2));

            int txtSizeDoubleCollect = GameHelper.scaleValue(13);
            holder.doubleButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSizeDoubleCollect);
            holder.doubleButton.setTypeface(GamePreferences.gameTypeface);
            holder.doubleButton.setAllCaps(true);
            holder.doubleButton.setOutlineSize(GameHelper.scaleValue(2));
            // The double button's text is shifted right by a scaled 23 of left padding, while the
            // other buttons use only bottom padding.
            holder.doubleButton.setPadding(GameHelper.scaleValue(23), 0, 0, GameHelper.scaleValue(2));

            int txtSizeGo = GameHelper.scaleValue(13);
            holder.goButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSizeGo);
            holder.goButton.setTypeface(GamePreferences.gameTypeface);
            holder.goButton.setAllCaps(true);
            holder.goButton.setOutlineSize(GameHelper.scaleValue(2));
            holder.goButton.setPadding(0, 0, 0, GameHelper.scaleValue(2));

            int txtSizeStatus = GameHelper.scaleValue(15);
            holder.statusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSizeStatus);
            holder.statusText.setTypeface(GamePreferences.gameTypeface);
            holder.statusText.setAllCaps(true);
            // statusText gets a fractional outline of 1.5, scaled through the float form of
            // scaleValue.
            holder.statusText.setOutlineSize(GameHelper.scaleValue(1.5f));


            // Position 1 with ads enabled is the placeholder row from buildItems. Both branches
            // return before the progress code, so the placeholder's zero target never reaches
            // getPercent.
            if (position == 1 && adsEnabled) {
                holder.adContainer.setVisibility(View.VISIBLE);
                // checkNativeAdState is called before the readiness test below.
                GamePreferences.checkNativeAdState();
                // Purchase and network state are checked again at bind time, because adsEnabled
                // was fixed in onCreate. If any condition fails, the else branch hides the row's
                // content.
                if (!GamePreferences.isPurchaseSet() && GamePreferences.isNetworkConnected(TaskActivity.this) && GameHelper.getAdManager(TaskActivity.this,getApplicationContext()).isNativeAdReady()) {
                    holder.topBar.setVisibility(View.GONE);
                    final FrameLayout adContainer = holder.adContainer;
                    // The ad view is inflated without a parent and attached only in the callback,
                    // after removeAllViews, so rebinding this row does not stack several ad views.
                    final NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.nativeAdSmall, null);

                    GameHelper.getAdManager(TaskActivity.this,getApplicationContext()).loadNativeAd(new NativeAdCallback() {
                        @Override
                        public void onNativeAdLoaded(NativeAd ad) {
                            // Marks the ad as loaded before the null check, so the exit paths
                            // still call destroyNativeAd after a null delivery.
                            adLoaded = true;
                            if(ad != null)
                            {
                                populateNativeAd(ad,adView);
                                adContainer.removeAllViews();
                                adContainer.addView(adView);
                            }
                            else {
                                adView.findViewById(R.id.rlAd1).setVisibility(View.GONE);
                                adView.findViewById(R.id.rlAdCont).setVisibility(View.VISIBLE);
                                adContainer.removeAllViews();
                                adContainer.addView(adView);
                            }
                        }
                    });
                    // onBindViewHolder already runs on the UI thread, and runOnUiThread runs the
                    // action at once in that case, so the placeholder's text is set during this
                    // bind.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            holder.titleText.setText(getItem(position).getText());
                            holder.descriptionText.setText(getItem(position).getDescription());
                        }
                    });
                    holder.iconImage.setImageResource(getItem(position).getIconRes());
                    return;
                }
                else
                {
                    // With ads not ready, both the ad container and the content are GONE, so the
                    // placeholder row shows nothing.
                    holder.adContainer.setVisibility(View.GONE);
                    holder.topBar.setVisibility(View.GONE);
                    return;
                }
            }

            // Normal rows reset the ad container and topBar visibility, because a recycled view
            // may come from the ad slot, where topBar was set to GONE.
            holder.adContainer.setVisibility(View.INVISIBLE);
            holder.topBar.setVisibility(View.VISIBLE);
            holder.iconImage.setImageResource(getItem(position).getIconRes());

            // Percent is computed with integer arithmetic. For example, a progress of 7 with a
            // target of 20 gives 700/20 = 35. Values above 100 are passed as they are and are
            // capped at the progress bar's maximum.
            int prog = (int) (float) getItem(position).getPercent();
            holder.progressBar.setProgress(prog);
            // Reward amounts shown are the base values. The doubled amounts appear only in the
            // dialog opened from the double button.
            holder.coinsText.setText(GameHelper.formatNumber(false, getItem(position).getCoins()));
            holder.diamondsText.setText(GameHelper.formatNumber(false, getItem(position).getDiamonds()));
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    holder.descriptionText.setText(getItem(position).getDescription());
                    holder.titleText.setText(getItem(position).getText());
                }
            });

            // An unclaimed entry at 100 percent or more shows Collect and Double. Otherwise the
            // status text is shown: "completed" for claimed entries, and "in progress" under 100
            // percent.
            if (!getItem(position).isClaimed() && (getItem(position).getPercent()) >= 100) {
                holder.statusText.setVisibility(View.GONE);
                holder.collectButton.setVisibility(View.VISIBLE);
                holder.doubleButton.setVisibility(View.VISIBLE);
                holder.goButton.setVisibility(View.GONE);
            } else {
                holder.goButton.setVisibility(View.GONE);
                holder.collectButton.setVisibility(View.GONE);
                holder.doubleButton.setVisibility(View.GONE);
                holder.statusText.setVisibility(View.VISIBLE);
                final TaskViewHolder taskViewHolder = holder;
                // Because runOnUiThread runs immediately here, this "completed" text is set first
                // and then overwritten in sequence when percent is below 100.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        taskViewHolder.statusText.setText(getResources().getString(R.string.completed));
                    }
                });
                // Below 100 percent, the Go button replaces the status text unless the screen was
                // opened from a game, where "in progress" stays visible.
                if ((getItem(position).getPercent()) < 100) {
                    if(!fromPlaying)
                    {
                        holder.goButton.setVisibility(View.VISIBLE);
                        holder.statusText.setVisibility(View.GONE);
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            taskViewHolder.statusText.setText(getResources().getString(R.string.inProgress));
                        }
                    });
                }
            }
            // Go closes the screen and asks the home screen to act on this entry. For example, a
            // quest row with index 3 sends what = 46 with {"IsQuestGo":true,"QuestNum":3}.
            // IsQuestGo is the inverse of achievementsMode.
            holder.goButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SystemClock.elapsedRealtime() - lastClickTime < clickDelayMs) {
                        return;
                    }
                    lastClickTime = SystemClock.elapsedRealtime();

                    SoundManager.getInstance(TaskActivity.this).playSound(SoundManager.soundSlot6);
                    if(GamePreferences.nativeAdHelper != null && adLoaded)
                    {
                        GamePreferences.nativeAdHelper.destroyNativeAd();
                    }
                    instance = null;
                    // Resets HomeScreen_new.profileOpened along with the static instance before
                    // finishing.
                    HomeScreen_new.profileOpened = false;
                    finish();
                    overridePendingTransition(0,R.anim.closeExit);
                    // finish only schedules teardown, so getItem and the adapter are still usable
                    // while the message is built.
                    Message m = new Message();
                    JSONObject object = new JSONObject();
                    // The try block covers the JSONException that JSONObject.put can throw. The
                    // message is dropped silently when the home screen's handler is null.
                    try {
                        object.put("IsQuestGo", !achievementsMode);
                        object.put("QuestNum", getItem(position).getIndex());
                        m.obj = object;
                        m.what = 46;
                        Handler uiHandler = HomeScreen_new.uiHandler;
                        if(uiHandler != null)
                            uiHandler.sendMessage(m);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Both listeners capture the bind-time position. After a claim, notifyDataSetChanged
            // rebinds every row and installs new listeners.
            holder.collectButton.setOnClickListener(new SingleRewardClickListener(position));
            holder.doubleButton.setOnClickListener(new DoubleRewardClickListener(position));

        }

        @Override
        public TaskViewHolder onCreateViewHolder(ViewGroup v, int i) {
            // Every row uses the same layout, with no view types. The inflater gets the parent for
            // layout params, and attachToRoot is false because RecyclerView attaches the view
            // itself.
            return new TaskViewHolder(LayoutInflater.from(v.getContext()).inflate(R.layout.itemTask, v, false));
        }

        /**
         * Collect for one entry: after the debounce, it opens a bonus ResultDialog with the base
         * coin and diamond amounts. Nothing is credited until the dialog's primary action runs
         * SingleRewardCallback.
         */
        class SingleRewardClickListener implements View.OnClickListener {
            final int position;
            SingleRewardClickListener(int position) {
                this.position = position;
            }
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - lastClickTime < clickDelayMs) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                SoundManager.getInstance((TaskActivity.this)).playSound(SoundManager.soundSlot6);

                new ResultDialog(TaskActivity.this, ResultDialog.MODE_BONUS, getItem(position).getCoins(), getItem(position).getDiamonds()).setOnPrimaryClickListener(new SingleRewardCallback());

            }
            /**
             * Runs when the dialog's primary button is pressed, crediting the single reward.
             */
            class SingleRewardCallback implements ResultListener {

                @Override
                public void onResult(ResultDialog dialog) {

                    // claim runs before showRewardChips so the count animation ends at totals that
                    // already include the reward. updateBadges runs after it so the badge drops by
                    // one.
                    getItem(position).claim(false);
                    long coin = getItem(position).getCoins();
                    showRewardChips(coin, getItem(position).getDiamonds());
                    notifyDataSetChanged();
                    updateBadges();
                }
            }
        }

        /**
         * Double collect: shows a confirmation dialog with a tab-specific message, but only while
         * no ad is showing. The reward dialog opens only from onAdClosed, with both amounts
         * doubled.
         */
        class DoubleRewardClickListener implements View.OnClickListener {
            final int position;
            DoubleRewardClickListener(int position) {
                this.position = position;
            }
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - lastClickTime < clickDelayMs) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                SoundManager.getInstance(TaskActivity.this).playSound(SoundManager.soundSlot6);
                // While GameHelper.isAdShowing is true, the click is consumed by the debounce but
                // opens nothing.
                if (!GameHelper.isAdShowing) {
                    GameHelper.getInstance().showConfirmDialog(TaskActivity.this, getResources().getString(R.string.doubleRewardTitle), achievementsMode ? getResources().getString(R.string.doubleRewardAchievementMsg) : getResources().getString(R.string.doubleRewardQuestMsg), new DoubleRewardAdCallback());
                }
            }
            class DoubleRewardAdCallback extends ConfirmCallback {
                @Override
                public void onConfirmed() {
                }
                @Override
                public void onAdClosed() {
                    // For example, an entry worth 500 coins and 2 diamonds offers 1000 coins and 4
                    // diamonds.
                    new ResultDialog(TaskActivity.this, ResultDialog.MODE_BONUS, 2 * getItem(position).getCoins(), 2 * getItem(position).getDiamonds()).setOnPrimaryClickListener(new DoubleRewardDialogCallback());
                }

                class DoubleRewardDialogCallback implements ResultListener {
                    @Override
                    public void onResult(ResultDialog dialog) {
                        // claim(true) doubles both amounts inside TaskItem. The same doubled
                        // figures are passed to the animation, so what is shown matches what is
                        // stored.
                        getItem(position).claim(true);
                        long coin = 2 * getItem(position).getCoins();
                        showRewardChips(coin, 2 * getItem(position).getDiamonds());
                        notifyDataSetChanged();
                        updateBadges();
                    }
                }
            }
        }
    }

    /**
     * One list row: fixed reward data captured at build time, plus progress and claimed state read
     * live from GamePreferences through the key.
     */
    class TaskItem {
        int iconRes;
        private final int index;
        private final String key;
        private final String text;
        private final long coins;
        private final long diamonds;
        private final int target;

        /**
         * The diamond count comes in as an int and is widened to a long. Index is the entry's own
         * index value, which the Go message sends.
         */
        public TaskItem(int index, String key, String text, long coins, int dia, int targetCount, int icon) {
            this.index = index;
            this.key = key;
            this.text = text;
            this.coins = coins;
            this.diamonds = dia;
            this.target = targetCount;
            this.iconRes = icon;
        }

        public int getIconRes() {
            return iconRes;
        }

        public int getIndex() {
            return index;
        }

        public String getText() {
            return text;
        }

        public String getKey() {
            return key;
        }

        public String getDescription() {
            // win-related keys use the default label below
            if (!key.equals(Achievement.a_WelcomeToTonkPlus.key) && !key.equals(Achievement.a_Win3GameInRow.key) && !key.equals(Achievement.a_Win5GameInRow.key) && !key.equals(Achievement.a_Win10GameInRow.key) && !key.equals(Achievement.a_WinInKnock.key) && !key.equals(Achievement.a_WinInNoKnock.key) && !key.equals(Achievement.a_AutoWin.key) && !key.equals(Quest.q_WinKnock.key) && !key.equals(Quest.q_WinNoKnock.key)) {
                key.equals(Quest.q_AutoWin.key);
            }
            // Picks a label for the description from the key, shared between matching achievement
            // and quest keys. removeAdsDesc is returned without any count. Keys not listed,
            // including the placeholder's empty key, fall through to the playgames label.
            int labelRes;
            if (key.equals(Achievement.a_TonksOut.key) || key.equals(Quest.q_TonksOut.key)) {
                labelRes = R.string.eatTonks;
            } else if (key.equals(Achievement.a_CollectMagicCoin.key) || key.equals(Quest.q_CollectMagicCoin.key)) {
                labelRes = R.string.collectMagicCoins;
            } else if (key.equals(Achievement.a_PlayMiniGames.key) || key.equals(Quest.q_PlayMiniGame.key)) {
                labelRes = R.string.playMiniGames;
            } else if (key.equals(Achievement.a_ReachLevel7.key) || key.equals(Achievement.a_ReachLevel25.key) || key.equals(Achievement.a_ReachLevel50.key)) {
                labelRes = R.string.reachLevel;
            } else if (key.equals(Achievement.a_WatchVideo.key)) {
                labelRes = R.string.watchVideos;
            } else if (key.equals(Achievement.a_SpinWheel.key) || key.equals(Quest.q_SpinWheel.key)) {
                labelRes = R.string.spinTheWheel;
            } else if (key.equals(Achievement.a_PurchaseAny15Items.key)) {
                labelRes = R.string.purchaseItems;
            } else if (key.equals(Achievement.a_RemoveAds.key)) {
                return getResources().getString(R.string.removeAdsDesc);
            } else {
                labelRes = R.string.playgames;
            }
            // Builds the text as parentheses around the label, the current count, the of2 string
            // and the target. For example, q_SpinWheel with progress 3 and target 5 gives "(label
            // 3 of2-text 5)" with the localized strings in place.
            return "(" + getResources().getString(labelRes) + " " + GameHelper.formatNumber(false, getProgress()) + " " + getResources().getString(R.string.of2) + " " + GameHelper.formatNumber(false, target) + ")";
        }

        /**
         * Progress is read fresh on every call, so rows show counts saved after the lists were
         * built.
         */
        public int getProgress() {
            return GamePreferences.getTargetCount(key);
        }

        /**
         * Integer division truncates, so 2 of 3 gives 66. The target must be non-zero. Real
         * entries are only bound past the position-1 ad check, which keeps the zero-target
         * placeholder away from this method.
         */
        public int getPercent() {
            return (getProgress() * 100) / target;
        }

        public boolean isClaimed() {
            return GamePreferences.isClaimedKey(key);
        }
        /**
         * Adds the coins to the stored chips and the diamonds to the stored diamonds, doubling
         * both when villple is true, and then saves true under this item's key. For example, 300
         * coins with villple true on 1000 chips stores 1600.
         */
        public void claim(boolean villple) {
            GamePreferences.saveChips(GamePreferences.getChips() + (getCoins() * (villple ? 2 : 1)));

            // The sum is computed as a long and then cast to int for setDiamonds.
            GamePreferences.setDiamonds((int) (GamePreferences.getDiamonds() + ((getDiamonds()) * (villple ? 2 : 1))));
            GamePreferences.saveBooleanKey(getKey(), true);
        }

        public long getCoins() {
            return coins;
        }

        public long getDiamonds() {
            return diamonds;
        }
    }
}
