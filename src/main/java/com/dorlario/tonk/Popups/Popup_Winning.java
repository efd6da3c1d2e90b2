/*
 * Builds, sizes and shows a non-cancelable end-of-game dialog as soon as it is constructed, then
 * keeps that dialog in immersive full screen. setpopup inflates the layout, scales every view from
 * design heights through GameData.getScreenHeight, fills the headline from the title, and calls
 * setData. setData fills a horizontal list of gifts the player has not bought, or switches to a
 * three-tile button layout when fewer than five such gifts remain. The three tiles lead to
 * Minigames when the coin amount is positive, and otherwise to the coin store, a free-coin offer
 * or the spinner. The gift adapter runs a confirm-then-buy flow against the stored chip balance.
 * Every click path shares mLastClickTime, so one tap blocks all the others for a second.
 */
package com.dorlario.tonk.Popups;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Build;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlario.tonk.ActionListener;
import com.dorlario.tonk.BaseActivityClass;
import com.dorlario.tonk.CoinMarket;
import com.dorlario.tonk.Minigames;
import com.dorlario.tonk.MySpinnerClass1;
import com.dorlario.tonk.R;
import com.dorlario.tonk.TaskData.GAchievements;
import com.dorlario.tonk.TaskData.MyToastMsg;
import com.dorlario.tonk.utility.Buttonstroke;
import com.dorlario.tonk.utility.GameData;
import com.dorlario.tonk.utility.GamePreferences;
import com.dorlario.tonk.utility.GameSound;
import com.dorlario.tonk.utility.GiftStoreData;
import com.dorlario.tonk.utility.PopupClickListener;
import com.dorlario.tonk.utility.TextViewstroke;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Can only be used through its constructor, which shows the dialog at once; btnClose can be
 * chained afterwards to attach the close action.
 */
public class Popup_Winning implements View.OnClickListener {
    /**
     * Shared by the tile clicks, the gift buy buttons, the close button and the touch listener, so
     * a tap on any of them blocks taps on all of them for mClickDelayTime.
     */
    public long mLastClickTime = 0;
    public final long mClickDelayTime = 1000;// milliseconds
    final Activity activity;
    private final String title;
    private Dialog dialog;
    /**
     * Kept after setup because onClick branches on it: a positive amount routes the tiles to
     * Minigames, and zero or less routes them to the coin store, free coins or the spinner.
     */
    private long Coins;
    /**
     * Holds the latest purchase confirmation so that a new buy tap can dismiss a confirmation that
     * is still showing before it opens another.
     */
    SimplePopUp popup_alert;

    /**
     * The title is upper-cased before use, but setpopup compares it with equalsIgnoreCase, so the
     * case of the argument does not matter.
     */
    public Popup_Winning(Activity a, String title, long Coins) {

        this.activity = a;
        this.title = title.toUpperCase();
        this.Coins = Coins;
        // setpopup must run first because it creates the dialog; screen() reads dialog.getWindow()
        // and would fail on a null dialog.
        setpopup(Coins);
        screen();

    }

    /**
     * Used only when fewer than five gifts are left. It hides the scrolling gift list and the gif
     * column, shows the three-tile row, and sizes each tile and its button from fixed design
     * numbers.
     */
    private void SetLayoutOfLess5Item() {
        dialog.findViewById(R.id.frmscorll).setVisibility(View.GONE);
        dialog.findViewById(R.id.lingif).setVisibility(View.GONE);
        dialog.findViewById(R.id.frm_buttons).setVisibility(View.VISIBLE);


        // Each size starts as a design height in the layout's reference units, is scaled by
        // GameData.getScreenHeight, and the width follows from the design ratio. For example, if
        // 245 scales to 490, the row is 530 * 490 / 245 = 1060 wide.
        int h = 245;

        h = GameData.getScreenHeight(h);

        LinearLayout.LayoutParams lp_frm_main_bg =
                (LinearLayout.LayoutParams) dialog.findViewById(R.id.frm_buttons).getLayoutParams();
        lp_frm_main_bg.height = h;
        lp_frm_main_bg.width = 530 * h / 245;


        lp_frm_main_bg =
                (LinearLayout.LayoutParams) dialog.findViewById(R.id.ta_lin_box_bg_left).getLayoutParams();

        lp_frm_main_bg.width = GameData.getScreenHeight(50);

        lp_frm_main_bg =
                (LinearLayout.LayoutParams) dialog.findViewById(R.id.ta_lin_box_bg_right).getLayoutParams();
        lp_frm_main_bg.width = GameData.getScreenHeight(50);


        lp_frm_main_bg =
                (LinearLayout.LayoutParams) dialog.findViewById(R.id.ta_iv_box_left_top).getLayoutParams();
        lp_frm_main_bg.height = GameData.getScreenHeight(50);


        lp_frm_main_bg =
                (LinearLayout.LayoutParams) dialog.findViewById(R.id.ta_iv_box_left_bottom).getLayoutParams();
        lp_frm_main_bg.height = GameData.getScreenHeight(49);


        lp_frm_main_bg =
                (LinearLayout.LayoutParams) dialog.findViewById(R.id.ta_iv_box_center_top).getLayoutParams();
        lp_frm_main_bg.height = GameData.getScreenHeight(50);

        lp_frm_main_bg =
                (LinearLayout.LayoutParams) dialog.findViewById(R.id.ta_iv_box_center_bottom).getLayoutParams();
        lp_frm_main_bg.height = GameData.getScreenHeight(49);


        lp_frm_main_bg =
                (LinearLayout.LayoutParams) dialog.findViewById(R.id.ta_iv_box_right_top).getLayoutParams();
        lp_frm_main_bg.height = GameData.getScreenHeight(50);


        lp_frm_main_bg =
                (LinearLayout.LayoutParams) dialog.findViewById(R.id.ta_iv_box_right_bottom).getLayoutParams();
        lp_frm_main_bg.height = GameData.getScreenHeight(49);


        h = 221;
        h = GameData.getScreenHeight(h);

        FrameLayout.LayoutParams bp =
                (FrameLayout.LayoutParams) dialog.findViewById(R.id.img_buycoin_new).getLayoutParams();

        bp.height = h;
        // Multiplying before dividing keeps integer precision, so a scaled height of 221 gives
        // exactly 145, and 442 gives 290.
        bp.width = h * 145 / 221;


        h = 54;
        h = GameData.getScreenHeight(h);
        FrameLayout.LayoutParams lp_tvBet =
                (FrameLayout.LayoutParams) dialog.findViewById(R.id.btn_buy_coin).getLayoutParams();
        lp_tvBet.height = h;
        lp_tvBet.width = h * 122 / 54;


        // The button is pushed down by 73/54 of its own height so that it sits on the lower part
        // of its tile. With h = 54 the margin is 73; with h = 108 it is 146.
        lp_tvBet.topMargin = h * 73 / 54;

        dialog.findViewById(R.id.btn_buy_coin).setPadding(0, 0, 0, GameData.getScreenHeight(1));
        Buttonstroke tvCancel = dialog.findViewById(R.id.btn_buy_coin);
        BaseActivityClass.SetButtonTextOutlineSize(18, 2, tvCancel);


        h = 221;
        h = GameData.getScreenHeight(h);

        FrameLayout.LayoutParams fd =
                (FrameLayout.LayoutParams) dialog.findViewById(R.id.img_freecoin_new).getLayoutParams();

        fd.height = h;
        fd.width = h * 145 / 221;
        // The middle tile alone gets equal side margins of 20/221 of its height, which spaces it
        // from the two tiles beside it.
        fd.rightMargin =
                fd.leftMargin =
                        h * 20 / 221;

        h = 54;
        h = GameData.getScreenHeight(h);
        FrameLayout.LayoutParams fd_tvBet =
                (FrameLayout.LayoutParams) dialog.findViewById(R.id.btn_free_coin).getLayoutParams();
        fd_tvBet.height = h;
        fd_tvBet.width = h * 122 / 54;


        fd_tvBet.topMargin = h * 73 / 54;

        dialog.findViewById(R.id.btn_free_coin).setPadding(0, 0, 0, GameData.getScreenHeight(1));
        Buttonstroke frm_fd_tvBet1 = dialog.findViewById(R.id.btn_free_coin);
        BaseActivityClass.SetButtonTextOutlineSize(18, 2, frm_fd_tvBet1);


        h = 221;
        h = GameData.getScreenHeight(h);

        FrameLayout.LayoutParams fp =
                (FrameLayout.LayoutParams) dialog.findViewById(R.id.img_spin_new).getLayoutParams();

        fp.height = h;
        fp.width = h * 145 / 221;


        h = 54;
        h = GameData.getScreenHeight(h);
        FrameLayout.LayoutParams lp_fpBet =
                (FrameLayout.LayoutParams) dialog.findViewById(R.id.btn_spin).getLayoutParams();
        lp_fpBet.height = h;
        lp_fpBet.width = h * 122 / 54;


        lp_fpBet.topMargin = h * 73 / 54;

        dialog.findViewById(R.id.btn_spin).setPadding(0, 0, 0, GameData.getScreenHeight(1));
        Buttonstroke pFpBet = dialog.findViewById(R.id.btn_spin);
        BaseActivityClass.SetButtonTextOutlineSize(18, 2, pFpBet);

    }

    /**
     * Picks the article for a gift name from its first character only, compared after
     * lower-casing. "Owl" and "owl" both give "an"; "Hat" gives "a"; a name starting with "y" or a
     * digit gives "a".
     */
    final String getAOrAn(String nextword) {

        // toCharArray()[0] throws ArrayIndexOutOfBoundsException on an empty string, so every gift
        // name passed here needs at least one character.
        String first = String.valueOf(nextword.toCharArray()[0]).toLowerCase();
        if (first.equals("a") || first.equals("e") || first.equals("i") || first.equals("o") || first.equals("u")) {
            return "an";
        }
        return "a";
    }


    /**
     * Walks the first nine category rows of GiftStoreData and builds a fresh list on each call.
     * Item i of a category takes its image, price, name and key from index i of the four parallel
     * arrays.
     */
    private ArrayList<GiftItem> getGiftItemData() {

        ArrayList<GiftItem> giftItemArrayList = new ArrayList<>();

        int giftOfPose = GiftStoreData.Goggles;
        int giftOfVIP = GiftStoreData.Goggles;
        int giftOfGoggles = GiftStoreData.Goggles;
        int giftOfMasks = GiftStoreData.Goggles;
        int giftOfBarriers = GiftStoreData.Goggles;
        int giftOfSword = GiftStoreData.Goggles;
        int giftOfLeg = GiftStoreData.Goggles;
        int giftOfHead = GiftStoreData.Goggles;
        int giftOfBack = GiftStoreData.Goggles;


        // collect every gift that has not been bought yet
        for (int categoryPos = 0; categoryPos < 9; categoryPos++) {
            for (int j = 0; j < GiftStoreData.itemKey[categoryPos].length; j++) {
                // A gift counts as unbought while its stored buy count is zero or less, so
                // anything bought once drops out the next time the list is built.
                if (GamePreferences.getGiftBuyCount(GiftStoreData.itemKey[categoryPos][j]) <= 0) {
                    giftItemArrayList.add(new GiftItem(GiftStoreData.itemImage[categoryPos][j],
                            GiftStoreData.itemCoin[categoryPos][j],
                            GiftStoreData.itemName[categoryPos][j],
                            GiftStoreData.itemKey[categoryPos][j]));
                }
            }

        }
        return giftItemArrayList;
    }

    /**
     * Runs after the dialog is already showing. It hides the status and navigation bars with
     * sticky immersive flags and installs a listener that puts them back whenever the system
     * reveals the bars.
     */
    private void screen() {
        final int SDK_INT = Build.VERSION.SDK_INT;
        Objects.requireNonNull(dialog.getWindow())
                .getDecorView()
                .setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        final View decorView = dialog.getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // The flags are re-applied only when the fullscreen bit has been cleared, which
                // avoids looping on the change events the re-application itself triggers.
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                    // Display-cutout modes exist only from Android 9 (API 28), so the field is set
                    // only on those versions.
                    if (SDK_INT >= Build.VERSION_CODES.P) {
                        dialog.getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
                    }
                }
            }
        });

        // NEVER keeps the dialog content out of the notch area on devices that have one.
        if (SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams cutoutParams = dialog.getWindow().getAttributes();
            cutoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
            dialog.getWindow().setAttributes(cutoutParams);
        }
    }

    /**
     * Assigned in setData and bound to an adapter there; nothing else in this class reads it.
     */
    private RecyclerView mRecyclerView;


    /**
     * Parameter c is the coin amount from the constructor. When it is positive the tiles advertise
     * the mini games (play labels and mini-game art); otherwise they advertise buying, claiming
     * and spinning for coins.
     */
    private void setData(long c) {


        mRecyclerView = dialog.findViewById(R.id.listItem);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        // The decoration forces zero offsets on every side, so gift cards touch each other except
        // for the margins that bindItem sets.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = 0;
                outRect.right = 0;
                outRect.top = 0;
                outRect.bottom = 0;
            }
        });

        // The adapter gets one list, while the size check below builds a second list. Both read
        // the same stored buy counts, so they match unless a purchase happens in between.
        mRecyclerView.setAdapter(new GiftAdapter(getGiftItemData()));
        mRecyclerView.setScrollBarSize(GameData.getScreenHeight(3));

        // A threshold of five decides the layout. With 0 to 4 unbought gifts the screen shows
        // three large tiles; with 5 or more it shows the scrolling gift list beside a column of
        // three small tiles.
        if (getGiftItemData().size() < 5) {
            SetLayoutOfLess5Item();

            if (c > 0) {


                ((ImageView) dialog.findViewById(R.id.img_buycoin_new)).setImageResource(R.drawable.gif_hilo_new);
                ((ImageView) dialog.findViewById(R.id.img_freecoin_new)).setImageResource(R.drawable.gif_scratch_new);
                ((ImageView) dialog.findViewById(R.id.img_spin_new)).setImageResource(R.drawable.gif_up_down_new);

                ((Buttonstroke) dialog.findViewById(R.id.btn_spin)).setText(activity.getResources().getString(R.string._TextPlay));
                ((Buttonstroke) dialog.findViewById(R.id.btn_free_coin)).setText(activity.getResources().getString(R.string._TextPlay));
                ((Buttonstroke) dialog.findViewById(R.id.btn_buy_coin)).setText(activity.getResources().getString(R.string._TextPlay));

            } else {

                ((ImageView) dialog.findViewById(R.id.img_buycoin_new)).setImageResource(R.drawable.gif_buy_coin_new);
                ((ImageView) dialog.findViewById(R.id.img_freecoin_new)).setImageResource(R.drawable.gif_free_coin_new);
                ((ImageView) dialog.findViewById(R.id.img_spin_new)).setImageResource(R.drawable.gif_spin_new);

                ((Buttonstroke) dialog.findViewById(R.id.btn_spin)).setText(activity.getResources().getString(R.string._TextSpin));
                ((Buttonstroke) dialog.findViewById(R.id.btn_free_coin)).setText(activity.getResources().getString(R.string._TextClaim));
                ((Buttonstroke) dialog.findViewById(R.id.btn_buy_coin)).setText(activity.getResources().getString(R.string.buy));
            }

        } else {
            // This is the opposite visibility state from SetLayoutOfLess5Item, so exactly one of
            // the two layouts shows at a time.
            dialog.findViewById(R.id.frmscorll).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.lingif).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.frm_buttons).setVisibility(View.GONE);

            // The small tiles use the same c > 0 rule as the large ones and only swap images;
            // their actions are decided later in onClick.
            if (c > 0) {
                ((ImageView) dialog.findViewById(R.id.img_buycoin)).setImageResource(R.drawable.gif_hilo);
                ((ImageView) dialog.findViewById(R.id.img_freecoin)).setImageResource(R.drawable.gif_scratch);
                ((ImageView) dialog.findViewById(R.id.img_spin)).setImageResource(R.drawable.gif_up_down);
            } else {
                ((ImageView) dialog.findViewById(R.id.img_buycoin)).setImageResource(R.drawable.gif_buy_coin);
                ((ImageView) dialog.findViewById(R.id.img_freecoin)).setImageResource(R.drawable.gif_free_coin);
                ((ImageView) dialog.findViewById(R.id.img_spin)).setImageResource(R.drawable.gif_spin);
            }
        }
    }

    /**
     * An immutable-by-convention row of gift data: drawable resource, price in chips, display
     * name, and the preference key under which its buy count is stored.
     */
    class GiftItem {
        int icon;
        long coins;
        String name;
        String key;

        public GiftItem(int icon, long coins, String name, String key) {
            this.icon = icon;
            this.coins = coins;
            this.name = name;
            this.key = key;
        }

        public long getCoins() {
            return coins;
        }

        public int getIcon() {
            return icon;
        }

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }
    }


    /**
     * A raw-typed adapter over GiftItem rows. Each row shows a gift card with its price, and a buy
     * button that turns into a disabled "purchased" label once the stored buy count is positive.
     */
    class GiftAdapter extends RecyclerView.Adapter {

        /**
         * Every element has to be a GiftItem, because getItem casts each one without checking.
         */
        ArrayList items;

        public GiftAdapter(ArrayList items) {
            this.items = items;
        }

        /**
         * Passes the bought key to GamePreferences.a_setPurchase5LuxuryCollection and shows an
         * achievement toast only when that call returns true. The toast is attached to the win
         * dialog's window, so it is skipped if that dialog is null.
         */
        final void awardLuxuryAchievement(String item) {
            ArrayList<String> Title = new ArrayList<>();
            ArrayList<Integer> Icon = new ArrayList<>();
            if (GamePreferences.a_setPurchase5LuxuryCollection(item)) {
                Title.add(GAchievements.a_PurchaseAny15Items.getTitle(activity));
                Icon.add(GAchievements.a_PurchaseAny15Items.getIcon());

                if (dialog != null)
                    new MyToastMsg(activity, dialog.getWindow(), Title, Icon, null);
            }
        }

        /**
         * Throws ClassCastException if the list holds anything other than a GiftItem, and
         * IndexOutOfBoundsException for a position outside the list.
         */
        GiftItem getItem(int position) {
            return (GiftItem) items.get(position);
        }

        /**
         * Called for every bind, including the rebinds after notifyDataSetChanged. It resets
         * sizes, text, the click handler and the enabled state, so a recycled holder never keeps
         * the state of another gift.
         */
        public void bindItem(@NonNull HolderClass hc, final int position) {

            // The card is 183 design units tall, 123/183 of that wide, with 5/183 margins. If 183
            // scales to 366, the card is 246 wide with 10-pixel margins.
            int h = 183;
            h = GameData.getScreenHeight(h);
            LinearLayout.LayoutParams lp_item_frm_gift = (LinearLayout.LayoutParams) hc.wl_item_frm_gift.getLayoutParams();
            lp_item_frm_gift.height = h;
            lp_item_frm_gift.width = (h * 123) / 183;
            lp_item_frm_gift.bottomMargin = (h * 5) / 183;
            lp_item_frm_gift.rightMargin = (h * 5) / 183;
            lp_item_frm_gift.leftMargin = (h * 5) / 183;


            h = 30;
            h = GameData.getScreenHeight(h);
            FrameLayout.LayoutParams lp_item_lin_coin_value = (FrameLayout.LayoutParams) hc.wl_item_lin_coin_value.getLayoutParams();
            lp_item_lin_coin_value.height = h;
            lp_item_lin_coin_value.width = h * 85 / 30;


            lp_item_lin_coin_value.topMargin = h * 2 / 30;


            h = 17;
            h = GameData.getScreenHeight(h);
            LinearLayout.LayoutParams lp_item_iv_coin = (LinearLayout.LayoutParams) hc.wl_item_iv_coin.getLayoutParams();
            lp_item_iv_coin.width = h;
            lp_item_iv_coin.height = h;
            // All the coin icon's margins are fractions of its own 17-unit size, so the icon and
            // its gap to the price keep their proportions on every screen.
            lp_item_iv_coin.topMargin = h / 17;
            lp_item_iv_coin.rightMargin = h * 3 / 17;
            hc.wl_item_tv_coin_value.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(18));
            hc.wl_item_tv_coin_value.setOutlineSize(GameData.getScreenHeight(2));
            hc.wl_item_tv_coin_value.setTypeface(GamePreferences.fontNormal);
            hc.wl_item_tv_coin_value.setAllCaps(true);

            h = 65;
            h = GameData.getScreenHeight(h);
            FrameLayout.LayoutParams lp_item_iv_gift_icon = (FrameLayout.LayoutParams) hc.wl_item_iv_gift_icon.getLayoutParams();
            lp_item_iv_gift_icon.height = h;
            lp_item_iv_gift_icon.width = h * 85 / 65;

            lp_item_iv_gift_icon.topMargin = h * 60 / 65;


            h = 24;
            h = GameData.getScreenHeight(h);
            FrameLayout.LayoutParams lp_item_tv_item_name = (FrameLayout.LayoutParams) hc.wl_item_tv_item_name.getLayoutParams();
            lp_item_tv_item_name.height = h;
            lp_item_tv_item_name.width = h * 105 / 24;

            lp_item_tv_item_name.topMargin = h * 70 / 24;
            hc.wl_item_tv_item_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(14));
            hc.wl_item_tv_item_name.setTypeface(GamePreferences.fontNormal);
            hc.wl_item_tv_item_name.setAllCaps(true);


            h = 43;
            h = GameData.getScreenHeight(h);
            LinearLayout.LayoutParams lp_btn_close = (LinearLayout.LayoutParams) hc.wl_item_tv_buy.getLayoutParams();
            lp_btn_close.height = h;
            lp_btn_close.width = h * 110 / 43;

            hc.wl_item_tv_buy.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(16));
            hc.wl_item_tv_buy.setOutlineSize(GameData.getScreenHeight(2));
            hc.wl_item_tv_buy.setTypeface(GamePreferences.fontNormal);
            hc.wl_item_tv_buy.setAllCaps(true);

            // The item is looked up by the bound position on every access, which stays correct
            // because purchases never remove entries from this adapter's list.
            hc.wl_item_iv_gift_icon.setImageResource(getItem(position).getIcon());
            hc.wl_item_tv_item_name.setText(getItem(position).getName());
            hc.wl_item_tv_coin_value.setText(GameData.getCoinsFormat(false, getItem(position).getCoins()));

            // Click flow: ignore gifts already bought, debounce, close any open confirmation, ask
            // the player to confirm, and then either buy with chips or send the player to convert
            // diamonds or to the coin store.
            hc.wl_item_tv_buy.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // This check runs before the debounce, so tapping a gift that is already
                    // bought does not reset the shared click timer.
                    if (GamePreferences.getGiftBuyCount(getItem(position).getKey()) > 0) {
                        return;
                    }

                    // The elapsed time since boot is used because it does not jump when the wall
                    // clock changes, so the one-second window stays reliable.
                    if (SystemClock.elapsedRealtime() - mLastClickTime < mClickDelayTime) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    GameSound.getInstance(activity).sound__(GameSound.buttonClick);
                    // Without this, quick taps on different gifts could stack several
                    // confirmations on top of each other.
                    if (popup_alert != null && popup_alert.getDialog() != null && popup_alert.getDialog().isShowing()) {
                        popup_alert.getDialog().dismiss();
                    }
                    // The article is computed once and reused in both the question and the success
                    // message, for example "... a Hat ?" and then "... a Hat".
                    final String article = getAOrAn(getItem(position).getName());
                    popup_alert = new SimplePopUp(activity, POPUP_TITLE.PURCHASE)
                            .Message(activity.getResources().getString(R.string.textAreYouSurePurchase) + " " + article + " " + getItem(position).getName() + " ?")
                            .NegativeButton(activity.getResources().getString(R.string.later), R.drawable.click_red, new SimplePopUp.ActionListener() {


                                // This dialog parameter shadows the win dialog field, so
                                // dismissing it closes only the confirmation.
                                @Override
                                public void onButtonClick(Dialog dialog) {
                                    if (dialog != null && dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                }

                            })
                            .PositiveButton(activity.getResources().getString(R.string.buy), R.drawable.click_green, new SimplePopUp.ActionListener() {


                                // The confirmation is closed before the result is handled, so the
                                // success message or the diamond converter appears on its own.
                                @Override
                                public void onButtonClick(Dialog dialog) {
                                    if (dialog != null && dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                    // The price is compared with the stored chip balance. A price
                                    // equal to the balance is allowed and leaves exactly zero
                                    // chips.
                                    if (getItem(position).getCoins() <= GamePreferences.getChips()) {

                                        GameSound.getInstance(activity).sound__(GameSound.purchaseItem);
                                        String key = getItem(position).getKey();
                                        // Incrementing the count, rather than setting it to 1,
                                        // keeps any earlier count. Either way the count becomes
                                        // positive, which marks the gift as bought here and in
                                        // getGiftItemData.
                                        GamePreferences.setGiftBuyCount(key, GamePreferences.getGiftBuyCount(getItem(position).getKey()) + 1);
                                        // The rebind turns this row's button into the disabled
                                        // purchased state. The row stays in the list, because the
                                        // list is not rebuilt until setData runs again.
                                        notifyDataSetChanged();

                                        new SimplePopUp(activity, POPUP_TITLE.CONGRATS)
                                                .Message(activity.getResources().getString(R.string.textCongratulationsPurchased) + " " + article + " " + getItem(position).getName())
                                                .PositiveButton(activity.getResources().getString(R.string._TextOK), R.drawable.click_green, new SimplePopUp.ActionListener() {

                                                    @Override
                                                    public void onButtonClick(Dialog dialog) {
                                                        if (dialog != null && dialog.isShowing()) {
                                                            dialog.dismiss();
                                                        }
                                                    }
                                                }).ShowDialog();

                                        // The balance is read again just before subtracting. For
                                        // example, 5000 chips and a 3000-chip gift leave 2000.
                                        long totalChips = GamePreferences.getChips();
                                        GamePreferences.setChips(totalChips - getItem(position).getCoins());

                                        // Runs after the buy count is stored, so whatever the
                                        // preference call counts already includes this purchase.
                                        awardLuxuryAchievement(getItem(position).getKey());

                                    } else {
                                        GameSound.getInstance(activity).sound__(GameSound.buttonClick);

                                        // Each diamond is valued at 3000 chips here. With 4000
                                        // chips and 2 diamonds the total is 10000, which is enough
                                        // for a gift priced at 10000.
                                        long totalChipsAndDiamond = GamePreferences.getChips() + (GamePreferences.getdiamonds() * 3000L);

                                        if (totalChipsAndDiamond >= getItem(position).getCoins()) {
                                            Popup_CoinsConverter popupCoinsConverter = new Popup_CoinsConverter(activity);
                                            // The shortfall in chips is rounded up to whole
                                            // diamonds. 6000 short gives ceil(2.0) = 2 diamonds;
                                            // 6500 short gives ceil(2.17) = 3.
                                            long DiamondToBuy = getItem(position).getCoins() - GamePreferences.getChips();
                                            // Closing the converter sends the player on to the
                                            // coin store.
                                            popupCoinsConverter.setRecommendedDiamond((int) Math.ceil(DiamondToBuy / 3000f)).setCloseButton(new ActionListener() {

                                                @Override
                                                public void onEnd() {
                                                    Intent intent = new Intent(activity, CoinMarket.class);
                                                    activity.startActivity(intent);
                                                    activity.overridePendingTransition(R.anim.outfromleft, R.anim.intoup);

                                                }
                                            });
                                        } else {
                                            // Used when even the chips plus the value of all
                                            // diamonds cannot cover the price, so only buying more
                                            // coins can help.
                                            Intent intent = new Intent(activity, CoinMarket.class);
                                            activity.startActivity(intent);
                                            activity.overridePendingTransition(R.anim.outfromleft, R.anim.intoup);
                                        }
                                    }
                                }


                            });

                    popup_alert.ShowDialog();
                }
            });
            // The stored count is the only source of the button state, so the check is repeated on
            // every bind.
            if (GamePreferences.getGiftBuyCount(getItem(position).getKey()) > 0) {
                hc.wl_item_tv_buy.setBackgroundResource(R.drawable.iv_btn_green_disable_ls);
                hc.wl_item_tv_buy.setEnabled(false);
                hc.wl_item_tv_buy.setText(R.string.textPurchased);
            } else {
                hc.wl_item_tv_buy.setBackgroundResource(R.drawable.click_green);
                hc.wl_item_tv_buy.setEnabled(true);
                hc.wl_item_tv_buy.setText(R.string.buy);
            }
        }

        /**
         * Each card is inflated from wl_item_gift_store without attaching it to the parent; the
         * RecyclerView does the attaching.
         */
        @NonNull
        @Override
        public HolderClass onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new HolderClass(LayoutInflater.from(parent.getContext()).inflate(R.layout.wl_item_gift_store, parent, false));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Every holder here is created by onCreateViewHolder, so the cast to HolderClass always
         * holds for this adapter.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindItem((HolderClass) holder, position);
        }

        /**
         * Caches the card's child views once per inflated card, so binds do not repeat the
         * findViewById lookups.
         */
        public class HolderClass extends RecyclerView.ViewHolder {

            FrameLayout wl_item_frm_gift;
            LinearLayout wl_item_lin_coin_value;
            ImageView wl_item_iv_coin;
            TextViewstroke wl_item_tv_coin_value;
            ImageView wl_item_iv_gift_icon;
            TextView wl_item_tv_item_name;
            Buttonstroke wl_item_tv_buy;
            ImageView wl_item_iv_box;

            public HolderClass(@NonNull View itemView) {
                super(itemView);


                wl_item_frm_gift = itemView.findViewById(R.id.wl_item_frm_gift);
                wl_item_lin_coin_value = itemView.findViewById(R.id.wl_item_lin_coin_value);
                wl_item_iv_coin = itemView.findViewById(R.id.wl_item_iv_coin);
                wl_item_tv_coin_value = itemView.findViewById(R.id.wl_item_tv_coin_value);
                wl_item_iv_gift_icon = itemView.findViewById(R.id.wl_item_iv_gift_icon);
                wl_item_tv_item_name = itemView.findViewById(R.id.wl_item_tv_item_name);
                wl_item_tv_buy = itemView.findViewById(R.id.wl_item_tv_buy);
                wl_item_iv_box = itemView.findViewById(R.id.wl_item_iv_box);
            }
        }
    }

    /**
     * Every layout-param lookup below depends on setContentView having run, and the final block
     * shows the dialog. So the dialog is already on screen when the constructor calls screen().
     */
    private void setpopup(long c) {
        dialog = new Dialog(activity, R.style.Theme_Transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_youwinscreen);
        // With cancel disabled, back presses and outside taps do nothing; the close button or a
        // tile is the only way out.
        dialog.setCancelable(false);
        // The animation is set on the window attributes before show, which is when it takes
        // effect.
        dialog.getWindow().getAttributes().windowAnimations = R.style.SlideAnimation;


        // The main panel is 350 design units tall and 610/350 of that wide. If 350 scales to 700,
        // the panel is 1220 pixels wide.
        int h = 350;
        h = GameData.getScreenHeight(h);
        FrameLayout.LayoutParams lp_frm_main_bg = (FrameLayout.LayoutParams) dialog.findViewById(R.id.MainBackground).getLayoutParams();
        lp_frm_main_bg.width = 610 * h / 350;
        lp_frm_main_bg.height = h;

        h = 32;
        h = GameData.getScreenHeight(h);
        FrameLayout.LayoutParams lp_tvTitle = (FrameLayout.LayoutParams) dialog.findViewById(R.id.tvTitle).getLayoutParams();
        lp_tvTitle.width = 160 * h / 32;
        lp_tvTitle.height = h;
        lp_tvTitle.topMargin = h * 12 / 32;


        FrameLayout.LayoutParams lp_linText = (FrameLayout.LayoutParams) dialog.findViewById(R.id.linText).getLayoutParams();
        lp_linText.topMargin = GameData.getScreenHeight(60);


        ((TextView) dialog.findViewById(R.id.txttop)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));
        ((TextView) dialog.findViewById(R.id.txttop)).setTypeface(GamePreferences.fontNormal);
        ((TextView) dialog.findViewById(R.id.txttop)).setAllCaps(true);

        ((TextView) dialog.findViewById(R.id.txttop1)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));
        ((TextView) dialog.findViewById(R.id.txttop1)).setTypeface(GamePreferences.fontNormal);
        ((TextView) dialog.findViewById(R.id.txttop1)).setAllCaps(true);


        h = 12;
        h = GameData.getScreenHeight(h);
        LinearLayout.LayoutParams lp_iv_money = (LinearLayout.LayoutParams) dialog.findViewById(R.id.img_coin).getLayoutParams();
        lp_iv_money.rightMargin = 2 * h / 12;
        lp_iv_money.topMargin = 2 * h / 12;
        lp_iv_money.height = h;
        lp_iv_money.width = h;


        ((TextView) dialog.findViewById(R.id.txtTop)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));
        ((TextView) dialog.findViewById(R.id.txtTop)).setTypeface(GamePreferences.fontNormal);
        ((TextView) dialog.findViewById(R.id.txtTop)).setAllCaps(true);


        h = 250;
        h = GameData.getScreenHeight(h);
        FrameLayout.LayoutParams lp_linContent = (FrameLayout.LayoutParams) dialog.findViewById(R.id.linContent).getLayoutParams();
        lp_linContent.width = 560 * h / 250;
        lp_linContent.bottomMargin = 18 * h / 250;
        lp_linContent.height = h;


        h = 246;
        h = GameData.getScreenHeight(h);
        LinearLayout.LayoutParams lp_lingif = (LinearLayout.LayoutParams) dialog.findViewById(R.id.lingif).getLayoutParams();
        lp_lingif.width = 133 * h / 246;
        lp_lingif.height = h;


        h = 70;
        h = GameData.getScreenHeight(h);
        LinearLayout.LayoutParams lfh = (LinearLayout.LayoutParams) dialog.findViewById(R.id.img_buycoin).getLayoutParams();
        lfh.width = 120 * h / 70;
        lfh.bottomMargin = 7 * h / 70;
        lfh.height = h;


        h = 70;
        h = GameData.getScreenHeight(h);
        LinearLayout.LayoutParams frmh = (LinearLayout.LayoutParams) dialog.findViewById(R.id.img_freecoin).getLayoutParams();
        frmh.width = 120 * h / 70;
        frmh.bottomMargin = 7 * h / 70;
        frmh.height = h;


        h = 70;
        h = GameData.getScreenHeight(h);
        LinearLayout.LayoutParams fh = (LinearLayout.LayoutParams) dialog.findViewById(R.id.img_spin).getLayoutParams();
        fh.width = 120 * h / 70;
        fh.height = h;


        h = 246;
        h = GameData.getScreenHeight(h);
        LinearLayout.LayoutParams lp_frmscorll = (LinearLayout.LayoutParams) dialog.findViewById(R.id.frmscorll).getLayoutParams();
        lp_frmscorll.width = 390 * h / 246;
        lp_frmscorll.leftMargin = 10 * h / 246;
        lp_frmscorll.height = h;


        h = 240;
        h = GameData.getScreenHeight(h);
        FrameLayout.LayoutParams lp_lincollect = (FrameLayout.LayoutParams) dialog.findViewById(R.id.lincollect).getLayoutParams();
        lp_lincollect.width = 380 * h / 240;
        lp_lincollect.height = h;

        h = 43;
        h = GameData.getScreenHeight(h);
        FrameLayout.LayoutParams lp_btn_close = (FrameLayout.LayoutParams) dialog.findViewById(R.id.btnClose).getLayoutParams();
        lp_btn_close.width = 70 * h / 43;
        lp_btn_close.height = h;
        lp_btn_close.topMargin = 9 * h / 43;
        lp_btn_close.rightMargin = h / 43;

        // Only three titles change the headline. Congratulations shows a win message with the
        // amount, Ohhno shows a loss message with the amount, and OutOfCoins hides the amount line
        // and the coin icon. Any other title leaves the layout's default text.
        if (title.equalsIgnoreCase("Congratulations")) {
            ((ImageView) dialog.findViewById(R.id.tvTitle)).setImageResource(R.drawable.title_congrats);
            ((TextView) dialog.findViewById(R.id.txttop)).setText("YOU WON ");
            ((TextView) dialog.findViewById(R.id.txttop1)).setText(GameData.getCoinsFormat(false, c) + " COINS IN YOUR LAST GAME");
        } else if (title.equalsIgnoreCase("Ohhno")) {
            ((ImageView) dialog.findViewById(R.id.tvTitle)).setImageResource(R.drawable.txt_oops);
            ((TextView) dialog.findViewById(R.id.txttop)).setText("YOU LOSS  ");
            ((TextView) dialog.findViewById(R.id.txttop1)).setText(GameData.getCoinsFormat(false, c) + "  COINS IN YOUR LAST GAME");
        } else if (title.equalsIgnoreCase("OutOfCoins")) {
            // The out-of-coins case shows no amount line or coin icon, because c carries no result
            // to report.
            dialog.findViewById(R.id.txttop1).setVisibility(View.GONE);
            dialog.findViewById(R.id.img_coin).setVisibility(View.GONE);
        }

        // Runs after the headline is set and before the click listeners are attached. Both tile
        // sets therefore exist and have their images when onClick can first fire.
        setData(c);

        // The small and large versions of each tile share one handler, and onClick tells them
        // apart by identity.
        dialog.findViewById(R.id.img_buycoin).setOnClickListener(this::onClick);
        dialog.findViewById(R.id.btn_buy_coin).setOnClickListener(this::onClick);
        dialog.findViewById(R.id.img_freecoin).setOnClickListener(this::onClick);
        dialog.findViewById(R.id.btn_free_coin).setOnClickListener(this::onClick);
        dialog.findViewById(R.id.img_spin).setOnClickListener(this::onClick);
        dialog.findViewById(R.id.btn_spin).setOnClickListener(this::onClick);

        // The window is handed to GameData.screen before it is shown, and screen() sets its own
        // flags again after the show.
        GameData.screen(dialog.getWindow());

        // Showing on a finishing activity would fail with a bad window token, and the isShowing
        // check avoids a second show.
        if (!activity.isFinishing() && !dialog.isShowing()) {
            // The window is made non-focusable while it appears, so that it does not take focus
            // before the activity's system UI flags are copied onto it.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.show();
            // Copying the activity's current visibility flags makes the dialog match the
            // activity's hidden bars.
            dialog.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            // Focus is restored only after the flags are in place, so the buttons still accept
            // taps and keys.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            activity.overridePendingTransition(R.anim.outdown, 0);
        }
    }

    /**
     * The type extra tells Minigames which game to open; onClick passes 0, 1 and 2 for the three
     * tiles.
     */
    void StartNewActivity(Class<?> activityclass, int type) {

        activity.startActivity(new Intent(activity, activityclass).putExtra(GameData.IK_MINI_TYPE, type));
        activity.overridePendingTransition(R.anim.outfromleft, R.anim.intoright);
        // The win dialog is dismissed after the next activity starts, so it does not stay above
        // that activity when the player returns.
        dialog.dismiss();

    }

    /**
     * On press it tints an ImageView, and on release or cancel it removes the tint. A release
     * within the shared delay window returns false and skips the click sound. Views that are not
     * ImageViews only raise a caught ClassCastException.
     */
    private final View.OnTouchListener ActionButtonTouch = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getActionMasked()) {
                // Returning true below for ACTION_DOWN is what makes the matching UP and CANCEL
                // events reach this listener.
                case MotionEvent.ACTION_DOWN:
                    try {
                        ((ImageView) view).setColorFilter(activity.getResources().getColor(R.color.Checkcolor), PorterDuff.Mode.SRC_ATOP);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // The tint is removed before the debounce check, so a release ignored by the
                // debounce still clears the pressed look.
                case MotionEvent.ACTION_UP:
                    try {
                        ((ImageView) view).clearColorFilter();
                        // Returning false here reports a debounced release as unhandled, and it
                        // does not update the click timer.
                        if (SystemClock.elapsedRealtime() - mLastClickTime < mClickDelayTime) {
                            return false;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();
                        GameSound.getInstance(GameData.context).sound__(GameSound.buttonClick);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // A cancel, such as the finger sliding off the view, only clears the tint and
                // gives no click sound.
                case MotionEvent.ACTION_CANCEL:
                    try {
                        ((ImageView) view).clearColorFilter();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
            // Every other action also counts as consumed, which includes the moves between down
            // and up.
            return true;
        }
    };

    /**
     * Sets the close action on the already-shown dialog and returns this for chaining. The
     * listener runs only after the dialog has been dismissed, and a null listener just closes the
     * dialog.
     */
    public Popup_Winning btnClose(final PopupClickListener clickListener) {
        dialog.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button shares the same debounce timer as the tiles, so a close right
                // after a tile tap is ignored.
                if (SystemClock.elapsedRealtime() - mLastClickTime < mClickDelayTime) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                GameSound.getInstance(activity).sound__(GameSound.buttonClick);
                // The dialog is dismissed before the callback runs, so a callback that opens
                // another screen will not find this dialog still on top.
                dialog.dismiss();
                if (clickListener != null) {
                    clickListener.onClick();
                }
            }
        });
        return this;
    }

    /**
     * Handles both tile sets after the debounce. For each tile it dismisses the dialog and
     * branches on the constructor coin amount. A positive amount opens Minigames with types 0, 1
     * and 2; otherwise the tiles open the coin store, a free-coin offer or the spinner.
     */
    @Override
    public void onClick(View v) {

        // A tap within one second of any earlier tap is dropped, so neither the sound nor the
        // navigation happens.
        if (SystemClock.elapsedRealtime() - mLastClickTime < mClickDelayTime) {
            return;
        } else {
            mLastClickTime = SystemClock.elapsedRealtime();
            GameSound.getInstance(this.activity).sound__(GameSound.buttonClick);
        }

        // Views are matched by identity against fresh lookups, so each tile listener must belong
        // to this dialog's own views.
        if (v == dialog.findViewById(R.id.img_buycoin) || v == dialog.findViewById(R.id.btn_buy_coin)) {
            dialog.dismiss();
            if (Coins > 0) {
                StartNewActivity(Minigames.class, 0);
            } else {
                dialog.dismiss();
                Intent intent = new Intent(activity, CoinMarket.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.outfromleft, R.anim.intoup);
            }

        } else if (v == dialog.findViewById(R.id.img_freecoin) || v == dialog.findViewById(R.id.btn_free_coin)) {
            dialog.dismiss();
            if (Coins > 0) {
                StartNewActivity(Minigames.class, 1);
            } else {
                // Free coins are offered only when the stored ad flag is set and the network is
                // up. Otherwise a short toast explains why nothing opened, and the dialog is
                // already gone by then.
                if (GamePreferences.get_IsCoinAD()) {
                    if (GamePreferences.isNetworkAvailable(activity))
                        new FreeCoinPopup(activity);
                    else
                        Toast.makeText(activity, activity.getString(R.string._TextCrosscheckConnectivity), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string._TextFreeCoinAd), Toast.LENGTH_SHORT).show();
                }
            }
        } else if (v == dialog.findViewById(R.id.img_spin) || v == dialog.findViewById(R.id.btn_spin)) {
            dialog.dismiss();
            if (Coins > 0) {
                StartNewActivity(Minigames.class, 2);
            } else {
                // The spinner opens with the same slide transition as the mini games, but without
                // the type extra.
                Intent intent = new Intent(activity, MySpinnerClass1.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.outfromleft, R.anim.intoright);
            }
        }
    }
}
