/*
 * Shows a player profile screen with two tabs: statistics, and a horizontal collection list. The
 * player is either the local one or another player whose data arrives as a JSON string in the
 * launching intent. onCreate sizes every view through applyLayoutSizes and then branches. Without
 * the extra, refreshUserStats reads counts and balances from GamePreferences. With it, the code
 * parses a GameStateData and fills the same views through bindProfileHeader and refreshStatistics.
 * Both paths end in setupRecyclerAdapter, which builds CollectionItem rows and hands them to
 * CollectionAdapter, while a static field exposes the running instance and a stored process id
 * check restarts the app from the splash screen when the process has changed.
 */
package galriza;

import app.resources.AttrIds;
import app.resources.DimenIds;
import app.resources.DrawableIds;
import app.resources.ResourceIds;
import app.resources.StyleIds2;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import animateCardFlight.CardView;

import app.chat.CutoutUtil;
import app.game.GameHelper;
import app.game.ShopConstants;
import app.game.SoundManager;
import app.tonk.multiplayer.GameStateData;

import com.bumptech.glide.Glide;
import com.dorlario.tonk.LuxuryShop;
import com.dorlario.tonk.SplashScreen;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import utility.GamePreferences;
import utility.RadioStrok;
import utility.TextViewstroke;

/**
 * The back key is swallowed, so leaving goes through the close or shop buttons, and other code
 * reaches the running screen through getInstance.
 */
public class UserProfileMultiPlayer extends Activity {

    /**
     * Set in onCreate and onResume, and cleared by closeActivity, the shop button and onDestroy.
     * Callers of getInstance must therefore expect null once the screen has been closed through
     * any of those paths.
     */
    private static UserProfileMultiPlayer currentInstance;
    /**
     * Parsed profile of another player; it stays null on the local-player path. bindProfileHeader,
     * refreshStatistics and the remote branch of buildCollectionItems read it, and onCreate only
     * reaches them after checking that it is non-null.
     */
    private GameStateData statistics = null;
    /**
     * Raw JSON extra from the intent; null selects the local player, and buildCollectionItems
     * tests it again to pick its data source.
     */
    private String profileData = null;
    /**
     * Assigned inside applyLayoutSizes, so setupRecyclerAdapter and the tab listener see null if
     * they run before that method.
     */
    private RecyclerView recyclerView;

    /**
     * Returns true after restarting when the process id stored in GamePreferences is non-zero and
     * differs from the current one. Callers must return at once, because the activity is finishing
     * and its views may not be set up. A stored 0 skips the comparison entirely, so it returns
     * false in that case.
     */
    private boolean exitIfProcessChanged() {
        if (GamePreferences.getPid() != 0) {
            if (GamePreferences.getPid() != android.os.Process.myPid()) {
                if (GameHelper.debug) {
                    GameHelper.logDebug("__MyPIDisChanged_Check__", "MyPIDisChanged: ---------------------->");
                }
                // finishAffinity closes this activity and those below it in the task before the
                // splash screen starts again.
                finishAffinity();
                startActivity(new Intent(this, SplashScreen.class));
                return true;
            }
        }
        return false;
    }

    /**
     * Fills both statistics columns for a remote profile. slot3 of the parsed data feeds the Gpm
     * column and slot4 the Gps column, each showing total games, games won and a truncated win
     * percentage.
     */
    private void refreshStatistics() {
        TextView txtTotalGpm = findViewById(ResourceIds.txtTotalGpm);
        txtTotalGpm.setText(String.valueOf(statistics.getSlot3().getTotal()));

        TextView txtGpmWon = findViewById(ResourceIds.txtGpmWon);
        txtGpmWon.setText(String.valueOf(statistics.getSlot3().getWon()));

        float gpmWinPercentage;
        // A zero total would divide by zero, so the percentage falls back to 0 and displays as
        // "0%".
        if (statistics.getSlot3().getTotal() != 0) {
            // Worked example: 7 won of 9 total gives 77.77..., and the int cast below truncates it
            // to 77, shown as "77%".
            gpmWinPercentage = ((float) statistics.getSlot3().getWon() / (float) statistics.getSlot3().getTotal()) * 100.0f;
        } else {
            gpmWinPercentage = 0;
        }
        TextView txtWinPercentageGpm = findViewById(ResourceIds.txtWinPercentageGpm);
        txtWinPercentageGpm.setText(String.format("%s%%",
                String.valueOf((int) gpmWinPercentage)));

        TextView txtTotalGps = findViewById(ResourceIds.txtTotalGps);
        txtTotalGps.setText(String.valueOf(statistics.getSlot4().getTotal()));

        TextView txtGpsWon = findViewById(ResourceIds.txtGpsWon);
        txtGpsWon.setText(String.valueOf(statistics.getSlot4().getWon()));

        float gpsWinPercentage;
        // Same zero-total guard as the Gpm column, applied to slot4.
        if (statistics.getSlot4().getTotal() != 0) {
            gpsWinPercentage = ((float) statistics.getSlot4().getWon() / (float) statistics.getSlot4().getTotal()) * 100.0f;
        } else {
            gpsWinPercentage = 0;
        }
        TextView txtWinPercentageGps = findViewById(ResourceIds.txtWinPercentageGps);
        txtWinPercentageGps.setText(String.format("%s%%",
                String.valueOf((int) gpsWinPercentage)));
    }

    /**
     * Fills the header for a remote profile straight from the parsed data: the name, a level
     * string built from the seat index, and compact-formatted values. The chips, diamonds, house
     * coin limit and best win rows take coins, rank, wins and losses in that order.
     */
    private void bindProfileHeader() {
        ((TextView) findViewById(ResourceIds.txtUserName)).setText(statistics.getName());
        ((TextView) findViewById(ResourceIds.txtLevel)).setText("LV: " + statistics.getSeatIndex());
        ((TextView) findViewById(ResourceIds.txtChips)).setText(GameHelper.formatCompact(statistics.getCoins()));
        ((TextView) findViewById(ResourceIds.txtDiamonds)).setText(GameHelper.formatCompact(statistics.getRank()));
        ((TextView) findViewById(ResourceIds.txtHouseCoinLimit)).setText(GameHelper.formatCompact(statistics.getWins()));
        ((TextView) findViewById(ResourceIds.txtBestWinMoney)).setText(GameHelper.formatCompact(statistics.getLosses()));
        
        // The image load is skipped for an activity that is already finishing, while the text
        // fields above are still set. Disk and memory caching are both turned off, so every call
        // decodes the Base64 bytes again. Base64.decode throws IllegalArgumentException for text
        // that is not valid Base64.
        if (!isFinishing()) {
            // The avatar arrives as a Base64-encoded image
            Glide.with(this).load(Base64.decode(statistics.getAvatarUrl(), Base64.DEFAULT)).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(DrawableIds.avatarDefault).skipMemoryCache(true).into((android.widget.ImageView) findViewById(ResourceIds.imgAvatar));
        }
    }

    /**
     * Builds the rows for the collection tab. For the local player it walks parallel jagged arrays
     * in ShopConstants, where one [parent][child] index picks an item's key, icon, amount and
     * name. It keeps only entries whose stored count under that key is above 0. For a remote
     * player it pairs the icon id, amount and name lists of the parsed slot list by index. The
     * result may be empty, which setupRecyclerAdapter turns into a message.
     */
    private ArrayList buildCollectionItems() {
        ArrayList list = new ArrayList();

        if (profileData == null) {
            // Local player: list every shop item the player owns
            for (int parentIndex = 0; parentIndex < ShopConstants.itemKeys.length; parentIndex++) {
                for (int childIndex = 0; childIndex < ShopConstants.itemKeys[parentIndex].length; childIndex++) {
                    // A count of 0 or below leaves the item out. The count itself is not stored in
                    // the row; the row's amount comes from itemAmounts.
                    int quantity = GamePreferences.getIntByKey(ShopConstants.itemKeys[parentIndex][childIndex]);
                    if (quantity > 0) {
                        CollectionItem item = new CollectionItem(
                                ShopConstants.itemIcons[parentIndex][childIndex],
                                ShopConstants.itemAmounts[parentIndex][childIndex],
                                ShopConstants.itemNames[parentIndex][childIndex],
                                ShopConstants.itemKeys[parentIndex][childIndex]);
                        list.add(item);
                    }
                }
            }
        } else {
            // The loop is bounded by the amounts list, so the icon id and name lists must be at
            // least as long or get throws. Each icon id is cast to Integer before unboxing.
            for (int index = 0; index < statistics.getSlotList().getAmounts().size(); index++) {
                CollectionItem item = new CollectionItem(
                        (Integer) statistics.getSlotList().getIconIds().get(index),
                        statistics.getSlotList().getAmounts().get(index),
                        statistics.getSlotList().getNames().get(index),
                        "");
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Maps slot 0 to 3 to a won-games count stored in GamePreferences, and any other slot to 0. It
     * pairs with getTotalStat, which maps the same slots to totals; refreshUserStats uses slots 2
     * and 3 for its two columns.
     */
    private int getStatValue(int slot) {
        if (slot == 0) {
            return GamePreferences.getGameWon2Players();
        }
        if (slot == 1) {
            return GamePreferences.getGw3Count();
        }
        if (slot == 2) {
            return GamePreferences.getKnockGameMode();
        }
        return slot == 3 ? GamePreferences.getNoKnockGameMode() : 0;
    }

    /**
     * May return null; see currentInstance for when the field is set and cleared.
     */
    public static UserProfileMultiPlayer getInstance() {
        return currentInstance;
    }

    /**
     * Total-games counterpart of getStatValue for the same slots 0 to 3, returning 0 for any other
     * slot. A 0 total makes the caller fall back to a 0 percent win rate.
     */
    private int getTotalStat(int slot) {
        if (slot == 0) {
            return GamePreferences.getGpm();
        }
        if (slot == 1) {
            return GamePreferences.getGps();
        }
        if (slot == 2) {
            return GamePreferences.get3KnockCount();
        }
        return slot == 3 ? GamePreferences.get3NoKnockCount() : 0;
    }

    /**
     * Sets the collection adapter on the UI thread and chooses the placeholder views from the item
     * count. With 0 items the list is hidden and the info layout shows "NO COLLECTION AVAILABLE".
     * With 1 to 3 items the info layout and message are shown and then hidden again, leaving the
     * list visible and the shop button hidden. With 4 or more, only the info layout is hidden.
     * Nothing happens if recyclerView has not been assigned yet.
     */
    private void setupRecyclerAdapter() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (UserProfileMultiPlayer.this.recyclerView != null) {
                    // The adapter is rebuilt from buildCollectionItems on every call, so running
                    // this again replaces the list rather than appending to it.
                    UserProfileMultiPlayer.this.recyclerView.setAdapter(UserProfileMultiPlayer.this.new CollectionAdapter(UserProfileMultiPlayer.this.buildCollectionItems()));
                    if (UserProfileMultiPlayer.this.recyclerView.getAdapter().getItemCount() <= 3) {
                        UserProfileMultiPlayer.this.findViewById(ResourceIds.layoutCollectionInfo).setVisibility(View.VISIBLE);
                        UserProfileMultiPlayer.this.findViewById(ResourceIds.btnShop).setVisibility(View.GONE);
                        UserProfileMultiPlayer.this.findViewById(ResourceIds.txtNoCollection).setVisibility(View.VISIBLE);

                        // This inner check splits the 0 case from the 1 to 3 case inside the
                        // small-count branch.
                        if (UserProfileMultiPlayer.this.recyclerView.getAdapter().getItemCount() == 0) {
                            // The upper-case text set next replaces the lower-case text
                            // applyLayoutSizes put in the same view.
                            UserProfileMultiPlayer.this.findViewById(ResourceIds.recyclerCollection).setVisibility(View.GONE);
                            ((TextView) UserProfileMultiPlayer.this.findViewById(ResourceIds.txtNoCollection)).setText("NO COLLECTION AVAILABLE");
                        } else {
                            UserProfileMultiPlayer.this.findViewById(ResourceIds.txtNoCollection).setVisibility(View.GONE);
                            UserProfileMultiPlayer.this.findViewById(ResourceIds.layoutCollectionInfo).setVisibility(View.GONE);
                        }
                    } else {
                        UserProfileMultiPlayer.this.findViewById(ResourceIds.layoutCollectionInfo).setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Sizes and styles every view from design values passed through GameHelper.scaleValue, then
     * wires the close, shop and tab listeners and the collection RecyclerView. Each box keeps its
     * aspect ratio because width and margins are derived from its scaled height with integer math.
     * It must run after setContentView, since every lookup assumes the view exists with the cast
     * layout params type. It must also run before any collection row is bound, because it loads
     * the typeface the adapter uses.
     */
    private void applyLayoutSizes() {
        // Stored in the shared GamePreferences field, which CollectionAdapter.bindItem also reads
        // when styling card names.
        GamePreferences.typeface = Typeface.createFromAsset(getAssets(), "fonts/font_normal.ttf");

        findViewById(ResourceIds.imgAvatarBadge).setVisibility(View.GONE);
        // The shop button is hidden here, and setupRecyclerAdapter only ever hides it as well.
        findViewById(ResourceIds.btnShop).setVisibility(View.GONE);

        int headerTopPadding = GameHelper.scaleValue(50);
        ((LinearLayout.LayoutParams) findViewById(ResourceIds.layoutHeader).getLayoutParams()).height = headerTopPadding;
        findViewById(ResourceIds.layoutHeader).setPadding(0, 0, 0, GameHelper.scaleValue(10));

        int backButtonHeight = GameHelper.scaleValue(34);
        FrameLayout.LayoutParams backButtonLayout = (FrameLayout.LayoutParams) findViewById(ResourceIds.imgTitle).getLayoutParams();
        backButtonLayout.height = backButtonHeight;
        // Width follows height at 109:34. For example, if scaleValue(34) returns 68, the width is
        // 109 * 68 / 34 = 218; integer division drops any fraction.
        backButtonLayout.width = (109 * backButtonHeight) / 34;

        int avatarFrameHeight = GameHelper.scaleValue(42);
        // The variable names in this method often do not match the views they size, such as
        // btnClose here, so go by the resource ids when editing.
        FrameLayout.LayoutParams avatarFrameLayout = (FrameLayout.LayoutParams) findViewById(ResourceIds.btnClose).getLayoutParams();
        avatarFrameLayout.width = (70 * avatarFrameHeight) / 42;
        avatarFrameLayout.height = avatarFrameHeight;

        int statsBarHeight = GameHelper.scaleValue(88);
        LinearLayout.LayoutParams statsBarLayout = (LinearLayout.LayoutParams) findViewById(ResourceIds.layoutProfileCard).getLayoutParams();
        statsBarLayout.height = statsBarHeight;
        statsBarLayout.width = (307 * statsBarHeight) / 88;

        LinearLayout.LayoutParams editBtnLayout = (LinearLayout.LayoutParams) findViewById(ResourceIds.layoutProfileLeft).getLayoutParams();
        editBtnLayout.rightMargin = GameHelper.scaleValue(5);

        LinearLayout.LayoutParams statsHeader = (LinearLayout.LayoutParams) findViewById(ResourceIds.layoutProfileInfo).getLayoutParams();
        statsHeader.topMargin = GameHelper.scaleValue(-5);

        int diamondLayoutHeight = GameHelper.scaleValue(26);
        LinearLayout.LayoutParams diamondFrameLayout = (LinearLayout.LayoutParams) findViewById(ResourceIds.frameDiamonds).getLayoutParams();
        diamondFrameLayout.height = diamondLayoutHeight;
        diamondFrameLayout.width = (95 * diamondLayoutHeight) / 26;
        // The diamond frame's top margin is 10/26 of its height, while the chips frame below uses
        // 2/26 and the level frame again uses 10/26.
        diamondFrameLayout.topMargin = (10 * diamondLayoutHeight) / 26;

        int diamondIconHeight = GameHelper.scaleValue(20);
        LinearLayout.LayoutParams diamondIconLayout = (LinearLayout.LayoutParams) findViewById(ResourceIds.imgDiamonds).getLayoutParams();
        diamondIconLayout.height = diamondIconHeight;
        diamondIconLayout.width = (22 * diamondIconHeight) / 20;
        diamondIconLayout.topMargin = (2 * diamondIconHeight) / 20;

        LinearLayout.LayoutParams diamondCountLayout = (LinearLayout.LayoutParams) findViewById(ResourceIds.txtDiamonds).getLayoutParams();
        diamondCountLayout.height = GameHelper.scaleValue(26);
        ((TextView) findViewById(ResourceIds.txtDiamonds)).setTextSize(0, GameHelper.scaleValue(12));
        ((TextView) findViewById(ResourceIds.txtDiamonds)).setTypeface(GamePreferences.typeface);

        int fillLayoutHeight = GameHelper.scaleValue(26);
        LinearLayout.LayoutParams fillFrameLayout = (LinearLayout.LayoutParams) findViewById(ResourceIds.frameChips).getLayoutParams();
        fillFrameLayout.height = fillLayoutHeight;
        fillFrameLayout.width = (95 * fillLayoutHeight) / 26;
        fillFrameLayout.topMargin = (2 * fillLayoutHeight) / 26;

        int fillIconHeight = GameHelper.scaleValue(20);
        LinearLayout.LayoutParams fillIconLayout = (LinearLayout.LayoutParams) findViewById(ResourceIds.imgChips).getLayoutParams();
        fillIconLayout.width = fillIconHeight;
        fillIconLayout.height = fillIconHeight;
        // With a scaled height of 40 this margin is 40 / 20 = 2 pixels, and any scaled height
        // under 20 truncates it to 0.
        fillIconLayout.topMargin = fillIconHeight / 20;

        LinearLayout.LayoutParams fillCountLayout = (LinearLayout.LayoutParams) findViewById(ResourceIds.txtChips).getLayoutParams();
        fillCountLayout.height = GameHelper.scaleValue(26);
        ((TextView) findViewById(ResourceIds.txtChips)).setTextSize(0, GameHelper.scaleValue(12));
        ((TextView) findViewById(ResourceIds.txtChips)).setTypeface(GamePreferences.typeface);

        int avatarSize = GameHelper.scaleValue(75);
        android.widget.ImageView avatarImage = (android.widget.ImageView) findViewById(ResourceIds.imgAvatar);
        FrameLayout.LayoutParams avatarLayout = (FrameLayout.LayoutParams) avatarImage.getLayoutParams();
        avatarLayout.height = avatarSize;
        avatarLayout.width = avatarSize;
        avatarImage.setPadding(GameHelper.scaleValue(5), GameHelper.scaleValue(5), GameHelper.scaleValue(5), GameHelper.scaleValue(5));

        FrameLayout.LayoutParams badgeFrameLayout = (FrameLayout.LayoutParams) findViewById(ResourceIds.frameAvatar).getLayoutParams();
        badgeFrameLayout.height = avatarSize;
        badgeFrameLayout.width = avatarSize;

        int badgeIconSize = GameHelper.scaleValue(25);
        FrameLayout.LayoutParams badgeIconLayout = (FrameLayout.LayoutParams) findViewById(ResourceIds.imgAvatarBadge).getLayoutParams();
        badgeIconLayout.height = badgeIconSize;
        badgeIconLayout.width = badgeIconSize;
        // With a scaled badge size of 50 the bottom margin is 8 * 50 / 25 = 16.
        badgeIconLayout.bottomMargin = (8 * badgeIconSize) / 25;

        LinearLayout.LayoutParams editIconLayout = (LinearLayout.LayoutParams) findViewById(ResourceIds.layoutUserDetails).getLayoutParams();
        editIconLayout.leftMargin = GameHelper.scaleValue(5);

        int levelFrameHeight = GameHelper.scaleValue(26);
        LinearLayout.LayoutParams levelFrameLayout = (LinearLayout.LayoutParams) findViewById(ResourceIds.frameLevel).getLayoutParams();
        levelFrameLayout.height = levelFrameHeight;
        levelFrameLayout.width = (95 * levelFrameHeight) / 26;
        levelFrameLayout.topMargin = (10 * levelFrameHeight) / 26;

        int levelIconHeight = GameHelper.scaleValue(20);
        LinearLayout.LayoutParams levelIconLayout = (LinearLayout.LayoutParams) findViewById(ResourceIds.imgLevel).getLayoutParams();
        levelIconLayout.width = levelIconHeight;
        levelIconLayout.height = levelIconHeight;
        levelIconLayout.topMargin = levelIconHeight / 20;

        LinearLayout.LayoutParams levelTextLayout = (LinearLayout.LayoutParams) findViewById(ResourceIds.txtLevel).getLayoutParams();
        levelTextLayout.height = GameHelper.scaleValue(26);
        ((TextView) findViewById(ResourceIds.txtLevel)).setTextSize(0, GameHelper.scaleValue(12));
        ((TextView) findViewById(ResourceIds.txtLevel)).setTypeface(GamePreferences.typeface);

        int playerFrameHeight = GameHelper.scaleValue(26);
        LinearLayout.LayoutParams playerFrameLayout = (LinearLayout.LayoutParams) findViewById(ResourceIds.frameUserName).getLayoutParams();
        playerFrameLayout.height = playerFrameHeight;
        playerFrameLayout.width = (95 * playerFrameHeight) / 26;
        playerFrameLayout.topMargin = (2 * playerFrameHeight) / 26;

        int playerIconHeight = GameHelper.scaleValue(22);
        LinearLayout.LayoutParams playerIconLayout = (LinearLayout.LayoutParams) findViewById(ResourceIds.imgUserName).getLayoutParams();
        playerIconLayout.height = playerIconHeight;
        playerIconLayout.width = (17 * playerIconHeight) / 22;

        LinearLayout.LayoutParams nameLayout = (LinearLayout.LayoutParams) findViewById(ResourceIds.txtUserName).getLayoutParams();
        nameLayout.height = GameHelper.scaleValue(26);
        GameHelper.enableMarquee((TextView) findViewById(ResourceIds.txtUserName));
        ((TextView) findViewById(ResourceIds.txtUserName)).setTextSize(0, GameHelper.scaleValue(12));
        ((TextView) findViewById(ResourceIds.txtUserName)).setTypeface(GamePreferences.typeface);

        int coinBarHeight = GameHelper.scaleValue(220);
        LinearLayout.LayoutParams coinBarLayout = (LinearLayout.LayoutParams) findViewById(ResourceIds.layoutTabsPanel).getLayoutParams();
        coinBarLayout.height = coinBarHeight;
        coinBarLayout.width = (644 * coinBarHeight) / 220;
        // Tabs panel ratio 644:220 with a 5/220 top margin: a scaled height of 440 gives a width
        // of 1288 and a margin of 10.
        coinBarLayout.topMargin = (5 * coinBarHeight) / 220;

        int coinBarPadding = GameHelper.scaleValue(4);
        findViewById(ResourceIds.layoutTabsPanel).setPadding(coinBarPadding, coinBarPadding, coinBarPadding, coinBarPadding);

        int tabHeight = GameHelper.scaleValue(47);
        LinearLayout.LayoutParams statsTabLayout = (LinearLayout.LayoutParams) findViewById(ResourceIds.radioStatistics).getLayoutParams();
        statsTabLayout.height = tabHeight;
        statsTabLayout.rightMargin = (5 * tabHeight) / 47;

        ((TextView) findViewById(ResourceIds.radioStatistics)).setTextSize(0, GameHelper.scaleValue(15));
        ((TextView) findViewById(ResourceIds.radioStatistics)).setTypeface(GamePreferences.typeface);
        ((TextView) findViewById(ResourceIds.radioStatistics)).setPadding(0, 0, 0, GameHelper.scaleValue(2));
        ((RadioStrok) findViewById(ResourceIds.radioStatistics)).setOutlineSize(GameHelper.scaleValue(2));

        LinearLayout.LayoutParams benefitsTabLayout = (LinearLayout.LayoutParams) findViewById(ResourceIds.radioCollection).getLayoutParams();
        benefitsTabLayout.height = GameHelper.scaleValue(47);
        ((TextView) findViewById(ResourceIds.radioCollection)).setTextSize(0, GameHelper.scaleValue(15));
        ((TextView) findViewById(ResourceIds.radioCollection)).setTypeface(GamePreferences.typeface);
        ((RadioStrok) findViewById(ResourceIds.radioCollection)).setOutlineSize(GameHelper.scaleValue(2));
        ((TextView) findViewById(ResourceIds.radioCollection)).setPadding(0, 0, 0, GameHelper.scaleValue(2));

        // Both statistics columns get the same right margin; the loop bound of 2 matches the array
        // length.
        LinearLayout[] statsHeaders = {(LinearLayout) findViewById(ResourceIds.layoutStatsColumnGpm), (LinearLayout) findViewById(ResourceIds.layoutStatsColumnGps)};
        for (int i = 0; i < 2; i++) {
            ((LinearLayout.LayoutParams) statsHeaders[i].getLayoutParams()).rightMargin = GameHelper.scaleValue(15);
        }

        TextViewstroke[] winLabels = {(TextViewstroke) findViewById(ResourceIds.txtStatsTitleGpm), (TextViewstroke) findViewById(ResourceIds.txtStatsTitleGps)};
        for (int i = 0; i < 2; i++) {
            TextViewstroke label = winLabels[i];
            ((LinearLayout.LayoutParams) label.getLayoutParams()).height = GameHelper.scaleValue(25);
            label.setTextSize(0, GameHelper.scaleValue(15));
            label.setTypeface(GamePreferences.typeface);
            label.setOutlineSize(GameHelper.scaleValue(2));
        }

        LinearLayout[] statCards = {(LinearLayout) findViewById(ResourceIds.rowTotalGpm), (LinearLayout) findViewById(ResourceIds.rowTotalGps),
                                     (LinearLayout) findViewById(ResourceIds.rowWinPercentageGpm), (LinearLayout) findViewById(ResourceIds.rowWinPercentageGps),
                                     (LinearLayout) findViewById(ResourceIds.rowWonGpm), (LinearLayout) findViewById(ResourceIds.rowWonGps)};
        // The last card height is reused below for the label and value widths
        int cardHeight = 0;
        // Each pass recomputes the same scaled 38, so cardHeight after the loop equals
        // scaleValue(38). The last two rows have their bottom margin reset to 0 right after this
        // loop, which only holds because that reset comes after it.
        for (int i = 0; i < 6; i++) {
            LinearLayout card = statCards[i];
            cardHeight = GameHelper.scaleValue(38);
            LinearLayout.LayoutParams cardLayout = (LinearLayout.LayoutParams) card.getLayoutParams();
            cardLayout.height = cardHeight;
            cardLayout.width = (160 * cardHeight) / 38;
            cardLayout.bottomMargin = (3 * cardHeight) / 38;
            card.setPadding(0, 0, 0, GameHelper.scaleValue(2));
        }

        ((LinearLayout.LayoutParams) findViewById(ResourceIds.rowWonGpm).getLayoutParams()).bottomMargin = 0;
        ((LinearLayout.LayoutParams) findViewById(ResourceIds.rowWonGps).getLayoutParams()).bottomMargin = 0;

        TextViewstroke[] statLabels = {(TextViewstroke) findViewById(ResourceIds.txtTotalLabelGpm), (TextViewstroke) findViewById(ResourceIds.txtTotalLabelGps),
                                        (TextViewstroke) findViewById(ResourceIds.txtWinPercentageLabelGpm), (TextViewstroke) findViewById(ResourceIds.txtWinPercentageLabelGps),
                                        (TextViewstroke) findViewById(ResourceIds.txtWonLabelGpm), (TextViewstroke) findViewById(ResourceIds.txtWonLabelGps)};
        // Label widths take 97/38 of cardHeight and value widths 58/38. With cardHeight 76, a row
        // 320 wide splits into a 194 label and a 116 value.
        for (int i = 0; i < 6; i++) {
            TextViewstroke label = statLabels[i];
            ((LinearLayout.LayoutParams) label.getLayoutParams()).width = (97 * cardHeight) / 38;
            label.setTextSize(0, GameHelper.scaleValue(13));
            label.setTypeface(GamePreferences.typeface);
            label.setOutlineSize(GameHelper.scaleValue(2));
        }

        TextView[] statValues = {(TextView) findViewById(ResourceIds.txtTotalGpm), (TextView) findViewById(ResourceIds.txtTotalGps),
                                  (TextView) findViewById(ResourceIds.txtWinPercentageGpm), (TextView) findViewById(ResourceIds.txtWinPercentageGps),
                                  (TextView) findViewById(ResourceIds.txtGpmWon), (TextView) findViewById(ResourceIds.txtGpsWon)};
        for (int i = 0; i < 6; i++) {
            TextView value = statValues[i];
            ((LinearLayout.LayoutParams) value.getLayoutParams()).width = (58 * cardHeight) / 38;
            value.setTextSize(0, GameHelper.scaleValue(12));
            value.setTypeface(GamePreferences.typeface);
        }

        // The two value cards share one scaled height of 55 and the ratio 189:55. They differ in
        // top margin: 25/55 above the best-win card and 10/55 above the house-coin card.
        int valueCardHeight = GameHelper.scaleValue(55);
        LinearLayout.LayoutParams valueCardLayout = (LinearLayout.LayoutParams) findViewById(ResourceIds.layoutBestWinMoney).getLayoutParams();
        valueCardLayout.height = valueCardHeight;
        valueCardLayout.width = (189 * valueCardHeight) / 55;
        valueCardLayout.topMargin = (25 * valueCardHeight) / 55;

        // valueCardLayout is reassigned to each view's params in turn, and each write below
        // affects only the view just looked up.
        valueCardLayout = (LinearLayout.LayoutParams) findViewById(ResourceIds.layoutHouseCoinLimit).getLayoutParams();
        valueCardLayout.height = valueCardHeight;
        valueCardLayout.width = (189 * valueCardHeight) / 55;
        valueCardLayout.topMargin = (10 * valueCardHeight) / 55;

        valueCardLayout = (LinearLayout.LayoutParams) findViewById(ResourceIds.txtBestWinMoneyLabel).getLayoutParams();
        valueCardLayout.leftMargin = (4 * valueCardHeight) / 55;
        valueCardLayout.width = (80 * valueCardHeight) / 55;

        ((TextView) findViewById(ResourceIds.txtBestWinMoneyLabel)).setTextSize(0, GameHelper.scaleValue(13));
        ((TextView) findViewById(ResourceIds.txtBestWinMoneyLabel)).setTypeface(GamePreferences.typeface);
        ((TextViewstroke) findViewById(ResourceIds.txtBestWinMoneyLabel)).setOutlineSize(GameHelper.scaleValue(2));

        valueCardLayout = (LinearLayout.LayoutParams) findViewById(ResourceIds.txtBestWinMoney).getLayoutParams();
        valueCardLayout.width = (62 * valueCardHeight) / 55;

        ((TextView) findViewById(ResourceIds.txtBestWinMoney)).setTextSize(0, GameHelper.scaleValue(15));
        ((TextView) findViewById(ResourceIds.txtBestWinMoney)).setTypeface(GamePreferences.typeface);

        ((LinearLayout.LayoutParams) findViewById(ResourceIds.txtHouseCoinLimitLabel).getLayoutParams()).leftMargin = (7 * valueCardHeight) / 55;
        ((LinearLayout.LayoutParams) findViewById(ResourceIds.txtHouseCoinLimitLabel).getLayoutParams()).width = (80 * valueCardHeight) / 55;

        ((TextView) findViewById(ResourceIds.txtHouseCoinLimitLabel)).setTextSize(0, GameHelper.scaleValue(13));
        ((TextView) findViewById(ResourceIds.txtHouseCoinLimitLabel)).setTypeface(GamePreferences.typeface);
        ((TextViewstroke) findViewById(ResourceIds.txtHouseCoinLimitLabel)).setOutlineSize(GameHelper.scaleValue(2));

        ((LinearLayout.LayoutParams) findViewById(ResourceIds.txtHouseCoinLimit).getLayoutParams()).width = (62 * valueCardHeight) / 55;
        ((TextView) findViewById(ResourceIds.txtHouseCoinLimit)).setTextSize(0, GameHelper.scaleValue(15));
        ((TextView) findViewById(ResourceIds.txtHouseCoinLimit)).setTypeface(GamePreferences.typeface);

        int smallIconSize = GameHelper.scaleValue(17);
        LinearLayout.LayoutParams smallIconLayout = (LinearLayout.LayoutParams) findViewById(ResourceIds.imgBestWinMoney).getLayoutParams();
        smallIconLayout.width = smallIconSize;
        smallIconLayout.height = smallIconSize;
        smallIconLayout.leftMargin = (15 * smallIconSize) / 17;

        // smallIconSize is reused with a new scaled 13 for the second icon, whose width and left
        // margin are both 15/13 of it.
        smallIconSize = GameHelper.scaleValue(13);
        smallIconLayout = (LinearLayout.LayoutParams) findViewById(ResourceIds.imgHouseCoinLimit).getLayoutParams();
        smallIconLayout.height = smallIconSize;
        smallIconLayout.leftMargin = (15 * smallIconSize) / 13;
        smallIconLayout.width = (15 * smallIconSize) / 13;

        // Both statistics boxes share the 173:140 ratio. The variable is then reused for the
        // collection list, with a scaled height of 130 and a 2/130 top margin.
        int fillBarHeight = GameHelper.scaleValue(140);
        LinearLayout.LayoutParams fillBarLayout = (LinearLayout.LayoutParams) findViewById(ResourceIds.layoutStatsBoxLeft).getLayoutParams();
        fillBarLayout.height = fillBarHeight;
        fillBarLayout.width = (173 * fillBarHeight) / 140;

        fillBarLayout = (LinearLayout.LayoutParams) findViewById(ResourceIds.layoutStatsBoxRight).getLayoutParams();
        fillBarLayout.height = fillBarHeight;
        fillBarLayout.width = (173 * fillBarHeight) / 140;

        fillBarHeight = GameHelper.scaleValue(130);
        fillBarLayout = (LinearLayout.LayoutParams) findViewById(ResourceIds.recyclerCollection).getLayoutParams();
        fillBarLayout.height = fillBarHeight;
        fillBarLayout.topMargin = (2 * fillBarHeight) / 130;

        int buyButtonHeight = GameHelper.scaleValue(49);
        LinearLayout.LayoutParams buyBtnLayout = (LinearLayout.LayoutParams) findViewById(ResourceIds.btnShop).getLayoutParams();
        buyBtnLayout.height = buyButtonHeight;
        buyBtnLayout.width = (110 * buyButtonHeight) / 49;

        ((android.widget.Button) findViewById(ResourceIds.btnShop)).setTextSize(0, GameHelper.scaleValue(15));
        ((android.widget.Button) findViewById(ResourceIds.btnShop)).setTypeface(GamePreferences.typeface);

        ((TextView) findViewById(ResourceIds.txtNoCollection)).setTextSize(0, GameHelper.scaleValue(15));
        ((TextView) findViewById(ResourceIds.txtNoCollection)).setTypeface(GamePreferences.typeface);
        ((TextView) findViewById(ResourceIds.txtNoCollection)).setText("no collection available");

        // Close plays the shared click sound and leaves through closeActivity, which also clears
        // currentInstance.
        findViewById(ResourceIds.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getInstance(UserProfileMultiPlayer.this).playSound(SoundManager.soundSlot6);
                UserProfileMultiPlayer.this.closeActivity();
            }
        });

        // Opening the shop finishes this screen instead of stacking the shop over it.
        // currentInstance is cleared first, so getInstance stops returning a finishing activity.
        // overridePendingTransition is called right after startActivity and finish, as Android
        // requires for it to apply to this switch.
        findViewById(ResourceIds.btnShop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getInstance(UserProfileMultiPlayer.this).playSound(SoundManager.soundSlot6);
                Intent intent = new Intent(UserProfileMultiPlayer.this, LuxuryShop.class);
                UserProfileMultiPlayer.this.startActivity(intent);
                currentInstance = null;
                UserProfileMultiPlayer.this.finish();
                UserProfileMultiPlayer.this.overridePendingTransition(AttrIds.openShopEnter, AttrIds.openShopExit);
            }
        });

        ((RadioGroup) findViewById(ResourceIds.radioGroupTabs)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                SoundManager.getInstance(UserProfileMultiPlayer.this).playSound(SoundManager.soundSlot6);

                // Checked ids other than the two tabs only play the sound. Choosing the collection
                // tab scrolls back to the first card and rebinds every row each time.
                if (checkedId == ResourceIds.radioStatistics) {
                    ((LinearLayout) UserProfileMultiPlayer.this.findViewById(ResourceIds.layoutStatistics)).setVisibility(View.VISIBLE);
                    ((LinearLayout) UserProfileMultiPlayer.this.findViewById(ResourceIds.layoutCollection)).setVisibility(View.GONE);
                } else if (checkedId == ResourceIds.radioCollection) {
                    ((LinearLayout) UserProfileMultiPlayer.this.findViewById(ResourceIds.layoutStatistics)).setVisibility(View.GONE);
                    ((LinearLayout) UserProfileMultiPlayer.this.findViewById(ResourceIds.layoutCollection)).setVisibility(View.VISIBLE);

                    // The adapter is null until setupRecyclerAdapter has run, which never happens
                    // when a remote profile fails to parse.
                    if (UserProfileMultiPlayer.this.recyclerView != null && UserProfileMultiPlayer.this.recyclerView.getAdapter() != null) {
                        UserProfileMultiPlayer.this.recyclerView.smoothScrollToPosition(0);
                        UserProfileMultiPlayer.this.recyclerView.getAdapter().notifyDataSetChanged();
                    }
                }
            }
        });

        // The list scrolls horizontally without reversal. The decoration zeroes every offset after
        // the default call, so card spacing comes only from the margins set in
        // CollectionAdapter.bindItem.
        recyclerView = findViewById(ResourceIds.recyclerCollection);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = 0;
                outRect.right = 0;
                outRect.top = 0;
                outRect.bottom = 0;
            }
        });
        recyclerView.setScrollBarSize(GameHelper.scaleValue(3));
    }

    /**
     * Fills the header and both statistics columns for the local player from GamePreferences. Slot
     * 2 of getTotalStat and getStatValue feeds the Gpm column and slot 3 the Gps column, with the
     * same zero-total fallback and truncation as refreshStatistics. Being public, it can be run
     * again to show changed stored values.
     */
    public void refreshUserStats() {
        // loadAvatar sets the name view as well as the avatar, so no separate name line is needed
        // here.
        loadAvatar((RoundedImageView) findViewById(ResourceIds.imgAvatar), (TextView) findViewById(ResourceIds.txtUserName));
        ((TextView) findViewById(ResourceIds.txtLevel)).setText("LV: " + (long) GamePreferences.getLevel());
        ((TextView) findViewById(ResourceIds.txtChips)).setText(GameHelper.formatCompact(GamePreferences.getChips()));
        ((TextView) findViewById(ResourceIds.txtDiamonds)).setText(GameHelper.formatCompact(GamePreferences.getDiamonds()));
        ((TextView) findViewById(ResourceIds.txtHouseCoinLimit)).setText(GameHelper.formatCompact(GamePreferences.getHouseCoinLimit()));
        ((TextView) findViewById(ResourceIds.txtBestWinMoney)).setText(GameHelper.formatCompact(GamePreferences.getBestWinMoney()));


        TextView txtTotalGpm = findViewById(ResourceIds.txtTotalGpm);
        txtTotalGpm.setText(String.valueOf(getTotalStat(2)));

        TextView txtGpmWon = findViewById(ResourceIds.txtGpmWon);
        txtGpmWon.setText(String.valueOf(getStatValue(2)));

        float gpmWinPercentage;
        // getTotalStat and getStatValue read GamePreferences on every call, so the values are
        // fetched again for the division instead of reused from the text set above.
        if (getTotalStat(2) != 0) {
            gpmWinPercentage = ((float) getStatValue(2) / (float) getTotalStat(2)) * 100.0f;
        } else {
            gpmWinPercentage = 0;
        }
        TextView txtWinPercentageGpm = findViewById(ResourceIds.txtWinPercentageGpm);
        txtWinPercentageGpm.setText(String.format("%s%%",
                String.valueOf((int) gpmWinPercentage)));

        TextView txtTotalGps = findViewById(ResourceIds.txtTotalGps);
        txtTotalGps.setText(String.valueOf(getTotalStat(3)));

        TextView txtGpsWon = findViewById(ResourceIds.txtGpsWon);
        txtGpsWon.setText(String.valueOf(getStatValue(3)));

        float gpsWinPercentage;
        if (getTotalStat(3) != 0) {
            gpsWinPercentage = ((float) getStatValue(3) / (float) getTotalStat(3)) * 100.0f;
        } else {
            gpsWinPercentage = 0;
        }
        TextView txtWinPercentageGps = findViewById(ResourceIds.txtWinPercentageGps);
        txtWinPercentageGps.setText(String.format("%s%%",
                String.valueOf((int) gpsWinPercentage)));
    }

    /**
     * Clears the static instance before finishing so getInstance does not hand out a closing
     * screen. An enter animation id of 0 means no animation for the screen beneath.
     */
    public void closeActivity() {
        currentInstance = null;
        finish();
        overridePendingTransition(0, AttrIds.closeExit);
    }

    /**
     * Applies the full-screen flags now and installs a listener that sets them again whenever a
     * visibility change reports the bit tested by (i & 4) as clear. This returns the screen to
     * these flags after the system changes them. On API 28 and later it also sets a cutout mode
     * through CutoutUtil.
     */
    public void hideSystemUi() {
        int apiVersion = Build.VERSION.SDK_INT;
        // Immersive sticky full screen with hidden navigation and status bars
        getWindow().getDecorView().setSystemUiVisibility(5894);

        View view = getWindow().getDecorView();
        // The listener captures view, which Java requires to be effectively final; it is the same
        // decor view the flags were first set on.
        view.setOnSystemUiVisibilityChangeListener(

                new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int i) {
                        if ((i & 4) == 0) {
                            view.setSystemUiVisibility(5894);
                        }
                    }
                });

        if (apiVersion >= 28) {
            CutoutUtil.setCutoutMode(getWindow().getAttributes(), 2);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The style is applied before super.onCreate, only on API 26 and later, so it is in place
        // when the window and content are created.
        if (Build.VERSION.SDK_INT >= 26) {
            getTheme().applyStyle(StyleIds2.activityTheme, true);
        }
        super.onCreate(savedInstanceState);

        // Returning right after super.onCreate leaves the restart to the splash screen without
        // inflating this layout.
        if (exitIfProcessChanged()) return;

        getWindow().addFlags(128);
        setContentView(DimenIds.activityUserProfile);
        hideSystemUi();
        // Sizing must follow setContentView and hideSystemUi, and it also assigns recyclerView,
        // which setupRecyclerAdapter below relies on.
        applyLayoutSizes();
        new IntentFilter().addAction(CardView.broadcastAction);

        // The "UserProfileData" extra decides the mode: absent means the local player, present
        // means a JSON profile for GameStateData.fromJson.
        profileData = getIntent().getStringExtra("UserProfileData");
        currentInstance = this;

        if (profileData == null) {
            if (GameHelper.debug) {
                GameHelper.logDebug("UserProfileMultiPlayer", "onCreate: (seatOfRequestedUser == DEFAULT_SEAT)");
            }
            refreshUserStats();
            // Called after refreshUserStats; its own UI-thread post sets the adapter once the
            // views are already filled.
            setupRecyclerAdapter();
        } else {
            if (GameHelper.debug) {
                GameHelper.logDebug("UserProfileMultiPlayer", "onCreate: (else)" + this.profileData);
            }
            statistics = GameStateData.fromJson(profileData);
            // A null parse result leaves the views as applyLayoutSizes sized them, with no data
            // filled in and no adapter set. It is only logged when GameHelper.debug is set.
            if (statistics != null) {
                bindProfileHeader();
                refreshStatistics();
                setupRecyclerAdapter();
            } else if (GameHelper.debug) {
                GameHelper.logDebug("UserProfileMultiPlayer", "onReceive: NULL userStatistics");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Same process check as onCreate. currentInstance is then set again on every resume, so
        // getInstance points to the screen most recently brought to the front.
        if (exitIfProcessChanged()) return;
        currentInstance = this;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Guarded so that destroying an older instance does not clear the field after a newer
        // instance has set it.
        if (currentInstance == this) {
            currentInstance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        int apiVersion = Build.VERSION.SDK_INT;
        // The full-screen flags and cutout mode are reapplied each time the window regains focus;
        // losing focus changes nothing.
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(5894);
            if (apiVersion >= 28) {
                CutoutUtil.setCutoutMode(getWindow().getAttributes(), 2);
            }
        }
    }

    /**
     * Shows the local player's name in upper case and loads the stored Base64 avatar into the
     * given view, with a placeholder while loading and a fallback drawable on load error. The name
     * is set even when the activity is finishing; only the image load is skipped then.
     */
    public void loadAvatar(ImageView userImageView, TextView userNameText) {
        userNameText.setText(GamePreferences.getUserName().toUpperCase());
        if (isFinishing()) {
            return;
        }
        Glide.with(this).load(Base64.decode(GamePreferences.getInstance().getAvatarImage(), Base64.DEFAULT)).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(DrawableIds.avatarDefault).error(DrawableIds.avatarFallback).skipMemoryCache(true).into(userImageView);
    }

    /**
     * Because this does not call super, the back key neither finishes the activity nor clears
     * currentInstance.
     */
    @Override
    public void onBackPressed() {
        // Back is disabled on this screen
    }

    /**
     * Row data for one collection card: the drawable resource id shown as its icon, an amount and
     * the label text. getId returns that drawable id, not a shop key.
     */
    private class CollectionItem {
        String label;
        long amount;
        int itemId;

        public CollectionItem(int iconId, long amount, String label, String s2) {
            this.itemId = iconId;
            this.amount = amount;
            this.label = label;
        }

        public int getId() {
            return itemId;
        }

        public String getLabel() {
            return label;
        }
    }

    /**
     * Adapter over a raw ArrayList; getItem casts each element, so the list must hold only
     * CollectionItem objects. It keeps the list it was given, and setupRecyclerAdapter swaps in a
     * new adapter rather than changing this list.
     */
    class CollectionAdapter extends RecyclerView.Adapter {
        ArrayList items;

        public CollectionAdapter(ArrayList items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            bindItem((ItemViewHolder) viewHolder, position);
        }

        CollectionItem getItem(int position) {
            return (CollectionItem) items.get(position);
        }

        /**
         * Sizes the card on every bind, so recycled holders always get the current scaled sizes.
         * The card is scaled 155 high with width 110/155 and equal side margins of 5/155. If
         * scaleValue(155) returns 310, the card is 220 wide with 10 on each side. The icon is a
         * square of scaled 70 with a 9/70 top margin.
         */
        public void bindItem(CollectionAdapter.ItemViewHolder viewHolder, int position) {
            int cardWidth = GameHelper.scaleValue(155);
            FrameLayout.LayoutParams cardParams = (FrameLayout.LayoutParams) viewHolder.frame.getLayoutParams();
            cardParams.height = cardWidth;
            cardParams.width = (cardWidth * 110) / 155;
            cardParams.leftMargin = (cardWidth * 5) / 155;
            cardParams.rightMargin = cardParams.leftMargin;

            viewHolder.icon.setImageResource(getItem(position).getId());

            cardWidth = GameHelper.scaleValue(70);
            FrameLayout.LayoutParams cardParams2 = (FrameLayout.LayoutParams) viewHolder.icon.getLayoutParams();
            cardParams2.height = cardWidth;
            cardParams2.width = cardWidth;
            cardParams2.topMargin = (cardWidth * 9) / 70;

            cardWidth = GameHelper.scaleValue(20);
            FrameLayout.LayoutParams cardParams3 = (FrameLayout.LayoutParams) viewHolder.nameView.getLayoutParams();
            cardParams3.height = cardWidth;
            // The name sits 64/20 of its own scaled height above the bottom; if scaleValue(20)
            // returns 40, the margin is 128.
            cardParams3.bottomMargin = (cardWidth * 64) / 20;

            viewHolder.nameView.setTextSize(0, GameHelper.scaleValue(13));
            viewHolder.nameView.setTypeface(GamePreferences.typeface);
            viewHolder.nameView.setAllCaps(true);
            viewHolder.nameView.setOutlineSize(GameHelper.scaleValueF(1.5f));
            viewHolder.nameView.setText(getItem(position).getLabel());
        }

        @Override
        public CollectionAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with the parent so its layout params are created, but not attached, since
            // RecyclerView adds item views itself.
            return new CollectionAdapter.ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(DimenIds.itemCollection, parent, false));
        }

        /**
         * Holds the child views of one card, looked up once per holder so that bindItem does not
         * repeat findViewById on each bind.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {
            FrameLayout frame;
            ImageView icon;
            TextViewstroke nameView;
            ImageView badge;

            public ItemViewHolder(View itemView) {
                super(itemView);
                this.frame = itemView.findViewById(ResourceIds.frameCollectionItem);
                this.icon = itemView.findViewById(ResourceIds.imgCollectionItem);
                this.nameView = itemView.findViewById(ResourceIds.txtCollectionItemName);
                this.badge = itemView.findViewById(ResourceIds.imgCollectionItemBadge);
            }
        }
    }
}
