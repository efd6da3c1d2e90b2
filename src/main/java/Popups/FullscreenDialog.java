/*
 * A full-screen popup that cannot be cancelled. It sizes its views from scaled base values, hides
 * the system bars and shows itself as soon as it is constructed. Callers chain setCloseListener
 * and setActionListener onto the new instance to wire the two buttons. Both handlers share one
 * lastClickTime, so a tap on either button blocks taps on both for clickDelay milliseconds. The
 * close button dismisses the dialog and then runs its callback. The action button first shows an
 * interstitial ad and runs its callback and dismiss only when the ad listener reports the ad
 * finished.
 */
package Popups;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StyleIds2;

import app.ads.AdListener2;
import app.chat.CutoutUtil;
import app.game.Callback;
import app.game.GameHelper;
import app.game.SoundManager;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import utility.Buttonstroke;
import utility.GamePreferences;

public class FullscreenDialog extends Dialog {

    /**
     * Read by showDialog and the click handlers to skip show or dismiss while the activity is
     * finishing, and used as the context for sounds and the ad manager.
     */
    private final Activity activity;
    /**
     * Shared by both button handlers. It starts at 0, and elapsedRealtime counts from boot, so the
     * first tap after opening normally passes the delay check.
     */
    private long lastClickTime = 0;
    /**
     * Minimum gap in milliseconds between accepted taps. For example, a tap at 10000 ms followed
     * by one at 10400 ms gives 400 < 600, so the second tap is ignored.
     */
    public final long clickDelay = 600;

    /**
     * Order matters here. requestWindowFeature must come before setContentView, or Android throws.
     * layoutViews needs the content view for findViewById. showDialog reads activity, so the field
     * must be assigned first. Because the dialog is already on screen when the constructor
     * returns, listeners are attached afterwards by chaining.
     */
    public FullscreenDialog(Activity activity) {
        super(activity, StyleIds2.popupTheme);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.fullscreenPopup);
        setCancelable(false);
        this.getWindow().getAttributes().windowAnimations = StyleIds2.popupAnimation;
        this.activity = activity;
        applySystemUiFlags();
        layoutViews();
        showDialog();
    }

    /**
     * Sets fixed immersive flags on the dialog's decor view and reinstalls them whenever the
     * fullscreen bit drops. showDialog later replaces both the flags and this listener with ones
     * copied from the activity, so this setup only lasts until the dialog is shown.
     */
    private void applySystemUiFlags() {
        final int apiVersion = Build.VERSION.SDK_INT;
        this.getWindow().getDecorView().setSystemUiVisibility(
                (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) |
                        (View.SYSTEM_UI_FLAG_LAYOUT_STABLE) |
                        (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION) |
                        (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) |
                        (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) |
                        (View.SYSTEM_UI_FLAG_FULLSCREEN));

        final View decorView = this.getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // System bars came back: hide them again
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decorView.setSystemUiVisibility(
                            (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) |
                                    (View.SYSTEM_UI_FLAG_LAYOUT_STABLE) |
                                    (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION) |
                                    (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) |
                                    (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) |
                                    (View.SYSTEM_UI_FLAG_FULLSCREEN));
                }
            }
        });
        // Cutout mode is set only from API level 28 upward, on the window attributes before the
        // dialog is shown.
        if (apiVersion >= 28) {
            CutoutUtil.setCutoutMode(getWindow().getAttributes(), 2);
        }
    }

    private void layoutViews() {
        // Each block scales one base value and derives the other sizes in proportion, using
        // integer division. For example, if scaleValue(255) returns 510, the width is 450*510/255
        // = 900 and each margin is 20*510/255 = 40. The casts assume each view's parent layout
        // type, so moving a view to a different parent layout breaks the cast.
        int scaledHeight = GameHelper.scaleValue(255);
        ViewGroup.LayoutParams pi = findViewById(ResourceIds.popupBackground).getLayoutParams();
        ((FrameLayout.LayoutParams) pi).height = scaledHeight;
        ((FrameLayout.LayoutParams) pi).width = (450 * scaledHeight / 255);
        int m = (20 * scaledHeight / 255);
        ((FrameLayout.LayoutParams) pi).setMargins(m, m, m, m);

        int btn = GameHelper.scaleValue(43);
        // The title keeps a 170:43 width-to-height ratio.
        ViewGroup.LayoutParams pi2 = findViewById(ResourceIds.popupTitle).getLayoutParams();
        ((FrameLayout.LayoutParams) pi2).height = btn;
        ((FrameLayout.LayoutParams) pi2).width = (170 * btn / 43);

        // The content area is 389:134 in size, and its top margin is 16/134 of its height.
        int ident = GameHelper.scaleValue(134);
        ((FrameLayout.LayoutParams) findViewById(ResourceIds.popupContent).getLayoutParams()).height = ident;
        ((FrameLayout.LayoutParams) findViewById(ResourceIds.popupContent).getLayoutParams()).width = (389 * ident / 134);
        ((FrameLayout.LayoutParams) findViewById(ResourceIds.popupContent).getLayoutParams()).topMargin = (16 * ident / 134);

        // The info row's bottom margin is 65/25 of its height. The message text size is scaled
        // separately from the row.
        int bidtxt = GameHelper.scaleValue(25);
        ((FrameLayout.LayoutParams) findViewById(ResourceIds.popupInfoRow).getLayoutParams()).height = bidtxt;
        ((FrameLayout.LayoutParams) findViewById(ResourceIds.popupInfoRow).getLayoutParams()).bottomMargin = (65 * bidtxt / 25);
        ((TextView) findViewById(ResourceIds.popupMessage)).setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) GameHelper.scaleValue(15));
        ((TextView) findViewById(ResourceIds.popupMessage)).setTypeface(GamePreferences.typeface);
        ((TextView) findViewById(ResourceIds.popupMessage)).setAllCaps(true);

        // The icon is square, with side margins of 3/17 and a top margin of 2/17 of its size. Its
        // parent is a LinearLayout, unlike the other views here.
        int size = GameHelper.scaleValue(17);
        ViewGroup.LayoutParams params = findViewById(ResourceIds.popupIcon).getLayoutParams();
        ((LinearLayout.LayoutParams) params).width = size;
        ((LinearLayout.LayoutParams) params).height = size;
        ((LinearLayout.LayoutParams) params).leftMargin = (3 * size / 17);
        ((LinearLayout.LayoutParams) params).rightMargin = (3 * size / 17);
        ((LinearLayout.LayoutParams) params).topMargin = (2 * size / 17);

        ((TextView) findViewById(ResourceIds.popupInfoText)).setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) GameHelper.scaleValue(15));
        ((TextView) findViewById(ResourceIds.popupInfoText)).setTypeface(GamePreferences.typeface);
        ((TextView) findViewById(ResourceIds.popupInfoText)).setAllCaps(true);

        // The action button is sized at 120:52.
        int button_height = GameHelper.scaleValue(52);
        ViewGroup.LayoutParams pi3 = findViewById(ResourceIds.popupActionButton).getLayoutParams();
        ((FrameLayout.LayoutParams) pi3).height = button_height;
        ((FrameLayout.LayoutParams) pi3).width = (120 * button_height / 52);

        ((TextView) findViewById(ResourceIds.popupActionButton)).setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) GameHelper.scaleValue(16));
        ((TextView) findViewById(ResourceIds.popupActionButton)).setTypeface(GamePreferences.typeface);
        ((TextView) findViewById(ResourceIds.popupActionButton)).setAllCaps(true);
        // Bottom padding and stroke width both use the same scaled 2, so the label's offset and
        // its outline stay in step across screen sizes.
        findViewById(ResourceIds.popupActionButton).setPadding(0, 0, 0, GameHelper.scaleValue(2));
        ((Buttonstroke) findViewById(ResourceIds.popupActionButton)).setOutlineSize(GameHelper.scaleValue(2));

        // The close button is 70:44, and its top and right margins are each 23/44 of its height.
        int close = GameHelper.scaleValue(44);
        ViewGroup.LayoutParams params1 = findViewById(ResourceIds.popupCloseButton).getLayoutParams();
        ((FrameLayout.LayoutParams) params1).width = (70 * close / 44);
        ((FrameLayout.LayoutParams) params1).height = close;
        ((FrameLayout.LayoutParams) params1).topMargin = (23 * close / 44);
        ((FrameLayout.LayoutParams) params1).rightMargin = (23 * close / 44);
    }

    /**
     * Does nothing if the activity is finishing or the dialog is already showing, so a second call
     * is harmless. The window is shown non-focusable while it takes on the activity's system UI
     * flags, and the flag is cleared afterwards so the buttons can receive input.
     */
    public void showDialog() {
        if (!activity.isFinishing() && !isShowing()) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            this.show();
            // Copies the activity's current flags, replacing the fixed set applied in
            // applySystemUiFlags.
            this.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            final View decorView = this.getWindow().getDecorView();
            // Replaces the listener from applySystemUiFlags. From now on, bars that reappear are
            // hidden again using the activity's flags, not the fixed set.
            decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                        decorView.setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
                    }
                }
            });
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    /**
     * Makes the close button visible and wires it. Returns this for chaining. A null listener only
     * means no callback runs.
     */
    public FullscreenDialog setCloseListener(final Callback listener) {
        findViewById(ResourceIds.popupCloseButton).setVisibility(View.VISIBLE);
        findViewById(ResourceIds.popupCloseButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignore repeated taps within the click delay
                if (SystemClock.elapsedRealtime() - lastClickTime < clickDelay) {
                    return;
                }
                // The timestamp is taken before any other work, so a rapid second tap on either
                // button is dropped.
                lastClickTime = SystemClock.elapsedRealtime();
                app.game.SoundManager.getInstance(activity).playSound(SoundManager.soundSlot6);

                // Dismiss is skipped if the activity is finishing or the dialog is already gone.
                // The callback still runs in either case, after the dismiss.
                if (!activity.isFinishing() && isShowing())
                    dismiss();
                if (listener != null)
                    listener.onComplete();
            }
        });
        return this;
    }

    /**
     * Unlike the close button, this handler runs the callback before dismissing, and only after
     * the ad flow ends. Returns this for chaining.
     */
    public FullscreenDialog setActionListener(final Callback listener) {
        findViewById(ResourceIds.popupActionButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - lastClickTime < clickDelay)
                    return;
                lastClickTime = SystemClock.elapsedRealtime();
                app.game.SoundManager.getInstance(activity).playSound(SoundManager.soundSlot6);

                // The dialog stays open until the ad listener's onAdFinished is called. Taps
                // during that time still go through the clickDelay check.
                GameHelper.getAdManager(activity, activity.getApplicationContext()).showInterstitialAd(new AdListener2() {
                    @Override
                    public void onAdFinished() {
                        // The superclass handling runs first, before this popup's own callback and
                        // dismiss.
                        super.onAdFinished();
                        if (listener != null)
                            listener.onComplete();
                        if (!activity.isFinishing() && isShowing())
                            dismiss();
                    }
                });
            }
        });
        return this;
    }
}
