/*
 * Shows a scrollable list of either achievements or daily quests, chosen by the "isAchievements"
 * intent extra (true when absent), and lets the player claim coin and diamond rewards. onCreate
 * sizes the frame and then, after 150 ms, loadAchievementData fills six parallel arrays from
 * GamePreferences and attaches AchievementAdapter, which builds one row per array index, with row
 * 1 used for a native ad. A plain claim goes through ClaimClickListener and a RewardCollectDialog;
 * a doubled claim goes through showDoubleRewardAd and a rewarded video. Both paths first store the
 * tapped row's index and views in fields, which collectReward later reads to credit the reward,
 * persist the claimed flag and lock the row.
 */
package com.dorlario.tonk;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlario.tonk.GoogleClasses.NativeAdCallback;
import com.dorlario.tonk.utility.Buttonstroke;
import com.dorlario.tonk.utility.GamePreferences;
import com.dorlario.tonk.utility.SoundPlayer;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;

public class AchivementClass extends BaseActivity {
    /**
     * Copied from the intent extra in onCreate; picks the data set, the title image, the title
     * width and the ad dialog title.
     */
    boolean isAchievementMode;
    /**
     * Parallel arrays indexed by row position, filled together by loadAchievementData, so all six
     * must keep the same length and order (19 achievement entries or 10 quest entries).
     */
    String[] titles;
    String[] descriptions;
    long[] coinRewards;
    int[] gemRewards;
    /**
     * Percent complete per row; a row becomes claimable once its value reaches 100.
     */
    float[] progressValues;
    boolean[] claimedFlags;
    /**
     * Gains one entry on every getView call, because rows are inflated fresh each time.
     */
    ArrayList<LinearLayout> itemViews = new ArrayList<>();
    /**
     * Row of the last claim tap; stays -1 until a tap, and markRewardClaimed indexes claimedFlags
     * with it, so collectReward must only run after a click handler has set it.
     */
    int selectedIndex = -1;
    /**
     * The tapped row's two buttons and status text, stored by the click handlers so collectReward
     * can lock that same row after the reward dialog closes.
     */
    Buttonstroke claimButton;
    Buttonstroke claimDoubleButton;
    TextView completeText;
    /**
     * Shared by both claim listeners, so the one-second tap guard covers the plain and the doubled
     * button together.
     */
    long lastClickTime = 0;

    /**
     * Credits the given amounts to the stored chip and diamond totals, persists the claim for
     * selectedIndex, then switches the stored row to its finished look. Callers pass base amounts
     * for a plain claim (e.g. 5000 coins, 3 diamonds) or the doubled amounts from the ad path
     * (10000, 6).
     */
    final void collectReward(long coinAmount, int diamondAmount) {
        Log.d("Chips", "CollectBootValueOfUser: " + coinAmount);
        GamePreferences.setChips(GamePreferences.getChips() + coinAmount);
        GamePreferences.setDiamonds(GamePreferences.getDiamonds() + diamondAmount);
        // Reads the same intent extra as isAchievementMode, with the same default, so the right
        // preference table is chosen.
        markRewardClaimed(getIntent().getBooleanExtra("isAchievements", true), this.selectedIndex);
        // Sets the claimed text and disabled look before hiding the buttons, matching how getView
        // draws an already-claimed row.
        this.claimDoubleButton.setClickable(false);
        this.claimDoubleButton.setEnabled(false);
        this.claimDoubleButton.setBackground(getResources().getDrawable(R.drawable.btn_green_disable));
        // Size unit 0 is pixels, so the value from scaledSize is used as is; this smaller size
        // makes the longer claimed text fit.
        this.claimDoubleButton.setTextSize(0, com.dorlario.tonk.utility.GameUtils.scaledSize(9));
        this.claimDoubleButton.setText(getResources().getString(R.string._TextClaimed2x));
        this.claimDoubleButton.setPadding(com.dorlario.tonk.utility.GameUtils.scaledSize(11), 0, com.dorlario.tonk.utility.GameUtils.scaledSize(8), 0);
        this.claimButton.setClickable(false);
        this.claimButton.setEnabled(false);
        this.claimButton.setBackground(getResources().getDrawable(R.drawable.btn_blue_disable));
        this.claimButton.setText(getResources().getString(R.string._TextClaimed));
        this.completeText.setVisibility(View.VISIBLE);
        this.completeText.setText(getResources().getString(R.string._TextCompleted));
        this.claimDoubleButton.setVisibility(View.GONE);
        this.claimButton.setVisibility(View.GONE);
    }

    // Restarts from the splash screen when the stored pid belongs to another process
    private boolean checkProcessRestart() {
        // A stored pid of 0 counts as "none recorded" and lets the screen open normally.
        if (GamePreferences.getPid() != 0 && GamePreferences.getPid() != android.os.Process.myPid()) {
            Log.d("ACHIEVEMENT", "GamePreferences.getPid() != android.os.Process.myPid(): -------->   " + android.os.Process.myPid());
            finishAffinity();
            startActivity(new Intent(getApplicationContext(), SplashScreen.class));
            return true;
        }
        return false;
    }

    @SuppressLint("WrongViewCast")
    private void setupLayoutSizes() {
        int i = com.dorlario.tonk.utility.GameUtils.scaledSize(340);
        View background = findViewById(R.id.MainBackground);
        FrameLayout.LayoutParams backgroundParams = (FrameLayout.LayoutParams) background.getLayoutParams();
        backgroundParams.height = i;
        backgroundParams.width = (i * 620) / 340;
        if (isAchievementMode) {
            int i2 = com.dorlario.tonk.utility.GameUtils.scaledSize(31);
            TextView titleText = findViewById(R.id.TitleText);
            FrameLayout.LayoutParams titleParams = (FrameLayout.LayoutParams) titleText.getLayoutParams();
            titleParams.height = i2;
            // The achievement title image is 190 units wide against 95 for the quest title; with a
            // base of 31 px the widths are 190 and 95 px, and both get a 10 px top margin.
            titleParams.width = (i2 * 190) / 31;
            titleParams.topMargin = (i2 * 10) / 31;
        } else {
            int i3 = com.dorlario.tonk.utility.GameUtils.scaledSize(31);
            TextView questTitle = findViewById(R.id.TitleText);
            FrameLayout.LayoutParams questParams = (FrameLayout.LayoutParams) questTitle.getLayoutParams();
            questParams.height = i3;
            questParams.width = (i3 * 95) / 31;
            questParams.topMargin = (i3 * 10) / 31;
        }
        int i4 = com.dorlario.tonk.utility.GameUtils.scaledSize(41);
        View closeButton = findViewById(R.id.btnClose);
        FrameLayout.LayoutParams closeParams = (FrameLayout.LayoutParams) closeButton.getLayoutParams();
        closeParams.width = (i4 * 68) / 41;
        closeParams.height = i4;
        closeParams.topMargin = (8 * i4) / 41;
        closeParams.rightMargin = (1 * i4) / 41;
        int i5 = com.dorlario.tonk.utility.GameUtils.scaledSize(260);
        View scrollView = findViewById(R.id.llScrollView);
        FrameLayout.LayoutParams scrollParams = (FrameLayout.LayoutParams) scrollView.getLayoutParams();
        scrollParams.height = i5;
        scrollParams.width = (i5 * 580) / 260;
        scrollParams.topMargin = (20 * i5) / 260;
        findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundPlayer.getInstance(AchivementClass.this.getApplicationContext()).play(SoundPlayer.buttonClick);
                // Tells the home screen to refresh its counters, since claims here change chips
                // and diamonds.
                HomeScreen_new.refreshRequired = true;
                // The shared native ad is destroyed on leaving only when ads are enabled, matching
                // the condition under which getView requested it.
                if (GamePreferences.getInstance().nativeAds.isEnabled()) {
                    GamePreferences.getInstance().nativeAds.destroy();
                }
                AchivementClass.this.finish();
                // Exit animation only; there is no enter animation because the first argument is
                // 0.
                AchivementClass.this.overridePendingTransition(0, R.anim.intoup);
            }
        });
    }

    /**
     * With a loaded ad, sizes the ad template, registers each asset view with the NativeAdView,
     * fills headline and store, and hides the icon, call-to-action or stars when the ad lacks
     * them; setNativeAd comes last, once every asset view is set and filled. With null it only
     * shows the spinner and hides the content frame.
     */
    private void populateNativeAd(NativeAd nativeAd, NativeAdView nativeAdView) {
        if (nativeAd != null) {
            nativeAdView.findViewById(R.id.frm_main).setVisibility(View.VISIBLE);
            nativeAdView.findViewById(R.id.prsAd).setVisibility(View.GONE);
            FrameLayout.LayoutParams adProgressParams = (FrameLayout.LayoutParams) nativeAdView.findViewById(R.id.prsAd).getLayoutParams();
            adProgressParams.height = com.dorlario.tonk.utility.GameUtils.scaledSize(30);
            adProgressParams.width = com.dorlario.tonk.utility.GameUtils.scaledSize(30);
            FrameLayout.LayoutParams adFrameParams = (FrameLayout.LayoutParams) nativeAdView.findViewById(R.id.frm_main).getLayoutParams();
            adFrameParams.height = com.dorlario.tonk.utility.GameUtils.scaledSize(60);
            // Keeps the ad strip at the same 580:60 ratio as a reward row so the two line up in
            // the grid.
            adFrameParams.width = (adFrameParams.height * 580) / 60;
            nativeAdView.findViewById(R.id.frm_main).setPadding(com.dorlario.tonk.utility.GameUtils.scaledSize(3), com.dorlario.tonk.utility.GameUtils.scaledSize(3), com.dorlario.tonk.utility.GameUtils.scaledSize(3), com.dorlario.tonk.utility.GameUtils.scaledSize(3));
            LinearLayout.LayoutParams adTagParams = (LinearLayout.LayoutParams) nativeAdView.findViewById(R.id.tv_ad).getLayoutParams();
            adTagParams.height = com.dorlario.tonk.utility.GameUtils.scaledSize(17);
            adTagParams.width = (adTagParams.height * 22) / 17;
            LinearLayout.LayoutParams adIconParams = (LinearLayout.LayoutParams) nativeAdView.findViewById(R.id.ad_app_icon).getLayoutParams();
            adIconParams.height = com.dorlario.tonk.utility.GameUtils.scaledSize(50);
            adIconParams.width = com.dorlario.tonk.utility.GameUtils.scaledSize(50);
            adIconParams.leftMargin = (adIconParams.height * 5) / 50;
            adIconParams.rightMargin = (adIconParams.height * 5) / 50;
            LinearLayout.LayoutParams adButtonParams = (LinearLayout.LayoutParams) nativeAdView.findViewById(R.id.ad_call_to_action).getLayoutParams();
            adButtonParams.height = com.dorlario.tonk.utility.GameUtils.scaledSize(40);
            adButtonParams.width = (adButtonParams.height * 120) / 40;
            TextView adLabel = nativeAdView.findViewById(R.id.tv_ad);
            adLabel.setTextSize(0, com.dorlario.tonk.utility.GameUtils.scaledSize(10));
            TextView adHeadline = nativeAdView.findViewById(R.id.ad_headline);
            adHeadline.setTextSize(0, com.dorlario.tonk.utility.GameUtils.scaledSize(13));
            ((LinearLayout.LayoutParams) nativeAdView.findViewById(R.id.ad_headline).getLayoutParams()).setMargins(0, com.dorlario.tonk.utility.GameUtils.scaledSize(3), com.dorlario.tonk.utility.GameUtils.scaledSize(20), 0);
            Button adCallToAction = nativeAdView.findViewById(R.id.ad_call_to_action);
            adCallToAction.setTextSize(0, com.dorlario.tonk.utility.GameUtils.scaledSize(15));
            TextView adStore = nativeAdView.findViewById(R.id.ad_store);
            adStore.setTextSize(0, com.dorlario.tonk.utility.GameUtils.scaledSize(12));
            nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
            nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
            nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
            nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
            nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
            ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
            ((TextView) nativeAdView.getStoreView()).setText(nativeAd.getStore());
            if (nativeAd.getIcon() == null) {
                nativeAdView.getIconView().setVisibility(View.GONE);
                // Without an icon, the headline gets extra left and top padding to take up the
                // freed space.
                nativeAdView.findViewById(R.id.ad_headline).setPadding(com.dorlario.tonk.utility.GameUtils.scaledSize(10), com.dorlario.tonk.utility.GameUtils.scaledSize(10), com.dorlario.tonk.utility.GameUtils.scaledSize(20), 0);
            } else {
                ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                nativeAdView.getIconView().setVisibility(View.VISIBLE);
            }
            if (nativeAd.getCallToAction() == null) {
                nativeAdView.getCallToActionView().setVisibility(View.GONE);
            } else {
                nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }
            if (nativeAd.getStarRating() == null) {
                nativeAdView.getStarRatingView().setVisibility(View.GONE);
            } else {
                ((RatingBar) nativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
            }
            nativeAdView.setNativeAd(nativeAd);
            return;
        }
        // Null path: the spinner stays visible and the content is INVISIBLE (not GONE), so the
        // strip keeps its size while waiting.
        nativeAdView.findViewById(R.id.prsAd).setVisibility(View.VISIBLE);
        nativeAdView.findViewById(R.id.frm_main).setVisibility(View.INVISIBLE);
    }

    /**
     * Maps a row index to the preference setter for that reward, in the same order
     * loadAchievementData builds its arrays. Index 1 is the ad row and has no setter; an index
     * with no case writes nothing to preferences. In both modes the in-memory claimedFlags entry
     * at selectedIndex is also set, so a redrawn row shows as claimed.
     */
    private void markRewardClaimed(boolean isAchievement, int rewardIndex) {
        if (isAchievement) {
            if (rewardIndex == 0) {
                GamePreferences.setFirstWinClaimed(true);
            } else if (rewardIndex == 2) {
                GamePreferences.setWin3InRowClaimed(true);
            } else if (rewardIndex == 3) {
                GamePreferences.setWin5InRowClaimed(true);
            } else if (rewardIndex == 4) {
                GamePreferences.setWin10InRowClaimed(true);
            } else if (rewardIndex == 5) {
                GamePreferences.setKnockWinClaimed(true);
            } else if (rewardIndex == 6) {
                GamePreferences.setNoKnockWinClaimed(true);
            } else if (rewardIndex == 7) {
                GamePreferences.setAutoWinClaimed(true);
            } else if (rewardIndex == 8) {
                GamePreferences.setTonksOutClaimed(true);
            } else if (rewardIndex == 9) {
                GamePreferences.setMagicCoinClaimed(true);
            } else if (rewardIndex == 10) {
                GamePreferences.setMiniGameClaimed(true);
            } else if (rewardIndex == 11) {
                GamePreferences.setLevel7Claimed(true);
            } else if (rewardIndex == 12) {
                GamePreferences.setLevel25Claimed(true);
            } else if (rewardIndex == 13) {
                GamePreferences.setLevel50Claimed(true);
            } else if (rewardIndex == 14) {
                GamePreferences.setLuxuryPurchaseClaimed(true);
            } else if (rewardIndex == 15) {
                GamePreferences.setVideoWatchClaimed(true);
            } else if (rewardIndex == 16) {
                GamePreferences.setWheelSpinClaimed(true);
            } else if (rewardIndex == 17) {
                GamePreferences.setInviteClaimed(true);
            } else if (rewardIndex == 18) {
                GamePreferences.setRemoveAdsClaimed(true);
            }
            this.claimedFlags[this.selectedIndex] = true;
            return;
        }
        // Quest table: 0 knock win, 2 no-knock win, 3 auto win, 4 tonks out, 5 magic coin, 6 mini
        // game, 7 wheel spin, 8 video, 9 all quests.
        if (rewardIndex == 0) {
            GamePreferences.setQuestKnockWinClaimed(true);
        } else if (rewardIndex == 2) {
            GamePreferences.setQuestNoKnockWinClaimed(true);
        } else if (rewardIndex == 3) {
            GamePreferences.setQuestAutoWinClaimed(true);
        } else if (rewardIndex == 4) {
            GamePreferences.setQuestTonksOutClaimed(true);
        } else if (rewardIndex == 5) {
            GamePreferences.setQuestMagicCoinClaimed(true);
        } else if (rewardIndex == 6) {
            GamePreferences.setQuestMiniGameClaimed(true);
        } else if (rewardIndex == 7) {
            GamePreferences.setQuestWheelSpinClaimed(true);
        } else if (rewardIndex == 8) {
            GamePreferences.setQuestVideoWatchClaimed(true);
        } else if (rewardIndex == 9) {
            GamePreferences.setAllQuestsClaimed(true);
        }
        this.claimedFlags[this.selectedIndex] = true;
    }

    /**
     * Rebuilds the six parallel arrays from the current preference counters, then attaches a new
     * adapter so the grid draws them. Index 1 holds placeholder values in every array because
     * getView replaces that row with a native ad. Progress values are integer percentages computed
     * before conversion to float.
     */
    private void loadAchievementData(boolean isAchievement) {
        if (isAchievement) {
            // Title at index 1 is a placeholder; getView shows the ad there instead.
            this.titles = new String[]{"Welcome to Tonk Plus", "NULL", "Win 3 Game Row", "Win 5 Game Row", "Win 10 Game Row", "Be A Winner In Knock", "Be A Winner In No Knock", "Auto Win", "Tonks Out", "Collect Magic Coin", "Play Mini Games", "Reach Level 7", "Reach Level 25", "Reach Level 50", "Buy Any 5 Luxury Collections", "Watch Video", "Spin the Wheel", "Invite friends", "Remove ads"};
            StringBuilder sb = new StringBuilder();
            sb.append("Win a Game(Completed ");
            sb.append(GamePreferences.getFirstWinCount());
            sb.append(" of 1)");
            String[] strArr = new String[19];
            strArr[0] = sb.toString();
            strArr[1] = "0";
            strArr[2] = "(Won " + GamePreferences.getWin3InRowCount() + " of 3)";
            strArr[3] = "(Won " + GamePreferences.getWin5InRowCount() + " of 5)";
            strArr[4] = "(Won " + GamePreferences.getWin10InRowCount() + " of 10)";
            strArr[5] = "(Won " + GamePreferences.getKnockWinCount() + " of 100)";
            strArr[6] = "(Won " + GamePreferences.getNoKnockWinCount() + " of 100)";
            strArr[7] = "(Won " + GamePreferences.getAutoWinCount() + " of 100)";
            strArr[8] = "(Played " + GamePreferences.getTonksOutCount() + " of 100)";
            strArr[9] = "(Collected " + GamePreferences.getMagicCoinCount() + " of 200)";
            strArr[10] = "(Completed " + GamePreferences.getMiniGameCount() + " of 100)";
            strArr[11] = "(Reached " + GamePreferences.getLevel7Progress() + " of 7)";
            strArr[12] = "(Reached " + GamePreferences.getLevel25Progress() + " of 25)";
            strArr[13] = "(Reached " + GamePreferences.getLevel50Progress() + " of 50)";
            strArr[14] = "(purchased " + GamePreferences.getLuxuryPurchaseCount() + " of 5)";
            strArr[15] = "(watched  " + GamePreferences.getVideoWatchCount() + " of 100)";
            strArr[16] = "(Completed  " + GamePreferences.getWheelSpinCount() + " of 100)";
            strArr[17] = "(invited " + GamePreferences.getInviteCount() + " of 100)";
            strArr[18] = "get rid out of ads!";
            this.descriptions = strArr;
            // Base coin and diamond rewards per row; the double-claim path multiplies both by 2.
            this.coinRewards = new long[]{100, 0, 5000, 5000, 10000, 20000, 30000, 35000, 40000, 20000, 30000, 2000, 5000, 10000, 5000, 20000, 25000, 25000, 5000};
            this.gemRewards = new int[]{1, 0, 3, 5, 5, 5, 6, 7, 10, 5, 5, 1, 3, 5, 5, 5, 5, 5, 1};
            // Percent per row from count and target, with integer division: 2 wins of 3 gives
            // 2*100/3 = 66; 150 magic coins gives 150/2 = 75 (target 200); rows with a target of
            // 100 use the count directly. Counts above the target give values over 100, which
            // still count as claimable.
            this.progressValues = new float[]{GamePreferences.getFirstWinCount() * 100, 100.0f, (GamePreferences.getWin3InRowCount() * 100) / 3, (GamePreferences.getWin5InRowCount() * 100) / 5, (GamePreferences.getWin10InRowCount() * 100) / 10, GamePreferences.getKnockWinCount(), GamePreferences.getNoKnockWinCount(), GamePreferences.getAutoWinCount(), GamePreferences.getTonksOutCount(), GamePreferences.getMagicCoinCount() / 2, GamePreferences.getMiniGameCount(), (GamePreferences.getLevel7Progress() * 100) / 7, (GamePreferences.getLevel25Progress() * 100) / 25, (GamePreferences.getLevel50Progress() * 100) / 50, (GamePreferences.getLuxuryPurchaseCount() * 100) / 5, GamePreferences.getVideoWatchCount(), GamePreferences.getWheelSpinCount(), GamePreferences.getInviteCount(), GamePreferences.getRemoveAdsCount() * 100};
            this.claimedFlags = new boolean[]{GamePreferences.isFirstWinClaimed(), false, GamePreferences.isWin3InRowClaimed(), GamePreferences.isWin5InRowClaimed(), GamePreferences.isWin10InRowClaimed(), GamePreferences.isKnockWinClaimed(), GamePreferences.isNoKnockWinClaimed(), GamePreferences.isAutoWinClaimed(), GamePreferences.isTonksOutClaimed(), GamePreferences.isMagicCoinClaimed(), GamePreferences.isMiniGameClaimed(), GamePreferences.isLevel7Claimed(), GamePreferences.isLevel25Claimed(), GamePreferences.isLevel50Claimed(), GamePreferences.isLevel50Claimed(), GamePreferences.isVideoWatchClaimed(), GamePreferences.isWheelSpinClaimed(), GamePreferences.isInviteClaimed(), GamePreferences.isRemoveAdsClaimed()};
        } else {
            // Quest rows, same layout as the achievement arrays but 10 long, with index 1 again
            // reserved for the ad.
            this.titles = new String[]{"Win Game In Knock", "NULL", "Win Gaem In No Knock", "Auto Win", "Tonks Out", "Collect Magic Coin", "Play Mini Game", "Spin the wheel", "Watch Video", "Complete All The Dialy Quest"};
            StringBuilder sb2 = new StringBuilder();
            sb2.append("(Won ");
            sb2.append(GamePreferences.getQuestKnockWinCount());
            sb2.append(" of 5)");
            String[] strArr2 = new String[10];
            strArr2[0] = sb2.toString();
            strArr2[1] = "NULL";
            strArr2[2] = "(Won " + GamePreferences.getQuestNoKnockWinCount() + " of 5)";
            strArr2[3] = "(Won " + GamePreferences.getQuestAutoWinCount() + " of 3)";
            strArr2[4] = "(Completed " + GamePreferences.getQuestTonksOutCount() + " of 3)";
            strArr2[5] = "(Collected " + GamePreferences.getQuestMagicCoinCount() + " of 4)";
            strArr2[6] = "(PLAYED " + GamePreferences.getQuestMiniGameCount() + " of 3)";
            strArr2[7] = "(Completed " + GamePreferences.getQuestWheelSpinCount() + " of 5)";
            strArr2[8] = "(WATCHED " + GamePreferences.getQuestVideoWatchCount() + " of 5)";
            strArr2[9] = "(Completed " + GamePreferences.getCompletedQuestCount() + " of 8)";
            this.descriptions = strArr2;
            this.coinRewards = new long[]{1000, 0, 1000, 1000, 1000, 1000, 500, 500, 500, 2000};
            this.gemRewards = new int[]{1, 0, 1, 1, 1, 1, 1, 1, 1, 1};
            // Example: 3 no-knock quest wins give 3*100/5 = 60, so that row shows as running; 5
            // gives 100 and enables the claim buttons.
            this.progressValues = new float[]{(GamePreferences.getQuestKnockWinCount() * 100) / 5, 5.0f, (GamePreferences.getQuestNoKnockWinCount() * 100) / 5, (GamePreferences.getQuestAutoWinCount() * 100) / 3, (GamePreferences.getQuestTonksOutCount() * 100) / 3, (GamePreferences.getQuestMagicCoinCount() * 100) / 4, (GamePreferences.getQuestMiniGameCount() * 100) / 3, (GamePreferences.getQuestWheelSpinCount() * 100) / 5, (GamePreferences.getQuestVideoWatchCount() * 100) / 5, (GamePreferences.getCompletedQuestCount() * 100) / 8};
            this.claimedFlags = new boolean[]{GamePreferences.isQuestKnockWinClaimed(), false, GamePreferences.isQuestNoKnockWinClaimed(), GamePreferences.isQuestAutoWinClaimed(), GamePreferences.isQuestTonksOutClaimed(), GamePreferences.isQuestMagicCoinClaimed(), GamePreferences.isQuestMiniGameClaimed(), GamePreferences.isQuestWheelSpinClaimed(), GamePreferences.isQuestVideoWatchClaimed(), GamePreferences.isAllQuestsClaimed()};
        }
        // The adapter is attached only after all arrays exist, because getCount and getView read
        // them.
        AchievementAdapter achievementAdapter = new AchievementAdapter();
        ((GridView) findViewById(R.id.llScrollView)).setAdapter(achievementAdapter);
        ((GridView) findViewById(R.id.llScrollView)).setLayoutAnimation(AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_intobottom));
    }

    /**
     * Does nothing while another game dialog is open. Otherwise it offers a rewarded video; the
     * caller passes the already-doubled coin amount as rewardAmount and the doubled diamond amount
     * as multiplier, and RewardAdListener carries both to the collect dialog once the video pays
     * out.
     */
    public void showDoubleRewardAd(long rewardAmount, int multiplier) {
        if (!com.dorlario.tonk.utility.GameUtils.dialogVisible) {
            com.dorlario.tonk.utility.GameUtils.getInstance().showRewardVideoDialog(this, getResources().getString(R.string.hsWatchAdDoubleReward), this.isAchievementMode ? getResources().getString(R.string.hsTitleAchievment) : getResources().getString(R.string.hsTitleQUEST), new RewardAdListener(this, rewardAmount, multiplier));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // On API 26 the transparent style is applied to the theme before super.onCreate and before
        // any layout is inflated.
        if (Build.VERSION.SDK_INT == 26) {
            getTheme().applyStyle(R.style.Transparent11, true);
        }
        super.onCreate(bundle);
        // When the process check restarts the app, return before any layout is set so nothing else
        // runs on this instance.
        if (checkProcessRestart()) {
            return;
        }
        setContentView(R.layout.layout_achivements);
        setFullscreen();
        TextView textView = findViewById(R.id.TitleText);
        setFullscreen();
        // Must be set before setupLayoutSizes, which picks the title width from it.
        this.isAchievementMode = getIntent().getBooleanExtra("isAchievements", true);
        if (this.isAchievementMode) {
            textView.setBackgroundResource(R.drawable.txt_achievement);
        } else {
            textView.setBackgroundResource(R.drawable.txt_quest);
        }
        setupLayoutSizes();
        // Loading is deferred by 150 ms on the main thread, after the first layout pass has been
        // scheduled.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AchivementClass.this.loadAchievementData(AchivementClass.this.isAchievementMode);
            }
        }, 150);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Back does nothing, so the close button is the only exit and always runs its ad clean-up and
     * home refresh.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Supplies one row per titles entry. Each row is inflated fresh, sized from scaled bases,
     * filled from the parallel arrays at its position, and given one of three claim states.
     * Position 1 becomes a native ad slot.
     */
    class AchievementAdapter extends BaseAdapter {
        private AchievementAdapter() {
        }

        @Override
        public int getCount() {
            // Reads titles at call time, so loadAchievementData must have run before the grid asks
            // for a count.
            return AchivementClass.this.titles.length;
        }

        @Override
        public Object getItem(int i) {
            return Integer.valueOf(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View rootView, ViewGroup viewGroup) {
            // The recycled rootView is not reused; every call inflates a new row.
            LinearLayout inflatedView = (LinearLayout) getLayoutInflater().inflate(R.layout.item_achivements, viewGroup, false);
            AchivementClass.this.itemViews.add(inflatedView);
            final Buttonstroke claimButton1 = inflatedView.findViewById(R.id.btnClaim);
            final Buttonstroke claimDoubleButton = inflatedView.findViewById(R.id.btnClaim2x);
            ProgressBar progressBar = inflatedView.findViewById(R.id.progressBar);
            int i = com.dorlario.tonk.utility.GameUtils.scaledSize(60);
            View mainFrame = inflatedView.findViewById(R.id.mainOuterFrame);
            LinearLayout.LayoutParams mainFrameParams = (LinearLayout.LayoutParams) mainFrame.getLayoutParams();
            mainFrameParams.height = i;
            mainFrameParams.width = (i * 580) / 60;
            mainFrameParams.bottomMargin = (i * 10) / 60;
            inflatedView.findViewById(R.id.mainOuterFrame).setPadding(0, 0, com.dorlario.tonk.utility.GameUtils.scaledSize(3), com.dorlario.tonk.utility.GameUtils.scaledSize(5));
            int i2 = com.dorlario.tonk.utility.GameUtils.scaledSize(60);
            View nativeAdFrame = inflatedView.findViewById(R.id.frmNA);
            LinearLayout.LayoutParams nativeAdFrameParams = (LinearLayout.LayoutParams) nativeAdFrame.getLayoutParams();
            nativeAdFrameParams.height = i2;
            nativeAdFrameParams.width = (i2 * 579) / 60;
            nativeAdFrameParams.bottomMargin = (i2 * 10) / 60;
            int i3 = com.dorlario.tonk.utility.GameUtils.scaledSize(36);
            View cupImage = inflatedView.findViewById(R.id.ivCup);
            LinearLayout.LayoutParams cupParams = (LinearLayout.LayoutParams) cupImage.getLayoutParams();
            cupParams.height = i3;
            cupParams.width = (i3 * 57) / 36;
            cupParams.leftMargin = (i3 * 13) / 36;
            int i4 = com.dorlario.tonk.utility.GameUtils.scaledSize(200);
            View centerLayout = inflatedView.findViewById(R.id.llCenter);
            ((LinearLayout.LayoutParams) centerLayout.getLayoutParams()).width = i4;
            LinearLayout.LayoutParams progressBarParams = (LinearLayout.LayoutParams) progressBar.getLayoutParams();
            progressBarParams.height = (i4 * 12) / 190;
            progressBarParams.topMargin = (i4 * 2) / 190;
            progressBar.setPadding(com.dorlario.tonk.utility.GameUtils.scaledSize(10), 0, com.dorlario.tonk.utility.GameUtils.scaledSize(10), 0);
            int i5 = com.dorlario.tonk.utility.GameUtils.scaledSize(45);
            View coinLayout = inflatedView.findViewById(R.id.llLayoutCoin);
            LinearLayout.LayoutParams coinLayoutParams = (LinearLayout.LayoutParams) coinLayout.getLayoutParams();
            coinLayoutParams.width = i5;
            coinLayoutParams.height = i5;
            int i6 = com.dorlario.tonk.utility.GameUtils.scaledSize(13);
            View coinImage = inflatedView.findViewById(R.id.imgCoin);
            FrameLayout.LayoutParams coinParams = (FrameLayout.LayoutParams) coinImage.getLayoutParams();
            coinParams.height = i6;
            coinParams.width = i6;
            coinParams.bottomMargin = (i6 * 12) / 13;
            int i7 = com.dorlario.tonk.utility.GameUtils.scaledSize(20);
            View coinValue = inflatedView.findViewById(R.id.tvCoinValue);
            FrameLayout.LayoutParams coinValueParams = (FrameLayout.LayoutParams) coinValue.getLayoutParams();
            coinValueParams.height = i7;
            coinValueParams.topMargin = (i7 * 10) / 20;
            int i8 = com.dorlario.tonk.utility.GameUtils.scaledSize(45);
            View diamondLayout = inflatedView.findViewById(R.id.llLayoutDiam);
            LinearLayout.LayoutParams diamondParams = (LinearLayout.LayoutParams) diamondLayout.getLayoutParams();
            diamondParams.width = i8;
            diamondParams.height = i8;
            diamondParams.leftMargin = (i8 * 7) / 45;
            int i9 = com.dorlario.tonk.utility.GameUtils.scaledSize(13);
            View diamondImage = inflatedView.findViewById(R.id.imgDiam);
            FrameLayout.LayoutParams diamondImageParams = (FrameLayout.LayoutParams) diamondImage.getLayoutParams();
            diamondImageParams.width = (i9 * 14) / 13;
            diamondImageParams.height = i9;
            diamondImageParams.bottomMargin = (i9 * 12) / 13;
            int i10 = com.dorlario.tonk.utility.GameUtils.scaledSize(20);
            View diamondValue = inflatedView.findViewById(R.id.tvDiamValue);
            FrameLayout.LayoutParams diamondValueParams = (FrameLayout.LayoutParams) diamondValue.getLayoutParams();
            diamondValueParams.height = i10;
            diamondValueParams.topMargin = (i10 * 10) / 20;
            int i11 = com.dorlario.tonk.utility.GameUtils.scaledSize(42);
            LinearLayout.LayoutParams claimButtonParams = (LinearLayout.LayoutParams) claimButton1.getLayoutParams();
            claimButtonParams.height = i11;
            claimButtonParams.width = (i11 * 95) / 42;
            claimButtonParams.leftMargin = (i11 * 7) / 42;
            claimButton1.setTypeface(GamePreferences.gameFont);
            claimButton1.setTextSize(0, com.dorlario.tonk.utility.GameUtils.scaledSize(14));
            LinearLayout.LayoutParams claimDoubleButtonParams = (LinearLayout.LayoutParams) claimDoubleButton.getLayoutParams();
            claimDoubleButtonParams.height = i11;
            // The doubled button copies the plain button's size and margin so the two sit evenly.
            claimDoubleButtonParams.width = claimButtonParams.width;
            claimDoubleButtonParams.leftMargin = claimButtonParams.leftMargin;
            Bitmap bitmapDecodeResource = BitmapFactory.decodeResource(AchivementClass.this.getResources(), R.drawable.icn_ad);
            int i12 = com.dorlario.tonk.utility.GameUtils.scaledSize(17);
            // The ad icon is scaled to a 21:17 ratio at a 17-unit height, e.g. 21 by 17 px when
            // scaledSize(17) is 17.
            BitmapDrawable bitmapDrawable = new BitmapDrawable(AchivementClass.this.getResources(), Bitmap.createScaledBitmap(bitmapDecodeResource, (i12 * 21) / 17, i12, true));
            if (Build.VERSION.SDK_INT >= 16) {
                claimDoubleButton.setCompoundDrawablesWithIntrinsicBounds(bitmapDrawable, null, null, null);
            }
            claimDoubleButton.setTypeface(GamePreferences.gameFont);
            claimDoubleButton.setTextSize(0, com.dorlario.tonk.utility.GameUtils.scaledSize(11));
            claimDoubleButton.setPadding(com.dorlario.tonk.utility.GameUtils.scaledSize(11), 0, com.dorlario.tonk.utility.GameUtils.scaledSize(10), 0);
            ((TextView) inflatedView.findViewById(R.id.tvComplete)).setTypeface(GamePreferences.gameFont);
            ((TextView) inflatedView.findViewById(R.id.tvComplete)).setTextSize(0, com.dorlario.tonk.utility.GameUtils.scaledSize(15));
            TextView titleText = inflatedView.findViewById(R.id.tvTitle);
            titleText.setTypeface(GamePreferences.gameFont);
            titleText.setTextSize(0, com.dorlario.tonk.utility.GameUtils.scaledSize(12));
            titleText.setText(AchivementClass.this.titles[position].toUpperCase());
            TextView descriptionText = inflatedView.findViewById(R.id.tvDescription);
            descriptionText.setTypeface(GamePreferences.gameFont);
            descriptionText.setTextSize(0, com.dorlario.tonk.utility.GameUtils.scaledSize(9));
            descriptionText.setText(AchivementClass.this.descriptions[position]);
            float f = AchivementClass.this.progressValues[position];
            Log.d("Quest", "setItemLayout: " + f);
            // The fraction is dropped, so 66.6 shows as 66.
            progressBar.setProgress((int) f);
            TextView textView6 = inflatedView.findViewById(R.id.tvCoinValue);
            textView6.setTypeface(GamePreferences.gameFont);
            textView6.setTextSize(0, com.dorlario.tonk.utility.GameUtils.scaledSize(11));
            textView6.setText(com.dorlario.tonk.utility.GameUtils.formatValue(AchivementClass.this.coinRewards[position]));
            TextView textView7 = inflatedView.findViewById(R.id.tvDiamValue);
            textView7.setTypeface(GamePreferences.gameFont);
            textView7.setTextSize(0, com.dorlario.tonk.utility.GameUtils.scaledSize(11));
            textView7.setText(com.dorlario.tonk.utility.GameUtils.formatValue(AchivementClass.this.gemRewards[position]));
            // The row position is also stored as each button's tag.
            claimButton1.setTag(Integer.valueOf(position));
            claimDoubleButton.setTag(Integer.valueOf(position));
            // Three states: already claimed hides both buttons and shows Completed; progress of
            // 100 or more shows both buttons enabled with the status text hidden; anything lower
            // hides the buttons and shows Running. The claimed check comes first, so a finished
            // row never offers a second claim.
            if (AchivementClass.this.claimedFlags[position]) {
                claimButton1.setClickable(false);
                claimButton1.setEnabled(false);
                claimButton1.setText(AchivementClass.this.getResources().getString(R.string._TextClaimed));
                claimButton1.setBackgroundResource(R.drawable.btn_blue_disable);
                claimButton1.setVisibility(View.GONE);
                claimDoubleButton.setClickable(false);
                claimDoubleButton.setEnabled(false);
                claimDoubleButton.setText(AchivementClass.this.getResources().getString(R.string._TextClaimed2x));
                claimDoubleButton.setTextSize(0, com.dorlario.tonk.utility.GameUtils.scaledSize(9));
                claimDoubleButton.setPadding(com.dorlario.tonk.utility.GameUtils.scaledSize(11), 0, com.dorlario.tonk.utility.GameUtils.scaledSize(8), 0);
                claimDoubleButton.setBackgroundResource(R.drawable.btn_green_disable);
                claimDoubleButton.setVisibility(View.GONE);
                ((TextView) inflatedView.findViewById(R.id.tvComplete)).setVisibility(0);
                ((TextView) inflatedView.findViewById(R.id.tvComplete)).setText(AchivementClass.this.getResources().getString(R.string._TextCompleted));
            } else if (f >= 100.0f) {
                claimButton1.setEnabled(true);
                claimButton1.setClickable(true);
                claimButton1.setText(AchivementClass.this.getResources().getString(R.string._TextClaim));
                claimButton1.setBackgroundResource(R.drawable.click_blue);
                claimDoubleButton.setEnabled(true);
                claimDoubleButton.setClickable(true);
                claimDoubleButton.setText(AchivementClass.this.getResources().getString(R.string._TextClaim2x));
                claimDoubleButton.setBackgroundResource(R.drawable.click_green);
                ((TextView) inflatedView.findViewById(R.id.tvComplete)).setVisibility(8);
            } else {
                claimButton1.setEnabled(false);
                claimButton1.setClickable(false);
                claimButton1.setBackgroundResource(R.drawable.btn_blue_disable);
                claimButton1.setVisibility(View.GONE);
                claimDoubleButton.setEnabled(false);
                claimDoubleButton.setClickable(false);
                claimDoubleButton.setBackgroundResource(R.drawable.btn_green_disable);
                claimDoubleButton.setVisibility(View.GONE);
                ((TextView) inflatedView.findViewById(R.id.tvComplete)).setVisibility(0);
                ((TextView) inflatedView.findViewById(R.id.tvComplete)).setText(AchivementClass.this.getResources().getString(R.string._TextRunning));
            }
            // The plain claim opens the collect dialog with base amounts; ClaimClickListener
            // stores this row in the activity fields first.
            claimButton1.setOnClickListener(new ClaimClickListener(this, AchivementClass.this, position, claimButton1, claimDoubleButton, inflatedView));
            claimDoubleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignore taps within a second of the previous one
                    if (SystemClock.elapsedRealtime() - AchivementClass.this.lastClickTime >= 1000) {
                        AchivementClass.this.lastClickTime = SystemClock.elapsedRealtime();
                        SoundPlayer.getInstance(AchivementClass.this.getApplicationContext()).play(SoundPlayer.buttonClick);
                        // These fields tell collectReward which row to lock once the ad reward is
                        // collected.
                        AchivementClass.this.selectedIndex = position;
                        AchivementClass.this.claimButton = claimButton1;
                        AchivementClass.this.claimDoubleButton = claimDoubleButton;
                        AchivementClass.this.completeText = (TextView) inflatedView.findViewById(R.id.tvComplete);
                        // The rewarded video needs a connection; offline, only a short toast is
                        // shown and nothing is stored for a later claim.
                        if (GamePreferences.isNetworkAvailable(AchivementClass.this.getApplicationContext())) {
                            AchivementClass achivementClass = AchivementClass.this;
                            // Both amounts are doubled here, e.g. 5000 coins and 3 diamonds become
                            // 10000 and 6.
                            achivementClass.showDoubleRewardAd(achivementClass.coinRewards[position] * 2, AchivementClass.this.gemRewards[position] * 2);
                            return;
                        }
                        Toast.makeText(AchivementClass.this, AchivementClass.this.getResources().getString(R.string._TextCrosscheckConnectivity), 0).show();
                    }
                }
            });
            // Row 1 holds a native ad instead of a reward entry
            if (position == 1) {
                inflatedView.findViewById(R.id.frmNA).setVisibility(View.VISIBLE);
                // The ad frame is hidden when ads are disabled, the player is ad-free, or there is
                // no network; the reward content of this row is hidden in every case.
                if (!GamePreferences.getInstance().nativeAds.isEnabled() || GamePreferences.isAdFree() || !GamePreferences.isNetworkAvailable(AchivementClass.this)) {
                    inflatedView.findViewById(R.id.frmNA).setVisibility(View.GONE);
                }
                inflatedView.findViewById(R.id.mainOuterFrame).setVisibility(View.GONE);
                final FrameLayout frameLayout2 = inflatedView.findViewById(R.id.frmNA);
                final NativeAdView nativeAdViewInflate = (NativeAdView) AchivementClass.this.getLayoutInflater().inflate(R.layout.nativead_quest, null);
                // The request still goes out when ads are enabled even if the frame was hidden
                // above, so a loaded ad then sits in a GONE frame.
                if (GamePreferences.getInstance().nativeAds.isEnabled()) {
                    GamePreferences.getInstance().nativeAds.requestAd(new NativeAdCallback() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            if (nativeAd != null) {
                                AchivementClass.this.populateNativeAd(nativeAd, nativeAdViewInflate);
                                // Clears earlier content so the frame holds just this ad view.
                                frameLayout2.removeAllViews();
                                frameLayout2.addView(nativeAdViewInflate);
                                return;
                            }
                            // A null result shows the spinner in place of the ad content.
                            nativeAdViewInflate.findViewById(R.id.frm_main).setVisibility(8);
                            nativeAdViewInflate.findViewById(R.id.prsAd).setVisibility(0);
                            frameLayout2.addView(nativeAdViewInflate);
                        }
                    });
                }
            } else {
                // Reward rows hide the ad frame and show the normal content.
                inflatedView.findViewById(R.id.frmNA).setVisibility(View.GONE);
                inflatedView.findViewById(R.id.mainOuterFrame).setVisibility(View.VISIBLE);
            }
            return inflatedView;
        }
    }
}
