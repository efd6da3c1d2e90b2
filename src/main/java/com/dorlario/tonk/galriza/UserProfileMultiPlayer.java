/*
 * Shows a player profile screen with a header (name, level, coins, diamonds), two game statistics
 * panels and a horizontal list of collected gift items. onCreate verifies the process, inflates
 * the layout, then setUpLayout sizes every view from GameData.getScreenHeight and wires the
 * listeners before any data is written. If the intent has no "UserProfileData" extra, the screen
 * shows the local player from GamePreferences through SetBottomuser. Otherwise it shows the player
 * parsed into a UserStatistics through SetUserData and SetGameData. In both cases
 * giftStoreDataChanged builds a GiftAdapter from getCollectionList, and a radio group switches
 * between the statistics panel and the collection list.
 */
package com.dorlario.tonk.galriza;

import LorriNix.BroadCastActions;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorlario.tonk.BaseActivityClass;
import com.dorlario.tonk.LuxuryShop;
import com.dorlario.tonk.R;
import com.dorlario.tonk.SplashScreen;
import com.dorlario.tonk.galriza.Models.UserStatistics;
import com.dorlario.tonk.utility.GameData;
import com.dorlario.tonk.utility.GamePreferences;
import com.dorlario.tonk.utility.GameSound;
import com.dorlario.tonk.utility.GiftStoreData;
import com.dorlario.tonk.utility.RadioStrok;
import com.dorlario.tonk.utility.TextViewstroke;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

/**
 * Profile activity; a static reference to the live instance is kept in UserProfile so other code
 * can reach it through getInstance, which returns null once the screen has been finished or
 * destroyed.
 */
public class UserProfileMultiPlayer extends BaseActivityClass {
    /**
     * Set in onCreate and onResume, cleared in finishActivity_ and onDestroy; callers of
     * getInstance must handle null.
     */
    private static UserProfileMultiPlayer UserProfile;
    private static final String TAG = "UserProfileMultiPlayer";

    /**
     * The horizontal collection list (R.id.listItem); assigned near the end of setUpLayout, so
     * giftStoreDataChanged only finds it non-null after setUpLayout has run.
     */
    private RecyclerView mRecyclerViewCollection;
    /**
     * Filled only when a profile extra is present and parses; stays null for the local-player
     * path, where every value comes from GamePreferences instead.
     */
    private UserStatistics userStatistics = null;
    /**
     * Raw profile extra from the intent; its null-ness selects the data source both in onCreate
     * and in getCollectionList.
     */
    private String UserDataStr = null;

    /**
     * Writes played, won and win-rate text for the two statistics panels (views suffixed 3 and 4)
     * from the parsed UserStatistics; requires userStatistics to be non-null.
     */
    private void SetGameData() {
        // Win-rate as a fraction, later scaled to a percentage; starts at 0 so a panel with no
        // games played shows "0%".
        float Win = 0;
        //-------------------------------- TONK -----------------
        ((TextView) findViewById(R.id.txtGPlayNo3)).setText(String.valueOf(userStatistics.get_KnockGame().getTotalPlayed()));
        ((TextView) findViewById(R.id.txtGWonNo3)).setText(String.valueOf(userStatistics.get_KnockGame().getTotalwin()));
        // Guards the division: with zero games played the rate stays 0 instead of producing NaN or
        // infinity.
        if (userStatistics.get_KnockGame().getTotalPlayed() != 0) {
            // The float cast keeps the fraction: 3 wins of 8 played gives 0.375, whereas integer
            // division would give 0.
            Win = (float) userStatistics.get_KnockGame().getTotalwin() / userStatistics.get_KnockGame().getTotalPlayed();
        }
        // Scales to percent; 0.375 becomes 37.5 and the (int) cast below truncates it, so the text
        // reads "37%".
        Win = Win * 100;
        ((TextView) findViewById(R.id.txtRateNo3)).setText(String.format("%s%%", String.valueOf((int) Win)));

        //-------------------------------- TONK -----------------
        ((TextView) findViewById(R.id.txtGPlayNo4)).setText(String.valueOf(userStatistics.get_NOKnockGame().getTotalPlayed()));
        ((TextView) findViewById(R.id.txtGWonNo4)).setText(String.valueOf(userStatistics.get_NOKnockGame().getTotalwin()));
        // Reset so the second panel's rate is not carried over from the first when this panel has
        // no games.
        Win = 0;
        // Same zero guard as above, applied to the second game set.
        if (userStatistics.get_NOKnockGame().getTotalPlayed() != 0) {
            Win = (float) userStatistics.get_NOKnockGame().getTotalwin() / userStatistics.get_NOKnockGame().getTotalPlayed();
        }
        // Truncated below like the first panel, e.g. 2 of 3 won gives 66.66, shown as "66%".
        Win = Win * 100;
        ((TextView) findViewById(R.id.txtRateNo4)).setText(String.format("%s%%", String.valueOf((int) Win)));
    }

    /**
     * Fills the header for a remote profile from userStatistics: name, "LV: " plus level, coins,
     * diamonds, highest chips level and biggest hand won, with amounts formatted through
     * GameData.getCoinsFormat.
     */
    private void SetUserData() {
        ((TextView) findViewById(R.id.tvUsername)).setText(userStatistics.getName());
        ((TextView) findViewById(R.id.tvUserLvl)).setText("LV: " + userStatistics.getLevel());
        ((TextView) findViewById(R.id.tvUserCoin)).setText(GameData.getCoinsFormat(userStatistics.getCoins()));
        ((TextView) findViewById(R.id.tvUserDiam)).setText(GameData.getCoinsFormat(userStatistics.getDiamonds()));
        ((TextView) findViewById(R.id.txthighcoinamt)).setText(GameData.getCoinsFormat(userStatistics.getHighestChipsLevel()));
        ((TextView) findViewById(R.id.txtbigwonamt)).setText(GameData.getCoinsFormat(userStatistics.getBiggestHandWon()));

        // The text views above are still updated, but the image load is skipped once the activity
        // is finishing, because Glide refuses to start a load for a destroyed activity.
        if (isFinishing()) {
            return;
        }
        // The avatar arrives as a Base64 string and is decoded to bytes for Glide; both disk and
        // memory caches are disabled, so the image is decoded fresh each time and the placeholder
        // shows until it loads.
        Glide.with(this).load(Base64.decode(userStatistics.getImgString(), Base64.DEFAULT))
                .diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.deafaultuser)
                .skipMemoryCache(true)
                .into((ImageView) findViewById(R.id.ivUserProfile));
    }

    /**
     * Builds the items for the collection list; the source follows UserDataStr, the same switch
     * used in onCreate.
     */
    private ArrayList<CollectionItem> getCollectionList() {
        ArrayList<CollectionItem> list = new ArrayList<>();
        // Local player: scans every category row j and every item i of the GiftStoreData tables,
        // which are indexed in parallel (key, image, coin, name share the same [j][i]).
        if (UserDataStr == null) {
            for (int j = 0; j < GiftStoreData.itemKey.length; j++) {
                for (int i = 0; i < GiftStoreData.itemKey[j].length; i++) {
                    // An item is listed only if its purchase count stored under its key is above
                    // zero, so unbought items never appear; order follows the table order.
                    if (GamePreferences.getGiftBuyCount(GiftStoreData.itemKey[j][i]) > 0)
                        list.add(new CollectionItem(GiftStoreData.itemImage[j][i], GiftStoreData.itemCoin[j][i], GiftStoreData.itemName[j][i], GiftStoreData.itemKey[j][i]));
                }
            }
        } else {
            // Remote player: one entry per coin value in the collection; the image and name lists
            // are read at the same index, so they must be at least as long as the coins list.
            for (int i = 0; i < userStatistics.get_LCollection().getGCoins().size(); i++) {
                // No item key is available for remote entries, so an empty string is passed.
                list.add(new CollectionItem(userStatistics.get_LCollection().getGImages().get(i), userStatistics.get_LCollection().getGCoins().get(i), userStatistics.get_LCollection().getGName().get(i), ""));
            }
        }
        // May be empty; giftStoreDataChanged then hides the list and shows the "no collection"
        // message.
        return list;
    }

    /**
     * Maps a table type to a stored win count: 0 and 1 read the two- and three-player counters, 2
     * and 3 read the counters used by the two statistics panels; any other value yields 0.
     */
    private int getGameWon(int TableType) {
        int gameWon = 0;
        // The if-chain matches exactly one value, so unknown types fall through with gameWon still
        // 0.
        if (TableType == 0) {
            gameWon = GamePreferences.getGameWon2players();
        } else if (TableType == 1) {
            gameWon = GamePreferences.getGameWon3players();
        } else if (TableType == 2) {
            gameWon = GamePreferences.getknockgamewon();
        } else if (TableType == 3) {
            gameWon = GamePreferences.getnoknockgamewon();
        }
        return gameWon;
    }

    /**
     * May return null; see the UserProfile field for when it is set and cleared.
     */
    public static UserProfileMultiPlayer getInstance() {
        return UserProfile;
    }

    /**
     * Played-count counterpart of getGameWon with the same 0 to 3 mapping and the same 0 default;
     * SetBottomuser pairs the two with the same type number for each panel.
     */
    private int getgameplayed(int TableType) {
        int gameplayed = 0;
        if (TableType == 0) {
            gameplayed = GamePreferences.getTwoplayer();
        } else if (TableType == 1) {
            gameplayed = GamePreferences.getThreeplayer();
        } else if (TableType == 2) {
            gameplayed = GamePreferences.getknockThreeplayer();
        } else if (TableType == 3) {
            gameplayed = GamePreferences.getnoknockThreeplayer();
        }
        return gameplayed;
    }

    /**
     * Rebuilds the collection adapter and sets the visibility of the empty-state views; work is
     * posted with runOnUiThread so a caller on another thread can use it.
     */
    private void giftStoreDataChanged() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Does nothing until setUpLayout has assigned the list.
                if (mRecyclerViewCollection != null) {
                    // A new adapter is created each time instead of updating the old one, so the
                    // list always reflects the current getCollectionList result.
                    mRecyclerViewCollection.setAdapter(new GiftAdapter(getCollectionList()));

                    // Up to three items: the luxury block and message are shown first, and the
                    // shop button is hidden in all cases.
                    if (mRecyclerViewCollection.getAdapter().getItemCount() <= 3) {
                        findViewById(R.id.linluxury).setVisibility(View.VISIBLE);
                        findViewById(R.id.btnLuxuryShop).setVisibility(View.GONE);
                        findViewById(R.id.txtluxury).setVisibility(View.VISIBLE);
                        // Empty: the list itself is hidden and the uppercase message replaces the
                        // lowercase one set in setUpLayout, leaving linluxury visible.
                        if (mRecyclerViewCollection.getAdapter().getItemCount() == 0) {
                            findViewById(R.id.listItem).setVisibility(View.GONE);
                            ((TextView) findViewById(R.id.txtluxury)).setText("NO COLLECTION AVAILABLE");
                        } else {
                            // One to three items: message and block are hidden again, so only the
                            // list shows. The net effect is that linluxury stays visible only when
                            // there are no items.
                            findViewById(R.id.txtluxury).setVisibility(View.GONE);
                            findViewById(R.id.linluxury).setVisibility(View.GONE);
                        }
                    } else {
                        // More than three items: only the block is hidden; txtluxury keeps
                        // whatever visibility it had.
                        findViewById(R.id.linluxury).setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Sizes every view from GameData.getScreenHeight(n), deriving widths and margins from a fixed
     * width-to-height ratio, then attaches the click, radio and list setup; must run after
     * setContentView and before data is written.
     */
    private void setUpLayout() {
        // Stored in a shared static field that the adapter's bindItem also reads, so the font must
        // be loaded here before the list is bound.
        GamePreferences.fontNormal = Typeface.createFromAsset(getAssets(), "fonts/font_normal.ttf");
        // Edit and shop buttons are hidden on this screen; giftStoreDataChanged keeps the shop
        // button hidden.
        findViewById(R.id.btnEditProfile).setVisibility(View.GONE);
        findViewById(R.id.btnLuxuryShop).setVisibility(View.GONE);


        //-------------------------------- TITLE  -----------------
        int height = GameData.getScreenHeight(50);
        ((LinearLayout.LayoutParams) findViewById(R.id.frmTitle).getLayoutParams()).height = height;
        // Bottom padding is also scaled from screen height so the title spacing keeps its
        // proportion on every screen.
        findViewById(R.id.frmTitle).setPadding(0, 0, 0, GameData.getScreenHeight(10));

        // Widths follow a fixed ratio with integer division: if getScreenHeight(34) returns 68,
        // the title width is 68 * 109 / 34 = 218.
        height = GameData.getScreenHeight(34);
        ((FrameLayout.LayoutParams) findViewById(R.id.ivTitle).getLayoutParams()).height = height;
        ((FrameLayout.LayoutParams) findViewById(R.id.ivTitle).getLayoutParams()).width = ((height * 109) / 34);

        // Close button keeps a 70:42 ratio to its scaled height.
        height = GameData.getScreenHeight(42);
        ((FrameLayout.LayoutParams) findViewById(R.id.btnClose).getLayoutParams()).width = (height * 70) / 42;
        ((FrameLayout.LayoutParams) findViewById(R.id.btnClose).getLayoutParams()).height = height;
        //-------------------------------- TITLE  -----------------

        //-------------------------------- BOTTOM  -----------------
        height = GameData.getScreenHeight(88);
        ((LinearLayout.LayoutParams) findViewById(R.id.linUserInfo).getLayoutParams()).height = height;
        ((LinearLayout.LayoutParams) findViewById(R.id.linUserInfo).getLayoutParams()).width = (height * 307) / 88;
        ((LinearLayout.LayoutParams) findViewById(R.id.linnm).getLayoutParams()).rightMargin = GameData.getScreenHeight(5);
        ((LinearLayout.LayoutParams) findViewById(R.id.frmContent).getLayoutParams()).topMargin = GameData.getScreenHeight(-5);
        //------------
        height = GameData.getScreenHeight(26);
        ((LinearLayout.LayoutParams) findViewById(R.id.frmDiamStore).getLayoutParams()).height = height;
        ((LinearLayout.LayoutParams) findViewById(R.id.frmDiamStore).getLayoutParams()).width = (height * 95) / 26;
        ((LinearLayout.LayoutParams) findViewById(R.id.frmDiamStore).getLayoutParams()).topMargin = (height * 10) / 26;

        // Diamond icon is 22:20 wide-to-high with a top margin of one tenth of its height.
        height = GameData.getScreenHeight(20);
        ((LinearLayout.LayoutParams) findViewById(R.id.img_diam).getLayoutParams()).height = height;
        ((LinearLayout.LayoutParams) findViewById(R.id.img_diam).getLayoutParams()).width = (height * 22) / 20;
        ((LinearLayout.LayoutParams) findViewById(R.id.img_diam).getLayoutParams()).topMargin = (height * 2) / 20;

        ((LinearLayout.LayoutParams) findViewById(R.id.tvUserDiam).getLayoutParams()).height = GameData.getScreenHeight(26);
        ((TextView) findViewById(R.id.tvUserDiam)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(12));
        ((TextView) findViewById(R.id.tvUserDiam)).setTypeface(GamePreferences.fontNormal);

        //------------
        height = GameData.getScreenHeight(26);
        ((LinearLayout.LayoutParams) findViewById(R.id.frmChipsStore).getLayoutParams()).height = height;
        ((LinearLayout.LayoutParams) findViewById(R.id.frmChipsStore).getLayoutParams()).width = (height * 95) / 26;
        ((LinearLayout.LayoutParams) findViewById(R.id.frmChipsStore).getLayoutParams()).topMargin = (height * 2) / 26;

        // Coin icon is square; its top margin is height / 20, which truncates to 0 for heights
        // under 20 pixels.
        height = GameData.getScreenHeight(20);
        ((LinearLayout.LayoutParams) findViewById(R.id.img_coin).getLayoutParams()).width = height;
        ((LinearLayout.LayoutParams) findViewById(R.id.img_coin).getLayoutParams()).height = height;
        ((LinearLayout.LayoutParams) findViewById(R.id.img_coin).getLayoutParams()).topMargin = height / 20;

        ((LinearLayout.LayoutParams) findViewById(R.id.tvUserCoin).getLayoutParams()).height = GameData.getScreenHeight(26);
        ((TextView) findViewById(R.id.tvUserCoin)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(12));
        ((TextView) findViewById(R.id.tvUserCoin)).setTypeface(GamePreferences.fontNormal);
        //------------
        height = GameData.getScreenHeight(75);
        ((FrameLayout.LayoutParams) findViewById(R.id.ivUserProfile).getLayoutParams()).height = height;
        ((FrameLayout.LayoutParams) findViewById(R.id.ivUserProfile).getLayoutParams()).width = height;
        // Equal scaled padding on all four sides insets the avatar inside its 75-unit square
        // container.
        findViewById(R.id.ivUserProfile).setPadding(GameData.getScreenHeight(5), GameData.getScreenHeight(5), GameData.getScreenHeight(5), GameData.getScreenHeight(5));
        ((FrameLayout.LayoutParams) findViewById(R.id.frmUserContainer).getLayoutParams()).height = height;
        ((FrameLayout.LayoutParams) findViewById(R.id.frmUserContainer).getLayoutParams()).width = height;

        // Edit button is sized even though it was hidden above, so it keeps correct dimensions if
        // made visible.
        height = GameData.getScreenHeight(25);
        ((FrameLayout.LayoutParams) findViewById(R.id.btnEditProfile).getLayoutParams()).height = height;
        ((FrameLayout.LayoutParams) findViewById(R.id.btnEditProfile).getLayoutParams()).width = height;
        ((FrameLayout.LayoutParams) findViewById(R.id.btnEditProfile).getLayoutParams()).bottomMargin = (height * 8) / 25;
        //------------
        ((LinearLayout.LayoutParams) findViewById(R.id.linLV).getLayoutParams()).leftMargin = (GameData.getScreenHeight(5));
        // Level box uses the same 95:26 ratio as the diamond and coin boxes.
        height = GameData.getScreenHeight(26);
        ((LinearLayout.LayoutParams) findViewById(R.id.frmUserLvl).getLayoutParams()).height = height;
        ((LinearLayout.LayoutParams) findViewById(R.id.frmUserLvl).getLayoutParams()).width = (height * 95) / 26;
        ((LinearLayout.LayoutParams) findViewById(R.id.frmUserLvl).getLayoutParams()).topMargin = (height * 10) / 26;

        // Star icon matches the coin icon: square with a height / 20 top margin.
        height = GameData.getScreenHeight(20);
        ((LinearLayout.LayoutParams) findViewById(R.id.img_star).getLayoutParams()).width = height;
        ((LinearLayout.LayoutParams) findViewById(R.id.img_star).getLayoutParams()).height = height;
        ((LinearLayout.LayoutParams) findViewById(R.id.img_star).getLayoutParams()).topMargin = height / 20;

        ((LinearLayout.LayoutParams) findViewById(R.id.tvUserLvl).getLayoutParams()).height = GameData.getScreenHeight(26);
        ((TextView) findViewById(R.id.tvUserLvl)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(12));
        ((TextView) findViewById(R.id.tvUserLvl)).setTypeface(GamePreferences.fontNormal);
        //------------
        height = GameData.getScreenHeight(26);
        ((LinearLayout.LayoutParams) findViewById(R.id.frmnm).getLayoutParams()).height = height;
        ((LinearLayout.LayoutParams) findViewById(R.id.frmnm).getLayoutParams()).width = (height * 95) / 26;
        ((LinearLayout.LayoutParams) findViewById(R.id.frmnm).getLayoutParams()).topMargin = (height * 2) / 26;

        // User icon keeps a 17:22 width-to-height ratio.
        height = GameData.getScreenHeight(22);
        ((LinearLayout.LayoutParams) findViewById(R.id.img_user).getLayoutParams()).height = height;
        ((LinearLayout.LayoutParams) findViewById(R.id.img_user).getLayoutParams()).width = (height * 17) / 22;

        ((LinearLayout.LayoutParams) findViewById(R.id.tvUsername).getLayoutParams()).height = GameData.getScreenHeight(26);
        // Enables marquee scrolling on the name (through GameData.setTVMarquee) so long names fit
        // the fixed-width box.
        GameData.setTVMarquee((TextView) findViewById(R.id.tvUsername));
        ((TextView) findViewById(R.id.tvUsername)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(12));
        ((TextView) findViewById(R.id.tvUsername)).setTypeface(GamePreferences.fontNormal);
        //-------------------------------- BOTTOM  -----------------

        //---------------------------------------------------------------------
        height = GameData.getScreenHeight(220);
        ((LinearLayout.LayoutParams) findViewById(R.id.linbottom).getLayoutParams()).height = height;
        ((LinearLayout.LayoutParams) findViewById(R.id.linbottom).getLayoutParams()).width = (height * 644) / 220;
        ((LinearLayout.LayoutParams) findViewById(R.id.linbottom).getLayoutParams()).topMargin = ((height * 5) / 220);
        // Inner padding of the statistics and collection area, scaled like every other dimension.
        findViewById(R.id.linbottom).setPadding(GameData.getScreenHeight(4), GameData.getScreenHeight(4), GameData.getScreenHeight(4), GameData.getScreenHeight(4));

        // Tab buttons are RadioStrok views, so the cast for setOutlineSize is needed; the outline
        // width is scaled too.
        height = GameData.getScreenHeight(47);
        ((LinearLayout.LayoutParams) findViewById(R.id.btnstatic).getLayoutParams()).height = height;
        ((LinearLayout.LayoutParams) findViewById(R.id.btnstatic).getLayoutParams()).rightMargin = (height * 5) / 47;
        ((TextView) findViewById(R.id.btnstatic)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));
        ((TextView) findViewById(R.id.btnstatic)).setTypeface(GamePreferences.fontNormal);
        ((TextView) findViewById(R.id.btnstatic)).setPadding(0, 0, 0, GameData.getScreenHeight(2));
        ((RadioStrok) findViewById(R.id.btnstatic)).setOutlineSize(GameData.getScreenHeight(2));


        // Second tab is sized identically but has no right margin.
        height = GameData.getScreenHeight(47);
        ((LinearLayout.LayoutParams) findViewById(R.id.btnluxury).getLayoutParams()).height = height;
        ((TextView) findViewById(R.id.btnluxury)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));
        ((TextView) findViewById(R.id.btnluxury)).setTypeface(GamePreferences.fontNormal);
        ((RadioStrok) findViewById(R.id.btnluxury)).setOutlineSize(GameData.getScreenHeight(2));
        ((TextView) findViewById(R.id.btnluxury)).setPadding(0, 0, 0, GameData.getScreenHeight(2));

        //---------------------------------------------------------------------

        LinearLayout[] lins = new LinearLayout[]{findViewById(R.id.linInfo3), findViewById(R.id.linInfo4)};
        // Spacing between the two statistics panels.
        for (int i = 0; i < lins.length; i++) {
            ((LinearLayout.LayoutParams) lins[i].getLayoutParams()).rightMargin = GameData.getScreenHeight(15);
        }


        // Panel titles are TextViewstroke, which provides setOutlineSize.
        TextViewstroke[] showinfotxt = new TextViewstroke[]{findViewById(R.id.txtplayed3), findViewById(R.id.txtplayed4)};
        for (int i = 0; i < showinfotxt.length; i++) {
            showinfotxt[i].getLayoutParams().height = GameData.getScreenHeight(25);
            ((TextView) showinfotxt[i]).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));
            showinfotxt[i].setTypeface(GamePreferences.fontNormal);
            showinfotxt[i].setOutlineSize(GameData.getScreenHeight(2));
        }

        // The six value rows share one size: 160:38 with a bottom gap of 3/38 of the height; the
        // two rate rows have their gap removed afterwards, since they are last in their panel.
        LinearLayout[] lin = new LinearLayout[]{findViewById(R.id.txtplayedamt3), findViewById(R.id.txtplayedamt4), findViewById(R.id.linGWon3), findViewById(R.id.linGWon4), findViewById(R.id.linrate3), findViewById(R.id.linrate4)};
        for (int i = 0; i < lin.length; i++) {
            // After this loop height keeps getScreenHeight(38), which the two label loops below
            // rely on for their widths.
            height = GameData.getScreenHeight(38);
            ((LinearLayout.LayoutParams) lin[i].getLayoutParams()).height = height;
            ((LinearLayout.LayoutParams) lin[i].getLayoutParams()).width = (height * 160) / 38;
            ((LinearLayout.LayoutParams) lin[i].getLayoutParams()).bottomMargin = (height * 3) / 38;
            // Slight bottom padding lifts the row content.
            int pad = GameData.getScreenHeight(2);
            lin[i].setPadding(0, 0, 0, pad);
        }
        ((LinearLayout.LayoutParams) findViewById(R.id.linrate3).getLayoutParams()).bottomMargin = 0;
        ((LinearLayout.LayoutParams) findViewById(R.id.linrate4).getLayoutParams()).bottomMargin = 0;


        // Label widths use the height left from the row loop: with a height of 76, each label is
        // 76 * 97 / 38 = 194 wide.
        TextViewstroke[] txtdiam = new TextViewstroke[]{findViewById(R.id.txtGPlay3), findViewById(R.id.txtGPlay4), findViewById(R.id.txtRate3), findViewById(R.id.txtRate4), findViewById(R.id.txtGWon3), findViewById(R.id.txtGWon4)};
        for (int i = 0; i < txtdiam.length; i++) {
            ((LinearLayout.LayoutParams) txtdiam[i].getLayoutParams()).width = (height * 97) / 38;
            ((TextView) txtdiam[i]).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(13));
            txtdiam[i].setTypeface(GamePreferences.fontNormal);
            txtdiam[i].setOutlineSize(GameData.getScreenHeight(2));
        }


        // Number views take the remaining 58/38 share of the same row height, so label and number
        // fill the 160-unit row minus spacing.
        TextView[] txtdiamNUM = new TextView[]{findViewById(R.id.txtGPlayNo3), findViewById(R.id.txtGPlayNo4), findViewById(R.id.txtRateNo3), findViewById(R.id.txtRateNo4), findViewById(R.id.txtGWonNo3), findViewById(R.id.txtGWonNo4)};
        for (int i = 0; i < txtdiamNUM.length; i++) {
            ((LinearLayout.LayoutParams) txtdiamNUM[i].getLayoutParams()).width = (height * 58) / 38;
            ((TextView) txtdiamNUM[i]).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(12));
            txtdiamNUM[i].setTypeface(GamePreferences.fontNormal);
        }


        //------------------------------------------------------------------------------
        height = GameData.getScreenHeight(55);
        ((LinearLayout.LayoutParams) findViewById(R.id.llBigWon).getLayoutParams()).height = height;
        ((LinearLayout.LayoutParams) findViewById(R.id.llBigWon).getLayoutParams()).width = (height * 189) / 55;
        ((LinearLayout.LayoutParams) findViewById(R.id.llBigWon).getLayoutParams()).topMargin = (height * 25) / 55;

        ((LinearLayout.LayoutParams) findViewById(R.id.llhighlvl).getLayoutParams()).height = height;
        ((LinearLayout.LayoutParams) findViewById(R.id.llhighlvl).getLayoutParams()).width = (height * 189) / 55;
        ((LinearLayout.LayoutParams) findViewById(R.id.llhighlvl).getLayoutParams()).topMargin = (height * 10) / 55;
        //------------------------------------------------------------------------------

        ((LinearLayout.LayoutParams) findViewById(R.id.txtbigwon).getLayoutParams()).leftMargin = (height * 4) / 55;
        ((LinearLayout.LayoutParams) findViewById(R.id.txtbigwon).getLayoutParams()).width = (height * 80) / 55;
        ((TextView) findViewById(R.id.txtbigwon)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(13));
        ((TextView) findViewById(R.id.txtbigwon)).setTypeface(GamePreferences.fontNormal);
        ((TextViewstroke) findViewById(R.id.txtbigwon)).setOutlineSize(GameData.getScreenHeight(2));

        ((LinearLayout.LayoutParams) findViewById(R.id.txtbigwonamt).getLayoutParams()).width = (height * 62) / 55;
        ((TextView) findViewById(R.id.txtbigwonamt)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));
        ((TextView) findViewById(R.id.txtbigwonamt)).setTypeface(GamePreferences.fontNormal);
        //---------------------------------
        ((LinearLayout.LayoutParams) findViewById(R.id.txthighcoin).getLayoutParams()).leftMargin = (height * 7) / 55;
        ((LinearLayout.LayoutParams) findViewById(R.id.txthighcoin).getLayoutParams()).width = (height * 80) / 55;
        ((TextView) findViewById(R.id.txthighcoin)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(13));
        ((TextView) findViewById(R.id.txthighcoin)).setTypeface(GamePreferences.fontNormal);
        ((TextViewstroke) findViewById(R.id.txthighcoin)).setOutlineSize(GameData.getScreenHeight(2));

        ((LinearLayout.LayoutParams) findViewById(R.id.txthighcoinamt).getLayoutParams()).width = (height * 62) / 55;
        ((TextView) findViewById(R.id.txthighcoinamt)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));
        ((TextView) findViewById(R.id.txthighcoinamt)).setTypeface(GamePreferences.fontNormal);
        //---------------------------------
        height = GameData.getScreenHeight(17);
        ((LinearLayout.LayoutParams) findViewById(R.id.icnBigWon).getLayoutParams()).width = height;
        ((LinearLayout.LayoutParams) findViewById(R.id.icnBigWon).getLayoutParams()).height = height;
        ((LinearLayout.LayoutParams) findViewById(R.id.icnBigWon).getLayoutParams()).leftMargin = (height * 15) / 17;


        // Highest-coin icon keeps a 15:13 ratio, with a left margin equal to its width.
        height = GameData.getScreenHeight(13);
        ((LinearLayout.LayoutParams) findViewById(R.id.icnHignCoin).getLayoutParams()).height = height;
        ((LinearLayout.LayoutParams) findViewById(R.id.icnHignCoin).getLayoutParams()).width = (height * 15) / 13;
        ((LinearLayout.LayoutParams) findViewById(R.id.icnHignCoin).getLayoutParams()).leftMargin = (height * 15) / 13;

        //------------------------------------
        height = GameData.getScreenHeight(140);
        ((LinearLayout.LayoutParams) findViewById(R.id.lin1).getLayoutParams()).height = height;
        ((LinearLayout.LayoutParams) findViewById(R.id.lin1).getLayoutParams()).width = (height * 173) / 140;

        ((LinearLayout.LayoutParams) findViewById(R.id.lin2).getLayoutParams()).height = height;
        ((LinearLayout.LayoutParams) findViewById(R.id.lin2).getLayoutParams()).width = (height * 173) / 140;
        // --------------Luxury----------------------------------------------------------------------------
        height = GameData.getScreenHeight(130);
        ((LinearLayout.LayoutParams) findViewById(R.id.listItem).getLayoutParams()).height = height;
        ((LinearLayout.LayoutParams) findViewById(R.id.listItem).getLayoutParams()).topMargin = (height * 2) / 130;

        //------------------------------------------------------------------------------

        height = GameData.getScreenHeight(49);
        ((LinearLayout.LayoutParams) findViewById(R.id.btnLuxuryShop).getLayoutParams()).height = height;
        ((LinearLayout.LayoutParams) findViewById(R.id.btnLuxuryShop).getLayoutParams()).width = (height * 110) / 49;
        ((Button) findViewById(R.id.btnLuxuryShop)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));
        ((Button) findViewById(R.id.btnLuxuryShop)).setTypeface(GamePreferences.fontNormal);
        //------------------------------------------------------------------------------

        ((TextView) findViewById(R.id.txtluxury)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));
        ((TextView) findViewById(R.id.txtluxury)).setTypeface(GamePreferences.fontNormal);
        ((TextView) findViewById(R.id.txtluxury)).setText("no collection available");


        //------------------------------------------------------------------------------
        findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            // Close button: plays the click sound and leaves through finishActivity_, which also
            // clears the static instance.
            @Override
            public void onClick(View v) {
                GameSound.getInstance(getApplicationContext()).sound__(GameSound.buttonClick);
                // Uses finishActivity_ rather than finish so UserProfile is cleared and the exit
                // animation runs.
                finishActivity_();
            }
        });

        //------------------------------------------------------------------------------
        findViewById(R.id.btnLuxuryShop).setOnClickListener(new View.OnClickListener() {
            // Shop button opens the shop and closes this profile, so going back from the shop does
            // not return here.
            @Override
            public void onClick(View v) {
                GameSound.getInstance(getApplicationContext()).sound__(GameSound.buttonClick);
                Intent intent = new Intent(UserProfileMultiPlayer.this, LuxuryShop.class);
                startActivity(intent);
                finish();
                // Custom slide transition applied right after starting the shop and finishing this
                // activity.
                overridePendingTransition(R.anim.outfromright, R.anim.intoleft);
            }
        });

        ((RadioGroup) findViewById(R.id.profile_PlayerType)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Tab switch between the statistics panel and the collection panel; only one of the
            // two containers is visible at a time.
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                GameSound.getInstance(getApplicationContext()).sound__(GameSound.buttonClick);
                // Statistics tab selected.
                if (checkedId == R.id.btnstatic) {
                    findViewById(R.id.linPlayInfo).setVisibility(View.VISIBLE);
                    findViewById(R.id.linLuxuryCollect).setVisibility(View.GONE);
                } else if (checkedId == R.id.btnluxury) {
                    findViewById(R.id.linPlayInfo).setVisibility(View.GONE);
                    findViewById(R.id.linLuxuryCollect).setVisibility(View.VISIBLE);

                    // Both checks are needed: the list may be missing, and the adapter is only set
                    // once giftStoreDataChanged has run.
                    if (mRecyclerViewCollection != null && mRecyclerViewCollection.getAdapter() != null) {
                        mRecyclerViewCollection.smoothScrollToPosition(0);
                        // Scrolls back to the first item and rebinds all rows each time the
                        // collection tab is shown.
                        mRecyclerViewCollection.getAdapter().notifyDataSetChanged();
                    }
                }
            }
        });


        //--------------------------------------------------------------------------------------------------------------------------------------------------------
        mRecyclerViewCollection = findViewById(R.id.listItem);
        // Horizontal, non-reversed list of gift cards.
        mRecyclerViewCollection.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Adds no extra space between items; card spacing comes from the left and right margins
        // set in bindItem.
        mRecyclerViewCollection.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Zero on all sides, so the decoration leaves outRect empty of offsets.
                int margin = 0;
                outRect.left = margin;
                outRect.right = margin;
                outRect.top = margin;
                outRect.bottom = margin;
            }
        });
        // Scrollbar thickness is scaled from screen height like the rest of the layout.
        mRecyclerViewCollection.setScrollBarSize(GameData.getScreenHeight(3));
        //--------------------------------------------------------------------------------------------------------------------------------------------------------

    }

    /**
     * Returns true when the process id saved in GamePreferences differs from the current one, and
     * in that case restarts the app from SplashScreen.
     */
    @Override
    public boolean MyPIDisChanged() {
        // A stored id of 0 is treated as "not recorded", so no restart happens.
        if (GamePreferences.getPid() != 0) {
            // A different id means the app's process has been recreated since the id was saved.
            if (GamePreferences.getPid() != android.os.Process.myPid()) {
                Log.d("WIFIMULTIPLAYER", "GamePreferences.getPid() != android.os.Process.myPid(): -------->   " + android.os.Process.myPid());
                // Clears every activity in this task before starting the splash screen, so the app
                // starts over.
                finishAffinity();
                // Started from the application context once the task's activities are finishing.
                startActivity(new Intent(getApplicationContext(), SplashScreen.class));
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }

    }

    /**
     * Creation order matters: theme, then process check, then layout, then sizing, then data.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The transparent style is applied only on Android 8.0 (API 26) and newer, and before
        // super.onCreate so it takes effect for this window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getTheme().applyStyle(R.style.Transparent11, true);
        }
        super.onCreate(savedInstanceState);
        // On a process restart the method returns before setContentView, so none of the views
        // below are touched.
        if (MyPIDisChanged())
            return;
        setContentView(R.layout.layout_userprofilenew);

        // screen() is called before setUpLayout so both run against the inflated layout.
        screen();
        // Sizing and listeners must exist before the Set... methods write text and
        // giftStoreDataChanged reaches the list.
        setUpLayout();

        IntentFilter filter = new IntentFilter();
        filter.addAction(BroadCastActions.ACTION_BROADCAST);

        Intent intent = getIntent();
        // Absent extra gives null, which selects the local-player path.
        UserDataStr = intent.getStringExtra("UserProfileData");
        // Registered here so getInstance returns this activity from creation on.
        UserProfile = this;
        if (UserDataStr == null) {
            Log.d(TAG, "onCreate: (seatOfRequestedUser == DEFAULT_SEAT)");
            // Local player: header and both panels come from GamePreferences, and the collection
            // comes from purchase counts.
            SetBottomuser();
            giftStoreDataChanged();
        } else {
            Log.d(TAG, "onCreate: (else)" + UserDataStr);
            // Parsing may return null; in that case no text is written and the collection is never
            // built, so the layout's default contents stay.
            userStatistics = UserStatistics.getStringFromJsonObject(UserDataStr);
            // Every later use of userStatistics depends on this non-null check.
            if (userStatistics != null) {
                SetUserData();
                SetGameData();
                giftStoreDataChanged();
            } else {
                // Only logged; the screen stays open without profile data.
                Log.d(TAG, "onReceive: NULL userStatistics");
            }
        }
    }


   /**
    * Fills the header and both statistics panels for the local player, using getgameplayed and
    * getGameWon with types 2 and 3 for the first and second panel.
    */
   public void SetBottomuser() {
        setUserImageAndName((RoundedImageView) findViewById(R.id.ivUserProfile), (TextView) findViewById(R.id.tvUsername));
        ((TextView) findViewById(R.id.tvUserLvl)).setText("LV: " + (long) GamePreferences.getLevel());
        ((TextView) findViewById(R.id.tvUserCoin)).setText(GameData.getCoinsFormat(GamePreferences.getChips()));
        ((TextView) findViewById(R.id.tvUserDiam)).setText(GameData.getCoinsFormat(GamePreferences.getdiamonds()));
        ((TextView) findViewById(R.id.txthighcoinamt)).setText(GameData.getCoinsFormat(GamePreferences.getHighestChipsLevel()));
        ((TextView) findViewById(R.id.txtbigwonamt)).setText(GameData.getCoinsFormat(GamePreferences.getBiggestHandWon()));

        //-------------------------------- TONK -----------------
        float Win = 0;
        ((TextView) findViewById(R.id.txtGPlayNo3)).setText(String.valueOf(getgameplayed(2)));
        ((TextView) findViewById(R.id.txtGWonNo3)).setText(String.valueOf(getGameWon(2)));
        // Zero played leaves Win at 0, so the rate reads "0%" instead of dividing by zero.
        if (getgameplayed(2) != 0) {
            Win = (float) getGameWon(2) / getgameplayed(2);
        }
        // Float fraction scaled and then truncated, e.g. 5 of 6 won gives 83.33, shown as "83%".
        Win = Win * 100;
        ((TextView) findViewById(R.id.txtRateNo3)).setText(String.format("%s%%", String.valueOf((int) Win)));

        //-------------------------------- TONK -----------------
        ((TextView) findViewById(R.id.txtGPlayNo4)).setText(String.valueOf(getgameplayed(3)));
        ((TextView) findViewById(R.id.txtGWonNo4)).setText(String.valueOf(getGameWon(3)));
        // Reset so the first panel's rate does not leak into the second.
        Win = 0;
        if (getgameplayed(3) != 0) {
            Win = (float) getGameWon(3) / getgameplayed(3);
        }
        Win = Win * 100;
        ((TextView) findViewById(R.id.txtRateNo4)).setText(String.format("%s%%", String.valueOf((int) Win)));
    }

    /**
     * Closes the profile, clears the static instance first so getInstance returns null right away,
     * and plays the exit slide.
     */
    public void finishActivity_() {
        UserProfile = null;
        finish();
        // Enter animation 0 means no animation for the screen underneath.
        overridePendingTransition(0, R.anim.intoright);
    }

    /**
     * Clears the static reference so getInstance does not hand out a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        UserProfile = null;
    }

    /**
     * Sets the reference again on every resume, so the most recently resumed instance is the one
     * returned.
     */
    @Override
    protected void onResume() {
        super.onResume();
        UserProfile = this;
    }

    /**
     * Only defers to the base class.
     */
    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Shows the local player's name in upper case and loads the stored Base64 avatar into the
     * given view, with caches off and separate placeholder and error images.
     */
    public void setUserImageAndName(ImageView imageView, TextView nameTxt) {
        // The name is set even if the activity is finishing; only the image load is guarded.
        nameTxt.setText(GamePreferences.getUserName().toUpperCase());
        // Avoids starting a Glide load for an activity that is shutting down.
        if (isFinishing()) {
            return;
        }
        // The error drawable shows if the decoded bytes cannot be loaded as an image.
        Glide.with(this).load(Base64.decode(GamePreferences.getInstance().getUserAvatar(), Base64.DEFAULT))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.deafaultuser)
                .error(R.drawable.default_img_user)
                .skipMemoryCache(true)
                .into(imageView);
    }

    /**
     * Back press is ignored on purpose by this empty override; the screen closes only through the
     * close button or the shop button.
     */
    @Override
    public void onBackPressed() {

    }


    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    private class CollectionItem {
        /**
         * Drawable resource id taken from the GiftStoreData image table for local items, or from
         * the profile's image list for remote items.
         */
        int imageRes;
        long coins;
        String name;

        /**
         * Only image, coin value and name are kept.
         */
        public CollectionItem(int imageRes, long coins, String name, String indexs) {
            this.imageRes = imageRes;
            this.coins = coins;
            this.name = name;
        }

        /**
         * Read by bindItem to set the card icon.
         */
        public int getImageRes() {
            return imageRes;
        }

        public String getName() {
            return name;
        }

    }

    //------------------------------------------------------------------------------------------------------------------------------------------------------------
    class GiftAdapter extends RecyclerView.Adapter {
        /**
         * Raw list holding CollectionItem entries; getItem casts each element back.
         */
        ArrayList items;

        /**
         * Stores the list as given, so each new list from getCollectionList gets a new adapter.
         */
        public GiftAdapter(ArrayList items) {
            this.items = items;
        }

        /**
         * Throws if the list holds any other type, since the list is untyped.
         */
        CollectionItem getItem(int i) {
            return (CollectionItem) (items.get(i));
        }

        /**
         * Sizes a gift card from screen height and fills its icon and name; layout is reapplied on
         * every bind because views are recycled.
         */
        public void bindItem(HolderClass holder, int pos) {

            // Card is 110:155 with 5/155 margins on both sides, which gives the spacing between
            // cards.
            int height = GameData.getScreenHeight(155);
            ((FrameLayout.LayoutParams) holder.up_item_frm_main_gsp.getLayoutParams()).height = height;
            ((FrameLayout.LayoutParams) holder.up_item_frm_main_gsp.getLayoutParams()).width = ((height * 110) / 155);
            ((FrameLayout.LayoutParams) holder.up_item_frm_main_gsp.getLayoutParams()).leftMargin = (height * 5) / 155;
            ((FrameLayout.LayoutParams) holder.up_item_frm_main_gsp.getLayoutParams()).rightMargin = (height * 5) / 155;

            // Square icon with a top margin of 9/70 of its size.
            height = GameData.getScreenHeight(70);
            ((FrameLayout.LayoutParams) holder.up_item_iv_icn_gsp.getLayoutParams()).height = height;
            ((FrameLayout.LayoutParams) holder.up_item_iv_icn_gsp.getLayoutParams()).width = height;
            ((FrameLayout.LayoutParams) holder.up_item_iv_icn_gsp.getLayoutParams()).topMargin = (height * 9) / 70;

            // The bottom margin is 64/20 of the name height, which lifts the name well above the
            // card's lower edge.
            height = GameData.getScreenHeight(20);
            ((FrameLayout.LayoutParams) holder.up_item_tv_name_gsp.getLayoutParams()).height = height;
            ((FrameLayout.LayoutParams) holder.up_item_tv_name_gsp.getLayoutParams()).bottomMargin = (height * 64) / 20;
            holder.up_item_tv_name_gsp.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(13));
            holder.up_item_tv_name_gsp.setTypeface(GamePreferences.fontNormal);
            holder.up_item_tv_name_gsp.setAllCaps(true);
            // Outline width is half the scale used for the other outlined texts.
            holder.up_item_tv_name_gsp.setOutlineSize(GameData.getScreenHeight(1.5f));

            // Image and text are set from the item at this position, overwriting whatever a
            // recycled view showed before.
            holder.up_item_iv_icn_gsp.setImageResource(getItem(pos).getImageRes());
            holder.up_item_tv_name_gsp.setText(getItem(pos).getName());

        }

        /**
         * Inflates one card without attaching it, because the RecyclerView attaches it itself.
         */
        @Override
        public HolderClass onCreateViewHolder(ViewGroup parent, int viewType) {
            return new HolderClass(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift, parent, false));
        }

        /**
         * Count of the list passed in; giftStoreDataChanged reads it to choose which empty-state
         * views to show.
         */
        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Casts to HolderClass, the only holder type this adapter creates.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindItem((HolderClass) holder, position);
        }


        /**
         * Caches the card's child views once per inflated card so bindItem avoids repeated
         * lookups.
         */
        public class HolderClass extends RecyclerView.ViewHolder {

            FrameLayout up_item_frm_main_gsp;
            ImageView up_item_iv_icn_gsp, up_item_iv_block;
            TextViewstroke up_item_tv_name_gsp;

            public HolderClass(@NonNull View itemView) {
                super(itemView);
                // The ids must exist in the card layout; a missing id leaves the field null and
                // bindItem would fail on it.
                up_item_frm_main_gsp = itemView.findViewById(R.id.up_item_frm_main_gsp);
                up_item_iv_icn_gsp = itemView.findViewById(R.id.up_item_iv_icn_gsp);
                up_item_tv_name_gsp = itemView.findViewById(R.id.up_item_tv_name_gsp);
                up_item_iv_block = itemView.findViewById(R.id.up_item_iv_block);
            }
        }
    }


}
