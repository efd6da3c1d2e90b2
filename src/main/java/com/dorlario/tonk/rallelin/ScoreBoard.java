/*
 * Shows the end-of-round score board for the offline game as a separate activity on top of
 * PlayingOfflineActivity. onCreate reads the round result from
 * PlayingOfflineActivity.mScoreCardData and passes it to SetLayout. SetLayout sizes every view
 * from GameData.getScreenHeight and fills in names, avatars, seat rings, dealt cards, hand values
 * and coin results. It then picks badges from GamePreferences and from the static player flags of
 * PlayingOfflineActivity, and starts confetti after a delay. The two buttons leave by sending a
 * Message to PlayingOfflineActivity.playingHandlerOffline and then finishing. The static instance
 * and the confetti emitters live from onCreate/onResume until onDestroy, and a level-up popup can
 * credit chips while the board is shown.
 */
package com.dorlario.tonk.rallelin;

import static android.view.View.VISIBLE;
import static com.dorlario.tonk.PlayingOfflineActivity.Is01players;
import static com.dorlario.tonk.PlayingOfflineActivity.Is02players;
import static com.dorlario.tonk.PlayingOfflineActivity.Is12players;
import static com.dorlario.tonk.PlayingOfflineActivity.IsAllplayers;
import static com.dorlario.tonk.utility.GameData.getCoinsFormat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorlario.tonk.BaseActivityClass;
import com.dorlario.tonk.GoogleClasses.AdsCallback;
import com.dorlario.tonk.HomeScreen_new;
import com.dorlario.tonk.PlayingOfflineActivity;
import com.dorlario.tonk.Popups.ActionListener;
import com.dorlario.tonk.Popups.PopUpCollectCoins;
import com.dorlario.tonk.R;
import com.dorlario.tonk.SplashScreen;
import com.dorlario.tonk.rallelin.UtilityPlaying.CardImage;
import com.dorlario.tonk.utility.GameData;
import com.dorlario.tonk.utility.GamePreferences;
import com.dorlario.tonk.utility.GameSound;
import com.dorlario.tonk.utility.RateUs;
import com.dorlario.tonk.utility.TextViewstroke;
import com.github.jinatonic.confetti.ConfettiManager;
import com.github.jinatonic.confetti.ConfettiSource;
import com.github.jinatonic.confetti.ConfettoGenerator;
import com.github.jinatonic.confetti.confetto.BitmapConfetto;
import com.github.jinatonic.confetti.confetto.Confetto;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Declares View.OnClickListener, but its onClick is empty; every button gets an anonymous listener
 * inside SetLayout instead.
 */
public class ScoreBoard extends BaseActivityClass implements View.OnClickListener {
    /**
     * Set at the end of onCreate and again in onResume, and cleared in onDestroy, so getInstance
     * returns null while no board is alive. If onCreate returns early through MyPIDisChanged, this
     * field is left unchanged.
     */
    private static ScoreBoard scoreboard = null;
    ReviewManager reviewManager;
    /**
     * True between ACTION_DOWN and ACTION_UP on btnShowPlaying, so the board is hidden once per
     * press and restored only if it was hidden.
     */
    boolean oneTap;
    /**
     * Seat index taken from the "winner" intent extra, or -1 when the extra is absent; only the
     * value 0 starts the rate prompt.
     */
    int winnerseat = -1;
    /**
     * Elapsed-realtime stamp of the last accepted Continue tap, used for the 1000 ms debounce.
     */
    private long mLastClickTime = 0;
    /**
     * Set to true by both the Home and the Continue listener just before they leave the board.
     */
    boolean isStop = false;
    /**
     * Confetti emitters started by startAnim, terminated in onDestroy.
     */
    private final List<ConfettiManager> confettiManagers = new ArrayList<>();

    /**
     * Returns the live board, or null before onCreate has finished or after onDestroy.
     */
    public static ScoreBoard getInstance() {
        return scoreboard;
    }

    /**
     * Decodes thirteen drawables and scales each one to a size taken from the screen-height scale.
     * The first ten become squares of getScreenHeight(7). The last three are scaled to width 8 by
     * height 10, 10 by 10, and 8 by 10 units. startAnim calls this once per container, so each
     * container gets its own fresh set of bitmaps.
     */
    private List<Bitmap> constructBitmapsForConfetti() {
        List<Bitmap> bitmaps = new ArrayList<>();
        // createScaledBitmap takes the destination width first and the height second, with
        // filtering turned on.
        bitmaps.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.cf1), GameData.getScreenHeight(7), GameData.getScreenHeight(7), true));
        bitmaps.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.cf3), GameData.getScreenHeight(7), GameData.getScreenHeight(7), true));
        bitmaps.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.cf5), GameData.getScreenHeight(7), GameData.getScreenHeight(7), true));
        bitmaps.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.cf7), GameData.getScreenHeight(7), GameData.getScreenHeight(7), true));
        bitmaps.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.cf9), GameData.getScreenHeight(7), GameData.getScreenHeight(7), true));
        bitmaps.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.cf6), GameData.getScreenHeight(7), GameData.getScreenHeight(7), true));
        bitmaps.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.cf11), GameData.getScreenHeight(7), GameData.getScreenHeight(7), true));
        bitmaps.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.cf12), GameData.getScreenHeight(7), GameData.getScreenHeight(7), true));
        bitmaps.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.cf15), GameData.getScreenHeight(7), GameData.getScreenHeight(7), true));
        bitmaps.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.cf16), GameData.getScreenHeight(7), GameData.getScreenHeight(7), true));
        // This one is narrower than it is tall: width getScreenHeight(8), height
        // getScreenHeight(10).
        bitmaps.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.cf17), GameData.getScreenHeight(8), GameData.getScreenHeight(10), true));
        bitmaps.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.cf19), GameData.getScreenHeight(10), GameData.getScreenHeight(10), true));
        bitmaps.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.cf22), GameData.getScreenHeight(8), GameData.getScreenHeight(10), true));
        return bitmaps;
    }

    /**
     * Tells the playing screen to close and then finishes this board with a slide-out animation.
     * playingHandlerOffline is used here without a null check, so the playing activity's handler
     * must already be set before Home is pressed or a new game is refused.
     */
    private void MsgClosePlaying() {
        Message m = new Message();
        m.what = 6;
        // A message with what = 6 is the close request sent to the playing screen's handler.
        PlayingOfflineActivity.playingHandlerOffline.SendMessageClass(m);
        ScoreBoard.this.finish();
        overridePendingTransition(0, R.anim.intoright);
    }

    /**
     * Decides whether another round can start. The player needs at least twice GameData.BootValuE
     * in chips. For example, with a boot of 500, 900 chips is below 1000, so the playing screen is
     * closed and the home screen gets message 11. With 1000 or more chips, an interstitial ad is
     * requested and the new-game message is sent only when that ad is dismissed.
     */
    private void MsgStartNewGame() {
        // The boot value is widened to long before it is doubled, so the product cannot overflow
        // int.
        if (GamePreferences.getChips() < (GameData.BootValuE) * 2L) {
            MsgClosePlaying();
            if (HomeScreen_new.DashHandler != null) {
                Message m = new Message();
                m.what = 11;
                HomeScreen_new.DashHandler.sendMessage(m);
                // The saved-game flag is cleared only when the home handler exists to receive
                // message 11.
                GamePreferences.setGameSaved(false);
            }

        } else {
            // The board finishes right after the request, without waiting for the ad. The restart
            // message (what = 4) is sent later from the dismiss callback and posted to the UI
            // thread.
            GamePreferences.getInstance().mAdsHelper.ShowInterstitialAd(new AdsCallback() {
                @Override
                public void onAdintDismissed(boolean success) {
                    super.onAdintDismissed(success);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The playing screen may already be gone by the time the ad closes. In
                            // that case nothing is sent, and any exception from the send is only
                            // printed.
                            if (PlayingOfflineActivity.playingHandlerOffline != null) {
                                try {
                                    // IsMagicOpen is reset before the restart message so the
                                    // playing screen starts the new round with it cleared.
                                    PlayingOfflineActivity.IsMagicOpen = false;
                                    Message m = new Message();
                                    m.what = 4;
                                    PlayingOfflineActivity.playingHandlerOffline.SendMessageClass(m);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            });

            ScoreBoard.this.finish();
            overridePendingTransition(0, R.anim.intoright);

        }
    }

    /**
     * Loads the local player's avatar into iv. The avatar is kept in preferences as a Base64
     * string, so it is decoded to bytes and handed to Glide. Disk and memory caching are both
     * switched off. default_img_user is shown while loading and when the decode or load fails.
     * Nothing is loaded once the activity is finishing.
     */
    private void SetBottomImage(ImageView iv) {
        if (isFinishing())
            return;
        String ImageBitmap = GamePreferences.getInstance().getUserAvatar();
        // Base64.DEFAULT decoding is used, so the stored string must be encoded in that alphabet.
        Glide.with(this).load(Base64.decode(ImageBitmap, Base64.DEFAULT)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).error(R.drawable.default_img_user).placeholder(R.drawable.default_img_user).into(iv);
    }

    /**
     * Adds one CardImage per card to frmUsercards, centered and then moved sideways by the offsets
     * from getLeftMargin. Each call appends views and does not clear earlier ones.
     */
    private void SetCardsInScrollView(FrameLayout frmUsercards, ArrayList<CardImage> mHandCards, int startingIndexOfNormalCards) {
        int h2 = GameData.getScreenHeight(35);
        // Card size keeps a 35:48 ratio. For example, if getScreenHeight(35) gives 35 px, w2 is 48
        // px.
        int w2 = (h2 * 48) / 35;
        ArrayList<Float> listOfLeftMargin = getLeftMargin(mHandCards.size(), frmUsercards);
        for (int i = 0; i < mHandCards.size(); i++) {
            CardImage card = new CardImage(this);
            card.InitCard(mHandCards.get(i).toString(), h2, w2);
            // FrameLayout.LayoutParams takes width then height, so h2 becomes the card's width and
            // w2 its taller height. Gravity.CENTER makes leftMargin an offset from the middle of
            // the frame.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(h2, w2, Gravity.CENTER);
            // Offsets are floats and are rounded to whole pixels here.
            lp.leftMargin = Math.round((listOfLeftMargin.get(i)));
            card.setImage();
            card.setVisibility(VISIBLE);
            card.setLayoutParams(lp);
            frmUsercards.addView(card, lp);
        }
    }

    /**
     * Returns myCardsSize horizontal offsets from the frame's center, in left-to-right order and
     * symmetric about zero. dd reduces to the frame's width, because getX is added and then
     * subtracted. Spacing is getScreenHeight(15) for up to 13 cards; above that it is width/(n+1).
     * For example, 14 cards in a 300 px frame get 20 px spacing. Zero cards give an empty list.
     */
    private ArrayList<Float> getLeftMargin(int myCardsSize, FrameLayout frmUsercards) {
        ArrayList<Float> ar = new ArrayList<>();
        float xx = frmUsercards.getX();
        float width = frmUsercards.getX() + frmUsercards.getWidth();
        float dd = width - xx;
        // Even counts have no center card, so the pairs start half a step from the middle. With 4
        // cards and a step of 15 the result is [-22.5, -7.5, 7.5, 22.5].
        if (myCardsSize % 2 == 0) {
            float ddd;
            if (myCardsSize <= 13) {
                ddd = GameData.getScreenHeight(15);
            } else
                ddd = (dd / (float) (myCardsSize + 1));
            int size;
            size = myCardsSize / 2;
            for (int i = 0; i < size; i++) {
                // Each pass appends the positive offset at the end and inserts its mirror at the
                // front, which keeps the list sorted from left to right.
                float df = (ddd * i) + ddd / 2;
                ar.add(df);
                ar.add(0, -(df));
            }
        } else {
            float ddd;
            if (myCardsSize <= 13) {
                ddd = GameData.getScreenHeight(15);
            } else
                ddd = (dd / (float) (myCardsSize + 1));
            // Odd counts put one card on the center, then whole steps outward. With 3 cards and a
            // step of 15 the result is [-15, 0, 15].
            ar.add(0.0f);
            int size;
            size = (myCardsSize / 2);
            for (int i = 0; i < size; i++) {
                float df = ddd * (i + 1);
                ar.add(df);
                ar.add(0, -df);
            }
        }

        return ar;
    }

    /**
     * Builds the entire board from obj and works in three stages. First it resizes the views of up
     * to three player columns. Then it fills avatars, rings, names, cards and badges chosen by
     * GamePreferences flags and the static flags of PlayingOfflineActivity. Last it writes the
     * hand values and coin results and posts the confetti. obj.getUserScores() must hold at least
     * two entries, or three in a three-player game. Every size comes from getScreenHeight(h), and
     * each width is derived as height*W/h so the art keeps its W:h proportion.
     */
    private void SetLayout(final scorecardData obj) {
        // The font is loaded from assets once and shared by every label of the three columns.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/font_normal.ttf");
        int normalSize = GameData.getScreenHeight(40);
        int normalSizeBtn = GameData.getScreenHeight(60);
        // The title image below gets height getScreenHeight(35) and width 176/35 of that. Integer
        // division truncates, so 35 px gives a width of 176 and a top margin of 3.
        findViewById(R.id.frmTitle).getLayoutParams().height = GameData.getScreenHeight(50);
        ImageView iv = (ImageView) findViewById(R.id.scr_txtTitle);
        FrameLayout.LayoutParams ivlp = (FrameLayout.LayoutParams) iv.getLayoutParams();
        ivlp.height = GameData.getScreenHeight(35);
        ivlp.width = (int) ((ivlp.height * 176) / 35);
        ivlp.topMargin = (ivlp.height * 3) / 35;
        ivlp = (FrameLayout.LayoutParams) findViewById(R.id.btnShowPlaying).getLayoutParams();
        ivlp.height = normalSize;
        ivlp.width = normalSize;
        // Left and bottom margins are 5/40 of the button size. For example, a 40 px button gets 5
        // px margins.
        ivlp.leftMargin = ivlp.bottomMargin = (normalSize * 5) / 40;

        Button btnHome = (Button) findViewById(R.id.btnHome);
        btnHome.setVisibility(View.VISIBLE);
        ivlp = (FrameLayout.LayoutParams) btnHome.getLayoutParams();
        ivlp.height = normalSizeBtn;
        ivlp.width = normalSizeBtn;
        // Home sits 10/60 of its size in from the left, and Continue mirrors this from the right.
        ivlp.leftMargin = (normalSizeBtn * 10) / 60;

        Button btnContinue = (Button) findViewById(R.id.btnContinue);
        btnContinue.setVisibility(View.VISIBLE);
        ivlp = (FrameLayout.LayoutParams) btnContinue.getLayoutParams();
        ivlp.height = GameData.getScreenHeight(60);
        ivlp.width = GameData.getScreenHeight(60);
        ivlp.rightMargin = (ivlp.height * 10) / 60;

        LinearLayout.LayoutParams llLp = (LinearLayout.LayoutParams) findViewById(R.id.frm1).getLayoutParams();
        llLp.height = GameData.getScreenHeight(290);
        llLp.rightMargin = GameData.getScreenHeight(10);

        FrameLayout.LayoutParams hbfm = (FrameLayout.LayoutParams) findViewById(R.id.llpartfirst).getLayoutParams();
        hbfm.height = GameData.getScreenHeight(220);
        // The first column keeps a 158:220 ratio. For example, a 220 px height gives a width of
        // 158.
        hbfm.width = (GameData.getScreenHeight(220) * 158) / 220;

        //auto win img

        FrameLayout.LayoutParams llLp1 = (FrameLayout.LayoutParams) findViewById(R.id.autowin1).getLayoutParams();
        llLp1.height = GameData.getScreenHeight(27);
        llLp1.width = (GameData.getScreenHeight(27) * 125) / 27;
        // The first column's auto-win badge is 125:27 in shape, with its top margin at 14/27 of
        // its height.
        llLp1.topMargin = (llLp1.height * 14) / 27;


        // double pay

        llLp1 = (FrameLayout.LayoutParams) findViewById(R.id.img_doublepay1).getLayoutParams();
        llLp1.height = GameData.getScreenHeight(22);
        llLp1.width = (GameData.getScreenHeight(22) * 118) / 22;
        // The top margin of 52/22 of the height places the double-pay badge well below its own
        // height.
        llLp1.topMargin = (llLp1.height * 52) / 22;

        //card

        FrameLayout.LayoutParams frmUser_cards = (FrameLayout.LayoutParams) findViewById(R.id.scr_frmFirstUser_cards).getLayoutParams();
        frmUser_cards.height = GameData.getScreenHeight(58);
        // Card frames are 113:58. This frame's width is also the width that getLeftMargin spreads
        // cards across.
        frmUser_cards.width = (frmUser_cards.height * 113) / 58;

        //first

        llLp1 = (FrameLayout.LayoutParams) findViewById(R.id.ll_first).getLayoutParams();
        llLp1.height = GameData.getScreenHeight(78);
        llLp1.width = (GameData.getScreenHeight(78) * 165) / 78;
        findViewById(R.id.ll_first).setPadding(0, 0, 0, GameData.getScreenHeight(5));

        TextView tv = (TextView) findViewById(R.id.scr_tvFirstUser_handValue);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));
        tv.setTypeface(font);
        tv.setAllCaps(true);
        ((TextViewstroke) findViewById(R.id.scr_tvFirstUser_handValue)).setOutlineSize(GameData.getScreenHeight(1));
        tv.setPadding(0, GameData.getScreenHeight(5), 0, 0);

        findViewById(R.id.linCoin1).setPadding(0, 0, 0, GameData.getScreenHeight(6));

        iv = (ImageView) findViewById(R.id.scr_ivFirstUser_coinsImg);
        LinearLayout.LayoutParams iv_lp = (LinearLayout.LayoutParams) iv.getLayoutParams();
        iv_lp.width = iv_lp.height = GameData.getScreenHeight(20);
        iv_lp.rightMargin = GameData.getScreenHeight(4);

        tv = (TextView) findViewById(R.id.scr_tvFirstUser_coinsValue);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));
        tv.setTypeface(font);
        tv.setAllCaps(true);

        iv = (ImageView) findViewById(R.id.scr_RimgFirstUser_Img);
        FrameLayout.LayoutParams flLp = (FrameLayout.LayoutParams) iv.getLayoutParams();
        flLp.height = flLp.width = GameData.getScreenHeight(49);
        // The avatar image is square, with a 9/49 top margin so that it sits inside its ring.
        flLp.topMargin = (int) ((flLp.height * 9) / 49);

        ImageView user_ring = (ImageView) findViewById(R.id.ring_1);
        flLp = (FrameLayout.LayoutParams) user_ring.getLayoutParams();
        // The seat ring is 68:71, and the win ring below it is wider at 80:71.
        flLp.width = (int) ((GameData.getScreenHeight(71) * 68) / 71);
        flLp.height = GameData.getScreenHeight(71);

        user_ring = (ImageView) findViewById(R.id.win_ring1);
        flLp = (FrameLayout.LayoutParams) user_ring.getLayoutParams();
        flLp.width = (int) ((GameData.getScreenHeight(71) * 80) / 71);
        flLp.height = GameData.getScreenHeight(71);

        tv = (TextView) findViewById(R.id.scr_tvFirstUser_Name);
        FrameLayout.LayoutParams frameLp = (FrameLayout.LayoutParams) tv.getLayoutParams();
        frameLp.height = GameData.getScreenHeight(31);
        frameLp.width = (GameData.getScreenHeight(31) * 98) / 31;
        // The name plate is 98:31, and its top margin of 52/31 of its height puts it below the
        // avatar.
        frameLp.topMargin = (frameLp.height * 52) / 31;

        tv.setPadding(GameData.getScreenHeight(13), GameData.getScreenHeight(3), GameData.getScreenHeight(13), 0);

        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(11));
        tv.setTypeface(font);
        tv.setAllCaps(true);
        ((TextViewstroke) findViewById(R.id.scr_tvFirstUser_Name)).setOutlineSize(GameData.getScreenHeight(1));

        // Long names scroll as a marquee inside the fixed-width plate instead of wrapping.
        GameData.setTVMarquee(tv);


        // CONFETTI

        FrameLayout frm = (FrameLayout) findViewById(R.id.frmConfetti_First);
        FrameLayout.LayoutParams frmlp = (FrameLayout.LayoutParams) frm.getLayoutParams();
        // Multiplying by 170 and dividing by 170 leaves getScreenHeight(170), so the confetti
        // container is square. The negative top margin raises it 40 units above its slot.
        frmlp.width = GameData.getScreenHeight(170) * 170 / 170;
        frmlp.height = GameData.getScreenHeight(170);
        frmlp.topMargin = GameData.getScreenHeight(-40);

        // knock
        ImageView frmKnock = (ImageView) findViewById(R.id.img_knockfirst);
        FrameLayout.LayoutParams ivlp1 = (FrameLayout.LayoutParams) frmKnock.getLayoutParams();
        ivlp1.height = GameData.getScreenHeight(30);
        ivlp1.width = (ivlp1.height * 60) / 30;
        ivlp1.topMargin = (ivlp1.height * 23) / 30;
        // A negative left margin of -5/30 of the height pushes the knock badge slightly outside
        // the column.
        ivlp1.leftMargin = (ivlp1.height * -5) / 30;

        // In two-player games the knock badge moves to the right side. getLayoutParams returns the
        // same object as ivlp1, so the top margin stays the same and the left-margin value is
        // reused as the right margin.
        if (GameData.GameType == GameData.Twoplayers) {
            FrameLayout.LayoutParams frmPasuLp = (FrameLayout.LayoutParams) findViewById(R.id.img_knockfirst).getLayoutParams();
            frmPasuLp.topMargin = ivlp1.topMargin;
            frmPasuLp.rightMargin = ivlp1.leftMargin;
            frmPasuLp.gravity = Gravity.RIGHT;
        }


        llLp = (LinearLayout.LayoutParams) findViewById(R.id.frm2).getLayoutParams();
        llLp.height = GameData.getScreenHeight(315);
        // The middle column is taller than the other two (315 against 290) and keeps a 158:315
        // ratio.
        llLp.width = (llLp.height * 158) / 315;
        llLp.rightMargin = GameData.getScreenHeight(10);

        FrameLayout.LayoutParams hbfm2 = (FrameLayout.LayoutParams) findViewById(R.id.second).getLayoutParams();
        hbfm2.height = GameData.getScreenHeight(245);
        hbfm2.width = (GameData.getScreenHeight(245) * 158) / 245;


        //auto win img

        FrameLayout.LayoutParams llLp2 = (FrameLayout.LayoutParams) findViewById(R.id.autowin2).getLayoutParams();
        llLp2.height = GameData.getScreenHeight(27);
        llLp2.width = (GameData.getScreenHeight(27) * 125) / 27;
        // The middle column's auto-win badge sits lower, at 61/27 of its height, because this
        // column is taller.
        llLp2.topMargin = (llLp2.height * 61) / 27;

        //card

        frmUser_cards = (FrameLayout.LayoutParams) findViewById(R.id.scr_frmSecondUser_cards).getLayoutParams();
        frmUser_cards.height = GameData.getScreenHeight(58);
        frmUser_cards.width = (frmUser_cards.height * 113) / 58;
        frmUser_cards.topMargin = (frmUser_cards.height * 5) / 58;

        // The card frame of entry 1 gets a background only when that entry has at least one card.
        if (obj.getUserScores()[1].getCards().size() > 0) {
            findViewById(R.id.scr_frmSecondUser_cards).setBackgroundResource(R.drawable.bg_card);
        }

        //tonk image

        llLp2 = (FrameLayout.LayoutParams) findViewById(R.id.ivTonk).getLayoutParams();
        llLp2.height = GameData.getScreenHeight(30);
        // The tonk label starts at 79:30 and is resized to 100:28 when the tonk-out art is shown.
        llLp2.width = (GameData.getScreenHeight(30) * 79) / 30;


        //second

        llLp2 = (FrameLayout.LayoutParams) findViewById(R.id.ll_second).getLayoutParams();
        llLp2.height = GameData.getScreenHeight(78);
        llLp2.width = (GameData.getScreenHeight(78) * 165) / 78;
        findViewById(R.id.ll_second).setPadding(0, 0, 0, GameData.getScreenHeight(5));

        findViewById(R.id.linCoin2).setPadding(0, 0, 0, GameData.getScreenHeight(6));
        tv = (TextView) findViewById(R.id.scr_tvSecondUser_handValue);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));
        tv.setTypeface(font);
        tv.setAllCaps(true);
        ((TextViewstroke) findViewById(R.id.scr_tvSecondUser_handValue)).setOutlineSize(GameData.getScreenHeight(1));
        tv.setPadding(0, GameData.getScreenHeight(5), 0, 0);

        iv = (ImageView) findViewById(R.id.scr_ivSecondUser_coinsImg);
        iv_lp = (LinearLayout.LayoutParams) iv.getLayoutParams();
        iv_lp.width = iv_lp.height = GameData.getScreenHeight(20);
        iv_lp.rightMargin = GameData.getScreenHeight(4);
        tv = (TextView) findViewById(R.id.scr_tvSecondUser_coinsValue);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));
        tv.setTypeface(font);
        tv.setAllCaps(true);

        iv = (ImageView) findViewById(R.id.scr_RimgSecondUser_Img);
        flLp = (FrameLayout.LayoutParams) iv.getLayoutParams();
        flLp.height = flLp.width = GameData.getScreenHeight(49);
        flLp.topMargin = (int) ((flLp.height * 9) / 49);

        user_ring = (ImageView) findViewById(R.id.ring_2);
        flLp = (FrameLayout.LayoutParams) user_ring.getLayoutParams();
        flLp.width = (int) ((GameData.getScreenHeight(71) * 68) / 71);

        flLp.height = GameData.getScreenHeight(71);

        user_ring = (ImageView) findViewById(R.id.win_ring2);
        flLp = (FrameLayout.LayoutParams) user_ring.getLayoutParams();
        flLp.width = (int) ((GameData.getScreenHeight(71) * 80) / 71);
        flLp.height = GameData.getScreenHeight(71);

        tv = (TextView) findViewById(R.id.scr_tvSecondUser_Name);
        frameLp = (FrameLayout.LayoutParams) tv.getLayoutParams();
        frameLp.height = GameData.getScreenHeight(31);
        frameLp.width = (GameData.getScreenHeight(31) * 98) / 31;
        frameLp.topMargin = (frameLp.height * 52) / 31;
        tv.setPadding(GameData.getScreenHeight(13), GameData.getScreenHeight(3), GameData.getScreenHeight(13), 0);

        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(11));
        tv.setTypeface(font);
        tv.setAllCaps(true);
        ((TextViewstroke) findViewById(R.id.scr_tvSecondUser_Name)).setOutlineSize(GameData.getScreenHeight(1));

        GameData.setTVMarquee(tv);

        // CONFETTI

        frm = (FrameLayout) findViewById(R.id.frmConfetti_second);
        frmlp = (FrameLayout.LayoutParams) frm.getLayoutParams();
        frmlp.width = GameData.getScreenHeight(170) * 170 / 170;
        frmlp.height = GameData.getScreenHeight(170);
        frmlp.topMargin = GameData.getScreenHeight(-40);


        // knock
        frmKnock = (ImageView) findViewById(R.id.img_knocksecond);
        ivlp1 = (FrameLayout.LayoutParams) frmKnock.getLayoutParams();
        ivlp1.height = GameData.getScreenHeight(39);
        ivlp1.width = (ivlp1.height * 80) / 39;
        // The middle knock badge uses its bottom margin, unlike the other two, which are placed by
        // top margin.
        ivlp1.bottomMargin = (ivlp1.height * 15) / 39;

        llLp = (LinearLayout.LayoutParams) findViewById(R.id.frm3).getLayoutParams();
        llLp.height = GameData.getScreenHeight(290);
        llLp.rightMargin = GameData.getScreenHeight(10);

        FrameLayout.LayoutParams hbfm3 = (FrameLayout.LayoutParams) findViewById(R.id.scr_llThirdUser).getLayoutParams();
        hbfm3.height = GameData.getScreenHeight(220);
        hbfm3.width = (GameData.getScreenHeight(220) * 158) / 220;

        //auto win img

        FrameLayout.LayoutParams llLp3 = (FrameLayout.LayoutParams) findViewById(R.id.autowin3).getLayoutParams();
        llLp3.height = GameData.getScreenHeight(27);
        llLp3.width = (GameData.getScreenHeight(27) * 125) / 27;
        llLp3.topMargin = (llLp3.height * 51) / 27;

        //double pay img
        llLp3 = (FrameLayout.LayoutParams) findViewById(R.id.img_doublepay).getLayoutParams();
        llLp3.height = GameData.getScreenHeight(22);
        llLp3.width = (GameData.getScreenHeight(22) * 118) / 22;
        llLp3.topMargin = (llLp3.height * 53) / 22;

        //card

        FrameLayout.LayoutParams frmUser3_cards = (FrameLayout.LayoutParams) findViewById(R.id.scr_frmThirdUser_cards).getLayoutParams();
        frmUser3_cards.height = GameData.getScreenHeight(58);
        frmUser3_cards.width = (frmUser3_cards.height * 113) / 58;

        //third

        llLp3 = (FrameLayout.LayoutParams) findViewById(R.id.ll_third).getLayoutParams();
        llLp3.height = GameData.getScreenHeight(78);
        llLp3.width = (GameData.getScreenHeight(78) * 165) / 78;

        findViewById(R.id.ll_third).setPadding(0, 0, 0, GameData.getScreenHeight(5));

        findViewById(R.id.linCoin3).setPadding(0, 0, 0, GameData.getScreenHeight(6));

        tv = (TextView) findViewById(R.id.scr_tvThirdUser_handValue);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));
        tv.setTypeface(font);
        tv.setAllCaps(true);
        ((TextViewstroke) findViewById(R.id.scr_tvThirdUser_handValue)).setOutlineSize(GameData.getScreenHeight(1));
        tv.setPadding(0, GameData.getScreenHeight(5), 0, 0);

        iv = (ImageView) findViewById(R.id.scr_ivThirdUser_coinsImg);
        iv_lp = (LinearLayout.LayoutParams) iv.getLayoutParams();
        iv_lp.width = iv_lp.height = GameData.getScreenHeight(20);
        iv_lp.rightMargin = GameData.getScreenHeight(4);
        tv = (TextView) findViewById(R.id.scr_tvThirdUser_coinsValue);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));
        tv.setTypeface(font);
        tv.setAllCaps(true);

        iv = (ImageView) findViewById(R.id.scr_RimgThirdUser_Img);
        flLp = (FrameLayout.LayoutParams) iv.getLayoutParams();
        flLp.height = flLp.width = GameData.getScreenHeight(49);
        flLp.topMargin = (int) ((flLp.height * 9) / 49);

        user_ring = (ImageView) findViewById(R.id.ring_3);
        flLp = (FrameLayout.LayoutParams) user_ring.getLayoutParams();
        flLp.width = (int) ((GameData.getScreenHeight(71) * 68) / 71);

        flLp.height = GameData.getScreenHeight(71);

        user_ring = (ImageView) findViewById(R.id.win_ring3);
        flLp = (FrameLayout.LayoutParams) user_ring.getLayoutParams();
        flLp.width = (int) ((GameData.getScreenHeight(71) * 80) / 71);

        flLp.height = GameData.getScreenHeight(71);

        tv = (TextView) findViewById(R.id.scr_tvThirdUser_Name);
        frameLp = (FrameLayout.LayoutParams) tv.getLayoutParams();
        frameLp.height = GameData.getScreenHeight(31);
        frameLp.width = (GameData.getScreenHeight(31) * 98) / 31;
        frameLp.topMargin = (frameLp.height * 52) / 31;
        tv.setPadding(GameData.getScreenHeight(13), GameData.getScreenHeight(3), GameData.getScreenHeight(13), 0);

        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(11));
        tv.setTypeface(font);
        tv.setAllCaps(true);
        ((TextViewstroke) findViewById(R.id.scr_tvThirdUser_Name)).setOutlineSize(GameData.getScreenHeight(1));

        GameData.setTVMarquee(tv);


        // CONFETTI

        frm = (FrameLayout) findViewById(R.id.frmConfetti_third);
        frmlp = (FrameLayout.LayoutParams) frm.getLayoutParams();
        frmlp.width = GameData.getScreenHeight(170) * 170 / 170;
        frmlp.height = GameData.getScreenHeight(170);
        frmlp.topMargin = GameData.getScreenHeight(-40);


        // knock
        frmKnock = (ImageView) findViewById(R.id.img_knockthird);
        ivlp1 = (FrameLayout.LayoutParams) frmKnock.getLayoutParams();
        ivlp1.height = GameData.getScreenHeight(30);
        ivlp1.width = (ivlp1.height * 60) / 30;
        ivlp1.topMargin = (ivlp1.height * 21) / 30;
        // The third column's knock badge sticks out on the right, mirroring the first column's
        // left offset.
        ivlp1.rightMargin = (ivlp1.height * -5) / 30;


        // In two-player games frm1 is drawn above its siblings.
        if (GameData.GameType == GameData.Twoplayers) {
            findViewById(R.id.frm1).bringToFront();
        }

        // The third column is visible only in three-player games. Otherwise it is GONE, so it
        // takes no space in the row.
        if (GameData.GameType == GameData.Threeplayers) {

            findViewById(R.id.frm3).setVisibility(VISIBLE);
            findViewById(R.id.scr_llThirdUser).setVisibility(VISIBLE);
        } else {
            findViewById(R.id.frm3).setVisibility(View.GONE);
            findViewById(R.id.scr_llThirdUser).setVisibility(View.GONE);
        }

        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameSound.getInstance(ScoreBoard.this).sound__(GameSound.buttonClick);
                isStop = true;
                MsgClosePlaying();
            }
        });

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within 1000 ms of the last accepted one are ignored. For example, a second
                // tap 600 ms later does nothing, which stops MsgStartNewGame from running twice.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                GameSound.getInstance(ScoreBoard.this).sound__(GameSound.buttonClick);
                isStop = true;
                MsgStartNewGame();

            }
        });


        // Fills avatars column by column. The entry whose seat is 0 gets the stored user avatar
        // through SetBottomImage. Every other entry gets its getUserImage resource as the view's
        // background. After that, if the view's foreground image is a BitmapDrawable whose bitmap
        // is not yet recycled, that bitmap is recycled.
        if (GameData.GameType == GameData.Threeplayers) {
            for (int i = 0; i < 3; i++) {
                if (obj.getUserScores()[i].getSeat() == 0) {
                    switch (i) {
                        case 0:
                            SetBottomImage((ImageView) findViewById(R.id.scr_RimgFirstUser_Img));
                            break;
                        case 1:
                            SetBottomImage((ImageView) findViewById(R.id.scr_RimgSecondUser_Img));
                            break;
                        case 2:
                            SetBottomImage((ImageView) findViewById(R.id.scr_RimgThirdUser_Img));
                            break;
                    }
                } else {
                    switch (i) {
                        case 0:
                            ((ImageView) findViewById(R.id.scr_RimgFirstUser_Img)).setBackgroundResource(obj.getUserScores()[i].getUserImage());
                            // getDrawable reads the image content, not the background set on the
                            // line above, so only whatever image the layout gave this view is
                            // recycled.
                            if (((ImageView) findViewById(R.id.scr_RimgFirstUser_Img)).getDrawable() != null) {
                                Drawable mDrawable = ((ImageView) findViewById(R.id.scr_RimgFirstUser_Img)).getDrawable();
                                if (mDrawable != null) {
                                    if (BitmapDrawable.class.isAssignableFrom(mDrawable.getClass())) {
                                        Bitmap bitmap = ((BitmapDrawable) mDrawable).getBitmap();
                                        if (bitmap != null) {
                                            if (!bitmap.isRecycled()) {
                                                bitmap.recycle();
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        case 1:
                            ((ImageView) findViewById(R.id.scr_RimgSecondUser_Img)).setBackgroundResource(obj.getUserScores()[i].getUserImage());
                            if (((ImageView) findViewById(R.id.scr_RimgSecondUser_Img)).getDrawable() != null) {
                                Drawable mDrawable = ((ImageView) findViewById(R.id.scr_RimgSecondUser_Img)).getDrawable();
                                if (mDrawable != null) {
                                    if (BitmapDrawable.class.isAssignableFrom(mDrawable.getClass())) {
                                        Bitmap bitmap = ((BitmapDrawable) mDrawable).getBitmap();
                                        if (bitmap != null) {
                                            if (!bitmap.isRecycled()) {
                                                bitmap.recycle();
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        case 2:
                            ((ImageView) findViewById(R.id.scr_RimgThirdUser_Img)).setBackgroundResource(obj.getUserScores()[i].getUserImage());
                            if (((ImageView) findViewById(R.id.scr_RimgThirdUser_Img)).getDrawable() != null) {
                                Drawable mDrawable = ((ImageView) findViewById(R.id.scr_RimgThirdUser_Img)).getDrawable();
                                if (mDrawable != null) {
                                    if (BitmapDrawable.class.isAssignableFrom(mDrawable.getClass())) {
                                        Bitmap bitmap = ((BitmapDrawable) mDrawable).getBitmap();
                                        if (bitmap != null) {
                                            if (!bitmap.isRecycled()) {
                                                bitmap.recycle();
                                            }
                                        }
                                    }
                                }
                            }
                            break;

                    }
                }
            }

            // Column i's ring color follows the seat stored in entry i, not the column's position.
            for (int i = 0; i < 3; i++) {
                if (i == 0) {
                    SetUserCellBackAndDetailCell((ImageView) findViewById(R.id.ring_1), obj.getUserScores()[i].getSeat());
                } else if (i == 1) {
                    SetUserCellBackAndDetailCell((ImageView) findViewById(R.id.ring_2), obj.getUserScores()[i].getSeat());
                } else {
                    SetUserCellBackAndDetailCell((ImageView) findViewById(R.id.ring_3), obj.getUserScores()[i].getSeat());
                }
            }

            ((TextView) findViewById(R.id.scr_tvFirstUser_Name)).setText(obj.getUserScores()[0].getUserName().toUpperCase());
            ((TextView) findViewById(R.id.scr_tvSecondUser_Name)).setText(obj.getUserScores()[1].getUserName().toUpperCase());
            ((TextView) findViewById(R.id.scr_tvThirdUser_Name)).setText(obj.getUserScores()[2].getUserName().toUpperCase());
        } else {
            // Two-player version of the avatar loop: only entries 0 and 1 are read.
            for (int i = 0; i < 2; i++) {
                if (obj.getUserScores()[i].getSeat() == 0) {
                    switch (i) {
                        case 0:
                            SetBottomImage((ImageView) findViewById(R.id.scr_RimgFirstUser_Img));
                            break;
                        case 1:
                            SetBottomImage((ImageView) findViewById(R.id.scr_RimgSecondUser_Img));
                            break;
                    }
                } else {
                    switch (i) {
                        case 0:
                            ((ImageView) findViewById(R.id.scr_RimgFirstUser_Img)).setBackgroundResource(obj.getUserScores()[i].getUserImage());
                            if (((ImageView) findViewById(R.id.scr_RimgFirstUser_Img)).getDrawable() != null) {
                                Drawable mDrawable = ((ImageView) findViewById(R.id.scr_RimgFirstUser_Img)).getDrawable();
                                if (mDrawable != null) {
                                    if (BitmapDrawable.class.isAssignableFrom(mDrawable.getClass())) {
                                        Bitmap bitmap = ((BitmapDrawable) mDrawable).getBitmap();
                                        if (bitmap != null) {
                                            if (!bitmap.isRecycled()) {
                                                bitmap.recycle();
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        case 1:
                            ((ImageView) findViewById(R.id.scr_RimgSecondUser_Img)).setBackgroundResource(obj.getUserScores()[i].getUserImage());
                            if (((ImageView) findViewById(R.id.scr_RimgSecondUser_Img)).getDrawable() != null) {
                                Drawable mDrawable = ((ImageView) findViewById(R.id.scr_RimgSecondUser_Img)).getDrawable();
                                if (mDrawable != null) {
                                    if (BitmapDrawable.class.isAssignableFrom(mDrawable.getClass())) {
                                        Bitmap bitmap = ((BitmapDrawable) mDrawable).getBitmap();
                                        if (bitmap != null) {
                                            if (!bitmap.isRecycled()) {
                                                bitmap.recycle();
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                    }
                }
            }
            // Rings for the two columns, colored by each entry's seat.
            for (int i = 0; i < 2; i++) {
                if (i == 0) {
                    SetUserCellBackAndDetailCell((ImageView) findViewById(R.id.ring_1), obj.getUserScores()[i].getSeat());
                } else if (i == 1) {
                    SetUserCellBackAndDetailCell((ImageView) findViewById(R.id.ring_2), obj.getUserScores()[i].getSeat());
                }
            }

            ((TextView) findViewById(R.id.scr_tvFirstUser_Name)).setText(obj.getUserScores()[0].getUserName().toUpperCase());
            ((TextView) findViewById(R.id.scr_tvSecondUser_Name)).setText(obj.getUserScores()[1].getUserName().toUpperCase());
        }

        // Entry 1's isTonk decides which layout path runs. When it is true, cards are shown and
        // badges come from a chain of preference flags. Only the first of getIsKnock, getIsTonk,
        // getIsTonkOut, getAutoWin and getIsDoublePay that is true adds its badge. The
        // bottom-knock badge is handled before that chain and is skipped whenever double pay is
        // set.
        if (obj.getUserScores()[1].isTonk()) {
            findViewById(R.id.scr_frmSecondUser_cards).setVisibility(View.VISIBLE);
            if (GamePreferences.getIsBottomKnock()) {
                if (!GamePreferences.getIsDoublePay()) {
                    if (GameData.GameType == GameData.Threeplayers) {
                        if (IsAllplayers) {
                            // The three player flags are checked independently here. More than one
                            // can be set, and then more than one knock badge shows.
                            findViewById(R.id.img_knockthird).setVisibility(VISIBLE);
                        }
                        if (Is12players) {
                            findViewById(R.id.img_knockfirst).setVisibility(VISIBLE);
                        }
                        if (Is01players || Is02players) {
                            findViewById(R.id.img_knocksecond).setVisibility(VISIBLE);
                        }
                    } else {
                        // Outside three-player games, the badge goes to the first column for
                        // GameData.Twoplayers and to the middle column otherwise.
                        if (GameData.GameType == GameData.Twoplayers)
                            findViewById(R.id.img_knockfirst).setVisibility(VISIBLE);
                        else
                            findViewById(R.id.img_knocksecond).setVisibility(VISIBLE);
                    }
                }
            }

            // In the knock case the middle knock badge always shows, and cards are laid out for
            // every column of the current game size.
            if (GamePreferences.getIsKnock()) {
                findViewById(R.id.img_knocksecond).setVisibility(VISIBLE);
                if (GameData.GameType == GameData.Threeplayers) {
                    SetCardsInScrollView((FrameLayout) findViewById(R.id.scr_frmFirstUser_cards), obj.getUserScores()[0].getCards(), obj.getUserScores()[0].getStartingIndexOfNormalCards());
                    SetCardsInScrollView((FrameLayout) findViewById(R.id.scr_frmSecondUser_cards), obj.getUserScores()[1].getCards(), obj.getUserScores()[1].getStartingIndexOfNormalCards());
                    SetCardsInScrollView((FrameLayout) findViewById(R.id.scr_frmThirdUser_cards), obj.getUserScores()[2].getCards(), obj.getUserScores()[2].getStartingIndexOfNormalCards());
                } else {
                    SetCardsInScrollView((FrameLayout) findViewById(R.id.scr_frmFirstUser_cards), obj.getUserScores()[0].getCards(), obj.getUserScores()[0].getStartingIndexOfNormalCards());
                    SetCardsInScrollView((FrameLayout) findViewById(R.id.scr_frmSecondUser_cards), obj.getUserScores()[1].getCards(), obj.getUserScores()[1].getStartingIndexOfNormalCards());
                }
            } else if (GamePreferences.getIsTonk()) {
                ((ImageView) findViewById(R.id.ivTonk)).setImageResource(R.drawable.text_tonk);
                // The plain tonk art keeps the size set earlier in this method.
                findViewById(R.id.ivTonk).setVisibility(VISIBLE);
            } else if (GamePreferences.getIsTonkOut()) {

                // The tonk-out art needs a wider 100:28 frame, so the label is resized before the
                // image is swapped.
                llLp2 = (FrameLayout.LayoutParams) findViewById(R.id.ivTonk).getLayoutParams();
                llLp2.height = GameData.getScreenHeight(28);
                llLp2.width = (llLp2.height * 100) / 28;

                ((ImageView) findViewById(R.id.ivTonk)).setImageResource(R.drawable.text_tonkout);
                findViewById(R.id.ivTonk).setVisibility(VISIBLE);
                if (GameData.GameType == GameData.Threeplayers) {
                    // In three-player games both double-pay badges show, and in two-player games
                    // only the first column's badge.
                    findViewById(R.id.img_doublepay).setVisibility(VISIBLE);
                    findViewById(R.id.img_doublepay1).setVisibility(VISIBLE);
                } else {
                    findViewById(R.id.img_doublepay1).setVisibility(VISIBLE);
                }
            } else if (GamePreferences.getAutoWin()) {
                // Auto-win badges depend on the player flags. With IsAllplayers every column gets
                // one. With any of the pair flags the middle and third columns get one. Otherwise
                // only the middle column does.
                if (GameData.GameType == GameData.Threeplayers) {
                    if (IsAllplayers) {
                        findViewById(R.id.autowin2).setVisibility(VISIBLE);
                        findViewById(R.id.autowin1).setVisibility(VISIBLE);
                        findViewById(R.id.autowin3).setVisibility(VISIBLE);
                    } else if (Is01players || Is02players || Is12players) {
                        findViewById(R.id.autowin2).setVisibility(VISIBLE);
                        findViewById(R.id.autowin3).setVisibility(VISIBLE);
                    } else
                        findViewById(R.id.autowin2).setVisibility(VISIBLE);
                } else {
                    if (IsAllplayers) {
                        findViewById(R.id.autowin2).setVisibility(VISIBLE);
                        findViewById(R.id.autowin1).setVisibility(VISIBLE);
                    } else
                        findViewById(R.id.autowin2).setVisibility(VISIBLE);
                }
            } else if (GamePreferences.getIsDoublePay()) {
                // With double pay in three-player games, the badge goes to whichever of entries 0
                // and 2 holds PlayingOfflineActivity.KNOCK_SEAT. If neither does, no badge is
                // added, but cards are still laid out.
                if (GameData.GameType == GameData.Threeplayers) {
                    if (obj.getUserScores()[0].getSeat() == PlayingOfflineActivity.KNOCK_SEAT) {
                        findViewById(R.id.img_doublepay1).setVisibility(VISIBLE);
                        findViewById(R.id.img_knockfirst).setVisibility(VISIBLE);
                    } else if (obj.getUserScores()[2].getSeat() == PlayingOfflineActivity.KNOCK_SEAT) {
                        findViewById(R.id.img_doublepay).setVisibility(VISIBLE);
                        findViewById(R.id.img_knockthird).setVisibility(VISIBLE);
                    }
                    SetCardsInScrollView((FrameLayout) findViewById(R.id.scr_frmFirstUser_cards), obj.getUserScores()[0].getCards(), obj.getUserScores()[0].getStartingIndexOfNormalCards());
                    SetCardsInScrollView((FrameLayout) findViewById(R.id.scr_frmSecondUser_cards), obj.getUserScores()[1].getCards(), obj.getUserScores()[1].getStartingIndexOfNormalCards());
                    SetCardsInScrollView((FrameLayout) findViewById(R.id.scr_frmThirdUser_cards), obj.getUserScores()[2].getCards(), obj.getUserScores()[2].getStartingIndexOfNormalCards());
                } else {
                    // Two-player double pay always marks the first column and lays out only the
                    // middle column's cards here.
                    findViewById(R.id.img_knockfirst).setVisibility(VISIBLE);
                    findViewById(R.id.img_doublepay1).setVisibility(VISIBLE);
                    SetCardsInScrollView((FrameLayout) findViewById(R.id.scr_frmSecondUser_cards), obj.getUserScores()[1].getCards(), obj.getUserScores()[1].getStartingIndexOfNormalCards());
                }

            }
            // Lays out cards for every column of the game size, whichever badge branch ran above.
            if (GameData.GameType == GameData.Threeplayers) {
                SetCardsInScrollView((FrameLayout) findViewById(R.id.scr_frmFirstUser_cards), obj.getUserScores()[0].getCards(), obj.getUserScores()[0].getStartingIndexOfNormalCards());
                SetCardsInScrollView((FrameLayout) findViewById(R.id.scr_frmSecondUser_cards), obj.getUserScores()[1].getCards(), obj.getUserScores()[1].getStartingIndexOfNormalCards());
                SetCardsInScrollView((FrameLayout) findViewById(R.id.scr_frmThirdUser_cards), obj.getUserScores()[2].getCards(), obj.getUserScores()[2].getStartingIndexOfNormalCards());
            } else {
                SetCardsInScrollView((FrameLayout) findViewById(R.id.scr_frmFirstUser_cards), obj.getUserScores()[0].getCards(), obj.getUserScores()[0].getStartingIndexOfNormalCards());
                SetCardsInScrollView((FrameLayout) findViewById(R.id.scr_frmSecondUser_cards), obj.getUserScores()[1].getCards(), obj.getUserScores()[1].getStartingIndexOfNormalCards());
            }
            // The first column's cards are made visible only on the tonk path. The other path
            // makes the middle column's cards and hand value visible instead.
            findViewById(R.id.scr_frmFirstUser_cards).setVisibility(View.VISIBLE);
        } else {
            // Not a tonk: the bottom-knock badge follows the same flags as above, but without the
            // double-pay check.
            if (GamePreferences.getIsBottomKnock()) {
                if (GameData.GameType == GameData.Threeplayers) {
                    if (IsAllplayers) {
                        findViewById(R.id.img_knockthird).setVisibility(VISIBLE);
                    }
                    if (Is12players) {
                        findViewById(R.id.img_knockfirst).setVisibility(VISIBLE);
                    }
                    if (Is01players || Is02players) {
                        findViewById(R.id.img_knocksecond).setVisibility(VISIBLE);
                    }
                } else {
                    if (GameData.GameType == GameData.Twoplayers)
                        findViewById(R.id.img_knockfirst).setVisibility(VISIBLE);
                    else
                        findViewById(R.id.img_knocksecond).setVisibility(VISIBLE);
                }
            }
            findViewById(R.id.scr_frmSecondUser_cards).setVisibility(View.VISIBLE);
            findViewById(R.id.scr_tvSecondUser_handValue).setVisibility(View.VISIBLE);

            if (GameData.GameType == GameData.Threeplayers) {
                SetCardsInScrollView((FrameLayout) findViewById(R.id.scr_frmFirstUser_cards), obj.getUserScores()[0].getCards(), obj.getUserScores()[0].getStartingIndexOfNormalCards());
                SetCardsInScrollView((FrameLayout) findViewById(R.id.scr_frmSecondUser_cards), obj.getUserScores()[1].getCards(), obj.getUserScores()[1].getStartingIndexOfNormalCards());
                SetCardsInScrollView((FrameLayout) findViewById(R.id.scr_frmThirdUser_cards), obj.getUserScores()[2].getCards(), obj.getUserScores()[2].getStartingIndexOfNormalCards());
            } else {
                SetCardsInScrollView((FrameLayout) findViewById(R.id.scr_frmFirstUser_cards), obj.getUserScores()[0].getCards(), obj.getUserScores()[0].getStartingIndexOfNormalCards());
                SetCardsInScrollView((FrameLayout) findViewById(R.id.scr_frmSecondUser_cards), obj.getUserScores()[1].getCards(), obj.getUserScores()[1].getStartingIndexOfNormalCards());
            }
        }

        // Writes "HAND'S VALUE : n" for each column, using two formatters that give the same text.
        // The number is passed to MessageFormat as a String, which avoids the digit grouping
        // MessageFormat would apply to a number.
        if (GameData.GameType == GameData.Threeplayers) {
            ((TextView) findViewById(R.id.scr_tvFirstUser_handValue)).setText(MessageFormat.format("{0}{1}", "Hand's Value : ", String.valueOf(obj.getUserScores()[0].getPoints())).toUpperCase());
            ((TextView) findViewById(R.id.scr_tvSecondUser_handValue)).setText(String.format("%s%s", "Hand's Value : ", obj.getUserScores()[1].getPoints()).toUpperCase());
            ((TextView) findViewById(R.id.scr_tvThirdUser_handValue)).setText(String.format("%s%s", "Hand's Value : ", obj.getUserScores()[2].getPoints()).toUpperCase());
        } else {
            ((TextView) findViewById(R.id.scr_tvFirstUser_handValue)).setText(MessageFormat.format("{0}{1}", "Hand's Value : ", String.valueOf(obj.getUserScores()[0].getPoints())).toUpperCase());
            ((TextView) findViewById(R.id.scr_tvSecondUser_handValue)).setText(String.format("%s%s", "Hand's Value : ", obj.getUserScores()[1].getPoints()).toUpperCase());
        }

        // Holding btnShowPlaying hides the board, the buttons and FrmMain so the table behind can
        // be seen, and releasing restores them. The listener returns false, so the view's own
        // touch handling still runs.
        findViewById(R.id.btnShowPlaying).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // oneTap keeps repeated ACTION_DOWN events from replaying the click sound
                        // while the finger is held.
                        if (!oneTap) {
                            oneTap = true;
                            GameSound.getInstance(ScoreBoard.this).sound__(GameSound.buttonClick);
                            findViewById(R.id.llScoreBoard).setVisibility(View.INVISIBLE);
                            findViewById(R.id.btnHome).setVisibility(View.INVISIBLE);
                            findViewById(R.id.btnShowPlaying).setVisibility(View.INVISIBLE);
                            findViewById(R.id.btnContinue).setVisibility(View.INVISIBLE);
                            findViewById(R.id.FrmMain).setVisibility(View.INVISIBLE);

                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (oneTap) {
                            oneTap = false;
                            findViewById(R.id.llScoreBoard).setVisibility(View.VISIBLE);
                            findViewById(R.id.btnHome).setVisibility(View.VISIBLE);
                            findViewById(R.id.btnShowPlaying).setVisibility(View.VISIBLE);
                            findViewById(R.id.btnContinue).setVisibility(View.VISIBLE);
                            findViewById(R.id.FrmMain).setVisibility(View.VISIBLE);

                        }
                        break;
                }
                // The event is never consumed here.
                return false;
            }
        });


        // Writes each column's coin result from obj.getBootValue(), called winPoint. With
        // IsAllplayers every three-player column shows "+ winPoint". Entries 0 and 2 show their
        // own GetTotalPoint without a plus sign, and the middle column shows a multiple of
        // winPoint. For example, with winPoint 100 that is 400 for double pay, 500 for
        // getAutoWinNew and 300 otherwise.
        if (GameData.GameType == GameData.Threeplayers) {
            long winPoint = obj.getBootValue();
            if (IsAllplayers) {
                ((TextView) findViewById(R.id.scr_tvSecondUser_coinsValue)).setText("+ " + getCoinsFormat(false, winPoint));
                ((TextView) findViewById(R.id.scr_tvFirstUser_coinsValue)).setText("+ " + getCoinsFormat(false, winPoint));
                ((TextView) findViewById(R.id.scr_tvThirdUser_coinsValue)).setText("+ " + getCoinsFormat(false, winPoint));
            } else {
                if (Is01players || Is02players || Is12players) {
                    // With a pair flag and double pay, the two winners get (3B + B)/2 = 2B, where
                    // B is GameData.BootValuE rather than winPoint. B = 100 gives 200. Entry 0
                    // shows twice its total.
                    if (GamePreferences.getIsDoublePay()) {
                        ((TextView) findViewById(R.id.scr_tvSecondUser_coinsValue)).setText("+ " + getCoinsFormat(false, (((GameData.BootValuE * 3L) + GameData.BootValuE) / 2)));
                        ((TextView) findViewById(R.id.scr_tvThirdUser_coinsValue)).setText("+ " + getCoinsFormat(false, ((GameData.BootValuE * 3L) + GameData.BootValuE) / 2));
                        ((TextView) findViewById(R.id.scr_tvFirstUser_coinsValue)).setText((getCoinsFormat(false, obj.getUserPoints()[0].GetTotalPoint() * 2L)));
                    } else {
                        ((TextView) findViewById(R.id.scr_tvSecondUser_coinsValue)).setText("+ " + getCoinsFormat(false, (winPoint + (winPoint / 2))));
                        ((TextView) findViewById(R.id.scr_tvThirdUser_coinsValue)).setText("+ " + getCoinsFormat(false, (winPoint + (winPoint / 2))));
                        ((TextView) findViewById(R.id.scr_tvFirstUser_coinsValue)).setText(getCoinsFormat(false, obj.getUserPoints()[0].GetTotalPoint()));
                    }
                } else {
                    // Entry 0's total is written first. In the getAutoWinNew case it is
                    // overwritten with twice the total.
                    long pointtotal = obj.getUserPoints()[0].GetTotalPoint();
                    ((TextView) findViewById(R.id.scr_tvFirstUser_coinsValue)).setText((getCoinsFormat(false, pointtotal)));
                    if (GamePreferences.getIsDoublePay()) {
                        ((TextView) findViewById(R.id.scr_tvSecondUser_coinsValue)).setText("+ " + getCoinsFormat(false, (winPoint * 3 + winPoint)));
                        ((TextView) findViewById(R.id.scr_tvThirdUser_coinsValue)).setText(getCoinsFormat(false, obj.getUserPoints()[2].GetTotalPoint() * 2L));
                    } else if (GamePreferences.getAutoWinNew()) {
                        ((TextView) findViewById(R.id.scr_tvSecondUser_coinsValue)).setText("+ " + getCoinsFormat(false, (winPoint * 3 + winPoint * 2)));
                        ((TextView) findViewById(R.id.scr_tvThirdUser_coinsValue)).setText(getCoinsFormat(false, obj.getUserPoints()[2].GetTotalPoint() * 2L));
                        ((TextView) findViewById(R.id.scr_tvFirstUser_coinsValue)).setText((getCoinsFormat(false, pointtotal * 2)));
                    } else {
                        ((TextView) findViewById(R.id.scr_tvSecondUser_coinsValue)).setText("+ " + getCoinsFormat(false, winPoint * 3));
                        ((TextView) findViewById(R.id.scr_tvThirdUser_coinsValue)).setText(getCoinsFormat(false, obj.getUserPoints()[2].GetTotalPoint()));
                    }
                }
            }
        } else {
            // Two-player results. With IsAllplayers both columns show winPoint, and only the
            // middle one has a plus sign. With double pay or getAutoWinNew, the middle column
            // shows winPoint plus its own total and the first column shows twice its total.
            // Otherwise each column shows its own total.
            long winPoint = obj.getBootValue();
            if (IsAllplayers) {
                ((TextView) findViewById(R.id.scr_tvSecondUser_coinsValue)).setText("+ " + getCoinsFormat(false, winPoint));
                ((TextView) findViewById(R.id.scr_tvFirstUser_coinsValue)).setText(getCoinsFormat(false, winPoint));
            } else {
                if (GamePreferences.getIsDoublePay() || GamePreferences.getAutoWinNew()) {
                    ((TextView) findViewById(R.id.scr_tvSecondUser_coinsValue)).setText("+ " + getCoinsFormat(false, (winPoint + obj.getUserPoints()[1].GetTotalPoint())));
                    ((TextView) findViewById(R.id.scr_tvFirstUser_coinsValue)).setText((getCoinsFormat(false, obj.getUserPoints()[0].GetTotalPoint() * 2L)));
                } else {
                    ((TextView) findViewById(R.id.scr_tvSecondUser_coinsValue)).setText("+ " + getCoinsFormat(false, obj.getUserPoints()[1].GetTotalPoint()));
                    ((TextView) findViewById(R.id.scr_tvFirstUser_coinsValue)).setText((getCoinsFormat(false, obj.getUserPoints()[0].GetTotalPoint())));
                }
            }
        }
        // Confetti and win rings start 500 ms after SetLayout. By then the containers have
        // normally been laid out, so startAnim can read their size to find the center.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // With IsAllplayers every column celebrates, including the third column in
                // three-player games. With a pair flag the middle and third columns do. Otherwise
                // only the middle column gets confetti, and no win ring is shown.
                if (PlayingOfflineActivity.IsAllplayers) {
                    ScoreBoard.this.startAnim(R.id.frmConfetti_second);
                    findViewById(R.id.win_ring1).setVisibility(View.VISIBLE);
                    ScoreBoard.this.startAnim(R.id.frmConfetti_First);
                    findViewById(R.id.win_ring2).setVisibility(View.VISIBLE);
                    if (GameData.GameType == GameData.Threeplayers) {
                        ScoreBoard.this.startAnim(R.id.frmConfetti_third);
                        findViewById(R.id.win_ring3).setVisibility(View.VISIBLE);
                    }
                } else {
                    if (PlayingOfflineActivity.Is01players || PlayingOfflineActivity.Is02players || PlayingOfflineActivity.Is12players) {
                        ScoreBoard.this.startAnim(R.id.frmConfetti_second);
                        findViewById(R.id.win_ring2).setVisibility(View.VISIBLE);
                        if (GameData.GameType == GameData.Threeplayers) {
                            ScoreBoard.this.startAnim(R.id.frmConfetti_third);
                            findViewById(R.id.win_ring3).setVisibility(View.VISIBLE);
                        }
                    } else {
                        ScoreBoard.this.startAnim(R.id.frmConfetti_second);
                    }
                }
            }
        }, 500);
    }

    /**
     * Maps a seat to a ring color: 0 is blue, 1 is pink and 2 is yellow.
     */
    private void SetUserCellBackAndDetailCell(ImageView ref, int seet) {
        switch (seet) {
            case 0:
                ref.setImageResource(R.drawable.ring_blue);
                break;
            case 1:
                ref.setImageResource(R.drawable.ring_pink);
                break;
            case 2:
                ref.setImageResource(R.drawable.ring_yellow);
                break;
            default:
                // Any other seat clears the image by passing resource id 0.
                ref.setImageResource(0);
                break;
        }
    }


    /**
     * Starts four endless confetti emitters inside the view with id cf, which must be a ViewGroup.
     * Each call builds its own bitmap list, and every emitter is added to confettiManagers so
     * onDestroy can stop it. Calling this more than once for the same container stacks more
     * emitters there.
     */
    public void startAnim(int cf) {

        final List<Bitmap> bitmaps = constructBitmapsForConfetti();
        // The count is captured once so the generator can pick a bitmap without touching the list
        // size again.
        final int bitmapCount = bitmaps.size();
        ConfettoGenerator generator = new ConfettoGenerator() {

            @Override
            public Confetto generateConfetto(Random random) {
                // Each confetto reuses one of the shared scaled bitmaps and does not copy it.
                Bitmap bitmap = bitmaps.get(random.nextInt(bitmapCount));
                return new BitmapConfetto(bitmap);
            }

        };

        // Half the width and half the height give the emission point at the container's center. A
        // container that has not been laid out yet has size 0, which puts the point at its
        // top-left corner.
        int mConfettiRed = findViewById(cf).getWidth() / 2;
        int mConfettiGreen = findViewById(cf).getHeight() / 2;
        ConfettiSource mConfettiSource = new ConfettiSource(mConfettiRed, mConfettiGreen);
        // Four emitters share one source point and container. The library takes each velocity and
        // rotation as a (value, deviation) pair, so each emitter covers one quadrant. This one
        // gets x in -200..0 and y in -200..0 (up and left), with rotation 0..360 deg/s. The
        // managers are kept in confettiManagers and emit for Long.MAX_VALUE until onDestroy
        // terminates them.
        ConfettiManager mConfettiManager = new ConfettiManager(this, generator, mConfettiSource, (ViewGroup) findViewById(cf)).setEmissionDuration(Long.MAX_VALUE).setEmissionRate(35).setVelocityX(-100, 100).setVelocityY(-100, 100).setRotationalVelocity(180, 180).animate().setTTL(780);
        confettiManagers.add(mConfettiManager);

        // Second emitter from the same point: slower rate (25) and longer life (900 ms), with the
        // velocity pairs set the opposite way to the first.
        mConfettiManager = new ConfettiManager(this, generator, mConfettiSource, (ViewGroup) findViewById(cf)).setEmissionDuration(Long.MAX_VALUE).setEmissionRate(25).setVelocityX(100, -100).setVelocityY(100, -100).setRotationalVelocity(180, 180).animate().setTTL(900);
        confettiManagers.add(mConfettiManager);

        // Third emitter: rate 25 and TTL 900 ms, with fixed-sign velocity pairs pointing left and
        // down.
        mConfettiManager = new ConfettiManager(this, generator, mConfettiSource, (ViewGroup) findViewById(cf)).setEmissionDuration(Long.MAX_VALUE).setEmissionRate(25).setVelocityX(-100, -100).setVelocityY(100, 100).setRotationalVelocity(180, 180).animate().setTTL(900);
        confettiManagers.add(mConfettiManager);

        // Fourth emitter: rate 30 and TTL 780 ms, pointing right and up, which completes the four
        // directions around the center.
        mConfettiManager = new ConfettiManager(this, generator, mConfettiSource, (ViewGroup) findViewById(cf)).setEmissionDuration(Long.MAX_VALUE).setEmissionRate(30).setVelocityX(100, 100).setVelocityY(-100, -100).setRotationalVelocity(180, 180).animate().setTTL(780);
        confettiManagers.add(mConfettiManager);

    }

    /**
     * Compares the process id stored in preferences with the current one. A stored value of 0
     * means none is recorded and always passes. A different non-zero id means the process has
     * changed, so every activity of the task is finished, the app restarts at SplashScreen, and
     * true is returned so the caller stops.
     */
    @Override
    public boolean MyPIDisChanged() {
        if (GamePreferences.getPid() != 0 && GamePreferences.getPid() != android.os.Process.myPid()) {
            Log.d("WIFIMULTIPLAYER", "GamePreferences.getPid() != android.os.Process.myPid(): -------->   " + android.os.Process.myPid());
            finishAffinity();
            startActivity(new Intent(getApplicationContext(), SplashScreen.class));
            return true;
        }
        return false;
    }


    /**
     * Left empty; the buttons use their own listeners from SetLayout.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Back only brings llScoreBoard back when it is hidden. super is never called, so Back never
     * closes this screen, and leaving goes only through Home or Continue.
     */
    @Override
    public void onBackPressed() {
        if (findViewById(R.id.llScoreBoard).getVisibility() == View.INVISIBLE) {
            findViewById(R.id.llScoreBoard).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The Transparent11 style is applied on API 26 and above, before super.onCreate, so it is
        // in effect before any views are inflated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.getTheme().applyStyle(R.style.Transparent11, true);
        }

        super.onCreate(savedInstanceState);
        // Returns before setContentView, so a stale process never builds the board or registers
        // itself as the instance.
        if (MyPIDisChanged()) return;

        setContentView(R.layout.layout_scoreboard);
        // Keeps the screen on while the board is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        screen();
        reviewManager = ReviewManagerFactory.create(this);
        // -1 is the default when the "winner" extra is missing, and the board then never offers
        // the rate prompt.
        winnerseat = getIntent().getIntExtra("winner", -1);
        Log.d("scorecrad", "onCreate: " + winnerseat + " " + (GamePreferences.getknockgamewon() + GamePreferences.getnoknockgamewon()));
        if (winnerseat != -1) {
            if (winnerseat == 0) {
                TotalPlayGame();
            }
        }
        // The round result is read from a static field of the playing screen. If it is null the
        // layout stays unfilled, but the level-up popup still runs.
        scorecardData obj = PlayingOfflineActivity.mScoreCardData;
        if (obj != null)
            SetLayout(obj);

        setLevelUp();
        // Registered last, so getInstance returns null until the board is fully built.
        scoreboard = this;
    }

    /**
     * Shows the rate dialog 300 ms after onCreate posts it.
     */
    private void TotalPlayGame() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new RateUs(ScoreBoard.this).showRateUs();
            }
        }, 300);
    }

    /**
     * Every emitter is terminated and the list cleared so none keeps animating after the board is
     * gone. The static instance is cleared after that.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (ConfettiManager manager : confettiManagers) {
            manager.terminate();
        }
        confettiManagers.clear();
        scoreboard = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the instance on return to the foreground.
        scoreboard = this;
    }

    /**
     * When the level-up flag is set, offers a bonus of level * 100 chips. Claim adds that amount
     * at once. Claim 2x opens the rewarded ad through LevelUpVideo, which adds level * 200. For
     * example, at level 7 that is 700 or 1400 chips. Either button clears the flag so the popup is
     * not offered again.
     */
    private void setLevelUp() {
        if (GamePreferences.getShowpopupLvl()) {
            Log.d("popup", "openScoreCard1: " + GamePreferences.getShowpopupLvl() + ":" + (int) GamePreferences.getLevel());
            // The level is cast to int before multiplying, so any fractional part is dropped from
            // the bonus.
            final PopUpCollectCoins popUpCollectCoins = new PopUpCollectCoins(ScoreBoard.this, PopUpCollectCoins.BONUS_LEVEL_UP, (int) GamePreferences.getLevel() * 100, 0);
            popUpCollectCoins.ClaimButton(new ActionListener() {
                @Override
                public void onButtonClick(PopUpCollectCoins obj) {

                    GamePreferences.setChips(GamePreferences.getChips() + (int) GamePreferences.getLevel() * 100);
                    GamePreferences.setShowpopupLvl(false);
                }
            });
            popUpCollectCoins.Claim2xButton(new ActionListener() {
                @Override
                public void onButtonClick(PopUpCollectCoins obj) {
                    LevelUpVideo(popUpCollectCoins);
                    // The flag is cleared as soon as 2x is chosen, before the ad ends, so an ad
                    // that never reaches onEnd leaves no second chance.
                    GamePreferences.setShowpopupLvl(false);

                }
            });
        }

    }

    /**
     * Runs the rewarded-ad dialog for the doubled level bonus, and does nothing while
     * GameData.isAdRunning is true. When the ad ends, the coin sound plays, and on the UI thread
     * the popup is dismissed if it is still showing and level * 200 chips are added.
     */
    public void LevelUpVideo(final PopUpCollectCoins popup) {

        if (!GameData.isAdRunning) {
            GameData.getInstance().WatchAdDialog(this, getResources().getString(R.string.hsWatchAdDoubleReward), getResources().getString(R.string.hsTitleLevelUp), new com.dorlario.tonk.GoogleClasses.ActionListener() {
                @Override
                public void onEnd() {
                    GameSound.getInstance(ScoreBoard.this).sound__(GameSound.CoinCollection);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The popup may have been closed or never built its dialog, so both
                            // are checked before dismissing.
                            if (popup != null && popup.dialog != null) {
                                if (popup.dialog.isShowing()) {
                                    popup.dialog.dismiss();
                                }
                            }
                            // Adds twice the plain claim amount. Level 3, for example, gives 600
                            // chips instead of 300.
                            GamePreferences.setChips(GamePreferences.getChips() + (int) GamePreferences.getLevel() * 200);
                        }
                    });
                }

                @Override
                public void onStart() {
                }
            });
        }
    }
}
