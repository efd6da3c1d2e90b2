/*
 * Builds and immediately shows a full-screen, non-cancelable alert dialog. Its title image comes
 * from the POPUP_TITLE argument, while its button colours, which buttons are visible and what each
 * tap does all depend on one integer message code. The constructor stores its arguments, then
 * setpopup sizes every view from GameData.getScreenHeight, styles the views and shows the dialog.
 * Only after that does screen re-apply immersive system UI flags to the window. Behaviour for a
 * single code is spread over the colour block, the visibility block and the three click listeners,
 * and several branches write static flags on HomeScreen_new and PlayingOfflineActivity or saved
 * preferences before finishing or launching activities.
 */
package com.dorlario.tonk.Popups;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlario.tonk.CoinMarket;
import com.dorlario.tonk.HomeScreen_new;
import com.dorlario.tonk.PlayingOfflineActivity;
import com.dorlario.tonk.R;
import com.dorlario.tonk.TaskData.GAchievements;
import com.dorlario.tonk.utility.GameData;
import com.dorlario.tonk.utility.GamePreferences;
import com.dorlario.tonk.utility.GameSound;
import com.dorlario.tonk.utility.TextViewstroke;

import java.util.Calendar;
import java.util.Objects;

/**
 * One instance wraps one dialog, and the instance does nothing further once its buttons have been
 * handled.
 */
public class Popup_Simple {

    private Activity activity;
    private POPUP_TITLE title;
    private String content, leftbuttontext, rightbuttontext;
    private Dialog dialog;
    /**
     * Fixed at construction; every layout decision and every click branch below tests this value.
     */
    private int Messagecode;

    /**
     * The returned dialog may already be showing, because construction both builds it and shows
     * it.
     */
    public Dialog getDialog() {
        return dialog;
    }

    /**
     * Labels are upper-cased here, so a null label throws before any dialog exists, and later
     * equalsIgnoreCase checks compare against the upper-case text. setpopup must run before
     * screen, because screen dereferences the dialog field that setpopup assigns.
     */
    public Popup_Simple(Activity activity, POPUP_TITLE title, String content, String leftbuttontext, String rightbuttontext, int code) {
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.leftbuttontext = leftbuttontext.toUpperCase();
        this.rightbuttontext = rightbuttontext.toUpperCase();
        this.Messagecode = code;
        setpopup(activity.getApplicationContext());

        screen();
    }

    /**
     * Runs after the dialog has been shown, so the flags are applied to a live window.
     */
    private void screen() {
        final int sdkVersion = Build.VERSION.SDK_INT;
        // immersive sticky fullscreen, re-applied whenever the system bars come back
        Objects.requireNonNull(dialog.getWindow()).getDecorView().setSystemUiVisibility(5894);
        final View decorView = dialog.getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            public void onSystemUiVisibilityChange(int i) {
                // Only a visibility value with bit 4 clear causes the fixed flags to be written
                // back, so updates that keep that bit set are ignored.
                if ((i & 4) == 0) {
                    decorView.setSystemUiVisibility(5894);
                    // Repeats, on API 28 and later, the same attribute call made at the end of
                    // screen each time the flags are re-applied.
                    if (Build.VERSION.SDK_INT >= 28) {
                        LorriNix.ChatSetting.a_2.a(dialog.getWindow().getAttributes(), 2);
                    }
                }
            }
        });
        if (sdkVersion >= 28) {
            LorriNix.ChatSetting.a_2.a(dialog.getWindow().getAttributes(), 2);
        }
    }

    @SuppressLint("CutPasteId")
    private void setpopup(final Context context) {
        // The dialog is built on the activity rather than on the passed application context, since
        // a dialog window needs an activity token; the context is used only for sounds and the
        // toast.
        dialog = new Dialog(activity, R.style.Theme_Transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_alertpopup);
        // With cancel disabled, the back key cannot close the dialog, so it closes only through
        // the button handlers.
        dialog.setCancelable(false);

        dialog.getWindow().getAttributes().windowAnimations = R.style.SlideAnimation;

        int h = GameData.getScreenHeight(25);
        FrameLayout.LayoutParams param = ((FrameLayout.LayoutParams) dialog.findViewById(R.id.ivTitle).getLayoutParams());
        // Sizes keep a 63:25 aspect by multiplying before dividing. If getScreenHeight(25)
        // returned 50, the title would be 126 wide, 50 high and have a 16 top margin; integer
        // division truncates, so 37 gives 93 width.
        param.width = 63 * h / 25;
        param.height = h;
        param.topMargin = 8 * h / 25;
        // CONGRATS keeps the default height and margin and only widens the image to a 101:25
        // ratio; other titles not listed keep the 63:25 default.
        if (title == POPUP_TITLE.CONGRATS) {
            param.width = 101 * h / 25;
        } else if (title == POPUP_TITLE.OUT_OF_COINS) {
            // These titles re-measure h from a different base height, so their ratios are
            // expressed over 22 and 20 instead of 25.
            h = GameData.getScreenHeight(22);
            param.width = 125 * h / 22;
            param.height = h;
            param.topMargin = 10 * h / 22;
        } else if (title == POPUP_TITLE.PURCHASEFAILED) {
            h = GameData.getScreenHeight(20);
            param.width = 141 * h / 20;
            param.height = h;
            param.topMargin = 9 * h / 20;
        }

        int h1 = GameData.getScreenHeight(220);
        FrameLayout.LayoutParams frmmain = ((FrameLayout.LayoutParams) dialog.findViewById(R.id.frmmain).getLayoutParams());
        // The main frame keeps a 390:220 ratio of whatever height getScreenHeight(220) returns.
        frmmain.width = 390 * h1 / 220;
        frmmain.height = h1;

        // h1 is reused for the content frame, which has a 320:120 ratio and a bottom margin of one
        // twelfth of its height.
        h1 = GameData.getScreenHeight(120);
        FrameLayout.LayoutParams btnLay = ((FrameLayout.LayoutParams) dialog.findViewById(R.id.frmContent).getLayoutParams());
        btnLay.width = 320 * h1 / 120;
        btnLay.height = h1;
        btnLay.bottomMargin = 10 * h1 / 120;

        FrameLayout.LayoutParams btn1 = ((FrameLayout.LayoutParams) dialog.findViewById(R.id.llbottombutton).getLayoutParams());
        btn1.bottomMargin = GameData.getScreenHeight(10);

        h = GameData.getScreenHeight(36);
        FrameLayout.LayoutParams params = ((FrameLayout.LayoutParams) dialog.findViewById(R.id.btnClose).getLayoutParams());
        params.width = 55 * h / 36;
        params.topMargin = 4 * h / 36;
        params.height = h;

        h = GameData.getScreenHeight(48);
        LinearLayout.LayoutParams btnParams = ((LinearLayout.LayoutParams) dialog.findViewById(R.id.btnleft).getLayoutParams());
        btnParams.width = 110 * h / 48;
        // The width is kept in w so the right button gets exactly the same width without its own
        // calculation; only the left button has a right margin, which makes the gap between the
        // two.
        int w = 110 * h / 48;
        btnParams.height = h;
        btnParams.rightMargin = 10 * h / 48;

        btnParams = ((LinearLayout.LayoutParams) dialog.findViewById(R.id.btnRight).getLayoutParams());
        btnParams.width = w;
        btnParams.height = h;

        ((ImageView) dialog.findViewById(R.id.ivTitle)).setImageResource(title.getImageId());
        TextView textView = (TextView) dialog.findViewById(R.id.tvMessage);
        // Text sizes are passed in raw pixels, so they scale with the screen height value rather
        // than with the system font setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(19));
        textView.setTypeface(GamePreferences.fontNormal);
        textView.setAllCaps(true);
        textView.setText(content);

        textView = (TextView) dialog.findViewById(R.id.btnleft);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(18));
        textView.setTypeface(GamePreferences.fontNormal);
        textView.setAllCaps(true);
        textView.setText(leftbuttontext);
        textView.setPadding(0, 0, 0, GameData.getScreenHeight(2));
        ((TextViewstroke) dialog.findViewById(R.id.btnleft)).setOutlineSize(GameData.getScreenHeight(2));

        textView = (TextView) dialog.findViewById(R.id.btnRight);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(18));
        textView.setTypeface(GamePreferences.fontNormal);
        textView.setAllCaps(true);
        textView.setText(rightbuttontext);
        textView.setPadding(0, 0, 0, GameData.getScreenHeight(2));
        ((TextViewstroke) dialog.findViewById(R.id.btnRight)).setOutlineSize(GameData.getScreenHeight(2));
        // rightbuttontext is already upper-cased, so this matches whatever casing the caller
        // passed; the longer label drops from 18 to 15 in size.
        if (rightbuttontext.equalsIgnoreCase("SAVE & EXIT")) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));
        }
        // Colour pass: code 9 gets a green left button relabelled with the collect string, the
        // other listed codes get red left and green right, and every other code gets two green
        // buttons.
        if (Messagecode == 17 || Messagecode == 11 || Messagecode == 6 || Messagecode == 9 || Messagecode == 10 || Messagecode == 0 || Messagecode == 28 || Messagecode == 30) {
            if (Messagecode == 9) {
                dialog.findViewById(R.id.btnleft).setBackgroundResource(R.drawable.click_green);
                ((TextView) dialog.findViewById(R.id.btnleft)).setText(activity.getResources().getString(R.string._TextCollect));

            } else {
                dialog.findViewById(R.id.btnleft).setBackgroundResource(R.drawable.click_red);
                dialog.findViewById(R.id.btnRight).setBackgroundResource(R.drawable.click_green);
            }
        } else {
            dialog.findViewById(R.id.btnleft).setBackgroundResource(R.drawable.click_green);
            dialog.findViewById(R.id.btnRight).setBackgroundResource(R.drawable.click_green);
        }
        // All three buttons are hidden first, so a code that matches none of the branches below
        // shows no buttons at all.
        dialog.findViewById(R.id.btnRight).setVisibility(View.GONE);
        dialog.findViewById(R.id.btnClose).setVisibility(View.GONE);
        dialog.findViewById(R.id.btnleft).setVisibility(View.GONE);
        // Codes 1 and 9 show only the left button.
        if (Messagecode == 1 || Messagecode == 9) {
            dialog.findViewById(R.id.btnRight).setVisibility(View.GONE);
            dialog.findViewById(R.id.btnClose).setVisibility(View.GONE);
            dialog.findViewById(R.id.btnleft).setVisibility(View.VISIBLE);

        } else if (Messagecode == 17 || Messagecode == 5 || Messagecode == 6 || Messagecode == 10) {
            dialog.findViewById(R.id.btnRight).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.btnleft).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.btnClose).setVisibility(View.GONE);

        } else if (Messagecode == 0) {

            // Code 0 shows close only for a saved game; INVISIBLE rather than GONE keeps its space
            // in the layout.
            if (GamePreferences.getISGameSaved()) {
                dialog.findViewById(R.id.btnClose).setVisibility(View.VISIBLE);
            } else {
                dialog.findViewById(R.id.btnClose).setVisibility(View.INVISIBLE);
            }
            // Set when the popup is built, not when a button is tapped.
            HomeScreen_new.ShowRemoveAd = true;
            dialog.findViewById(R.id.btnRight).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.btnleft).setVisibility(View.VISIBLE);

        } else if (Messagecode == 28) {
            dialog.findViewById(R.id.btnClose).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.btnRight).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.btnleft).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.btnleft).setBackgroundResource(R.drawable.click_green);
            dialog.findViewById(R.id.btnRight).setBackgroundResource(R.drawable.click_green);
        } else if (Messagecode == 30) {
            dialog.findViewById(R.id.btnRight).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.btnleft).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.btnleft).setBackgroundResource(R.drawable.click_red);
            // These 40 pixels are not scaled by screen height, unlike the other sizes.
            dialog.findViewById(R.id.btnRight).setPadding(40, 0, 0, 0);

        } else if (Messagecode == 11) {
            dialog.findViewById(R.id.btnRight).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.btnleft).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.btnClose).setVisibility(View.GONE);

        }

        // Code 6 relabels both buttons after the generic styling and widens the right button to a
        // 180:48 ratio against the left button's 110:48, so at a height of 48 they are 180 and 110
        // wide.
        if (Messagecode == 6) {
            ((TextView) dialog.findViewById(R.id.btnRight)).setText(activity.getResources().getString(R.string._Text_KeepPlaying));
            ((TextView) dialog.findViewById(R.id.btnRight)).setBackgroundResource(R.drawable.click_exit);
            ((TextView) dialog.findViewById(R.id.btnleft)).setText(activity.getResources().getString(R.string._Text_Quit));

            int h2 = GameData.getScreenHeight(48);
            LinearLayout.LayoutParams btnQuit = ((LinearLayout.LayoutParams) dialog.findViewById(R.id.btnleft).getLayoutParams());
            btnQuit.width = 110 * h2 / 48;
            btnQuit.height = h2;
            btnQuit.rightMargin = 10 * h2 / 48;

            btnQuit = ((LinearLayout.LayoutParams) dialog.findViewById(R.id.btnRight).getLayoutParams());
            btnQuit.width = 180 * h2 / 48;
            btnQuit.height = h2;

        }

        // The left button always plays the click sound first, then branches on the code. A code
        // that has no branch only plays the sound and leaves the dialog open.
        dialog.findViewById(R.id.btnleft).setOnClickListener(view -> {
            GameSound.getInstance(context).sound__(GameSound.buttonClick);
            if (Messagecode == 9) {
                long chips = GamePreferences.getChips();
                // With level 7 this adds 700. Only the bonus is computed in float; the sum stays
                // in long arithmetic.
                chips += (long) (GamePreferences.getLevel() * 100.0F);

                GamePreferences.setChips(chips);
                dialog.cancel();
            } else if (Messagecode == 1 || Messagecode == 5) {

                dialog.cancel();
                // Code 1 and code 5 also close the static RemoveAdPopup dialog, but only when it
                // exists and is showing.
                if (RemoveAdPopup.dialog != null && RemoveAdPopup.dialog.isShowing()) {
                    RemoveAdPopup.dialog.dismiss();
                }
            } else if (Messagecode == 6) {
                // The current day, month and year are saved before the activity finishes.
                set_date();
                dialog.cancel();
                activity.finish();
                activity.overridePendingTransition(0, R.anim.intoright);
            } else if (Messagecode == 0) {
                // Leaving an unsaved game clears the saved flag and resets the three win-streak
                // achievement counters to 0 before finishing the activity.
                GamePreferences.setgametype(0);
                HomeScreen_new.ShowPopUpLeave = true;
                GamePreferences.setGameSaved(false);
                GamePreferences.setAchievements(GAchievements.a_Win3GameInRow.key, 0);
                GamePreferences.setAchievements(GAchievements.a_Win5GameInRow.key, 0);
                GamePreferences.setAchievements(GAchievements.a_Win10GameInRow.key, 0);
                PlayingOfflineActivity.IsMagicOpen = false;
                dialog.dismiss();
                activity.finish();
            } else if (Messagecode == 11) {
                dialog.dismiss();
            } else if (Messagecode == 10) {
                dialog.dismiss();
            } else if (Messagecode == 17) {
                // The label was upper-cased in the constructor, so equalsIgnoreCase is what makes
                // the lower-case literal match.
                if (leftbuttontext.equalsIgnoreCase("Exit")) {
                    activity.finish();
                } else {
                    dialog.cancel();
                }
            } else if (Messagecode == 28) {

                // Resumes the saved game by starting PlayingOfflineActivity with RESUME set to
                // true.
                Intent i = new Intent(activity, PlayingOfflineActivity.class);
                i.putExtra("RESUME", true);
                activity.startActivity(i);
                activity.overridePendingTransition(R.anim.outdown, 0);
                dialog.cancel();
            } else if (Messagecode == 30) {
                dialog.cancel();
            }
        });
        // The right button follows the same sound-then-branch pattern as the left button.
        dialog.findViewById(R.id.btnRight).setOnClickListener(view -> {
            GameSound.getInstance(context).sound__(GameSound.buttonClick);
            if (Messagecode == 5) {
                if (GamePreferences.isNetworkAvailable(activity.getApplicationContext())) {
                    try {
                        // The market URI is tried first. resolveActivity returning null just skips
                        // starting it, so the http fallback in the catch runs only if
                        // startActivity itself throws.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
                        if (intent.resolveActivity(activity.getPackageManager()) != null) {
                            activity.startActivity(intent);
                        }
                    } catch (ActivityNotFoundException anfe) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName()));
                        if (intent.resolveActivity(activity.getPackageManager()) != null) {
                            activity.startActivity(intent);
                        }
                    }

                    // The dialog is dismissed whether or not a store activity was found.
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    Toast.makeText(context, activity.getString(R.string._TextCrosscheckConnectivity), Toast.LENGTH_SHORT).show();
                }
            } else if (Messagecode == 6) {
                dialog.cancel();
            } else if (Messagecode == 0) {
                PlayingOfflineActivity.IsMagicOpen = false;

                if (GamePreferences.getISGameSaved()) {
                    HomeScreen_new.ShowPopUpLeave = false;
                    HomeScreen_new.ShowAds = true;

                    dialog.dismiss();
                    activity.finish();
                } else {
                    // For an unsaved game, play resumes through the shared offline handler and the
                    // activity stays open.
                    PlayingOfflineActivity.playingHandlerOffline.resume();
                    dialog.dismiss();
                }
            } else if (Messagecode == 10) {
                dialog.cancel();
                // Codes 10 and 11 both cancel and open CoinMarket with IsCoinStore set to true.
                Intent intent = new Intent(activity, CoinMarket.class);
                intent.putExtra("IsCoinStore", true);
                activity.startActivity(intent);

                activity.overridePendingTransition(R.anim.outfromleft, 0);
            } else if (Messagecode == 11) {

                dialog.cancel();
                Intent intent = new Intent(activity, CoinMarket.class);
                intent.putExtra("IsCoinStore", true);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.outfromleft, 0);
            } else if (Messagecode == 17) {

                // Code 17 opens the store page but does not close the dialog.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + activity.getPackageName()));
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {

                        activity.startActivity(intent);
                    }
                } catch (ActivityNotFoundException anfe) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName()));

                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(intent);
                    }
                }
            } else if (Messagecode == 28) {

                Intent i = new Intent(activity, PlayingOfflineActivity.class);

                // The global boot value is updated from the saved boot index before the chip
                // check, even if the game is not started.
                GameData.BootValuE = GameData.bootValues[GamePreferences.get_boot_no()];

                // The player needs at least twice the boot: with a boot of 500, 999 chips fail and
                // 1000 pass.
                if (GamePreferences.getChips() < (GameData.bootValues[GamePreferences.get_boot_no()] * 2L)) {

                    // The constructor shows the new code-10 popup itself, and this dialog is left
                    // open beneath it.
                    new Popup_Simple(activity, POPUP_TITLE.ALERT, "Sorry,you don't have enough coins to continue/play this game.You need to have at least 10 times the Bet amount to play.", "Cancel ", "Buy coins", 10);
                } else {
                    i.putExtra("GameSpeed", GamePreferences.get_GameSpeed());
                    i.putExtra("Boot", GameData.BootValuE);
                    i.putExtra("RESUME", false);
                    activity.startActivity(i);
                    activity.overridePendingTransition(R.anim.outdown, 0);
                    dialog.cancel();
                }

            }
        });
        // The close button is shown only for codes 0 and 28, but its listener runs the same way
        // for any code.
        dialog.findViewById(R.id.btnClose).setOnClickListener(view -> {
            GameSound.getInstance(context).sound__(GameSound.buttonClick);
            if (Messagecode == 0) {

                if (PlayingOfflineActivity.playingHandlerOffline != null) {
                    PlayingOfflineActivity.playingHandlerOffline.resume();
                    Message message = new Message();
                    // Message 20 is sent only after resume, and only when the static handler is
                    // non-null.
                    message.what = 20;
                    PlayingOfflineActivity.playingHandlerOffline.SendMessageClass(message);
                }

            }
            // Close always cancels the dialog, whatever the code.
            dialog.cancel();
        });

        GameData.screen(dialog.getWindow());

        // Skipping show for a finishing activity or an already visible dialog avoids showing twice
        // or onto a closing window.
        if (!activity.isFinishing() && !dialog.isShowing()) {
            // show without focus so the system bars stay hidden, then restore focusability
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.show();
            // Copies the activity's current system UI flags so the dialog does not bring the bars
            // back while it is being shown.
            dialog.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            // The transition is applied to the activity, not the dialog, which uses its own
            // SlideAnimation style.
            activity.overridePendingTransition(R.anim.outdown, 0);
        }
    }

    /**
     * Stores today's date in three separate preferences; Calendar.MONTH is zero-based, so January
     * is saved as 0.
     */
    public void set_date() {
        final Calendar c = Calendar.getInstance();
        GamePreferences.set_date(c.get(Calendar.DAY_OF_MONTH));
        GamePreferences.set_month(c.get(Calendar.MONTH));
        GamePreferences.set_year(c.get(Calendar.YEAR));
    }
}
