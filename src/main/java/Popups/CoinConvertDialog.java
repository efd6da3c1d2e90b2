/*
 * Shows a full-screen, non-cancelable popup that trades diamonds for coins at 3000 coins per
 * diamond. The constructor sets the layout, hides the system bars, sizes the views from scaled
 * base values and wires the buttons, then shows the dialog unless the activity is finishing.
 * selectedCount is the shared state: the minus and plus buttons move it between 1 and the stored
 * diamond balance, setSelectedCount sets it directly, and the convert button reads it to update
 * stored chips and diamonds and send message 4 to the home screen handler. Convert and close share
 * lastClickTime as an 800 ms debounce, and the setters return this for chaining.
 */
package Popups;

import app.resources.ResourceIds;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Message;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.resources.ActionCallback;
import app.resources.AttrIds;
import app.resources.DimenIds;
import app.resources.StringIds;
import app.resources.StyleIds2;

import app.game.GameHelper;
import app.game.SoundManager;

import app.chat.CutoutUtil;

import com.dorlario.tonk.HomeScreen_new;

import java.util.Objects;

import utility.Buttonstroke;
import utility.GamePreferences;

public class CoinConvertDialog {
    private final Activity activity;
    private final Dialog dialog;
    /**
     * Number of diamonds to convert. It starts at 0 and bindButtons raises it to 1 only when the
     * balance is at least 1, so with no diamonds both labels show 0 and the plus button never
     * moves it, since 0 < 0 fails.
     */
    private int selectedCount = 0;
    /**
     * elapsedRealtime of the last accepted convert or close tap. Both buttons share it, so a close
     * tap within 800 ms of a convert tap is dropped too.
     */
    private long lastClickTime = 0;


    /**
     * setContentView must run before hideSystemUi, applyLayoutSizes and bindButtons, because all
     * three look up views or the decor view of the inflated window.
     */
    public CoinConvertDialog(Activity activity) {
        this.activity = activity;
        this.dialog = new Dialog(activity, StyleIds2.dialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(DimenIds.coinConvertLayout);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = StyleIds2.dialogAnimation;
        hideSystemUi();
        applyLayoutSizes();
        bindButtons();
        // Apply fullscreen
        GameHelper.hideSystemUi(dialog.getWindow());

        // When the activity is finishing, the dialog is built and wired but never shown, and the
        // listener from hideSystemUi stays in place.
        if (!activity.isFinishing() && !dialog.isShowing()) {

            // Show without taking focus
            dialog.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            );

            // The window is shown while FLAG_NOT_FOCUSABLE is set, so it appears without taking
            // focus. The flag is cleared below, after the decor view has copied the activity's
            // system UI flags.
            dialog.show();

            // Inherit system UI from activity
            dialog.getWindow().getDecorView().setSystemUiVisibility(
                    activity.getWindow().getDecorView().getSystemUiVisibility()
            );

            // Listen for system UI changes
            View decorView = dialog.getWindow().getDecorView();
            // A view holds one such listener, so this replaces the one set in hideSystemUi. From
            // here on, when the fullscreen flag drops, the dialog copies the activity's current
            // flags instead of the fixed immersive set, and no cutout mode is reapplied.
            decorView.setOnSystemUiVisibilityChangeListener(visibility -> {
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decorView.setSystemUiVisibility(
                            activity.getWindow().getDecorView().getSystemUiVisibility()
                    );
                }
            });

            // Restore focus flag
            dialog.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            );
            // Sets the enter animation on the activity's pending transition, with 0 for no exit
            // animation.
            activity.overridePendingTransition(AttrIds.popupEnterAnim, 0);
        }
    }



    /**
     * Sets the immersive sticky flag set on the dialog's decor view and adds a listener that puts
     * the same set back whenever the fullscreen flag is cleared. On API 28 and above, it sets
     * cutout mode 2 on the window attributes, both now and in the listener.
     */
    private void hideSystemUi() {
        int currentApiVersion = Build.VERSION.SDK_INT;

        // requireNonNull throws here if the dialog has no window. Later window calls in this class
        // do not check again.
        Objects.requireNonNull(dialog.getWindow())
                .getDecorView()
                .setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                                View.SYSTEM_UI_FLAG_FULLSCREEN);

        final View decorView = dialog.getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(visibility -> {
            if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                decorView.setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                                View.SYSTEM_UI_FLAG_FULLSCREEN);

                // The SDK check is repeated on each callback, so the cutout call is never made
                // below API 28.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    CutoutUtil.setCutoutMode(
                            dialog.getWindow().getAttributes(),
                            2
                    );
                }
            }
        });

        if (currentApiVersion >= Build.VERSION_CODES.P) {
            CutoutUtil.setCutoutMode(
                    dialog.getWindow().getAttributes(),
                    2
            );
        }
    }


    /**
     * Sets the starting labels, then installs the click handlers. Each label update recomputes the
     * coins as selectedCount * 3000L in long arithmetic. For example, a count of 4 shows 12000
     * before formatting.
     */
    private void bindButtons() {
        // Diamond count selector
        if (GamePreferences.getDiamonds() >= 1) selectedCount = 1;
        ((TextView) dialog.findViewById(ResourceIds.coinAmountText)).setText(" " + GameHelper.formatNumber(false, selectedCount * 3000L) + " Coins");
        ((TextView) dialog.findViewById(ResourceIds.diamondCountText)).setText(String.valueOf(selectedCount));

        // Lower bound is 1. At a count of 1 or 0 the tap does nothing, and no sound plays.
        dialog.findViewById(ResourceIds.decrementButton).setOnClickListener(v -> {
            if (selectedCount > 1) {

                SoundManager.getInstance(activity).playSound(SoundManager.clickSound);

                ((TextView) dialog.findViewById(ResourceIds.diamondCountText)).setText(String.valueOf(--selectedCount));
                ((TextView) dialog.findViewById(ResourceIds.coinAmountText)).setText(" " + GameHelper.formatNumber(false, selectedCount * 3000L) + " Coins");

            }
        });

        dialog.findViewById(ResourceIds.incrementButton).setOnClickListener(v -> {

            // The balance is read again on every tap, so the upper bound follows the stored
            // diamonds. With a balance of 3, taps move the count 1 to 2 to 3, and then 3 < 3 stops
            // it.
            if (selectedCount < GamePreferences.getDiamonds()) {

                SoundManager.getInstance(activity).playSound(SoundManager.clickSound);

                ((TextView) dialog.findViewById(ResourceIds.diamondCountText)).setText(String.valueOf(++selectedCount));
                ((TextView) dialog.findViewById(ResourceIds.coinAmountText)).setText(" " + GameHelper.formatNumber(false, selectedCount * 3000L) + " Coins");
            }
        });

        dialog.findViewById(ResourceIds.convertButton).setOnClickListener(v -> {
            // Taps within 800 ms of the last accepted convert or close tap are dropped before any
            // sound or balance change.
            if (SystemClock.elapsedRealtime() - lastClickTime < 800) return;
            lastClickTime = SystemClock.elapsedRealtime();

            SoundManager.getInstance(activity).playSound(SoundManager.clickSound);

            // An empty balance, or a count above the diamonds held (a caller's suggestion through
            // setSelectedCount), is refused.
            if (GamePreferences.getDiamonds() <= 0 || selectedCount > GamePreferences.getDiamonds()) {
                // Nothing is saved on refusal, and the dialog stays open.
                Toast.makeText(activity, "You do not have enough Diamonds to Convert", Toast.LENGTH_SHORT).show();
                return;
            }

            // With a count of 2, the toast reads "6000 " followed by the credited-message string.
            Toast.makeText(activity, selectedCount * 3000L + " " + activity.getResources().getString(StringIds.coinsCreditedMessage), Toast.LENGTH_SHORT).show();


            // Chips are written before diamonds. For example, with 10000 chips, 5 diamonds and a
            // count of 2, this leaves 16000 chips and 3 diamonds.
            GamePreferences.saveChips(GamePreferences.getChips() + (selectedCount * 3000L));
            GamePreferences.setDiamonds(GamePreferences.getDiamonds() - selectedCount);

            // Dismissing fires any listener set through setOnDismissListener before the home
            // screen message is sent.
            dialog.dismiss();

            // When the home screen has no handler, the balances are still saved but no message 4
            // is sent.
            if (HomeScreen_new.uiHandler != null) {
                Message updateChipsMessage = new Message();
                // The message carries only its what code. The home screen handler decides what 4
                // does.
                updateChipsMessage.what = 4;
                HomeScreen_new.uiHandler.sendMessage(updateChipsMessage);
            }

        });

        // The default close handler only dismisses. setOnCloseListener replaces it.
        dialog.findViewById(ResourceIds.closeButton).setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 800) return;
            lastClickTime = SystemClock.elapsedRealtime();

            SoundManager.getInstance(activity).playSound(SoundManager.clickSound);

            dialog.dismiss();
        });
    }

    /**
     * Replaces the close handler with one that keeps the same debounce and sound but runs the
     * callback before dismissing. The dismiss listener, if set, still fires afterwards.
     */
    public CoinConvertDialog setOnCloseListener(final ActionCallback callback) {
        dialog.findViewById(ResourceIds.closeButton).setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 800) return;
            lastClickTime = SystemClock.elapsedRealtime();

            SoundManager.getInstance(activity).playSound(SoundManager.clickSound);
            callback.onAction();
            dialog.dismiss();
        });
        return this;
    }

    /**
     * The lambda parameter shadows the dialog field and is ignored. The callback runs on every
     * dismissal, including the one after a successful convert.
     */
    public CoinConvertDialog setOnDismissListener(final ActionCallback callback) {
        dialog.setOnDismissListener(dialog -> callback.onAction());
        return this;
    }

    /**
     * Each view gets one size from scaleValue, and its other dimensions come from the ratio of
     * design sizes, so proportions hold across screens. Integer division truncates. For example,
     * if scaleValue(280) returned 560, the popup would be 560 high and 450 * 560 / 280 = 900 wide.
     */
    void applyLayoutSizes() {
        FrameLayout.LayoutParams llPopupParent = (FrameLayout.LayoutParams)
                dialog.findViewById(ResourceIds.popupParent).getLayoutParams();
        llPopupParent.width = llPopupParent.height = GameHelper.scaleValue(280);
        // Width is first set equal to height and then overwritten with the 450:280 ratio, so only
        // the height keeps the scaled value.
        llPopupParent.width = 450 * llPopupParent.height / 280;

        // Header image
        FrameLayout.LayoutParams ivHeader = (FrameLayout.LayoutParams)
                dialog.findViewById(ResourceIds.headerImage).getLayoutParams();
        ivHeader.height = GameHelper.scaleValue(26);
        ivHeader.width = 125 * ivHeader.height / 26;
        ivHeader.topMargin = 14 * ivHeader.height / 26;

        // Close image
        FrameLayout.LayoutParams ivClose = (FrameLayout.LayoutParams)
                dialog.findViewById(ResourceIds.closeButton).getLayoutParams();
        ivClose.height = GameHelper.scaleValue(45);
        ivClose.width = 72 * ivClose.height / 45;
        ivClose.topMargin = 5 * ivClose.height / 45;
        // height / 45 truncates. A height of 90 gives a margin of 2, and any height below 45 gives
        // 0.
        ivClose.rightMargin = ivClose.height / 45;

        // Big Coin with Boom
        LinearLayout.LayoutParams ivBoomCoin = (LinearLayout.LayoutParams)
                dialog.findViewById(ResourceIds.boomCoinImage).getLayoutParams();
        ivBoomCoin.height = GameHelper.scaleValue(120);
        ivBoomCoin.width = 308 * ivBoomCoin.height / 120;
        ivBoomCoin.topMargin = 35 * ivBoomCoin.height / 120;

        // Small Coin for equation
        LinearLayout.LayoutParams ivSmallCoin = (LinearLayout.LayoutParams)
                dialog.findViewById(ResourceIds.smallCoinImage).getLayoutParams();
        ivSmallCoin.width = ivSmallCoin.height = GameHelper.scaleValue(18);
        ivSmallCoin.topMargin = 2 * ivSmallCoin.height / 18;

        // Coin convert String
        TextView tvCoinConvertText = (TextView) dialog.findViewById(ResourceIds.coinConvertText);
        tvCoinConvertText.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(20));
        tvCoinConvertText.setTypeface(GamePreferences.gameTypeface);
        tvCoinConvertText.setAllCaps(true);

        // Coin amount text
        TextView tvCoinAmount = (TextView) dialog.findViewById(ResourceIds.coinAmountText);
        tvCoinAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(20));
        tvCoinAmount.setTypeface(GamePreferences.gameTypeface);
        tvCoinAmount.setAllCaps(true);

        // Diamond Count linear layout
        LinearLayout.LayoutParams llDiamondCount = (LinearLayout.LayoutParams)
                dialog.findViewById(ResourceIds.diamondCountLayout).getLayoutParams();
        // Unlike the other sizes, this width uses scaleHeight.
        llDiamondCount.width = GameHelper.scaleHeight(190);

        // Diamond count selector
        FrameLayout.LayoutParams llDiamondCountSelector = (FrameLayout.LayoutParams)
                dialog.findViewById(ResourceIds.diamondCountSelector).getLayoutParams();
        llDiamondCountSelector.width = llDiamondCountSelector.height = GameHelper.scaleValue(35);
        // Same pattern as the popup: the height stays at the scaled 35, and the width becomes
        // 150:35 of it.
        llDiamondCountSelector.width = 150 * llDiamondCountSelector.height / 35;

        // The horizontal padding keeps the minus and plus buttons in from the selector's edges,
        // with none above or below.
        dialog.findViewById(ResourceIds.diamondCountSelector).setPadding(GameHelper.scaleHeight(20), 0, GameHelper.scaleHeight(20), 0);

        // Diamond Image
        LinearLayout.LayoutParams ivDiamond = (LinearLayout.LayoutParams)
                dialog.findViewById(ResourceIds.diamondImage).getLayoutParams();
        ivDiamond.height = GameHelper.scaleValue(16);
        ivDiamond.width = 20 * ivDiamond.height / 16;
        ivDiamond.rightMargin = 5 * ivDiamond.height / 16;
        // height / 16 truncates, so this top margin is 0 for any height below 16.
        ivDiamond.topMargin = ivDiamond.height / 16;


        // Diamond Count text
        TextView tvDiamondCount = (TextView) dialog.findViewById(ResourceIds.diamondCountText);
        tvDiamondCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(20));
        tvDiamondCount.setTypeface(GamePreferences.gameTypeface);
        tvDiamondCount.setAllCaps(true);

        // - Button
        FrameLayout.LayoutParams liDecrement = (FrameLayout.LayoutParams)
                dialog.findViewById(ResourceIds.decrementButton).getLayoutParams();
        liDecrement.width = liDecrement.height = GameHelper.scaleValue(45);

        // + Button
        FrameLayout.LayoutParams liIncrement = (FrameLayout.LayoutParams)
                dialog.findViewById(ResourceIds.incrementButton).getLayoutParams();
        liIncrement.width = liIncrement.height = GameHelper.scaleValue(45);

        // Diamond to Coin String
        TextView tvDiamondCoinConvertText = (TextView) dialog.findViewById(ResourceIds.diamondCoinConvertText);
        tvDiamondCoinConvertText.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(13));
        tvDiamondCoinConvertText.setTypeface(GamePreferences.gameTypeface);
        tvDiamondCoinConvertText.setAllCaps(true);

        // Convert button
        TextView tvConvertButton = (TextView) dialog.findViewById(ResourceIds.convertButton);
        // The convert view is cast to TextView here and to Buttonstroke below, so the layout must
        // give it a type that passes both casts.
        LinearLayout.LayoutParams liConvertButton = (LinearLayout.LayoutParams) tvConvertButton.getLayoutParams();
        liConvertButton.height = GameHelper.scaleValue(50);
        liConvertButton.width = 114 * liConvertButton.height / 50;
        liConvertButton.topMargin = 15 * liConvertButton.height / 50;
        tvConvertButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(16));
        tvConvertButton.setTypeface(GamePreferences.gameTypeface);
        tvConvertButton.setAllCaps(true);

        ((Buttonstroke) dialog.findViewById(ResourceIds.convertButton)).setOutlineSize(GameHelper.scaleValue(2));

    }

    /**
     * Stores the count without clamping, and the plus and minus buttons then continue from it. The
     * coin label here uses formatNumber with true and adds a trailing period, unlike the labels
     * set by the buttons.
     */
    public CoinConvertDialog setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
        ((TextView) dialog.findViewById(ResourceIds.diamondCountText)).setText(String.valueOf(this.selectedCount));
        ((TextView) dialog.findViewById(ResourceIds.coinAmountText)).setText(" " + GameHelper.formatNumber(true, this.selectedCount * 3000L) + " Coins.");
        return this;
    }

}
