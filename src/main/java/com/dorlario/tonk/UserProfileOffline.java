/*
 * Builds a full-screen profile screen from locally stored player data: name, avatar, level, chip
 * and diamond totals, winnings, win statistics for two game modes, and a horizontal list of owned
 * collection items. onCreate first checks the stored process id and may restart from SplashScreen
 * instead. Otherwise it inflates the layout, sizes every view through GameHelper.scaleValue, then
 * fills labels, stats and the collection list. onResume repeats the process check and refreshes
 * the avatar and labels from GamePreferences. A radio group switches between the statistics and
 * collection panels, and a static instance reference tracks the live screen until it is closed.
 */
package com.dorlario.tonk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Base64;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.CutoutUtil;
import app.game.GameHelper;
import app.game.ShopConstants;
import app.game.SoundManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import utility.GamePreferences;
import utility.RadioStrok;
import utility.TextViewstroke;

public class UserProfileOffline extends Activity {
    /**
     * Static handle to the live screen, returned by getInstance. It is set in onCreate and
     * onResume and set back to null by closeScreen and by the collection Play button before
     * finish.
     */
    private static UserProfileOffline instance;
    /**
     * Read once in onCreate from the "IsFromPlaying" extra, defaulting to false. When true it
     * hides the edit and Play buttons, changes the empty-collection text, and stops onResume from
     * resuming music.
     */
    boolean fromPlaying;
    /**
     * Assigned only in setupStats. populateCollection and the tab listener check it for null
     * before touching the adapter.
     */
    private RecyclerView recyclerView;

    /**
     * Returns true after relaunching the app when the process id saved in GamePreferences is
     * nonzero and differs from this process's id. Zero means no id is stored, so nothing happens.
     * Callers must return at once when this returns true, because finishAffinity has already
     * closed this task's activities and SplashScreen is starting.
     */
    private boolean restartIfPidChanged() {
        if (GamePreferences.getPid() == 0) {
            return false;
        }
        int currentPid = android.os.Process.myPid();
        if (GamePreferences.getPid() == currentPid) {
            return false;
        }
        if (GameHelper.debug )
            GameHelper.logDebug("__MyPIDisChanged_Check__", "MyPIDisChanged: ---------------------->");
        finishAffinity();
        startActivity(new Intent(this, SplashScreen.class));
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The style is applied to the theme before super.onCreate so it is already in place when
        // the window and the layout are created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) getTheme().applyStyle(com.dorlario.tonk.R.style.OptOutEdgeToEdgeEnforcement, true);
        super.onCreate(savedInstanceState);
        // Checked before setContentView so that a restarting screen inflates nothing and binds no
        // views.
        if (restartIfPidChanged()) {
            return;
        }
        // Keeps the display awake for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.dialog_user_profile);
        hideSystemUi();
        // Set only after the process check passes, so a restarting screen never becomes the static
        // instance.
        instance = this;
        fromPlaying = getIntent().getBooleanExtra("IsFromPlaying", false);
        // Must run before setupStats. It assigns the shared GamePreferences.typeface that bindItem
        // later applies to collection titles, and it attaches the button and tab listeners.
        applyLayoutSizes();
        loadProfileAvatar(this, (RoundedImageView) findViewById(R.id.imgProfile),
                findViewById(R.id.txtPlayerName));
        updateProfileLabels();
        setupStats();
    }

    /**
     * Fills the win-statistics rows for modes 2 and 3, then sets up the collection RecyclerView as
     * a horizontal, non-reversed list. It finishes by handing off to populateCollection.
     */
    private void setupStats() {
        if (fromPlaying) {
            findViewById(R.id.btn_Edit).setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.txtTotal2)).setText(String.valueOf(getTotalCount(2)));
        ((TextView) findViewById(R.id.txtWon2)).setText(String.valueOf(getWinCount(2)));
        // The percentage guards against division by zero and is truncated, not rounded. With 3
        // wins out of 8 games, 3/8 = 0.375, times 100 is 37.5, and the cast gives "37%". With 0
        // games the text is "0%".
        float ratio2 = getTotalCount(2) != 0 ? (float) getWinCount(2) / getTotalCount(2) : 0;
        ratio2 = ratio2 * 100;
        ((TextView) findViewById(R.id.txtWonPer2)).setText(String.format("%s%%", String.valueOf((int) ratio2)));
        ((TextView) findViewById(R.id.txtTotal3Val)).setText(String.valueOf(getTotalCount(3)));
        ((TextView) findViewById(R.id.txtWon3Val)).setText(String.valueOf(getWinCount(3)));
        float ratio3 = getTotalCount(3) != 0 ? (float) getWinCount(3) / getTotalCount(3) : 0;
        ratio3 = ratio3 * 100;
        ((TextView) findViewById(R.id.txtWon3PerVal)).setText(String.format("%s%%", String.valueOf((int) ratio3)));
        recyclerView = findViewById(R.id.rcv_colection);
        LinearLayoutManager horizontalLayout = new LinearLayoutManager(UserProfileOffline.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(horizontalLayout);
        // Calls super and then forces all four offsets to zero, so items sit edge to edge. Their
        // spacing comes only from the side margins set in bindItem.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(rect, view, parent, state);
                rect.left = 0;
                rect.right = 0;
                rect.top = 0;
                rect.bottom = 0;
            }
        });
        // The scrollbar thickness is scaled like every other size on this screen, here from a base
        // value of 3.
        recyclerView.setScrollBarSize(GameHelper.scaleValue(3));
        populateCollection();
    }

    /**
     * Reads the current values from GamePreferences each time it is called, so onResume can use it
     * to show changes made while another screen was on top. The level value is cast to long before
     * concatenation, so it is shown without a decimal part.
     */
    private void updateProfileLabels() {
        ((TextView) findViewById(R.id.lblLevelValue)).setText("LV: " + (long) GamePreferences.getLevel());
        ((TextView) findViewById(R.id.txtGemPoint)).setText(GameHelper.formatNumber(true, GamePreferences.getDiamonds()));
        ((TextView) findViewById(R.id.txtPoint)).setText(GameHelper.formatNumber(true, GamePreferences.getChips()));
        ((TextView) findViewById(R.id.tvMonthlyWinnings)).setText(GameHelper.formatCompact(GamePreferences.getHouseCoinLimit()));
        ((TextView) findViewById(R.id.txtWinningAmount)).setText(GameHelper.formatCompact(GamePreferences.getBestWinMoney()));
    }

    /**
     * Raw-typed adapter over the list built by buildCollectionItems. Every element must be a
     * CollectionItem, or getItem throws ClassCastException during binding.
     */
    class CollectionAdapter extends RecyclerView.Adapter {

        ArrayList items;

        /**
         * Stores the given list without copying it. The item count is always the list's current
         * size.
         */
        public CollectionAdapter(ArrayList items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            bindItem((ItemViewHolder) holder, i);
        }

        CollectionItem getItem(int pos) {
            return (CollectionItem) items.get(pos);
        }


        /**
         * Resizes the item's views on every bind, then sets the image and label. Each size is
         * derived from one scaled base height and fixed ratios. For example, if scaleValue(155)
         * returns 310, the frame is 310 high and 310*110/155 = 220 wide, with side margins of
         * 310*5/155 = 10.
         */
        public void bindItem(ItemViewHolder viewHolder, int position) {
            int h = GameHelper.scaleValue(155);
            FrameLayout.LayoutParams lp =(FrameLayout.LayoutParams) viewHolder.frame.getLayoutParams();
            lp.height = h;
            lp.width = (h * 110)/155;
            lp.leftMargin = lp.rightMargin = (h * 5)/155;

            // The image is a square of scaleValue(70). Its top margin is 9/70 of that: a base of
            // 140 gives 18.
            h = GameHelper.scaleValue(70);
            lp =(FrameLayout.LayoutParams) viewHolder.image.getLayoutParams();
            lp.height = h;
            lp.width = h;
            lp.topMargin = (h*9)/70;

            // Only the title's height and bottom margin are set. The bottom margin is 64/20 of the
            // height (20 becomes 64), which lifts the text above the frame's bottom edge.
            h = GameHelper.scaleValue(20);
            lp =(FrameLayout.LayoutParams) viewHolder.title.getLayoutParams();
            lp.height = h;
            lp.bottomMargin = (h*64)/20;

            viewHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(13));
            viewHolder.title.setTypeface(GamePreferences.typeface);
            viewHolder.title.setAllCaps(true);
            viewHolder.title.setOutlineSize(GameHelper.scaleValueF(1.5f));

            // getItem is called for each use and casts the list element. The position must be
            // inside 0..getItemCount()-1.
            viewHolder.image.setImageResource(getItem(position).getImageRes());
            viewHolder.title.setText(getItem(position).getLabel());
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
            // Inflating against the parent without attaching gives the root layout params from the
            // RecyclerView, which attaches the view itself.
            return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_collection, viewGroup, false));
        }

        /**
         * Looks up the item views once per holder, so bindItem only resizes and fills them.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {
            FrameLayout frame;
            ImageView image, badge;
            TextViewstroke title;
            public ItemViewHolder(View itemView) {
                super(itemView);
                frame = itemView.findViewById(R.id.layout_container);
                image = itemView.findViewById(R.id.img_collection);
                title = itemView.findViewById(R.id.lbl_collection);
                badge = itemView.findViewById(R.id.badge);
            }
        }
    }

    /**
     * Walks every row and column of the ShopConstants.W table. For each key whose stored int in
     * GamePreferences is above zero, it adds a CollectionItem built from the same [i][j] entries
     * of s, C, M and W. Order follows the table, row by row, and an empty table gives an empty
     * list.
     */
    private ArrayList buildCollectionItems() {
        ArrayList collectionItems = new ArrayList();
        for (int i = 0; i < ShopConstants.W.length; i++) {
            for (int j = 0; j < ShopConstants.W[i].length; j++) {
                if (GamePreferences.getIntByKey(ShopConstants.W[i][j]) > 0)
                    collectionItems.add(new CollectionItem(ShopConstants.s[i][j], ShopConstants.C[i][j], ShopConstants.M[i][j], ShopConstants.W[i][j]));
            }
        }
        return collectionItems;
    }

    /**
     * Installs a fresh adapter and shows or hides the collection hints from the item count.
     * runOnUiThread runs the block at once when called on the UI thread, as it is from onCreate.
     */
    private void populateCollection() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (recyclerView != null) {
                    recyclerView.setAdapter(new CollectionAdapter(buildCollectionItems()));
                    int itemCount = recyclerView.getAdapter().getItemCount();
                    // With three or fewer items the hint group and label are shown. Four or more
                    // items fall to the else branch and hide the group, leaving only the list.
                    if (itemCount <= 3) {
                        findViewById(R.id.grpCollection3).setVisibility(View.VISIBLE);
                        if (fromPlaying) {
                            findViewById(R.id.btnPlayCollection).setVisibility(View.GONE);
                        } else {
                            findViewById(R.id.btnPlayCollection).setVisibility(View.VISIBLE);
                        }


                        findViewById(R.id.lblMoreCollection3).setVisibility(View.VISIBLE);

                        // With no items the list is hidden and the label explains it. Launched
                        // from play, the label gets the fixed "NO COLLECTION AVAILABLE" text;
                        // otherwise it gets the R.string.no_collection resource.
                        if(recyclerView.getAdapter().getItemCount() == 0) {
                            findViewById(R.id.rcv_colection).setVisibility(View.GONE);
                            if (fromPlaying) {
                                ((TextView) findViewById(R.id.lblMoreCollection3)).setText("NO COLLECTION AVAILABLE");
                            } else {
                                ((TextView) findViewById(R.id.lblMoreCollection3)).setText(getResources().getString(R.string.no_collection));
                            }
                        } else {
                            // With one to three items, launched from play, both the label and the
                            // group are hidden again. Otherwise the label shows
                            // R.string.no_collection next to the short list.
                            if(fromPlaying) {
                                findViewById(R.id.lblMoreCollection3).setVisibility(View.GONE);
                                findViewById(R.id.grpCollection3).setVisibility(View.GONE);
                            }else {
                                ((TextView) findViewById(R.id.lblMoreCollection3)).setText(getResources().getString(R.string.no_collection));
                            }
                        }
                    } else {
                        findViewById(R.id.grpCollection3).setVisibility(View.GONE);
                    }

                }
            }
        });
    }

    /**
     * Apply programmatic scaling to views (heights, widths, padding, margins,
     * text sizes and stroke sizes).
     */
    private void applyLayoutSizes() {
        // Stored in the static GamePreferences.typeface, which is shared with any other code
        // reading it. Every text view sized below and every collection title bound later uses this
        // font.
        GamePreferences.typeface = Typeface.createFromAsset(getAssets(), "fonts/font_normal.ttf");

        // --- Toolbar (termsbar) ---
        int hVal = GameHelper.scaleValue(50);
        // Each cast here must match the parent layout type of the view in dialog_user_profile, or
        // it throws ClassCastException. The params are changed in place, before the first layout
        // pass.
        android.widget.LinearLayout.LayoutParams ll = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.ll_termsbar).getLayoutParams();
        ll.height = hVal;

        // --- Profile badge ---
        hVal = GameHelper.scaleValue(34);
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) findViewById(R.id.imgProfileBadge).getLayoutParams();
        flp.height = hVal;
        // Badge width and top margin follow its height. If scaleValue(34) returns 68, the width is
        // 68*109/34 = 218 and the top margin is 6.
        flp.width = (hVal * 109) / 34;
        flp.topMargin = (hVal * 3) / 34;

        // --- Close button ---
        hVal = GameHelper.scaleValue(42);
        flp = (FrameLayout.LayoutParams) findViewById(R.id.btn_Close).getLayoutParams();
        flp.width = (hVal * 70) / 42; flp.height = hVal;

        // --- Avatar container ---
        hVal = GameHelper.scaleValue(88);
        ll = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.ll).getLayoutParams();
        ll.height = hVal; ll.width = (hVal * 307) / 88;

        // --- Profile info: Chip row ---
        int rightMg = GameHelper.scaleValue(5);
        ll = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.llProfileInfoChip).getLayoutParams();
        ll.rightMargin = rightMg;

        // The negative scaled margin pulls the name-and-points row up into the space above it.
        int topMg = GameHelper.scaleValue(-5);
        ll = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.ll_txtPlayerName_Point).getLayoutParams();
        ll.topMargin = topMg;

        // Chip icon
        hVal = GameHelper.scaleValue(26);
        ll = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.img_chip).getLayoutParams();
        ll.height = hVal; ll.width = (hVal * 95) / 26; ll.topMargin = (hVal * 10) / 26;

        hVal = GameHelper.scaleValue(20);
        ll = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.img_chip_Iocn).getLayoutParams();
        ll.height = hVal; ll.width = (hVal * 22) / 20; ll.topMargin = (hVal * 2) / 20;

        // Chip point text
        hVal = GameHelper.scaleValue(26);
        ll = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.txtPoint).getLayoutParams();
        ll.height = hVal;
        ((TextView) findViewById(R.id.txtPoint)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(12));
        ((TextView) findViewById(R.id.txtPoint)).setAllCaps(true);
        ((TextView) findViewById(R.id.txtPoint)).setTypeface(GamePreferences.typeface);

        // --- Profile info: Gem row ---
        hVal = GameHelper.scaleValue(26);
        ll = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.ll_GemImage_Point).getLayoutParams();
        ll.height = hVal; ll.width = (hVal * 95) / 26; ll.topMargin = (hVal * 2) / 26;

        hVal = GameHelper.scaleValue(20);
        ll = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.img_Gem).getLayoutParams();
        ll.width = hVal; ll.height = hVal; ll.topMargin = hVal / 20;

        // Gem point text
        hVal = GameHelper.scaleValue(26);
        ll = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.txtGemPoint).getLayoutParams();
        ll.height = hVal;
        ((TextView) findViewById(R.id.txtGemPoint)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(12));
        ((TextView) findViewById(R.id.txtGemPoint)).setAllCaps(true);
        ((TextView) findViewById(R.id.txtGemPoint)).setTypeface(GamePreferences.typeface);

        // --- Avatar image ---
        int wVal = GameHelper.scaleValue(75);
        ImageView imgGlide = findViewById(R.id.imgProfile);
        FrameLayout.LayoutParams flpg = (FrameLayout.LayoutParams) imgGlide.getLayoutParams();
        flpg.height = wVal; flpg.width = wVal;
        // The avatar padding is scaled and equal on all four sides, inside a square of
        // scaleValue(75).
        imgGlide.setPadding(GameHelper.scaleValue(5), GameHelper.scaleValue(5), GameHelper.scaleValue(5), GameHelper.scaleValue(5));

        // This view gets the same square size as the avatar image above, so the two line up.
        flpg = (FrameLayout.LayoutParams) findViewById(R.id.imgprofile).getLayoutParams();
        flpg.height = wVal; flpg.width = wVal;

        // --- Edit btn / name ---
        hVal = GameHelper.scaleValue(25);
        flp = (FrameLayout.LayoutParams) findViewById(R.id.btn_Edit).getLayoutParams();
        flp.height = hVal; flp.width = hVal; flp.bottomMargin = (hVal * 8) / 25;

        rightMg = GameHelper.scaleValue(5);
        LinearLayout.LayoutParams llf = (LinearLayout.LayoutParams) findViewById(R.id.llName_btn_Edit).getLayoutParams();
        llf.leftMargin = rightMg;

        // Level row
        hVal = GameHelper.scaleValue(26);
        ll = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.ll_Level).getLayoutParams();
        ll.height = hVal; ll.width = (hVal * 95) / 26; ll.topMargin = (hVal * 10) / 26;

        hVal = GameHelper.scaleValue(20);
        ll = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.img_LevelBadge).getLayoutParams();
        ll.width = hVal; ll.height = hVal; ll.topMargin = hVal / 20;

        hVal = GameHelper.scaleValue(26);
        ll = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.ll_Name).getLayoutParams();
        ll.height = hVal; ll.width = (hVal * 95) / 26; ll.topMargin = (hVal * 2) / 26;

        hVal = GameHelper.scaleValue(22);
        ll = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.img_Level_Iocn).getLayoutParams();
        ll.height = hVal; ll.width = (hVal * 17) / 22;

        hVal = GameHelper.scaleValue(26);
        ll = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.lblLevelValue).getLayoutParams();
        ll.height = hVal;
        ((TextView) findViewById(R.id.lblLevelValue)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(12));
        ((TextView) findViewById(R.id.lblLevelValue)).setAllCaps(true);
        ((TextView) findViewById(R.id.lblLevelValue)).setTypeface(GamePreferences.typeface);

        // Player name
        hVal = GameHelper.scaleValue(26);
        ll = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.txtPlayerName).getLayoutParams();
        ll.height = hVal;
        // Applied before text size and font are set. The name stays on one line with height
        // scaleValue(26).
        GameHelper.enableMarquee((TextView) findViewById(R.id.txtPlayerName));
        ((TextView) findViewById(R.id.txtPlayerName)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(12));
        ((TextView) findViewById(R.id.txtPlayerName)).setAllCaps(true);
        ((TextView) findViewById(R.id.txtPlayerName)).setTypeface(GamePreferences.typeface);

        // --- Game session info ---
        hVal = GameHelper.scaleValue(220);
        ll = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.lldp_info).getLayoutParams();
        ll.height = hVal; ll.width = (hVal * 644) / 220;
        findViewById(R.id.lldp_info).setPadding(GameHelper.scaleValue(4), GameHelper.scaleValue(4), GameHelper.scaleValue(4), GameHelper.scaleValue(4));

        // Radio tabs
        hVal = GameHelper.scaleValue(47);
        ll = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.rbStatistics).getLayoutParams();
        ll.height = hVal; ll.rightMargin = (hVal * 5) / 47;
        ((TextView) findViewById(R.id.rbStatistics)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(15));
        ((TextView) findViewById(R.id.rbStatistics)).setAllCaps(true);
        ((TextView) findViewById(R.id.rbStatistics)).setTypeface(GamePreferences.typeface);
        ((RadioStrok) findViewById(R.id.rbStatistics)).setPadding(0, 0, 0, GameHelper.scaleValue(4));
        ((RadioStrok) findViewById(R.id.rbStatistics)).setOutlineSize(GameHelper.scaleValue(2));

        hVal = GameHelper.scaleValue(47);
        ll = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.rbCollection).getLayoutParams();
        ll.height = hVal;
        ((TextView) findViewById(R.id.rbCollection)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(15));
        ((TextView) findViewById(R.id.rbCollection)).setAllCaps(true);
        ((TextView) findViewById(R.id.rbCollection)).setTypeface(GamePreferences.typeface);
        ((TextView) findViewById(R.id.rbCollection)).setPadding(0, 0, 0, GameHelper.scaleValue(4));
        ((RadioStrok) findViewById(R.id.rbCollection)).setOutlineSize(GameHelper.scaleValue(2));

        // Expand/Reduce buttons
        rightMg = GameHelper.scaleValue(15);
        // Both expand and reduce buttons get the same scaled right margin of 15.
        LinearLayout[] expBtns = {findViewById(R.id.expPartnerBtn), findViewById(R.id.reducePartnerBtn)};
        for (LinearLayout btn : expBtns) {
            ((android.widget.LinearLayout.LayoutParams) btn.getLayoutParams()).rightMargin = rightMg;
        }

        // Section title texts
        TextViewstroke[] sectionTxts = {findViewById(R.id.txtSection1), findViewById(R.id.txtSection2)};
        for (TextViewstroke txt : sectionTxts) {
            hVal = GameHelper.scaleValue(25);
            ((android.widget.LinearLayout.LayoutParams) txt.getLayoutParams()).height = hVal;
            txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(15));
            txt.setAllCaps(true);
            txt.setTypeface(GamePreferences.typeface);
            txt.setOutlineSize(GameHelper.scaleValue(2));
        }

        // Stats layouts
        LinearLayout[] statsLays = {findViewById(R.id.llGpm), findViewById(R.id.llGps),
                findViewById(R.id.llTotal), findViewById(R.id.llWon),
                findViewById(R.id.llGPm3), findViewById(R.id.llGPs3)};
        // All six stat rows share one scaled height of 38, a width of 160/38 of it and a bottom
        // margin of 3/38 of it. Each row also gets a small scaled bottom padding.
        for (LinearLayout lay : statsLays) {
            hVal = GameHelper.scaleValue(38);
            ll = (android.widget.LinearLayout.LayoutParams) lay.getLayoutParams();
            ll.height = hVal; ll.width = (hVal * 160) / 38; ll.bottomMargin = (hVal * 3) / 38;
            lay.setPadding(0, 0, 0, GameHelper.scaleValue(2));
        }
        ((LinearLayout.LayoutParams) findViewById(R.id.llGPm3).getLayoutParams()).bottomMargin = 0;
        ((LinearLayout.LayoutParams) findViewById(R.id.llGPs3).getLayoutParams()).bottomMargin = 0;

        // Stats text & values
        TextViewstroke[] statTxt = {findViewById(R.id.txtGMp), findViewById(R.id.txtGPs),
                findViewById(R.id.txtTotal2Val), findViewById(R.id.txtWon2Val),
                findViewById(R.id.txtGPm3Val), findViewById(R.id.txtGPs3Val)};
        // hVal still holds scaleValue(38) from the last pass of the stats loop. Label width is
        // therefore 97/38 of the row height: a height of 76 gives 194.
        for (TextViewstroke t : statTxt) {
            ((android.widget.LinearLayout.LayoutParams) t.getLayoutParams()).width = (hVal * 97) / 38;
            t.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(13));
            t.setAllCaps(true);
            t.setTypeface(GamePreferences.typeface);
            t.setOutlineSize(GameHelper.scaleValue(2));
        }

        TextView[] valTxt = {findViewById(R.id.txtTotal2), findViewById(R.id.txtTotal3Val),
                findViewById(R.id.txtWon2), findViewById(R.id.txtWon3Val),
                findViewById(R.id.txtWonPer2), findViewById(R.id.txtWon3PerVal)};
        // Value columns use 58/38 of the same row height, so a row of 76 gives 116. Their text is
        // one step smaller than the labels and has no outline.
        for (TextView t : valTxt) {
            ((android.widget.LinearLayout.LayoutParams) t.getLayoutParams()).width = (hVal * 58) / 38;
            t.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(12));
            t.setAllCaps(true);
            t.setTypeface(GamePreferences.typeface);
        }

        // Graph
        hVal = GameHelper.scaleValue(55);
        // The graph image, growth text and winnings columns all derive from one base height of
        // scaleValue(55).
        ll = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.imgGraph).getLayoutParams();
        ll.height = hVal; ll.width = (hVal * 189) / 55; ll.topMargin = (hVal * 25) / 55;

        ll = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.txtGrowthPercent).getLayoutParams();
        ll.height = hVal; ll.width = (hVal * 189) / 55; ll.topMargin = (hVal * 10) / 55;

        ll = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.txt_Text_Weekly).getLayoutParams();
        ll.leftMargin = (hVal * 4) / 55;
        ll.width = (hVal * 80) / 55;
        ((TextView) findViewById(R.id.txt_Text_Weekly)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(13));
        ((TextView) findViewById(R.id.txt_Text_Weekly)).setAllCaps(true);
        ((TextView) findViewById(R.id.txt_Text_Weekly)).setTypeface(GamePreferences.typeface);
        ((TextViewstroke) findViewById(R.id.txt_Text_Weekly)).setOutlineSize(GameHelper.scaleValue(2));

        ll = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.txtWinningAmount).getLayoutParams();
        ll.width = (hVal * 62) / 55;
        ((TextView) findViewById(R.id.txtWinningAmount)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(15));
        ((TextView) findViewById(R.id.txtWinningAmount)).setAllCaps(true);
        ((TextView) findViewById(R.id.txtWinningAmount)).setTypeface(GamePreferences.typeface);

        ll = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.txt_Text_Month).getLayoutParams();
        ll.leftMargin = (hVal * 7) / 55;
        ll.width = (hVal * 80) / 55;
        ((TextView) findViewById(R.id.txt_Text_Month)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(13));
        ((TextView) findViewById(R.id.txt_Text_Month)).setAllCaps(true);
        ((TextView) findViewById(R.id.txt_Text_Month)).setTypeface(GamePreferences.typeface);
        ((TextViewstroke) findViewById(R.id.txt_Text_Month)).setOutlineSize(GameHelper.scaleValue(2));
        ll = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.tvMonthlyWinnings).getLayoutParams();
        ll.width = (hVal * 62) / 55;
        ((TextView) findViewById(R.id.tvMonthlyWinnings)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(15));
        ((TextView) findViewById(R.id.tvMonthlyWinnings)).setAllCaps(true);
        ((TextView) findViewById(R.id.tvMonthlyWinnings)).setTypeface(GamePreferences.typeface);

        hVal = GameHelper.scaleValue(17);
        ll = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.imgGrowth).getLayoutParams();
        ll.width = hVal; ll.height = hVal; ll.leftMargin = (hVal * 15) / 17;

        hVal = GameHelper.scaleValue(13);
        ll = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.tvMonthlyDivider).getLayoutParams();
        // The chained assignment gives the divider equal width and left margin. Both are 15/13 of
        // its height, so 13 gives 15.
        ll.height = hVal; ll.leftMargin = ll.width = (hVal * 15) / 13;

        // Profile info + recycler
        hVal = GameHelper.scaleValue(140);
        ll = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.llSession1).getLayoutParams();
        ll.height = hVal; ll.width = (hVal * 173) / 140;

        ll = (LinearLayout.LayoutParams) findViewById(R.id.llSession2).getLayoutParams();
        ll.height = hVal; ll.width = (hVal * 173) / 140;

        ll = (LinearLayout.LayoutParams) findViewById(R.id.rcv_colection).getLayoutParams();
        ll.topMargin = GameHelper.scaleValue(2);

        // Play button text
        hVal = GameHelper.scaleValue(49);
        ll = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.btnPlayCollection).getLayoutParams();
        ll.height = hVal; ll.width = (hVal * 110) / 49;
        ((Button) findViewById(R.id.btnPlayCollection)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(15));
        ((Button) findViewById(R.id.btnPlayCollection)).setAllCaps(true);
        ((Button) findViewById(R.id.btnPlayCollection)).setTypeface(GamePreferences.typeface);

        ((TextView) findViewById(R.id.lblMoreCollection3)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(15));
        ((TextView) findViewById(R.id.lblMoreCollection3)).setAllCaps(true);
        ((TextView) findViewById(R.id.lblMoreCollection3)).setTypeface(GamePreferences.typeface);

        // The touch listener is attached only to the edit button. The close button uses the click
        // listener set just below.
        findViewById(R.id.btn_Edit).setOnTouchListener(touchListener);

        // Click listeners
        findViewById(R.id.btn_Close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getInstance(UserProfileOffline.this).playSound(SoundManager.soundSlot6);
                // Plays the shared click sound and then closes through closeScreen, which also
                // clears the static instance.
                closeScreen();
            }
        });
        findViewById(R.id.btnPlayCollection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the static HomeScreen_new.profileOpened flag to false before leaving for
                // LuxuryShop.
                HomeScreen_new.profileOpened = false;
                SoundManager.getInstance(UserProfileOffline.this).playSound(SoundManager.soundSlot6);
                Intent i = new Intent(UserProfileOffline.this, LuxuryShop.class);
                startActivity(i);
                // Clears the static handle before finish, as closeScreen does. The transition
                // override that follows must come right after finish to take effect.
                instance = null;
                finish();
                overridePendingTransition(R.anim.forward_in, R.anim.forward_out);
            }
        });
        ((RadioGroup)findViewById(R.id.radiogroup)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                SoundManager.getInstance(UserProfileOffline.this).playSound(SoundManager.soundSlot6);
                // Statistics and collection panels are mutually exclusive. Each tab shows one
                // panel and hides the other.
                if (checkedId == R.id.rbStatistics)
                {
                    ((LinearLayout)findViewById(R.id.mainvisick)).setVisibility(View.VISIBLE);
                    ((LinearLayout)findViewById(R.id.mainCollection)).setVisibility(View.GONE);
                } else if (checkedId == R.id.rbCollection)
                {
                    ((LinearLayout)findViewById(R.id.mainvisick)).setVisibility(View.GONE);
                    ((LinearLayout)findViewById(R.id.mainCollection)).setVisibility(View.VISIBLE);
                    // On each switch to the collection tab, the list scrolls back to the first
                    // item and all rows are rebound. The adapter is checked because it exists only
                    // after populateCollection has run.
                    if (recyclerView!= null && recyclerView.getAdapter() != null)
                    {
                        recyclerView.smoothScrollToPosition(0);
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Maps a mode number to a stored game total: 0 and 1 give the first two counters, 2 and 3 the
     * counters used by setupStats. Any other mode returns 0.
     */
    private int getTotalCount(int mode) {
        if (mode == 0)
            return GamePreferences.getGpm();
        else if (mode == 1)
            return GamePreferences.getGps();
        else if (mode == 2)
            return GamePreferences.get3KnockCount();
        else if (mode == 3)
            return GamePreferences.get3NoKnockCount();


        return 0;
    }

    /**
     * Win count for the same mode numbers as getTotalCount, with 0 for any other value. setupStats
     * pairs the two calls to compute the percentage.
     */
    private int getWinCount(int mode) {
        if (mode == 0)
            return GamePreferences.getGameWon2Players();
        else if (mode == 1)
            return GamePreferences.getGw3Count();
        else if (mode == 2)
            return GamePreferences.getKnockGameMode();
        else if (mode == 3)
            return GamePreferences.getNoKnockGameMode();

        return 0;
    }




    /**
     * Uptime in milliseconds of the last accepted tap, from SystemClock.elapsedRealtime, so
     * changes to the wall clock do not affect it. Zero lets the first tap through.
     */
    private long lastClickTime = 0;
    /**
     * Tints the touched image while it is pressed and acts on release. The view must be an
     * ImageView, or the cast throws before any action.
     */
    private final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            ImageView ObjBut = (ImageView) view;

            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    try {
                        ObjBut.setColorFilter(getResources().getColor(R.color.colorPressed), PorterDuff.Mode.SRC_ATOP);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    // Returning true on ACTION_DOWN is what makes the view receive the later UP
                    // and CANCEL events.
                    return true;
                case MotionEvent.ACTION_UP:
                    try {
                        ObjBut.clearColorFilter();
                        // Ignore taps that follow the previous one within a second
                        if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
                            // A rejected tap has already had its tint cleared but does not update
                            // lastClickTime. The one-second window is therefore measured from the
                            // last accepted tap.
                            return false;
                        }
                        lastClickTime = SystemClock.elapsedRealtime();

                        // Compares view identity with a fresh lookup to decide which button was
                        // released. The edit button opens EditProfile with only an enter
                        // animation.
                        if (view == findViewById(R.id.btn_Edit)) {
                            SoundManager.getInstance(UserProfileOffline.this).playSound(SoundManager.soundSlot6);
                            Intent i = new Intent(UserProfileOffline.this, EditProfile.class);
                            startActivity(i);
                            overridePendingTransition(R.anim.forward_in, 0);
                            return true;
                        } else if (view == findViewById(R.id.btn_Close)) {
                            SoundManager.getInstance(UserProfileOffline.this).playSound(SoundManager.soundSlot6);
                            closeScreen();
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        return true;
                    }
                    return true;
                // A cancelled gesture only removes the tint, so no action or click sound fires.
                case MotionEvent.ACTION_CANCEL:
                    try {
                        ObjBut.clearColorFilter();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        return true;
                    }
                    return true;
            }
            return true;
        }
    };

    /**
     * Returns null before onCreate passes the process check and after closeScreen or the Play
     * button clears the handle.
     */
    public static UserProfileOffline getInstance() {
        return instance;
    }

    /**
     * Clears the static handle before finishing. It keeps the enter animation empty and plays
     * forward_out as this screen leaves.
     */
    public void closeScreen() {
        instance = null;
        finish();
        overridePendingTransition(0, R.anim.forward_out);
    }

    /**
     * Requests full immersive mode with the navigation and status bars hidden. It also installs a
     * listener that hides them again whenever the fullscreen bit is cleared.
     */
    public void hideSystemUi() {
        final int sdkVersion = Build.VERSION.SDK_INT;

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
        final View decorView = getWindow().getDecorView();

        // The listener captures decorView and reapplies the same full flag set each time the
        // system reports that the fullscreen bit is gone.
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);
                }
            }
        });

        // On API 28 and above, passes cutout mode 2 to CutoutUtil for this window's attributes.
        if (sdkVersion >= 28) {
            CutoutUtil.setCutoutMode(getWindow().getAttributes(), 2);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The same process check as onCreate, because the screen can come back after its process
        // was replaced.
        if (restartIfPidChanged()){
            return;
        }
        try {
            // Music resumes only when the screen was not opened from play. An exception from
            // SoundManager is printed and ignored.
            if (!fromPlaying)
                SoundManager.resumeMusic();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sets the handle again, so it points at this screen after every resume.
        instance = this;
        // Reloads the avatar and labels so that values changed while another screen was on top,
        // such as EditProfile, are shown.
        loadProfileAvatar(this, (RoundedImageView) findViewById(R.id.imgProfile),
                findViewById(R.id.txtPlayerName));
        updateProfileLabels();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Reapplies the immersive flags and cutout mode whenever the window regains focus, for example
     * after a dialog or another app covered it. Losing focus changes nothing.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        final int sdkVersion = Build.VERSION.SDK_INT;
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);

            if (sdkVersion >= 28) {
                CutoutUtil.setCutoutMode(getWindow().getAttributes(), 2);
            }
        }
    }



    /**
     * Sets the player name first, then skips the image load once the activity is finishing. The
     * image request is tied to this activity.
     */
    public void loadProfileAvatar(Activity context, RoundedImageView imgProfile, TextView txtPlayerName) {
        txtPlayerName.setText(GamePreferences.getUserName());
        if (isFinishing())
            return;
        // Decodes the stored Base64 avatar into bytes for Glide. Disk caching and the memory cache
        // are both skipped, so each load shows the current stored image. default_profile is shown
        // while loading and if decoding or loading fails.
        Glide.with(this)
                .load(Base64.decode(GamePreferences.getInstance().getAvatarImage(), Base64.DEFAULT))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.default_profile)
                .error(R.drawable.default_profile)
                .skipMemoryCache(true)
                .into(imgProfile);
    }

    /**
     * Holds one owned collection entry built by buildCollectionItems. The adapter reads only its
     * image resource and label.
     */
    private class CollectionItem {
        int imageRes;
        long points;
        String label;
        String prefKey;

        public CollectionItem(int imageRes, long points, String label, String key) {
            this.imageRes = imageRes;
            this.points = points;
            this.label = label;
            this.prefKey = key;
        }

        public int getImageRes() {
            return imageRes;
        }

        public String getLabel() {
            return label;
        }
    }


    // Back navigation is disabled on this screen
    @Override
    public void onBackPressed() {

    }
}
