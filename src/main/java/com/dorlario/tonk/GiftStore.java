/*
 * Runs the gift store screen: a grid of purchasable gifts where tapping a cell opens a dialog to
 * buy it or, if one is already owned, to sell one back. onCreate builds one GiftItem per entry in
 * giftPrices, GiftAdapter renders and sizes each cell, and the grid's click listener passes the
 * tapped cell, its position and an owned flag to showGiftDialog. The dialog's buttons change the
 * coin balance and the stored gift count through GamePreferences, then rewrite the tapped cell's
 * owned text in place. giftPrices, giftImages, giftKeys and giftNames are all indexed by grid
 * position, so they must line up entry for entry. Each time the screen is created or resumed, it
 * restarts at SplashScreen if the stored process id is not the current one.
 */
package com.dorlario.tonk;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.os.SystemClock;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlario.tonk.dialog.CoinPurchaseDialog;
import com.dorlario.tonk.dialog.DialogType;
import com.dorlario.tonk.dialog.MessageDialog;
import com.dorlario.tonk.utility.AppUtils;
import com.dorlario.tonk.utility.GamePreferences;
import com.dorlario.tonk.utility.SoundPlayer;

import java.util.ArrayList;

import static com.dorlario.tonk.utility.AppUtils.appContext;
import static com.dorlario.tonk.utility.AppUtils.formatCoins;
import static com.dorlario.tonk.utility.AppUtils.giftImages;
import static com.dorlario.tonk.utility.AppUtils.giftKeys;
import static com.dorlario.tonk.utility.AppUtils.giftNames;
import static com.dorlario.tonk.utility.AppUtils.giftPrices;
import static com.dorlario.tonk.utility.AppUtils.scaledSize;
import static com.dorlario.tonk.utility.AppUtils.unlockAchievements;
import static com.dorlario.tonk.utility.GamePreferences.getCoins;
import static com.dorlario.tonk.utility.GamePreferences.getGems;
import static com.dorlario.tonk.utility.GamePreferences.getGiftCount;
import static com.dorlario.tonk.utility.GamePreferences.getLuxuryPurchaseCount;
import static com.dorlario.tonk.utility.GamePreferences.getPid;
import static com.dorlario.tonk.utility.GamePreferences.setCoins;
import static com.dorlario.tonk.utility.GamePreferences.setGiftCount;

public class GiftStore extends GameUtils {
    /**
     * Time of the last accepted grid tap, from SystemClock.elapsedRealtime. Starting at 0 lets the
     * first tap through unless the device booted less than a second ago.
     */
    private long lastClickTime = 0;

    /**
     * A stored pid of 0 counts as nothing recorded and never triggers a restart. A differing
     * non-zero id closes every activity in this task with finishAffinity and opens SplashScreen.
     * It returns true so the caller stops its own setup.
     */
    private boolean restartIfPidChanged() {
        if (getPid() != 0 && getPid() != Process.myPid()) {
            Log.d("GIFTSTORE", "GamePreferences.getPid() != android.os.Process.myPid(): -------->   " + Process.myPid());
            finishAffinity();
            startActivity(new Intent(getApplicationContext(), SplashScreen.class));
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only on API level 26 exactly, the Transparent11 style is layered onto the theme. This
        // happens before super.onCreate, so it is in place before any view is inflated.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            getTheme().applyStyle(R.style.Transparent11, true);
        }
        super.onCreate(savedInstanceState);
        // Returning here skips inflating the layout and wiring listeners for an activity that is
        // already finishing.
        if (restartIfPidChanged()) return;

        setContentView(R.layout.activity_gift_store);
        // Each cell gets the price and drawable at the same index. giftImages, giftKeys and
        // giftNames must therefore be at least as long as giftPrices, or an index will be out of
        // range.
        ArrayList<GiftItem> data = new ArrayList<>();
        for (int i = 0; i < giftPrices.length; i++) {
            data.add(new GiftItem(giftPrices[i], giftImages[i]));
        }
        GiftAdapter adapter = new GiftAdapter(data);
        ((GridView) findViewById(R.id.grid_gift)).setAdapter(adapter);
        ((GridView) findViewById(R.id.grid_gift)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps less than 1000 ms after the last accepted one are dropped and do not move
                // the timestamp. For example, with an accepted tap at 5000, a tap at 5600 is
                // ignored and one at 6100 is accepted.
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return;
                SoundPlayer.getInstance(getApplicationContext()).play(SoundPlayer.clickSound);
                lastClickTime = SystemClock.elapsedRealtime();
                findViewById(R.id.grid_gift).setClickable(false);
                // The stored count for this gift's key decides the dialog. A count above zero
                // gives the sell-or-buy version, and zero or less gives the plain purchase
                // version.
                int gift = getGiftCount(giftKeys[position]);
                showGiftDialog(view, position, gift > 0);
            }
        });

        GamePreferences.getInstance().manager.refresh();
        initScreen();
        // This must follow setContentView, because it rewrites the layout params of views inflated
        // from activity_gift_store.
        layoutMainViews();
        findViewById(R.id.btnGclose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundPlayer.getInstance(getApplicationContext()).play(SoundPlayer.clickSound);
                // finish comes first, and the following overridePendingTransition sets intoup as
                // the exit animation for this screen closing.
                finish();
                overridePendingTransition(0, R.anim.intoup);
            }
        });

        findViewById(R.id.btnGInfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundPlayer.getInstance(getApplicationContext()).play(SoundPlayer.clickSound);
                // Opens the Instruction screen on top of this one, which stays in the back stack,
                // and uses outdown as the enter animation.
                Intent ai = new Intent(getApplicationContext(), Instruction.class);
                startActivity(ai);
                overridePendingTransition(R.anim.outdown, 0);
            }
        });

    }

    /**
     * The empty override does not call super, so the back key does nothing here. The screen closes
     * through btnGclose or through the pid restart.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The process check runs again whenever the screen returns to the foreground, not only at
        // creation.
        if (restartIfPidChanged()) return;
    }

    /**
     * Builds a new popup on each call. rootView is the tapped grid cell, whose tvdisc text is
     * rewritten after a sale or purchase. position indexes the gift arrays. isOwned, captured when
     * the dialog opens, chooses the title image, message, left-button label and whether the close
     * button is shown.
     */
    private void showGiftDialog(final View rootView, final int position, final boolean isOwned) {

        final Dialog d = new Dialog(this, R.style.Theme_Transparent);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.layout_alertpopup);
        // Back presses and outside touches cannot dismiss the popup, so it closes only through its
        // own buttons.
        d.setCancelable(false);
        d.getWindow().getAttributes().windowAnimations = R.style.SlideAnimation;
        {
            //Main Body
            int height = scaledSize(220);
            FrameLayout.LayoutParams mainViewLp = (FrameLayout.LayoutParams) d.findViewById(R.id.frmmain).getLayoutParams();
            // Sizes are multiplied before dividing to keep the 390:220 aspect ratio in integer
            // math. If scaledSize(220) returned 440, the width would be 390 * 440 / 220 = 780,
            // whereas dividing first would give 390 / 220 = 1. The same pattern is used for every
            // sized view below.
            mainViewLp.width = 390 * height / 220;
            mainViewLp.height = height;

            //Body content
            int height2 = scaledSize(120);
            FrameLayout.LayoutParams childViewLp2 = (FrameLayout.LayoutParams) d.findViewById(R.id.frmContent).getLayoutParams();
            childViewLp2.width = 320 * height2 / 120;
            childViewLp2.height = height2;
            // The bottom margin scales with the content height. A height of 240 gives 10 * 240 /
            // 120 = 20.
            childViewLp2.bottomMargin = 10 * height2 / 120;

            //bottom button Holder
            ((FrameLayout.LayoutParams) d.findViewById(R.id.llbottombutton).getLayoutParams()).bottomMargin = scaledSize(10);

            //Close Button
            int size = scaledSize(36);
            FrameLayout.LayoutParams closeButtonLayoutParams = (FrameLayout.LayoutParams) d.findViewById(R.id.btnClose).getLayoutParams();
            closeButtonLayoutParams.width = 55 * size / 36;
            closeButtonLayoutParams.topMargin = 4 * size / 36;
            closeButtonLayoutParams.height = size;

            int height2b = scaledSize(48);
            LinearLayout.LayoutParams btnLeftLP = (LinearLayout.LayoutParams) d.findViewById(R.id.btnleft).getLayoutParams();
            btnLeftLP.width = 110 * height2b / 48;
            btnLeftLP.height = height2b;
            // Only the left button gets a right margin, which forms the gap between the two
            // buttons. The right button then copies the left one's width and height so they match.
            btnLeftLP.rightMargin = 10 * height2b / 48;

            LinearLayout.LayoutParams btnRightLP = (LinearLayout.LayoutParams) d.findViewById(R.id.btnRight).getLayoutParams();
            btnRightLP.width = btnLeftLP.width;
            btnRightLP.height = btnLeftLP.height;

            // The purchase title image keeps a 97:25 ratio. The sell-or-buy title uses 120:23 and
            // a slightly larger top margin.
            if (!isOwned) {
                int sizetitle = scaledSize(25);

                FrameLayout.LayoutParams closeButtonLayoutParams2 = (FrameLayout.LayoutParams) d.findViewById(R.id.ivTitle).getLayoutParams();
                closeButtonLayoutParams2.width = 97 * sizetitle / 25;
                closeButtonLayoutParams2.height = sizetitle;
                closeButtonLayoutParams2.topMargin = 8 * sizetitle / 25;
                ((ImageView) d.findViewById(R.id.ivTitle)).setImageResource(DialogType.PURCHASE.getImageId());
            } else {
                int sizetitle = scaledSize(23);

                FrameLayout.LayoutParams closeButtonLayoutParams2 = (FrameLayout.LayoutParams) d.findViewById(R.id.ivTitle).getLayoutParams();
                closeButtonLayoutParams2.width = 120 * sizetitle / 23;
                closeButtonLayoutParams2.height = sizetitle;

                closeButtonLayoutParams2.topMargin = 9 * sizetitle / 23;


                ((ImageView) d.findViewById(R.id.ivTitle)).setImageResource(DialogType.BUYORSELL.getImageId());
            }
            ((TextView) d.findViewById(R.id.tvMessage)).setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledSize(18));
            ((TextView) d.findViewById(R.id.tvMessage)).setTypeface(GamePreferences.typeface);
            d.findViewById(R.id.tvMessage).setPadding(
                    scaledSize(2),
                    scaledSize(2),
                    scaledSize(2),
                    scaledSize(2));

            // For an owned gift, a small TextView is added at runtime to the bottom-left of
            // frmContent. Each call inflates a fresh dialog, so these notes do not pile up.
            if (isOwned) {
                ((TextView) d.findViewById(R.id.tvMessage)).setText(" Would you like to sell " + giftNames[position] + " or buy new one?");
                // Selling note at the bottom of the content area
                TextView chargeText = new TextView(this);
                FrameLayout.LayoutParams chargeTextLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                chargeTextLp.leftMargin = chargeTextLp.bottomMargin = scaledSize(10);
                ((FrameLayout) d.findViewById(R.id.frmContent)).addView(chargeText, chargeTextLp);
                // The 10% in this note matches the 0.9 factor applied to the sell price when SELL
                // is pressed.
                chargeText.setText("*10% charge will be apply for selling any item.");
                chargeText.setTypeface(GamePreferences.typeface);
                chargeText.setTextColor(getResources().getColor(R.color.white));
                chargeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledSize(11));
            } else
                ((TextView) d.findViewById(R.id.tvMessage)).setText(" Are you sure you want to buy a " + giftNames[position] + "?");

            ((TextView) d.findViewById(R.id.btnleft)).setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledSize(20));
            ((TextView) d.findViewById(R.id.btnleft)).setTypeface(GamePreferences.typeface);

            // When owned, the left button becomes a green SELL and the close button stays as a way
            // out. When not owned, the left button reads NO and only dismisses, so the close
            // button is hidden.
            if (isOwned) {
                ((TextView) d.findViewById(R.id.btnleft)).setText("SELL");
                d.findViewById(R.id.btnleft).setBackgroundResource(R.drawable.click_green);


            } else {
                ((TextView) d.findViewById(R.id.btnleft)).setText("NO");
                d.findViewById(R.id.btnClose).setVisibility(View.GONE);

            }
            // The close button only dismisses. It changes no coins or counts.
            d.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    d.dismiss();
                }
            });

            d.findViewById(R.id.btnleft).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SoundPlayer.getInstance(getApplicationContext()).play(SoundPlayer.clickSound);
                    if (isOwned) {
                        // The sale credit is the price times 0.9, truncated toward zero when cast
                        // to long. A price of 5000 gives 4500, and 1555 gives 1399.5, which
                        // becomes 1399.
                        long sellvalue = (long) (giftPrices[position] * 0.9f);
                        setCoins(getCoins() + sellvalue);
                        // The count is read again from preferences and reduced by one after the
                        // coins are credited. isOwned was true when the dialog opened, so it held
                        // at least one then.
                        setGiftCount(giftKeys[position], getGiftCount(giftKeys[position]) - 1);
                        ((TextView) rootView.findViewById(R.id.tvdisc)).setText("YOU OWN " + getGiftCount(giftKeys[position]) + giftNames[position]);
                        MessageDialog messageDialog = new MessageDialog(GiftStore.this, DialogType.CONGRATS,
                                "Congratulations! " + formatCoins(false, sellvalue) + " Coins added in your account", appContext.getString(R.string._TextOK), "", 1);
                    }
                    // Both branches end here, so NO on an unowned gift simply closes the popup.
                    d.dismiss();
                }
            });

            ((TextView) d.findViewById(R.id.btnRight)).setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledSize(20));
            ((TextView) d.findViewById(R.id.btnRight)).setTypeface(GamePreferences.typeface);
            ((TextView) d.findViewById(R.id.btnRight)).setText("BUY");
            d.findViewById(R.id.btnRight).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SoundPlayer.getInstance(getApplicationContext()).play(SoundPlayer.clickSound);
                    // The purchase goes through when the price is at or below the balance. A price
                    // of 5000 with exactly 5000 coins leaves a balance of 0.
                    if (giftPrices[position] <= getCoins()) {
                        // The gift count is raised and the cell text refreshed before the coins
                        // are deducted. getCoins is read again at the deduction.
                        setGiftCount(giftKeys[position], getGiftCount(giftKeys[position]) + 1);
                        ((TextView) rootView.findViewById(R.id.tvdisc)).setText("YOU OWN " + getGiftCount(giftKeys[position]) + giftNames[position]);
                        MessageDialog messageDialog = new MessageDialog(GiftStore.this, DialogType.CONGRATS,
                                "Congratulations! You have just purchased a " + giftNames[position], appContext.getString(R.string._TextOK), "", 1);

                        // Deducts the full price, with no discount, from the freshly read balance.
                        setCoins(getCoins() - giftPrices[position]);
                        ArrayList<String> analyticsList = new ArrayList<>();
                        // The incremented luxury purchase count is stored. Only when that setter
                        // returns true is the achievement key added, and unlockAchievements
                        // receives the list either way, even if it is empty.
                        if (GamePreferences.setLuxuryPurchaseCount(getLuxuryPurchaseCount() + 1)) {
                            analyticsList.add("a-" + "BUY LUXURY COLLECTIONS");
                        }
                        unlockAchievements(GiftStore.this, analyticsList);

                    } else {
                        // When coins fall short, each gem is counted as 3000 coins. If coins plus
                        // gem value cover the price, the coin purchase dialog opens instead of a
                        // failure message.
                        if (getCoins() + getGems() * 3000 >= giftPrices[position]) {
                            CoinPurchaseDialog cpd = new CoinPurchaseDialog(GiftStore.this);
                            // The completion callback is empty, so finishing the coin purchase
                            // does not reopen or retry this gift's purchase.
                            cpd.setCallback(new Callback() {
                                @Override
                                public void onComplete() {

                                }
                            });
                            // The amount passed is ceil((price - coins) / 3000) using float
                            // division. A price of 10000 with 2500 coins gives 7500 / 3000 = 2.5,
                            // which rounds up to 3.
                            cpd.show((int) Math.ceil(Double.valueOf((giftPrices[position] - getCoins()) / 3000.0F)));
                        } else {
                            // When even coins plus gems fall short, a PURCHASEFAILED message
                            // offers Cancel and Buy coins.
                            MessageDialog md = new MessageDialog(GiftStore.this, DialogType.PURCHASEFAILED,
                                    "You do not have enough coins to purchase a " + giftNames[position], "Cancel ", "Buy coins", 10);
                        }
                    }
                    // The popup closes after every outcome: purchase, coin-purchase prompt or
                    // failure message.
                    d.dismiss();
                }
            });

        }

        AppUtils.hideNavigation(d.getWindow());
        // The popup is not shown for an activity that is already finishing, because its window
        // token would be going away.
        if (!isFinishing()) {
            if (!d.isShowing()) {
                // The window is shown while it is marked not focusable and is given the activity's
                // system UI visibility flags. The flag is then cleared so the popup's buttons can
                // receive input. This keeps the dialog's bar visibility matching the screen behind
                // it.
                d.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                d.show();
                d.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
                d.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                overridePendingTransition(R.anim.outdown, 0);

            }
        }
    }

    /**
     * Sizes the store panel, headline, grid frame, close and info buttons and the luxury label
     * from scaledSize bases. It keeps each aspect ratio by multiplying before dividing. With a
     * panel height of 700, the width becomes 630 * 700 / 350 = 1260.
     */
    private void layoutMainViews() {
        final int heightt = scaledSize(350);

        FrameLayout.LayoutParams mainViewLp = (FrameLayout.LayoutParams) findViewById(R.id.MainBackground).getLayoutParams();
        mainViewLp.height = (heightt);
        mainViewLp.width = 630 * heightt / 350;

        // Headline
        final int txt_height = scaledSize(34);
        FrameLayout.LayoutParams closeButtonLayoutParams2 = (FrameLayout.LayoutParams) findViewById(R.id.txtShop).getLayoutParams();
        closeButtonLayoutParams2.height = txt_height;
        closeButtonLayoutParams2.width = 191 * txt_height / 34;
        closeButtonLayoutParams2.topMargin = 10 * txt_height / 34;

        final int height2 = scaledSize(260);
        FrameLayout.LayoutParams closeButtonLayoutParamsGrid = (FrameLayout.LayoutParams) findViewById(R.id.frmGrid).getLayoutParams();
        closeButtonLayoutParamsGrid.height = (height2);
        closeButtonLayoutParamsGrid.width = 605 * height2 / 260;
        closeButtonLayoutParamsGrid.bottomMargin = 15 * height2 / 260;
        final int size = scaledSize(43);
        FrameLayout.LayoutParams closeButtonLayoutParams = (FrameLayout.LayoutParams) findViewById(R.id.btnGclose).getLayoutParams();
        closeButtonLayoutParams.width = 68 * size / 43;
        closeButtonLayoutParams.height = size;
        // In integer math, this margin is 0 whenever size is under 43, and 2 when size is 86.
        closeButtonLayoutParams.rightMargin = 1 * size / 43;
        closeButtonLayoutParams.topMargin = 9 * size / 43;

        final int size2 = scaledSize(40);
        FrameLayout.LayoutParams closeButtonLayoutParams22 = (FrameLayout.LayoutParams) findViewById(R.id.btnGInfo).getLayoutParams();
        closeButtonLayoutParams22.width = size2;
        closeButtonLayoutParams22.height = size2;
        closeButtonLayoutParams22.leftMargin = 3 * size2 / 40;
        closeButtonLayoutParams22.topMargin = 10 * size2 / 40;


        final int size3 = scaledSize(58);
        FrameLayout.LayoutParams closeButtonLayoutParams222 = (FrameLayout.LayoutParams) findViewById(R.id.txtLuxury).getLayoutParams();
        // The label's top margin is the scaled value of 58 used as it is, with no ratio applied.
        closeButtonLayoutParams222.topMargin = size3;

        ((TextView) findViewById(R.id.txtLuxury)).setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledSize(17));
        ((TextView) findViewById(R.id.txtLuxury)).setTypeface(GamePreferences.typeface);
    }

    /**
     * Holds the drawable resource id for one grid cell. It is read back by getImageId when the
     * cell is bound.
     */
    private class GiftItem {
        int imageId;

        GiftItem(long value, int id) {
            this.imageId = id;
        }

        public int getImageId() {
            return imageId;
        }

    }

    /**
     * Caches a cell's icon, owned text and price text. It is stored as the cell view's tag, so
     * recycled cells skip the lookups.
     */
    private class ItemViewHolder {
        ImageView icon;
        TextView discountText;
        TextView valueText;
    }

    /**
     * Serves the GiftItem list to the grid. The item id is simply the position, and positions
     * double as indexes into the shared gift arrays.
     */
    private class GiftAdapter extends BaseAdapter {
        ArrayList<GiftItem> items;

        GiftAdapter(ArrayList<GiftItem> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemViewHolder holder;
            // The views are looked up only when a row is first inflated. Sizing, price, owned text
            // and icon are set on every call, so a recycled view shows its new position.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_gift, parent, false);
                holder = new ItemViewHolder();
                holder.icon = convertView.findViewById(R.id.btnRoom);
                holder.discountText = convertView.findViewById(R.id.tvdisc);
                holder.valueText = convertView.findViewById(R.id.tvValue);
                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }

            // The outer cell frame keeps a 105:106 ratio, with equal side margins of 5 * height /
            // 106.
            final int height = scaledSize(106);
            LinearLayout.LayoutParams outerLayoutParams = (LinearLayout.LayoutParams) convertView.findViewById(R.id.frmmainouter).getLayoutParams();
            outerLayoutParams.height = height;
            outerLayoutParams.width = 105 * height / 106;
            outerLayoutParams.leftMargin = outerLayoutParams.rightMargin = 5 * height / 106;

            // The icon first gets a default 72:42 size. Positions 0 through 9 then each override
            // it with their own base height and ratio. A position outside that range keeps the
            // default height, width and top margin.
            FrameLayout.LayoutParams closeButtonLayoutParams2 = (FrameLayout.LayoutParams) holder.icon.getLayoutParams();
            final int s = scaledSize(42);
            closeButtonLayoutParams2.height = s;
            closeButtonLayoutParams2.width = 72 * s / 42;
            closeButtonLayoutParams2.topMargin = 8 * s / 42;
            if (position == 0) {
                final int s2 = scaledSize(54);
                closeButtonLayoutParams2.height = s2;
                closeButtonLayoutParams2.width = 51 * s2 / 54;
                closeButtonLayoutParams2.topMargin = 9 * s2 / 54;
                closeButtonLayoutParams2.leftMargin = 1 * s2 / 54;
            } else if (position == 1) {
                final int s2 = scaledSize(67);
                closeButtonLayoutParams2.height = s2;
                closeButtonLayoutParams2.width = 50 * s2 / 67;
                closeButtonLayoutParams2.topMargin = 9 * s2 / 67;
                closeButtonLayoutParams2.leftMargin = 1 * s2 / 67;
            } else if (position == 2) {
                final int s2 = scaledSize(38);
                closeButtonLayoutParams2.height = s2;
                closeButtonLayoutParams2.width = 58 * s2 / 38;
                closeButtonLayoutParams2.topMargin = 9 * s2 / 38;
                closeButtonLayoutParams2.leftMargin = 1 * s2 / 38;
            } else if (position == 3) {
                final int s2 = scaledSize(34);
                closeButtonLayoutParams2.height = s2;
                closeButtonLayoutParams2.width = 70 * s2 / 34;
                closeButtonLayoutParams2.topMargin = 12 * s2 / 34;
                closeButtonLayoutParams2.leftMargin = 1 * s2 / 34;
            } else if (position == 4) {
                final int s2 = scaledSize(48);
                closeButtonLayoutParams2.height = s2;
                closeButtonLayoutParams2.width = 59 * s2 / 48;
                closeButtonLayoutParams2.topMargin = 9 * s2 / 48;
                closeButtonLayoutParams2.leftMargin = 1 * s2 / 48;
            } else if (position == 9) {
                final int s2 = scaledSize(56);
                closeButtonLayoutParams2.height = s2;
                closeButtonLayoutParams2.width = 53 * s2 / 56;
                closeButtonLayoutParams2.topMargin = 9 * s2 / 56;
                closeButtonLayoutParams2.leftMargin = 1 * s2 / 56;
            } else if (position == 5) {
                final int s2 = scaledSize(53);
                closeButtonLayoutParams2.height = s2;
                closeButtonLayoutParams2.width = 71 * s2 / 53;
                closeButtonLayoutParams2.topMargin = 12 * s2 / 53;
                closeButtonLayoutParams2.leftMargin = 1 * s2 / 53;
            } else if (position == 6) {
                final int s2 = scaledSize(57);
                closeButtonLayoutParams2.height = s2;
                closeButtonLayoutParams2.width = 52 * s2 / 57;
                closeButtonLayoutParams2.topMargin = 9 * s2 / 57;
                closeButtonLayoutParams2.leftMargin = 1 * s2 / 57;
            } else if (position == 7) {
                final int s2 = scaledSize(35);
                closeButtonLayoutParams2.height = s2;
                closeButtonLayoutParams2.width = 65 * s2 / 35;
                closeButtonLayoutParams2.topMargin = 9 * s2 / 35;
                closeButtonLayoutParams2.leftMargin = 1 * s2 / 35;
            } else if (position == 8) {
                final int s2 = scaledSize(60);
                closeButtonLayoutParams2.height = s2;
                closeButtonLayoutParams2.width = 55 * s2 / 60;
                closeButtonLayoutParams2.topMargin = 9 * s2 / 60;
                closeButtonLayoutParams2.leftMargin = 1 * s2 / 60;
            }
            ((LinearLayout.LayoutParams) holder.valueText.getLayoutParams()).height = scaledSize(21);
            ((TextView) convertView.findViewById(R.id.tvValue)).setText(formatCoins(false, giftPrices[position]));
            ((TextView) convertView.findViewById(R.id.tvValue)).setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledSize(14));
            ((TextView) convertView.findViewById(R.id.tvValue)).setTypeface(GamePreferences.typeface);

            // The coin icon is square, with its height copied from the scaled width of 13.
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) convertView.findViewById(R.id.imgCoin).getLayoutParams();
            linearLayoutParams.width = scaledSize(13);
            linearLayoutParams.height = linearLayoutParams.width;
            linearLayoutParams.rightMargin = (int) (scaledSize(2));
            linearLayoutParams.topMargin = (int) (scaledSize(1));
            ((LinearLayout.LayoutParams) holder.discountText.getLayoutParams()).height = scaledSize(20);
            ((TextView) convertView.findViewById(R.id.tvdisc)).setText("YOU OWN " + getGiftCount(giftKeys[position]) + giftNames[position]);
            ((TextView) convertView.findViewById(R.id.tvdisc)).setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledSize(8));
            ((TextView) convertView.findViewById(R.id.tvdisc)).setTypeface(GamePreferences.typeface);

            // The gift artwork is set as the icon's background rather than its image source.
            holder.icon.setBackgroundResource(items.get(position).getImageId());
            return convertView;
        }
    }
}
