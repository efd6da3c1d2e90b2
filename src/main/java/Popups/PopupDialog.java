/*
 * Builds and shows a non-cancelable, scaled popup that reports a game result and offers ways to
 * get more coins or items. The constructor calls showDialog, which sizes each view from
 * GameHelper.scaleValue, fills the header from the title, and lets setupItems choose between a
 * horizontal list of unowned shop items and three large option cards. It then wires the option
 * views to onClick and shows the dialog, after which setupFullscreen keeps the window immersive.
 * Buying an item goes through a confirmation Popup that deducts chips and marks the item owned in
 * GamePreferences. A positive amount turns the three options into minigame launchers, and the
 * click handlers share lastClickTime as a one-second debounce.
 */
package Popups;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Build;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.achievement.Achievement;
import app.achievement.RewardBanner;
import app.chat.CutoutUtil;
import app.game.Callback;
import app.game.GameHelper;
import app.game.ShopConstants;
import app.game.SoundManager;
import app.resources.ActionCallback;
import app.resources.AttrIds;
import app.resources.ColorIds;
import app.resources.DimenIds;
import app.resources.DrawableIds;
import app.resources.ResourceIds;
import app.resources.StringIds;
import app.resources.StyleIds2;

import com.dorlario.tonk.CoinMarket;
import com.dorlario.tonk.Minigames;
import com.dorlario.tonk.MySpinnerClass1;

import java.util.Objects;

import java.util.ArrayList;

import utility.Buttonstroke;
import utility.GamePreferences;
import utility.TextViewstroke;

/**
 * Serves as the single click listener for the six coin, reward and spin option views, telling them
 * apart by comparing the clicked view with dialog.findViewById results.
 */
public class PopupDialog implements View.OnClickListener {
    /**
     * Elapsed-realtime stamp of the last accepted tap, shared by the touch listener, the buy
     * buttons, the close button and onClick, so one accepted tap blocks the others for
     * clickDelayMs.
     */
    public long lastClickTime = 0;
    /**
     * Debounce window in milliseconds: a tap 999 ms after the last accepted one is ignored, and
     * one at 1000 ms or later is accepted.
     */
    public final long clickDelayMs = 1000;

    // Tints a pressed image and plays the click sound on release
    private final View.OnTouchListener touchListener;
    /**
     * Host activity used to build the dialog, read resources and strings, start other screens and
     * apply transitions.
     */
    final Activity activity;
    /**
     * Stored upper-cased; showDialog compares it case-insensitively against three known titles,
     * and any other value leaves the header texts as the layout defines them.
     */
    private final String title;
    /**
     * Coin amount from the last game; it is shown in the result line and, when greater than zero,
     * switches the option images and the onClick routing to minigames.
     */
    private long amount;
    /**
     * Created in showDialog, so every other method that touches it must run after that call.
     */
    private Dialog dialog;
    private RecyclerView recyclerView;

    public PopupDialog(final Activity activity, String title, long amount) {
        // Built before the other fields are assigned; it reads the activity from the constructor
        // parameter and shares lastClickTime with the other handlers.
        touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int action = event.getActionMasked();
                // Precondition: the view must be an ImageView, because this cast runs before the
                // try block and a mismatch is not caught below.
                ImageView imageView = (ImageView) view;
                try {
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            imageView.setColorFilter(activity.getResources().getColor(ColorIds.pressedTint), PorterDuff.Mode.SRC_ATOP);
                            break;
                        case MotionEvent.ACTION_UP:
                            imageView.clearColorFilter();
                            // A release within clickDelayMs of the last accepted tap returns
                            // false, so the event goes unconsumed and no sound plays; the tint was
                            // already cleared on the line above.
                            if (SystemClock.elapsedRealtime() - lastClickTime < clickDelayMs) {
                                return false;
                            }
                            lastClickTime = SystemClock.elapsedRealtime();
                            SoundManager.getInstance(GameHelper.appContext).playSound(SoundManager.soundSlot6);
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            imageView.clearColorFilter();
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Every other path reports the event as consumed, and an exception is printed and
                // swallowed rather than propagated.
                return true;
            }
        };
        this.activity = activity;
        // A null title fails here with NullPointerException before any dialog exists.
        this.title = title.toUpperCase();
        this.amount = amount;
        // showDialog creates and shows the dialog; setupFullscreen must follow it, because it
        // reads dialog.getWindow() and would hit a null dialog if called first.
        showDialog(amount);
        setupFullscreen();
    }

    /**
     * Switches to the three-card layout used when fewer than five items remain: it hides the list
     * and side panels, shows the large panel and sizes each part. Every size keeps a design aspect
     * ratio by scaling one reference value and deriving the rest with integer math. For example,
     * if scaleValue(245) returns 245 the panel is 530 wide, and if it returns 200 the width is
     * 200*530/245 = 432.
     */
    private void layoutFewItems() {
        dialog.findViewById(ResourceIds.itemListPanel).setVisibility(View.GONE);
        dialog.findViewById(ResourceIds.sideOptionsPanel).setVisibility(View.GONE);
        dialog.findViewById(ResourceIds.largeOptionsPanel).setVisibility(View.VISIBLE);

        int n3 = GameHelper.scaleValue(245);
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.largeOptionsPanel).getLayoutParams();
        layoutParams3.height = n3;
        layoutParams3.width = (n3 * 530) / 245;

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.largeOptionsStartSpace).getLayoutParams();
        layoutParams2.width = GameHelper.scaleValue(50);

        ((LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.largeOptionsEndSpace).getLayoutParams()).width = GameHelper.scaleValue(50);

        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.coinsOptionTopSpace).getLayoutParams();
        layoutParams1.height = GameHelper.scaleValue(50);

        layoutParams1 = (LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.coinsOptionBottomSpace).getLayoutParams();
        layoutParams1.height = GameHelper.scaleValue(49);

        layoutParams1 = (LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.rewardOptionTopSpace).getLayoutParams();
        layoutParams1.height = GameHelper.scaleValue(50);

        layoutParams1 = (LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.rewardOptionBottomSpace).getLayoutParams();
        layoutParams1.height = GameHelper.scaleValue(49);

        layoutParams1 = (LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.spinOptionTopSpace).getLayoutParams();
        layoutParams1.height = GameHelper.scaleValue(50);

        layoutParams1 = (LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.spinOptionBottomSpace).getLayoutParams();
        layoutParams1.height = GameHelper.scaleValue(49);

        // Card height n2 drives the card width and the middle card's side margins; with n2 = 221
        // each card is 145 wide and the reward card gets 20 on each side.
        int n2 = GameHelper.scaleValue(221);
        FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) dialog.findViewById(ResourceIds.coinsOptionLarge).getLayoutParams();
        frameParams.height = n2;
        frameParams.width = (145 * n2) / 221;

        // Button height n drives its width and top margin, which places it 73/54 of its height
        // down the card. With n = 54 it is 122 wide with a 73 margin; with n = 40 it is 90 wide
        // with a 54 margin.
        int n = GameHelper.scaleValue(54);
        frameParams = (FrameLayout.LayoutParams) dialog.findViewById(ResourceIds.coinsOptionButton).getLayoutParams();
        frameParams.height = n;
        frameParams.width = 122 * n / 54;
        frameParams.topMargin = 73 * n / 54;
        dialog.findViewById(ResourceIds.coinsOptionButton).setPadding(0, 0, 0, GameHelper.scaleValue(1));
        GameHelper.styleButton(18, 2, (Buttonstroke) dialog.findViewById(ResourceIds.coinsOptionButton));

        frameParams = (FrameLayout.LayoutParams) dialog.findViewById(ResourceIds.rewardOptionLarge).getLayoutParams();
        frameParams.height = n2;
        frameParams.width = (145 * n2) / 221;
        frameParams.leftMargin = frameParams.rightMargin = (n2 * 20) / 221;

        frameParams = (FrameLayout.LayoutParams) dialog.findViewById(ResourceIds.rewardOptionButton).getLayoutParams();
        frameParams.height = n;
        frameParams.width = 122 * n / 54;
        frameParams.topMargin = 73 * n / 54;
        dialog.findViewById(ResourceIds.rewardOptionButton).setPadding(0, 0, 0, GameHelper.scaleValue(1));
        GameHelper.styleButton(18, 2, (Buttonstroke) dialog.findViewById(ResourceIds.rewardOptionButton));

        frameParams = (FrameLayout.LayoutParams) dialog.findViewById(ResourceIds.spinOptionLarge).getLayoutParams();
        frameParams.height = n2;
        frameParams.width = (145 * n2) / 221;

        frameParams = (FrameLayout.LayoutParams) dialog.findViewById(ResourceIds.spinOptionButton).getLayoutParams();
        frameParams.height = n;
        frameParams.width = 122 * n / 54;
        frameParams.topMargin = 73 * n / 54;
        dialog.findViewById(ResourceIds.spinOptionButton).setPadding(0, 0, 0, GameHelper.scaleValue(1));
        GameHelper.styleButton(18, 2, (Buttonstroke) dialog.findViewById(ResourceIds.spinOptionButton));
    }

    /**
     * Picks the indefinite article from the first character alone, after lowercasing: "Apple" and
     * "umbrella" give "an" and "hat" gives "a". Letters are checked, not sounds, so "hour" gives
     * "a". An empty string throws ArrayIndexOutOfBoundsException at the index lookup, and null
     * throws NullPointerException.
     */
    final String articleFor(final String str) {
        final String lowerCase = String.valueOf(str.toCharArray()[0]).toLowerCase();
        if (lowerCase.equals("a") || lowerCase.equals("e") || lowerCase.equals("i") || lowerCase.equals("o") || lowerCase.equals("u")) {
            return "an";
        }
        return "a";
    }

    /**
     * Collects each shop item whose preference count is zero or below, meaning not yet bought, by
     * walking nine rows of ShopConstants' parallel arrays in row-then-index order. The icon, price
     * and name arrays must have at least as many entries per row as itemKeys, and there must be at
     * least nine rows. Each call reads GamePreferences afresh.
     */
    private ArrayList buildItemList() {
        ArrayList<Item> itemList = new ArrayList<>();

        final int base1 = ShopConstants.base;
        final int base2 = ShopConstants.base;
        final int base3 = ShopConstants.base;
        final int base4 = ShopConstants.base;
        final int base5 = ShopConstants.base;
        final int base6 = ShopConstants.base;
        final int base7 = ShopConstants.base;
        final int base8 = ShopConstants.base;
        final int base9 = ShopConstants.base;

        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < ShopConstants.itemKeys[i].length; j++) {
                if (GamePreferences.getIntByKey(ShopConstants.itemKeys[i][j]) <= 0) {
                    itemList.add(new Item(ShopConstants.itemIcons[i][j], ShopConstants.itemPrices[i][j], ShopConstants.itemNames[i][j], ShopConstants.itemKeys[i][j]));
                }
            }
        }
        return itemList;
    }

    /**
     * Sets the dialog's decor view to the system UI visibility value 5894 and installs a listener
     * that restores that value whenever the system reports the fullscreen bit cleared. On API 28
     * and newer it also sets the window's cutout mode through CutoutUtil, both now and on each
     * restore.
     */
    private void setupFullscreen() {
        final int sdk = Build.VERSION.SDK_INT;
        // requireNonNull makes a missing window fail here with NullPointerException; the later
        // getWindow calls rely on this check having passed.
        Objects.requireNonNull(dialog.getWindow()).getDecorView().setSystemUiVisibility(5894);

        View decorView = dialog.getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // Reacts only when the fullscreen bit is clear; any visibility change that keeps
                // the bit set is left alone.
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decorView.setSystemUiVisibility(5894);
                    if (Build.VERSION.SDK_INT >= 28) {
                        CutoutUtil.setCutoutMode(dialog.getWindow().getAttributes(), 2);
                    }
                }
            }
        });

        if (sdk >= 28) {
            CutoutUtil.setCutoutMode(dialog.getWindow().getAttributes(), 2);
        }
    }

    /**
     * Most recent purchase confirmation popup, kept so that a new buy tap can dismiss one still on
     * screen before opening another.
     */
    Popup popup;

    /**
     * Fills the item list and picks the layout. With five or more unowned items, the list and side
     * panel show with small option images; with fewer, layoutFewItems shows three large cards
     * instead. In both branches amount1 > 0 selects minigame images, and minigame button text on
     * the cards, while zero or less selects the coin shop, free reward and spin wheel. For
     * example, 3 unowned items and amount1 = 0 give large coin shop, reward and spin cards
     * labelled buy, reward and spin.
     */
    private void setupItems(long amount1) {
        recyclerView = dialog.findViewById(ResourceIds.itemRecycler);
        // Horizontal and not reversed, so items run left to right in buildItemList order.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // Zero offsets on every side, so items sit flush and all spacing comes from the margins
        // set in bindItem.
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
        // The adapter keeps this list instance, while the count below comes from a fresh build
        // over the same preferences.
        recyclerView.setAdapter(new ItemAdapter(buildItemList()));
        recyclerView.setScrollBarSize(GameHelper.scaleValue(3));

        // Threshold of five: with 4 unowned items the large cards replace the list, and with 5 the
        // list is shown.
        if (buildItemList().size() < 5) {
            layoutFewItems();

            if (amount1 > 0) {
                ((ImageView) dialog.findViewById(ResourceIds.coinsOptionLarge)).setImageResource(DrawableIds.minigameOneLarge);
                ((ImageView) dialog.findViewById(ResourceIds.rewardOptionLarge)).setImageResource(DrawableIds.minigameTwoLarge);
                ((ImageView) dialog.findViewById(ResourceIds.spinOptionLarge)).setImageResource(DrawableIds.minigameThreeLarge);
                ((Buttonstroke) dialog.findViewById(ResourceIds.spinOptionButton)).setText(activity.getResources().getString(StringIds.minigameButtonText));
                ((Buttonstroke) dialog.findViewById(ResourceIds.rewardOptionButton)).setText(activity.getResources().getString(StringIds.minigameButtonText));
                ((Buttonstroke) dialog.findViewById(ResourceIds.coinsOptionButton)).setText(activity.getResources().getString(StringIds.minigameButtonText));
            } else {
                ((ImageView) dialog.findViewById(ResourceIds.coinsOptionLarge)).setImageResource(DrawableIds.coinShopLarge);
                ((ImageView) dialog.findViewById(ResourceIds.rewardOptionLarge)).setImageResource(DrawableIds.freeRewardLarge);
                ((ImageView) dialog.findViewById(ResourceIds.spinOptionLarge)).setImageResource(DrawableIds.spinWheelLarge);
                ((Buttonstroke) dialog.findViewById(ResourceIds.spinOptionButton)).setText(activity.getResources().getString(StringIds.spinButtonText));
                ((Buttonstroke) dialog.findViewById(ResourceIds.rewardOptionButton)).setText(activity.getResources().getString(StringIds.rewardButtonText));
                ((Buttonstroke) dialog.findViewById(ResourceIds.coinsOptionButton)).setText(activity.getResources().getString(StringIds.buyText));
            }
        } else {
            // Visibility is set explicitly in both branches, so the layout file's defaults never
            // decide which panel shows.
            dialog.findViewById(ResourceIds.itemListPanel).setVisibility(View.VISIBLE);
            dialog.findViewById(ResourceIds.sideOptionsPanel).setVisibility(View.VISIBLE);
            dialog.findViewById(ResourceIds.largeOptionsPanel).setVisibility(View.GONE);
            if (amount1 > 0) {
                ((ImageView) dialog.findViewById(ResourceIds.coinsOption)).setImageResource(DrawableIds.minigameOneSmall);
                ((ImageView) dialog.findViewById(ResourceIds.rewardOption)).setImageResource(DrawableIds.minigameTwoSmall);
                ((ImageView) dialog.findViewById(ResourceIds.spinOption)).setImageResource(DrawableIds.minigameThreeSmall);
            } else {
                ((ImageView) dialog.findViewById(ResourceIds.coinsOption)).setImageResource(DrawableIds.coinShopSmall);
                ((ImageView) dialog.findViewById(ResourceIds.rewardOption)).setImageResource(DrawableIds.freeRewardSmall);
                ((ImageView) dialog.findViewById(ResourceIds.spinOption)).setImageResource(DrawableIds.spinWheelSmall);
            }
        }
    }

    /**
     * Creates the dialog, sizes each view from one scaled reference value per view, and fills the
     * texts from title and amount. It then hands the item area to setupItems, wires the option
     * views to this class, and shows the dialog only if the activity is not finishing.
     */
    private void showDialog(long amount) {
        dialog = new Dialog(activity, StyleIds2.popupTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(DimenIds.resultPopupLayout);
        // Not cancelable, so back presses and outside taps do not close it.
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = StyleIds2.popupAnimation;

        // Frame height n sets the width at 610/350 of it; at n = 350 the frame is 610 by 350.
        int n = GameHelper.scaleValue(350);
        FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) dialog.findViewById(ResourceIds.popupFrame).getLayoutParams();
        frameParams.width = 610 * n / 350;
        frameParams.height = n;

        int n2 = GameHelper.scaleValue(32);
        frameParams = (FrameLayout.LayoutParams) dialog.findViewById(ResourceIds.titleImage).getLayoutParams();
        frameParams.width = 160 * n2 / 32;
        frameParams.height = n2;
        frameParams.topMargin = 12 * n2 / 32;

        ((FrameLayout.LayoutParams) dialog.findViewById(ResourceIds.contentLayout).getLayoutParams()).topMargin = GameHelper.scaleValue(60);

        ((TextView) dialog.findViewById(ResourceIds.headerText)).setTextSize(0, GameHelper.scaleValue(15));
        ((TextView) dialog.findViewById(ResourceIds.headerText)).setTypeface(GamePreferences.typeface);
        ((TextView) dialog.findViewById(ResourceIds.headerText)).setAllCaps(true);
        ((TextView) dialog.findViewById(ResourceIds.resultText)).setTextSize(0, GameHelper.scaleValue(15));
        ((TextView) dialog.findViewById(ResourceIds.resultText)).setTypeface(GamePreferences.typeface);
        ((TextView) dialog.findViewById(ResourceIds.resultText)).setAllCaps(true);

        // The coin icon is square; with n3 = 12 its right and top margins are 2, and with n3 = 5
        // they become 0 through integer division.
        int n3 = GameHelper.scaleValue(12);
        LinearLayout.LayoutParams lParams2 = (LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.coinIcon).getLayoutParams();
        lParams2.rightMargin = lParams2.topMargin = (n3 * 2) / 12;
        lParams2.height = lParams2.width = n3;

        ((TextView) dialog.findViewById(ResourceIds.infoText)).setTextSize(0, GameHelper.scaleValue(15));
        ((TextView) dialog.findViewById(ResourceIds.infoText)).setTypeface(GamePreferences.typeface);
        ((TextView) dialog.findViewById(ResourceIds.infoText)).setAllCaps(true);

        // Bottom panel height n4 drives its width and bottom margin; at n4 = 250 it is 560 wide
        // and sits 18 above the bottom.
        int n4 = GameHelper.scaleValue(250);
        frameParams = (FrameLayout.LayoutParams) dialog.findViewById(ResourceIds.bottomPanel).getLayoutParams();
        frameParams.width = 560 * n4 / 250;
        frameParams.bottomMargin = 18 * n4 / 250;
        frameParams.height = n4;

        int n5 = GameHelper.scaleValue(246);
        LinearLayout.LayoutParams lParams3 = (LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.sideOptionsPanel).getLayoutParams();
        lParams3.width = (n5 * 133) / 246;
        lParams3.height = n5;

        // Each small option is 120/70 as wide as it is tall with a 7/70 bottom gap; the spin
        // option, last in the column, gets no bottom margin.
        int n6 = GameHelper.scaleValue(70);
        LinearLayout.LayoutParams lParams4 = (LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.coinsOption).getLayoutParams();
        lParams4.width = 120 * n6 / 70;
        lParams4.bottomMargin = 7 * n6 / 70;
        lParams4.height = n6;

        int n7 = GameHelper.scaleValue(70);
        lParams4 = (LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.rewardOption).getLayoutParams();
        lParams4.width = 120 * n7 / 70;
        lParams4.bottomMargin = 7 * n7 / 70;
        lParams4.height = n7;

        int n8 = GameHelper.scaleValue(70);
        lParams4 = (LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.spinOption).getLayoutParams();
        lParams4.width = 120 * n8 / 70;
        lParams4.height = n8;

        // List panel width and left margin scale from its height; at n9 = 246 it is 390 wide with
        // a margin of 10.
        int n9 = GameHelper.scaleValue(246);
        LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.itemListPanel).getLayoutParams();
        lParams.width = 390 * n9 / 246;
        lParams.leftMargin = 10 * n9 / 246;
        lParams.height = n9;

        int n10 = GameHelper.scaleValue(240);
        frameParams = (FrameLayout.LayoutParams) dialog.findViewById(ResourceIds.listBackground).getLayoutParams();
        frameParams.width = 380 * n10 / 240;
        frameParams.height = n10;

        // Close button margins derive from its height; rightMargin is n11/43, which is 1 at n11 =
        // 43 and 0 for any height below 43.
        int n11 = GameHelper.scaleValue(43);
        frameParams = (FrameLayout.LayoutParams) dialog.findViewById(ResourceIds.closeButton).getLayoutParams();
        frameParams.width = 70 * n11 / 43;
        frameParams.height = n11;
        frameParams.topMargin = 9 * n11 / 43;
        frameParams.rightMargin = n11 / 43;

        // Only three titles change the header. Congratulations and Ohhno set a title image and a
        // won or lost line with the formatted amount, while OutOfCoins hides the result line and
        // the coin icon. Any other title keeps the layout's texts.
        if (title.equalsIgnoreCase("Congratulations")) {
            ((ImageView) dialog.findViewById(ResourceIds.titleImage)).setImageResource(DrawableIds.congratulationsTitle);
            ((TextView) dialog.findViewById(ResourceIds.headerText)).setText("YOU WON ");
            ((TextView) dialog.findViewById(ResourceIds.resultText)).setText(GameHelper.formatNumber(false, amount) + " COINS IN YOUR LAST GAME");
        } else if (title.equalsIgnoreCase("Ohhno")) {
            ((ImageView) dialog.findViewById(ResourceIds.titleImage)).setImageResource(DrawableIds.ohNoTitle);
            ((TextView) dialog.findViewById(ResourceIds.headerText)).setText("YOU LOSS  ");
            ((TextView) dialog.findViewById(ResourceIds.resultText)).setText(GameHelper.formatNumber(false, amount) + "  COINS IN YOUR LAST GAME");
        } else if (title.equalsIgnoreCase("OutOfCoins")) {
            dialog.findViewById(ResourceIds.resultText).setVisibility(View.GONE);
            dialog.findViewById(ResourceIds.coinIcon).setVisibility(View.GONE);
        }

        // Must run after setContentView because it looks up views in the inflated layout, and
        // before show so the chosen panel is in place when the dialog appears.
        setupItems(amount);

        // Each option's image and button share this class's onClick, which routes both the same
        // way.
        dialog.findViewById(ResourceIds.coinsOption).setOnClickListener(this);
        dialog.findViewById(ResourceIds.coinsOptionButton).setOnClickListener(this);

        dialog.findViewById(ResourceIds.rewardOption).setOnClickListener(this);
        dialog.findViewById(ResourceIds.rewardOptionButton).setOnClickListener(this);

        dialog.findViewById(ResourceIds.spinOption).setOnClickListener(this);
        dialog.findViewById(ResourceIds.spinOptionButton).setOnClickListener(this);

        GameHelper.hideSystemUi(dialog.getWindow());
        // A freshly built dialog is not yet showing, so this check mainly stops a dialog from
        // being shown over an activity that is finishing.
        if (!activity.isFinishing() && !dialog.isShowing()) {
            // Window flag 8 is set across show() and cleared only after the activity's system UI
            // visibility has been copied onto the dialog's decor view, so the dialog starts with
            // the same bar state as the activity.
            dialog.getWindow().setFlags(8, 8);
            dialog.show();
            dialog.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            dialog.getWindow().clearFlags(8);
            activity.overridePendingTransition(AttrIds.dialogEnter, 0);
        }
    }

    /**
     * One shop entry: icon resource, price in chips, display name, and the preference key whose
     * count above zero marks the entry as owned.
     */
    class Item {
        int iconRes;
        long price;
        String name;
        String key;

        public Item(int iconRes, long price, String name, String keyName) {
            this.iconRes = iconRes;
            this.price = price;
            this.name = name;
            key = keyName;
        }

        public long getPrice() {
            return price;
        }

        public int getIconRes() {
            return iconRes;
        }

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Binds Item rows into the horizontal list and handles buying: a tap on a row's button opens a
     * confirmation popup and, on success, updates preferences and rebinds the rows.
     */
    class ItemAdapter extends RecyclerView.Adapter {
        ArrayList<Item> items;

        /**
         * Holds the row's views, looked up by id in the shop item layout, so bindItem can size and
         * fill them.
         */
        public class ItemHolder extends RecyclerView.ViewHolder {
            FrameLayout frame;
            ImageView icon, badgeImage, itemImage;
            LinearLayout row;
            Buttonstroke buyButton;
            TextViewstroke amountText;
            TextView nameText;

            public ItemHolder(View itemView) {
                super(itemView);
                frame = itemView.findViewById(ResourceIds.itemFrame);
                row = itemView.findViewById(ResourceIds.priceRow);
                icon = itemView.findViewById(ResourceIds.priceIcon);
                amountText = itemView.findViewById(ResourceIds.priceText);
                itemImage = itemView.findViewById(ResourceIds.itemImage);
                nameText = itemView.findViewById(ResourceIds.itemName);
                buyButton = itemView.findViewById(ResourceIds.buyButton);
                badgeImage = itemView.findViewById(ResourceIds.itemBadge);
            }
        }

        public ItemAdapter(ArrayList<Item> items) {
            this.items = items;
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with attachToRoot false because the RecyclerView adds the row itself.
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(DimenIds.shopItemLayout, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ItemHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        Item getItem(int i) {
            return items.get(i);
        }

        /**
         * Records the purchased key through GamePreferences.addPurchasedItem. When that returns
         * true, it shows a RewardBanner over the dialog window with the title and icon of the
         * fifteen-purchases achievement; no banner appears while dialog is null.
         */
        final void showPurchaseResult(final String str) {
            final ArrayList<String> arrayList = new ArrayList<>();
            final ArrayList<Integer> arrayList2 = new ArrayList<>();
            if (GamePreferences.addPurchasedItem(str)) {
                final Achievement a_PurchaseAny15Items = Achievement.a_PurchaseAny15Items;
                arrayList.add(a_PurchaseAny15Items.getTitle(activity));
                arrayList2.add(a_PurchaseAny15Items.getIcon());
                if (dialog != null) {
                    new RewardBanner(activity, dialog.getWindow(), arrayList, arrayList2, null);
                }
            }
        }

        /**
         * Sizes every view in the row from scaled reference values, fills icon, name and price
         * from the item at position, attaches the buy handler, and sets the button to owned or
         * buy. Rows are recycled, so both branches of the final check set background, enabled
         * state and text, and no state carries over from a previous item.
         */
        public void bindItem(final ItemHolder holder, int position) {

            int n = GameHelper.scaleValue(183);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.frame.getLayoutParams();
            layoutParams.height = n;
            layoutParams.width = 123 * n / 183;
            // Frame margins are 5/183 of its height: 5 at n = 183 and 2 at n = 100.
            int n1 = 5 * n / 183;
            layoutParams.rightMargin = n1;
            layoutParams.leftMargin = n1;
            layoutParams.bottomMargin = n1;

            int n2 = GameHelper.scaleValue(30);
            FrameLayout.LayoutParams layoutParams4 = (FrameLayout.LayoutParams) holder.row.getLayoutParams();
            layoutParams4.height = n2;
            layoutParams4.width = (85 * n2) / 30;
            layoutParams4.topMargin = (2 * n2) / 30;

            int n3 = GameHelper.scaleValue(17);
            LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) holder.icon.getLayoutParams();
            layoutParams3.width = n3;
            layoutParams3.height = n3;
            // Top margin n3/17 is 1 at n3 = 17 and 0 below 17.
            layoutParams3.topMargin = n3 / 17;
            layoutParams3.rightMargin = (3 * n3) / 17;

            holder.amountText.setTextSize(0, GameHelper.scaleValue(18));
            holder.amountText.setOutlineSize(GameHelper.scaleValue(2));
            holder.amountText.setTypeface(GamePreferences.typeface);
            holder.amountText.setAllCaps(true);

            int n4 = GameHelper.scaleValue(65);
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) holder.itemImage.getLayoutParams();
            layoutParams1.height = n4;
            layoutParams1.width = (85 * n4) / 65;
            layoutParams1.topMargin = 60 * n4 / 65;

            int n5 = GameHelper.scaleValue(24);
            layoutParams1 = (FrameLayout.LayoutParams) holder.nameText.getLayoutParams();
            layoutParams1.height = n5;
            layoutParams1.width = 105 * n5 / 24;
            layoutParams1.topMargin = 70 * n5 / 24;
            holder.nameText.setTextSize(0, GameHelper.scaleValue(14));
            holder.nameText.setTypeface(GamePreferences.typeface);
            holder.nameText.setAllCaps(true);

            int n6 = GameHelper.scaleValue(43);
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) holder.buyButton.getLayoutParams();
            layoutParams2.height = n6;
            layoutParams2.width = 110 * n6 / 43;
            holder.buyButton.setTextSize(0, GameHelper.scaleValue(16));
            holder.buyButton.setOutlineSize(GameHelper.scaleValue(2));
            holder.buyButton.setTypeface(GamePreferences.typeface);
            holder.buyButton.setAllCaps(true);

            holder.itemImage.setImageResource(getItem(position).getIconRes());
            holder.nameText.setText(getItem(position).getName());
            holder.amountText.setText(GameHelper.formatNumber(false, getItem(position).getPrice()));

            // The listener captures position at bind time; notifyDataSetChanged after a purchase
            // rebinds the rows, which replaces it with a fresh listener.
            holder.buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An owned item ignores the tap here as well as having its button disabled
                    // below.
                    if (GamePreferences.getIntByKey(getItem(position).getKey()) > 0) {
                        return;
                    }
                    // Uses the class-wide debounce, so a buy tap within a second of any other
                    // accepted tap is dropped.
                    if (SystemClock.elapsedRealtime() - lastClickTime < clickDelayMs) {
                        return;
                    }
                    lastClickTime = SystemClock.elapsedRealtime();
                    SoundManager.getInstance(activity).playSound(SoundManager.soundSlot6);
                    // Closes any earlier confirmation still on screen, so only one is open at a
                    // time.
                    if (popup != null && popup.getDialog() != null && popup.getDialog().isShowing()) {
                        popup.getDialog().dismiss();
                    }
                    // Computed once and reused in both the confirm and the congratulations
                    // message; a name starting with a vowel letter yields "an".
                    final String article = articleFor(getItem(position).getName());
                    popup = new Popup(activity, DialogType.PURCHASE)
                            .setMessage(activity.getResources().getString(StringIds.purchaseConfirmText) + " " + article + " " + getItem(position).getName() + " ?")
                            .setSecondaryButton(activity.getResources().getString(StringIds.cancelText), DrawableIds.secondaryButtonBg, new Popup.DialogCallback() {
                                @Override
                                public void onClick(Dialog dialog) {
                                    if (dialog != null && dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                }
                            })
                            .setPrimaryButton(activity.getResources().getString(StringIds.buyText), DrawableIds.primaryButtonBg, new Popup.DialogCallback() {
                                @Override
                                public void onClick(Dialog dialog) {
                                    // The confirmation dialog closes first, whatever the outcome
                                    // below.
                                    if (dialog != null && dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                    // The item is affordable when its price does not exceed chips:
                                    // price 500 with 500 chips buys, while 499 chips fall through
                                    // to the conversion path.
                                    if (getItem(position).getPrice() <= GamePreferences.getChips()) {
                                        SoundManager.getInstance(activity).playSound(SoundManager.soundSlot18);
                                        final String key = getItem(position).getKey();
                                        // Increments the owned count under the item's key; from
                                        // then on buildItemList and the bind checks treat the item
                                        // as owned.
                                        GamePreferences.saveIntPref(key, GamePreferences.getIntByKey(getItem(position).getKey()) + 1);
                                        // Rebinds all rows so this item's button turns to the
                                        // owned state; the item stays in the adapter's list
                                        // because the list itself is not rebuilt.
                                        notifyDataSetChanged();
                                        Popup congratsPopup = new Popup(activity, DialogType.CONGRATS);
                                        String message = activity.getResources().getString(StringIds.purchaseDoneText);
                                        congratsPopup.setMessage(message + " " + article + " " + getItem(position).getName())
                                                .setPrimaryButton(activity.getResources().getString(StringIds.okText), DrawableIds.primaryButtonBg, new Popup.DialogCallback() {
                                                    @Override
                                                    public void onClick(Dialog dialog) {
                                                        if (dialog != null && dialog.isShowing()) {
                                                            dialog.dismiss();
                                                        }
                                                    }
                                                })
                                                .show();
                                        // Chips are deducted after the congratulations popup is
                                        // shown, reading the balance again at this point; with
                                        // 1200 chips and a price of 500 the new balance is 700.
                                        long newChips = GamePreferences.getChips() - getItem(position).getPrice();
                                        GamePreferences.saveChips(newChips);
                                        // Passes the key to purchase tracking, which may add the
                                        // achievement banner.
                                        showPurchaseResult(getItem(position).getKey());
                                        return;
                                    }
                                    // Not enough chips, so the plain click sound plays instead of
                                    // the purchase sound.
                                    SoundManager.getInstance(activity).playSound(SoundManager.soundSlot6);
                                    // Counts each diamond as 3000 chips: 1000 chips and 2 diamonds
                                    // give 7000.
                                    long convertableCoins = GamePreferences.getChips() + GamePreferences.getDiamonds() * 3000L;
                                    // If conversion can cover the price, opens CoinConvertDialog
                                    // preselecting the diamonds needed for the shortfall, rounded
                                    // up. Price 7000 with 1000 chips needs 6000/3000 = 2, while
                                    // price 7001 gives 2.0003 and so 3. Its close callback still
                                    // opens the coin market; without enough diamonds the coin
                                    // market opens directly.
                                    if (convertableCoins >= getItem(position).getPrice()) {
                                        new CoinConvertDialog(activity)
                                                .setSelectedCount((int) Math.ceil((getItem(position).getPrice() - GamePreferences.getChips()) / 3000f))
                                                .setOnCloseListener(new ActionCallback() {
                                                    @Override
                                                    public void run() {
                                                        Intent intent = new Intent(activity, CoinMarket.class);
                                                        activity.startActivity(intent);
                                                        activity.overridePendingTransition(AttrIds.activityEnter, AttrIds.marketExit);
                                                    }
                                                });
                                    } else {
                                        Intent intent = new Intent(activity, CoinMarket.class);
                                        activity.startActivity(intent);
                                        activity.overridePendingTransition(AttrIds.activityEnter, AttrIds.marketExit);
                                    }
                                }
                            });
                    popup.show();
                }
            });

            // Owned state applies when the key's count is above zero, and buy state otherwise.
            if (GamePreferences.getIntByKey(getItem(position).getKey()) > 0) {
                holder.buyButton.setBackgroundResource(DrawableIds.ownedButtonBg);
                holder.buyButton.setEnabled(false);
                holder.buyButton.setText(StringIds.ownedText);
            } else {
                holder.buyButton.setBackgroundResource(DrawableIds.primaryButtonBg);
                holder.buyButton.setEnabled(true);
                holder.buyButton.setText(StringIds.buyText);
            }
        }
    }


    /**
     * Starts activityClass with the option index as an int extra under GameHelper.imageTag, then
     * dismisses this dialog; onClick passes 0 for coins, 1 for reward and 2 for spin when amount
     * is positive.
     */
    void launchActivity(Class activityClass, int extra) {
        activity.startActivity(new Intent(activity, activityClass).putExtra(GameHelper.imageTag, extra));
        activity.overridePendingTransition(AttrIds.activityEnter, AttrIds.gameExit);
        dialog.dismiss();
    }

    /**
     * Attaches the close button handler and returns this for chaining, so it is called on an
     * already constructed and shown instance. The handler debounces, plays the click sound,
     * dismisses the dialog, and then calls listener.onDone only when a listener was given.
     */
    public PopupDialog setCloseListener(final Callback listener) {
        dialog.findViewById(ResourceIds.closeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - lastClickTime < clickDelayMs) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                SoundManager.getInstance(activity).playSound(SoundManager.soundSlot6);
                dialog.dismiss();
                if (listener != null) {
                    listener.onDone();
                }
            }
        });
        return this;
    }

    /**
     * Routes option taps after the shared debounce and click sound. Coin views open minigame 0
     * when amount > 0, else the coin market. Reward views open minigame 1 when amount > 0;
     * otherwise they open a PrizeDialog or show a toast. Spin views open minigame 2 when amount >
     * 0, else the spinner screen. Each branch dismisses the dialog first; a view matching none of
     * them only plays the sound.
     */
    @Override
    public void onClick(final View view) {
        if (SystemClock.elapsedRealtime() - lastClickTime < clickDelayMs) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        SoundManager.getInstance(activity).playSound(SoundManager.soundSlot6);

        // The tests are nested in negative form, so the last else handles the coin views and the
        // middle else handles the reward views.
        if (view != dialog.findViewById(ResourceIds.coinsOption) && view != dialog.findViewById(ResourceIds.coinsOptionButton)) {
            if (view != dialog.findViewById(ResourceIds.rewardOption) && view != dialog.findViewById(ResourceIds.rewardOptionButton)) {
                if (view == dialog.findViewById(ResourceIds.spinOption) || view == dialog.findViewById(ResourceIds.spinOptionButton)) {
                    dialog.dismiss();
                    if (amount > 0) {
                        launchActivity(Minigames.class, 2);
                    } else {
                        Intent intent = new Intent(activity, MySpinnerClass1.class);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(AttrIds.activityEnter, AttrIds.gameExit);
                    }
                }
            } else {
                dialog.dismiss();
                if (amount > 0) {
                    launchActivity(Minigames.class, 1);
                } else if (GamePreferences.isRewardReady()) {
                    // Reached only when isRewardReady is true; canShowReward then chooses between
                    // the prize dialog and the unavailable toast, while a reward that is not ready
                    // gets the locked toast below.
                    if (GamePreferences.canShowReward(activity)) {
                        new PrizeDialog(activity);
                    } else {
                        Toast.makeText(activity, activity.getString(StringIds.rewardUnavailableText), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, activity.getResources().getString(StringIds.rewardLockedText), Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            dialog.dismiss();
            if (amount > 0) {
                launchActivity(Minigames.class, 0);
            } else {
                dialog.dismiss();
                Intent intent = new Intent(activity, CoinMarket.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(AttrIds.activityEnter, AttrIds.marketExit);
            }
        }
    }
}
