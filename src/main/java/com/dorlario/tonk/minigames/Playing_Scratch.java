/*
 * Runs a five-card scratch mini-game inside a host Activity. Each round pairs a zero prize with
 * four distinct coin prizes, shuffles them onto the cards and paints each prize's picture and
 * amount into its card bitmap. startgame must run first, since it builds the prize list, sizes the
 * views and attaches the reveal listeners that onClick and the animations rely on. Once any card
 * is scratched to 0.7, all cards open and that card's prize decides the outcome once per round: a
 * coin burst that flies to the coin counter, or a lost banner. A round costs one diamond, and a
 * saved scratched flag keeps a resumed, unscratched round from being charged again.
 */
package com.dorlario.tonk.minigames;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlario.tonk.CoinMarket;
import com.dorlario.tonk.HandlerUtils.GameHandlerClass;
import com.dorlario.tonk.R;
import com.dorlario.tonk.TaskData.GAchievements;
import com.dorlario.tonk.TaskData.GQuests;
import com.dorlario.tonk.TaskData.MyToastMsg;
import com.dorlario.tonk.utility.Buttonstroke;
import com.dorlario.tonk.utility.GameData;
import com.dorlario.tonk.utility.GamePreferences;
import com.dorlario.tonk.utility.GameSound;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Acts as the click listener of the play button, which setUpLayout registers; the fields hold the
 * state of one round and are rebuilt by startgame and by a paid click in onClick.
 */
public class Playing_Scratch implements View.OnClickListener  {

    /**
     * Recreated at each round start; used only to post the delayed return of the play button after
     * an outcome.
     */
    public GameHandlerClass gameHandler;
    /**
     * Candidate prize pool: 0 followed by 500 to 9500 in steps of 500, twenty values; each pick is
     * removed, so no prize repeats within a round.
     */
    public ArrayList<Integer> Scratchcoins = new ArrayList<>();
    ScratchImageView scratchImageView;
    ScratchImageView scratchImageView1;
    ScratchImageView scratchImageView2;
    ScratchImageView scratchImageView3;
    ScratchImageView scratchImageView4;
    /**
     * The five prizes of the round, sorted ascending, so the zero prize always sits at index 0.
     */
    ArrayList<Integer> Scratcharry = new ArrayList<>();
    /**
     * Image indices 0 to 4, paired by position with the sorted prizes.
     */
    ArrayList<Integer> Scratcharryimage = new ArrayList<>();
    /**
     * Prize to image index; the LinkedHashMap keeps the ascending insertion order, and since
     * prizes are the keys, a repeated prize would merge two entries and leave fewer than five
     * cards.
     */
    Map<Integer, Integer> Myimages = new LinkedHashMap<>();
    /**
     * Reset to "null" at the start of every round.
     */
    public static String Currentscratch = "null";
    /**
     * Stays 0 until the outcome of the current round has run; the first reveal listener past the
     * threshold raises it so the reward or lost banner cannot fire twice.
     */
    int pop = 0;
    /**
     * elapsedRealtime of the last accepted click, used for a one-second debounce.
     */
    private long mLastClickTime = 0;
    Activity mactivity;

    /**
     * Only stores the Activity; every view is looked up through it when needed.
     */
    public Playing_Scratch(Activity activity) {
        this.mactivity = activity;
    }

    /**
     * The round's prize entries in shuffled order; entry i belongs to card sc(i+1), both for its
     * drawn picture and for the outcome check in that card's listener.
     */
    public static List<Map.Entry<Integer, Integer>> list;

    /**
     * Flies one coin from its current window position to the coin counter text along a curve, then
     * shrinks it away, refreshes the chip count, re-enables the close button and detaches the coin
     * from its parent.
     */
    private void AnimCollection(final ImageView coin, TextView txtCoin, final int index) {
        int[] location1 = new int[]{0, 0};
        int[] location2 = new int[]{0, 0};
        coin.getLocationInWindow(location1);
        txtCoin.getLocationInWindow(location2);
        Path path = new Path();

        // Window coordinates of the coin's top-left corner and of the counter, read at the moment
        // the flight starts.
        int x1 = (int) location1[0];
        int y1 = (int) location1[1];

        int x2 = (int) location2[0];
        int y2 = (int) location2[1];

        path.moveTo(x1, y1);
        // Both control points lie on the chord, the second raised by a third of the horizontal
        // distance; from (100, 500) to (400, 80) the second control point is (400, 400), so the
        // coin arcs before dropping onto the counter.
        path.cubicTo(x1, y1, x2, y1 - (x2 - x1) / 3, x2, y2);

        // Kept hidden until onAnimationStart makes it visible, so it does not show at its old spot
        // before the flight begins.
        coin.setVisibility(View.GONE);
        coin.bringToFront();

        // One animator drives X and Y together from the path's points.
        Animator animator = ObjectAnimator.ofFloat(coin, View.X, View.Y, path);
        animator.setInterpolator(new AccelerateInterpolator(0.5f));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // After landing, the coin scales to zero in 200 ms with a slight anticipation
                // before vanishing.
                AnimatorSet set = new AnimatorSet();
                set.setInterpolator(new AnticipateInterpolator(1.5f));

                set.playTogether(
                        ObjectAnimator.ofFloat(coin, View.SCALE_X, 1f, 0f),
                        ObjectAnimator.ofFloat(coin, View.SCALE_Y, 1f, 0f)
                );
                set.setDuration(200);
                set.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Any failure while updating views is printed and ignored so later coins
                        // still finish their animations.
                        try {
                            ((TextView) mactivity.findViewById(R.id.txtcoin_mini)).setText(GameData.getCoinsFormat(false, GamePreferences.getChips()));

                            // Every coin that lands runs this, so the close button comes back as
                            // soon as the first coin arrives.
                            GameData.enableDisableView(mactivity.findViewById(R.id.btn_close), true);
                            coin.setVisibility(View.GONE);
                            ((ViewGroup) coin.getParent()).removeView(coin);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                set.start();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                coin.setVisibility(View.VISIBLE);
            }
        });
        animator.setStartDelay(0);
        // Later coins fly longer: coin 0 takes 500 ms and coin 9 takes 950 ms, which strings the
        // arrivals out.
        animator.setDuration(500 + (index * 50));
        animator.start();

    }

    /**
     * Starts the win animation: locks the close button, plays the collect sound, stacks NoOfCoins
     * coin images near the screen centre and spreads each one out with CoinCollectionAnimation.
     */
    void genrateCoin() {
        GameData.enableDisableView(mactivity.findViewById(R.id.btn_close), false);
        GameSound.getInstance(mactivity).sound__(GameSound.CoinCollection);
        // Old coins from an earlier win are forgotten, so indices 0 to NoOfCoins - 1 match the
        // offset arrays.
        coinsList.clear();
        for (int i = 0; i < NoOfCoins; i++) {
            final ImageView coin = new ImageView(mactivity);

            // Each coin is a square 28 design units on a side, scaled by GameData.getScreenHeight.
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(GameData.getScreenHeight(28), GameData.getScreenHeight(28));
            coin.setLayoutParams(param);
            // Offsets are subtracted from the centre: coin 1 with X offset -20 starts 20 scaled
            // units right of centre.
            coin.setX((GamePreferences.getGameWidth() / 2) - GameData.getScreenHeight(coinXposarry[i]));
            coin.setY((GamePreferences.getGameHeight() / 2) - GameData.getScreenHeight(coinYposarry[i]));

            coin.setImageResource(R.drawable.img_coin);
            coin.bringToFront();
            ((FrameLayout) (mactivity.findViewById(R.id.frmParentLayout))).addView(coin);
            coinsList.add(coin);
        }

        // All spread animations start together; the staggering comes from the per-index delay and
        // duration inside CoinCollectionAnimation.
        int maxCoins = NoOfCoins;
        for (int q = 0; q < maxCoins; q++) {
            CoinCollectionAnimation(coinsList.get(q), q);
        }

    }

    /**
     * Moves one coin by its own X and Y offset from where it sits now, so the stacked coins fan
     * out; when the middle coin finishes, the whole group is sent to the counter.
     */
    private void CoinCollectionAnimation(final View coin, final int index) {

        int[] position = new int[2];
        coin.getLocationInWindow(position);

        // Target is the current window position plus the same scaled offset used at placement.
        int x = position[0] + GameData.getScreenHeight(coinXposarry[index]);
        int y = position[1] + GameData.getScreenHeight(coinYposarry[index]);

        // Coin index i starts after i * 10 ms and moves for 100 + i * 50 ms; coin 0 finishes at
        // 100 ms and coin 9 at 90 + 550 = 640 ms.
        Animator animatorx = ObjectAnimator.ofFloat(coin, View.X, x).setDuration(100 + (index * 50));
        animatorx.setStartDelay(index * 10);
        Animator animatory = ObjectAnimator.ofFloat(coin, View.Y, y).setDuration(100 + (index * 50));
        animatory.setStartDelay(index * 10);
        AnimatorSet set = new AnimatorSet();

        set.playTogether(animatorx, animatory);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The middle coin starts the flight of all coins to the coin counter
                if (index == (NoOfCoins / 2)) {
                    // Handler() binds to the looper of the thread running this callback, the UI
                    // thread for animator callbacks.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int maxCoins = NoOfCoins;
                            for (int q = 0; q < maxCoins; q++) {
                                AnimCollection(coinsList.get(q), (TextView) mactivity.findViewById(R.id.txtcoin_mini), q);
                            }
                        }
                    }, 100);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
    }

    /**
     * Coin views of the current win; filled by genrateCoin and read by index in both animation
     * steps.
     */
    ArrayList<ImageView> coinsList = new ArrayList<>();
    /**
     * Used as an index bound into coinXposarry and coinYposarry, so it must not exceed their 10
     * entries.
     */
    int NoOfCoins = 10;
    /**
     * Per-coin spread offsets in design units, paired by index with coinYposarry.
     */
    int coinXposarry[] = new int[]{10, -20, 20, -20, 33, 45, -25, 30, 5, 10};
    int coinYposarry[] = new int[]{5, -10, -20, 20, 20, -20, -15, 30, 45, 30};

    /**
     * Stores the current scratched flag so a later Loadresumegame can tell whether the paid round
     * was left unscratched.
     */
    public void saveGame() {
        try {

            // Errors are printed and swallowed, so saving never interrupts the caller.
            GamePreferences.save_Gamesavedscratch(GamePreferences.getIsscratched());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores the scratched flag saved by saveGame and retags the five cards.
     */
    private void Loadresumegame() {
        GamePreferences.setIsscratched(GamePreferences.load_Gamesavedscratch());

        ((ScratchImageView) mactivity.findViewById(R.id.sc1)).setTag("sc1");
        ((ScratchImageView) mactivity.findViewById(R.id.sc2)).setTag("sc2");
        ((ScratchImageView) mactivity.findViewById(R.id.sc3)).setTag("sc3");
        ((ScratchImageView) mactivity.findViewById(R.id.sc4)).setTag("sc4");
        ((ScratchImageView) mactivity.findViewById(R.id.sc5)).setTag("sc5");

    }

    /**
     * Begins a session: resets every round field, draws a fresh set of prizes, charges a diamond
     * only when the restored flag shows no paid unscratched round, then lays out the cards and
     * hides the play button.
     */
    public void startgame() {

        mactivity.findViewById(R.id.sc1).setTag("sc1");
        mactivity.findViewById(R.id.sc2).setTag("sc2");
        mactivity.findViewById(R.id.sc3).setTag("sc3");
        mactivity.findViewById(R.id.sc4).setTag("sc4");
        mactivity.findViewById(R.id.sc5).setTag("sc5");

        // The card fields are set in setUpLayout, so on the first call they are null and nothing
        // is cleared.
        if (scratchImageView != null) {
            scratchImageView.clearAll();
        }
        if (scratchImageView1 != null) {
            scratchImageView1.clearAll();
        }
        if (scratchImageView2 != null) {
            scratchImageView2.clearAll();
        }
        if (scratchImageView3 != null) {
            scratchImageView3.clearAll();
        }
        if (scratchImageView4 != null) {
            scratchImageView4.clearAll();
        }
        // All round state is replaced with fresh objects before the new draw.
        list = null;
        Currentscratch = "null";
        Scratchcoins = new ArrayList<>();
        Scratcharry = new ArrayList<>();
        Scratcharryimage = new ArrayList<>();
        Myimages = new LinkedHashMap<>();
        pop = 0;

        coinsList = new ArrayList<>();
        mLastClickTime = 0;

        Myimages.clear();
        Scratchcoins.clear();
        Scratcharry.clear();
        Scratcharryimage.clear();
        // A new handler per round, used by the reveal listeners for the delayed play button.
        gameHandler = new GameHandlerClass(mactivity, "GameHandler");
        int pos = 0;
        Scratcharryimage.add(0);
        Scratcharryimage.add(1);
        Scratcharryimage.add(2);
        Scratcharryimage.add(3);
        Scratcharryimage.add(4);

        // Pool contents: 0, then 500, 1000, ... 9500, twenty values in all.
        Scratchcoins.add(0);
        for (int i = 500; i < 10000; i += 500) {
            Scratchcoins.add(i);
        }
        // The zero prize is always taken first, so every round has exactly one losing card.
        Scratcharry.add(Scratchcoins.get(0));
        Scratchcoins.remove(0);
        // Four more picks from the 19 remaining values, each removed after use; the bound shrinks
        // 19, 18, 17, 16, so no prize repeats.
        for (int i = 0; i < 4; i++) {
            Random rand = new Random();
            int randomNum = rand.nextInt(Scratchcoins.size());
            Scratcharry.add(Scratchcoins.get(randomNum));
            Scratchcoins.remove(randomNum);
        }
        // Sorting puts 0 first, so it gets image 0 and the coin prizes get images 1 to 4 in rising
        // order.
        Collections.sort(Scratcharry);
        // Example: prizes 0, 1500, 3000, 7000, 9500 map to images 0, 1, 2, 3, 4.
        for (int i = 0; i < Scratcharry.size(); i++) {
            Myimages.put(Scratcharry.get(i), Scratcharryimage.get(pos));
            pos++;
        }
        // Shuffling the entries decides which card holds which prize.
        list = new LinkedList<>(Myimages.entrySet());
        Collections.shuffle(list);
        // The saved flag must be restored before the check below, or a resumed round would be
        // charged again.
        Loadresumegame();
        // The flag reads true while a round is paid for and no card has been scratched; only
        // otherwise is a diamond taken and the play counted.
        if (GamePreferences.getIsscratched()
                != true) {
            GamePreferences.setIsscratched(true);
            GamePreferences.setdiamonds(GamePreferences.getdiamonds() - 1);
            setAchievementMiniGame();
        }

        Currentscratch = "null";
        ((ScratchImageView) mactivity.findViewById(R.id.sc1)).setTag("sc1");
        ((ScratchImageView) mactivity.findViewById(R.id.sc2)).setTag("sc2");
        ((ScratchImageView) mactivity.findViewById(R.id.sc3)).setTag("sc3");
        ((ScratchImageView) mactivity.findViewById(R.id.sc4)).setTag("sc4");
        ((ScratchImageView) mactivity.findViewById(R.id.sc5)).setTag("sc5");
        ((TextView) mactivity.findViewById(R.id.txtdiamond_mini)).setText(GameData.getCoinsFormat(false, GamePreferences.getdiamonds()));
        ((TextView) mactivity.findViewById(R.id.txtcoin_mini)).setText(GameData.getCoinsFormat(false, GamePreferences.getChips()));

        // setUpLayout draws the card images from list and registers the listeners, so list must be
        // ready before it.
        setUpLayout();
        pop = 0;
        // The play button stays hidden until a card decides the outcome.
        mactivity.findViewById(R.id.play_scratch).setVisibility(View.GONE);
    }

    /**
     * Counts one mini-game play toward a quest and an achievement and shows a toast for each one
     * that AddAchievements reports as completed.
     */
    private void setAchievementMiniGame() {

        ArrayList<String> msgs = new ArrayList<>();
        ArrayList<Integer> icons = new ArrayList<>();

        GQuests quest_playMiniGame = GQuests.q_PlayMiniGame;
        // AddAchievements adds the given amount under the key and returns true when that addition
        // completes the goal.
        boolean isQuestComplete = GamePreferences.AddAchievements(quest_playMiniGame.key, 1);
        if (isQuestComplete) {
            msgs.add(quest_playMiniGame.getTitle(mactivity));
            icons.add(quest_playMiniGame.getIcon());
        }

        GAchievements playMiniGames = GAchievements.a_PlayMiniGames;
        boolean isAchieved = GamePreferences.AddAchievements(playMiniGames.key, 1);
        if (isAchieved) {
            msgs.add(playMiniGames.getTitle(mactivity));
            icons.add(playMiniGames.getIcon());
        }

        // The toast receives the titles and icons gathered above, which may be empty.
        new MyToastMsg(mactivity, msgs, icons, null);
    }

    /**
     * Sizes every view of the scratch screen from design dimensions scaled by
     * GameData.getScreenHeight, draws the prize into each card and attaches the click and reveal
     * listeners.
     */
    private void setUpLayout() {

        int height = 35;
        int width = 217;

        // The title keeps its 217 by 35 aspect: if the scaled height is 70, the width becomes 70 *
        // 217 / 35 = 434 and the bottom margin 70 * 6 / 35 = 12.
        height = GameData.getScreenHeight(height);
        width = (height * width) / 35;
        FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) mactivity.findViewById(R.id.txt_minigame).getLayoutParams();
        frameParams.height = height;
        frameParams.width = width;
        frameParams.bottomMargin = (height * 6) / 35;


        ((ImageView) mactivity.findViewById(R.id.txt_minigame)).setImageResource(R.drawable.title_scratch);


        frameParams = (FrameLayout.LayoutParams) mactivity.findViewById(R.id.txt_title).getLayoutParams();
        frameParams.bottomMargin = GameData.getScreenHeight(100);

        frameParams = (FrameLayout.LayoutParams) mactivity.findViewById(R.id.ll_scratch).getLayoutParams();
        frameParams.bottomMargin = GameData.getScreenHeight(10);


        // Cards are designed 100 by 144: a scaled height of 288 gives width 200 and a left margin
        // of 288 * 10 / 144 = 20.
        height = 144;
        int Y = 144;

        height = GameData.getScreenHeight(height);
        width = height * 100 / Y;

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mactivity.findViewById(R.id.sc1).getLayoutParams();
        params.height = height;
        params.width = width;
        params.leftMargin = (height * 10) / Y;

        ((ScratchImageView) mactivity.findViewById(R.id.sc1)).SetSize(width, height);

        params = (LinearLayout.LayoutParams) mactivity.findViewById(R.id.sc2).getLayoutParams();
        params.height = height;
        params.width = width;
        params.leftMargin = (height * 10) / Y;

        ((ScratchImageView) mactivity.findViewById(R.id.sc2)).SetSize(width, height);

        params = (LinearLayout.LayoutParams) mactivity.findViewById(R.id.sc3).getLayoutParams();
        params.height = height;
        params.width = width;
        params.leftMargin = (height * 10) / Y;

        ((ScratchImageView) mactivity.findViewById(R.id.sc3)).SetSize(width, height);

        params = (LinearLayout.LayoutParams) mactivity.findViewById(R.id.sc4).getLayoutParams();
        params.height = height;
        params.width = width;
        params.leftMargin = (height * 10) / Y;


        ((ScratchImageView) mactivity.findViewById(R.id.sc4)).SetSize(width, height);

        params = (LinearLayout.LayoutParams) mactivity.findViewById(R.id.sc5).getLayoutParams();
        params.height = height;
        params.width = width;
        params.leftMargin = (height * 10) / Y;

        ((ScratchImageView) mactivity.findViewById(R.id.sc5)).SetSize(width, height);

        // The play button keeps a 120 by 53 aspect, with a bottom margin of 5/53 of its height.
        height = 53;

        height = GameData.getScreenHeight(height);
        width = (height * 120) / 53;

        frameParams = (FrameLayout.LayoutParams) mactivity.findViewById(R.id.play_scratch).getLayoutParams();
        frameParams.height = height;
        frameParams.width = width;

        frameParams.bottomMargin = (height * 5) / 53;
        ((TextView) mactivity.findViewById(R.id.txt_playsc1)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(13));
        ((TextView) mactivity.findViewById(R.id.txt_playsc1)).setTypeface(GamePreferences.fontNormal);
        ((TextView) mactivity.findViewById(R.id.txt_playsc1)).setAllCaps(true);
        ((Buttonstroke) mactivity.findViewById(R.id.txt_playsc1)).setOutlineSize(GameData.getScreenHeight(2));
        ((TextView) mactivity.findViewById(R.id.txt_playsc1)).setPadding(0, 0, GameData.getScreenHeight(25), 0);

        ((TextView) mactivity.findViewById(R.id.txt_title)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));
        ((TextView) mactivity.findViewById(R.id.txt_title)).setTypeface(GamePreferences.fontNormal);
        ((TextView) mactivity.findViewById(R.id.txt_title)).setAllCaps(true);

        // The diamond icon keeps a 24 by 20 aspect, with a right margin of half its height.
        height = 20;

        height = GameData.getScreenHeight(height);
        width = (height * 24) / 20;
        int margin = (height * 10) / 20;
        frameParams = (FrameLayout.LayoutParams) mactivity.findViewById(R.id.txt_dimondsc1).getLayoutParams();
        frameParams.height = height;
        frameParams.width = width;
        frameParams.rightMargin = margin;

        // Only the play button reaches onClick through this registration.
        mactivity.findViewById(R.id.play_scratch).setOnClickListener(this);

        // Prize bitmaps are drawn before the listeners go on, so scratching always uncovers the
        // current round's prizes.
        createImageInImageCenter(list);
        scratchImageView = ((ScratchImageView) mactivity.findViewById(R.id.sc1));
        scratchImageView.setTag("sc1");
        // Listener for card sc1, which holds list entry 0.
        scratchImageView.setRevealListener(new ScratchImageView.IRevealListener() {
            @Override
            public void onRevealed(ScratchImageView iv) {
            }

            @Override
            public void onRevealPercentChangedListener(ScratchImageView siv, float percent) {
                // Any scratch progress clears the flag, so the round counts as used and the next
                // startgame charges again.
                GamePreferences.setIsscratched(false);
                // At 0.7 scratched, every card is revealed at once so the player sees all five
                // prizes.
                if (percent >= 0.7) {
                    ((ScratchImageView) mactivity.findViewById(R.id.sc1)).reveal();
                    ((ScratchImageView) mactivity.findViewById(R.id.sc2)).reveal();
                    ((ScratchImageView) mactivity.findViewById(R.id.sc3)).reveal();
                    ((ScratchImageView) mactivity.findViewById(R.id.sc4)).reveal();
                    ((ScratchImageView) mactivity.findViewById(R.id.sc5)).reveal();
                    // Only the first listener to pass the threshold in a round runs the outcome;
                    // pop is reset at each round start.
                    if (pop == 0) {
                        pop++;
                        // A nonzero prize adds its amount toward the coin quest and plays the coin
                        // burst; the zero prize plays the lost banner.
                        if (list.get(0).getKey() != 0) {
                            updateAchievementAndQuestEarnMoreThen200k(list.get(0).getKey());
                            genrateCoin();
                        } else if (list.get(0).getKey() == 0) {
                            Lost_Text_Animation();
                        }
                        // The play button returns 1.5 s later, after the outcome animation has had
                        // time to start.
                        if (gameHandler != null)
                            gameHandler.postDelayedClass(new Runnable() {
                                @Override
                                public void run() {
                                    mactivity.findViewById(R.id.play_scratch).setVisibility(View.VISIBLE);
                                }
                            }, 1500);


                    }
                }

            }

        });
        scratchImageView1 = ((ScratchImageView) mactivity.findViewById(R.id.sc2));
        // Same handling as sc1, for card sc2 and list entry 1.
        scratchImageView1.setRevealListener(new ScratchImageView.IRevealListener() {
            @Override
            public void onRevealed(ScratchImageView iv) {
            }

            @Override
            public void onRevealPercentChangedListener(ScratchImageView siv, float percent) {
                GamePreferences.setIsscratched(false);
                if (percent >= 0.7) {
                    ((ScratchImageView) mactivity.findViewById(R.id.sc1)).reveal();
                    ((ScratchImageView) mactivity.findViewById(R.id.sc2)).reveal();
                    ((ScratchImageView) mactivity.findViewById(R.id.sc3)).reveal();
                    ((ScratchImageView) mactivity.findViewById(R.id.sc4)).reveal();
                    ((ScratchImageView) mactivity.findViewById(R.id.sc5)).reveal();
                    if (pop == 0) {
                        pop++;
                        // Outcome uses entry 1, the prize drawn on sc2.
                        if (list.get(1).getKey() != 0) {
                            updateAchievementAndQuestEarnMoreThen200k(list.get(1).getKey());
                            genrateCoin();
                        } else if (list.get(1).getKey() == 0) {
                            Lost_Text_Animation();
                        }
                        if (gameHandler != null)
                            gameHandler.postDelayedClass(new Runnable() {
                                @Override
                                public void run() {
                                    mactivity.findViewById(R.id.play_scratch).setVisibility(View.VISIBLE);
                                }
                            }, 1500);

                    }
                }

            }

        });
        scratchImageView2 = ((ScratchImageView) mactivity.findViewById(R.id.sc3));
        // Same handling as sc1, for card sc3 and list entry 2.
        scratchImageView2.setRevealListener(new ScratchImageView.IRevealListener() {
            @Override
            public void onRevealed(ScratchImageView iv) {
            }

            @Override
            public void onRevealPercentChangedListener(ScratchImageView siv, float percent) {
                GamePreferences.setIsscratched(false);
                if (percent >= 0.7) {
                    ((ScratchImageView) mactivity.findViewById(R.id.sc1)).reveal();
                    ((ScratchImageView) mactivity.findViewById(R.id.sc2)).reveal();
                    ((ScratchImageView) mactivity.findViewById(R.id.sc3)).reveal();
                    ((ScratchImageView) mactivity.findViewById(R.id.sc4)).reveal();
                    ((ScratchImageView) mactivity.findViewById(R.id.sc5)).reveal();
                    if (pop == 0) {
                        pop++;
                        // Outcome uses entry 2, the prize drawn on sc3.
                        if (list.get(2).getKey() != 0) {
                            updateAchievementAndQuestEarnMoreThen200k(list.get(2).getKey());
                            genrateCoin();
                        } else if (list.get(2).getKey() == 0) {
                            Lost_Text_Animation();
                        }
                        if (gameHandler != null)
                            gameHandler.postDelayedClass(new Runnable() {
                                @Override
                                public void run() {
                                    mactivity.findViewById(R.id.play_scratch).setVisibility(View.VISIBLE);
                                }
                            }, 1500);


                    }
                }

            }

        });
        scratchImageView3 = ((ScratchImageView) mactivity.findViewById(R.id.sc4));
        // Same handling as sc1, for card sc4 and list entry 3.
        scratchImageView3.setRevealListener(new ScratchImageView.IRevealListener() {
            @Override
            public void onRevealed(ScratchImageView iv) {
            }

            @Override
            public void onRevealPercentChangedListener(ScratchImageView siv, float percent) {
                GamePreferences.setIsscratched(false);
                if (percent >= 0.7) {
                    ((ScratchImageView) mactivity.findViewById(R.id.sc1)).reveal();
                    ((ScratchImageView) mactivity.findViewById(R.id.sc2)).reveal();
                    ((ScratchImageView) mactivity.findViewById(R.id.sc3)).reveal();
                    ((ScratchImageView) mactivity.findViewById(R.id.sc4)).reveal();
                    ((ScratchImageView) mactivity.findViewById(R.id.sc5)).reveal();
                    if (pop == 0) {
                        pop++;
                        // Outcome uses entry 3, the prize drawn on sc4.
                        if (list.get(3).getKey() != 0) {
                            updateAchievementAndQuestEarnMoreThen200k(list.get(3).getKey());
                            genrateCoin();
                        } else if (list.get(3).getKey() == 0) {
                            Lost_Text_Animation();
                        }
                        if (gameHandler != null)
                            gameHandler.postDelayedClass(new Runnable() {
                                @Override
                                public void run() {
                                    mactivity.findViewById(R.id.play_scratch).setVisibility(View.VISIBLE);
                                }
                            }, 1500);

                    }
                }


            }

        });
        scratchImageView4 = ((ScratchImageView) mactivity.findViewById(R.id.sc5));
        // Same handling as sc1, for card sc5 and list entry 4.
        scratchImageView4.setRevealListener(new ScratchImageView.IRevealListener() {
            @Override
            public void onRevealed(ScratchImageView iv) {
            }

            @Override
            public void onRevealPercentChangedListener(ScratchImageView siv, float percent) {
                GamePreferences.setIsscratched(false);
                if (percent >= 0.7) {
                    ((ScratchImageView) mactivity.findViewById(R.id.sc1)).reveal();
                    ((ScratchImageView) mactivity.findViewById(R.id.sc2)).reveal();
                    ((ScratchImageView) mactivity.findViewById(R.id.sc3)).reveal();
                    ((ScratchImageView) mactivity.findViewById(R.id.sc4)).reveal();
                    ((ScratchImageView) mactivity.findViewById(R.id.sc5)).reveal();
                    if (pop == 0) {
                        pop++;
                        // Outcome uses entry 4, the prize drawn on sc5.
                        if (list.get(4).getKey() != 0) {
                            updateAchievementAndQuestEarnMoreThen200k(list.get(4).getKey());
                            genrateCoin();
                        } else if (list.get(4).getKey() == 0) {
                            Lost_Text_Animation();
                        }
                        if (gameHandler != null)
                            gameHandler.postDelayedClass(new Runnable() {
                                @Override
                                public void run() {
                                    mactivity.findViewById(R.id.play_scratch).setVisibility(View.VISIBLE);
                                }
                            }, 1500);

                    }
                }

            }

        });
        // The lost banner image keeps a 340 by 40 aspect.
        height = 40;

        height = GameData.getScreenHeight(height);
        width = (height * 340) / 40;

        params = (LinearLayout.LayoutParams) mactivity.findViewById(R.id.imgBetter).getLayoutParams();
        params.height = height;
        params.width = width;
    }

    /**
     * Handles the play button: with a diamond it pays for and deals a new round in place,
     * otherwise it opens the coin market.
     */
    @Override
    public void onClick(View view) {

        // Clicks within one second of the last accepted one are dropped, so a double tap cannot
        // pay twice.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        if (view == mactivity.findViewById(R.id.play_scratch)) {
            // A round needs at least one diamond.
            if (GamePreferences.getdiamonds() >= 1) {
                GameSound.getInstance(mactivity).sound__(GameSound.buttonClick);
                // Marks the new round as paid and unscratched, matching the check in startgame.
                GamePreferences.setIsscratched(true);
                // The pool must be emptied first; otherwise it would still hold the 15 values left
                // from the last draw and index 0 would not be the zero prize.
                coinsList.clear();
                Currentscratch = "null";
                list.clear();
                Myimages.clear();
                Scratchcoins.clear();
                Scratcharry.clear();
                Scratcharryimage.clear();
                GamePreferences.setdiamonds(GamePreferences.getdiamonds() - 1);
                mactivity.findViewById(R.id.play_scratch).setVisibility(View.GONE);
                gameHandler = new GameHandlerClass(mactivity, "GameHandler");
                int pos = 0;
                Scratcharryimage.add(0);
                Scratcharryimage.add(1);
                Scratcharryimage.add(2);
                Scratcharryimage.add(3);
                Scratcharryimage.add(4);
                ((TextView) mactivity.findViewById(R.id.txtdiamond_mini)).setText(GameData.getCoinsFormat(false, GamePreferences.getdiamonds()));

                ((TextView) mactivity.findViewById(R.id.txtcoin_mini)).setText(GameData.getCoinsFormat(false, GamePreferences.getChips()));
                Scratchcoins.add(0);
                for (int i = 500; i < 10000; i += 500) {
                    Scratchcoins.add(i);
                }

                ((ScratchImageView) mactivity.findViewById(R.id.sc1)).setTag("sc1");
                ((ScratchImageView) mactivity.findViewById(R.id.sc2)).setTag("sc2");
                ((ScratchImageView) mactivity.findViewById(R.id.sc3)).setTag("sc3");
                ((ScratchImageView) mactivity.findViewById(R.id.sc4)).setTag("sc4");
                ((ScratchImageView) mactivity.findViewById(R.id.sc5)).setTag("sc5");

                // No null check here: startgame must have run so setUpLayout has set all five card
                // fields.
                scratchImageView.clearAll();
                scratchImageView1.clearAll();
                scratchImageView2.clearAll();
                scratchImageView3.clearAll();
                scratchImageView4.clearAll();

                // Same draw as in startgame: the zero prize first, then four distinct picks from
                // the rest.
                Scratcharry.add(Scratchcoins.get(0));
                Scratchcoins.remove(0);
                for (int i = 0; i < 4; i++) {
                    Random rand = new Random();
                    int randomNum = rand.nextInt(Scratchcoins.size());
                    Scratcharry.add(Scratchcoins.get(randomNum));
                    Scratchcoins.remove(randomNum);
                }
                Collections.sort(Scratcharry);
                for (int i = 0; i < Scratcharry.size(); i++) {
                    Myimages.put(Scratcharry.get(i), Scratcharryimage.get(pos));
                    pos++;
                }
                list = new LinkedList<>(Myimages.entrySet());
                Collections.shuffle(list);
                // Redraws the card images for the new list and attaches fresh reveal listeners.
                setUpLayout();
                pop = 0;
                // A paid replay counts as another mini-game play.
                setAchievementMiniGame();
            } else {
                // With no diamonds, the market opens with IsCoinStore set to false.
                Intent intent = new Intent(mactivity, CoinMarket.class);
                intent.putExtra("IsCoinStore", false);
                mactivity.startActivity(intent);
                mactivity.overridePendingTransition(R.anim.outfromleft, R.anim.intoup);
            }
        }
    }

    /**
     * Adds the won coin amount, between 500 and 9500, to the mini-game earnings quest and shows a
     * toast if that completes it.
     */
    private void updateAchievementAndQuestEarnMoreThen200k(int updateCount) {
        ArrayList<String> msgs = new ArrayList<>();
        ArrayList<Integer> icons = new ArrayList<>();

        GQuests quest_earn200KCoinsFromMiniGame = GQuests.q_Earn200KCoinsFromMiniGame;
        boolean isQuest200KComplete = GamePreferences.AddAchievements(quest_earn200KCoinsFromMiniGame.key, updateCount);


        if (isQuest200KComplete) {
            msgs.add(quest_earn200KCoinsFromMiniGame.getTitle(mactivity));
            icons.add(quest_earn200KCoinsFromMiniGame.getIcon());
        }
        new MyToastMsg(mactivity, msgs, icons, null);
    }

    /**
     * Shows the lost banner with a springy pop and hides it again, keeping the close button locked
     * meanwhile.
     */
    void Lost_Text_Animation() {
        GameData.enableDisableView(mactivity.findViewById(R.id.btn_close), false);
        mactivity.findViewById(R.id.linluck).setVisibility(View.VISIBLE);
        mactivity.findViewById(R.id.imgBetter).setRotation(0);
        // Scales from 0.8 to 1 over 1200 ms; the anticipate-overshoot curve dips and bounces
        // before settling.
        Animator scaleX = ObjectAnimator.ofFloat(mactivity.findViewById(R.id.imgBetter), View.SCALE_X, 0.8f, 1f).setDuration(1200);
        scaleX.setInterpolator(new AnticipateOvershootInterpolator(2.5f));
        Animator scaleY = ObjectAnimator.ofFloat(mactivity.findViewById(R.id.imgBetter), View.SCALE_Y, 0.8f, 1f).setDuration(1200);
        scaleY.setInterpolator(new AnticipateOvershootInterpolator(2.5f));
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY);
        set.start();
        // 1650 ms outlasts the 1200 ms scale, so the banner hides only after the pop has finished.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mactivity.findViewById(R.id.linluck).setVisibility(View.INVISIBLE);
                GameData.enableDisableView(mactivity.findViewById(R.id.btn_close), true);
                // Clears any view Animation left on the image.
                if (mactivity.findViewById(R.id.imgBetter).getAnimation() != null)
                    mactivity.findViewById(R.id.imgBetter).clearAnimation();
            }
        }, 1650);
    }

    /**
     * Paints each entry's prize onto its picture and sets the result as the image of card sc(i+1),
     * in list order.
     */
    public void createImageInImageCenter(List<Map.Entry<Integer, Integer>> ssl) {

        Bitmap background = null;
        boolean isusezero = false;
        // First pass checks whether any prize is 0, which picks the index-to-picture mapping
        // below.
        for (int i = 0; i < ssl.size(); i++) {

            if (ssl.get(i).getKey() == 0) {
                isusezero = true;
            }
        }
        for (int i = 0; i < ssl.size(); i++) {
            int finalnum = ssl.get(i).getKey();

            // With a zero prize present, the image indices of the coin prizes start at 1
            if (isusezero) {
                // With a zero prize, images 1 to 4 map to i1 to i4 and the zero prize uses
                // img_inside_ticket1; with draws from startgame or onClick this branch always
                // applies.
                if (ssl.get(i).getValue() == 1 && finalnum != 0) {

                    background = BitmapFactory.decodeResource(mactivity.getResources(), R.drawable.i1);
                }
                if (ssl.get(i).getValue() == 2 && finalnum != 0) {

                    background = BitmapFactory.decodeResource(mactivity.getResources(), R.drawable.i2);
                }
                if (ssl.get(i).getValue() == 3 && finalnum != 0) {

                    background = BitmapFactory.decodeResource(mactivity.getResources(), R.drawable.i3);
                }
                if (ssl.get(i).getValue() == 4 && finalnum != 0) {
                    background = BitmapFactory.decodeResource(mactivity.getResources(), R.drawable.i4);
                } else if (finalnum == 0) {
                    background = BitmapFactory.decodeResource(mactivity.getResources(), R.drawable.img_inside_ticket1);
                }
            } else {
                // Without a zero prize, images 0 to 4 map to i1, i2, i3, i4 and i4.
                if (ssl.get(i).getValue() == 0 && finalnum != 0) {

                    background = BitmapFactory.decodeResource(mactivity.getResources(), R.drawable.i1);
                }
                if (ssl.get(i).getValue() == 1 && finalnum != 0) {

                    background = BitmapFactory.decodeResource(mactivity.getResources(), R.drawable.i2);
                }
                if (ssl.get(i).getValue() == 2 && finalnum != 0) {

                    background = BitmapFactory.decodeResource(mactivity.getResources(), R.drawable.i3);
                }
                if (ssl.get(i).getValue() == 3 && finalnum != 0) {

                    background = BitmapFactory.decodeResource(mactivity.getResources(), R.drawable.i4);
                }
                if (ssl.get(i).getValue() == 4 && finalnum != 0) {
                    background = BitmapFactory.decodeResource(mactivity.getResources(), R.drawable.i4);
                } else if (finalnum == 0) {
                    background = BitmapFactory.decodeResource(mactivity.getResources(), R.drawable.img_inside_ticket1);

                }

            }


            // A copy the size of the picture is drawn into, so the decoded bitmap itself is not
            // written.
            Bitmap resultingImage = Bitmap.createBitmap(
                    background.getWidth(), background.getHeight(), background.getConfig());
            Canvas canvas = new Canvas(resultingImage);
            canvas.drawBitmap(background, new Matrix(), null);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);

            // Text is 24 dp, converted to pixels with the display density.
            int pxINT = (int) (24 * mactivity.getResources().getDisplayMetrics().density);
            paint.setTextSize(pxINT);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTypeface(GamePreferences.fontNormal);
            paint.setAntiAlias(true);


            // Same text as paint but stroked in black at 3 dp; drawn first, it leaves an outline
            // around the white fill.
            Paint paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint1.setTextSize(pxINT);
            paint1.setTextAlign(Paint.Align.CENTER);
            paint1.setTypeface(GamePreferences.fontNormal);
            paint1.setAntiAlias(true);
            paint1.setStyle(Paint.Style.STROKE);
            paint1.setStrokeWidth(3 * mactivity.getResources().getDisplayMetrics().density);
            paint1.setColor(mactivity.getResources().getColor(R.color.black));

            // X holds the height and Y the width; textY adds X/2 and Y/3 as integers, then X/6.5,
            // so a 200 by 300 picture puts the baseline at 150 + 66 + 46.15 = 262.15.
            int X = background.getHeight();
            int Y = background.getWidth();

            int[] loc = new int[2];

            // Horizontal centre, used with centred text alignment.
            loc[0] = background.getWidth() / 2;
            loc[1] = background.getHeight();

            // Baseline of the prize text inside the ticket
            float textY = (float) (X / 2 + (Y / 3 + X / 6.5));

            // Amounts are shifted right by 7 scaled units and drawn outline first, fill second.
            if (finalnum != 0) {
                canvas.drawText(GameData.getCoinsFormat(true, finalnum), loc[0] + GameData.getScreenHeight(7), textY, paint1);
                canvas.drawText(GameData.getCoinsFormat(true, finalnum), loc[0] + GameData.getScreenHeight(7), textY, paint);
            } else {
                // The zero prize shows a dash at the exact centre.
                canvas.drawText("" + "-", loc[0], textY, paint1);
                canvas.drawText("" + "-", loc[0], textY, paint);
            }
            // Entry i goes to card sc(i+1), matching the list index each card's reveal listener
            // checks.
            if (i == 0) {
                ((ImageView) mactivity.findViewById(R.id.sc1)).setImageBitmap(resultingImage);
            }
            if (i == 1) {
                ((ImageView) mactivity.findViewById(R.id.sc2)).setImageBitmap(resultingImage);
            }
            if (i == 2) {
                ((ImageView) mactivity.findViewById(R.id.sc3)).setImageBitmap(resultingImage);
            }
            if (i == 3) {
                ((ImageView) mactivity.findViewById(R.id.sc4)).setImageBitmap(resultingImage);
            }
            if (i == 4) {
                ((ImageView) mactivity.findViewById(R.id.sc5)).setImageBitmap(resultingImage);
            }
        }

    }

}
