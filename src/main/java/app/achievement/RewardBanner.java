/*
 * Shows one slide-down banner for each achievement or quest title, added to the window's content
 * view. The constructor builds every banner at once. Each banner waits 3 s times its list
 * position, slides down over 1 s, plays a sound, fills its progress bar over 1 s through
 * animateProgress, then slides back up over 1 s and is removed. The callback's onAdClosed runs
 * once per banner after that banner is removed, not once for the whole set. Titles need an "a-" or
 * "q-" prefix; any other title is skipped.
 */
package app.achievement;

import app.game.ConfirmCallback;
import app.game.GameHelper;
import app.game.SoundManager;
import app.resources.DimenIds;
import app.resources.ResourceIds;
import app.resources.StringIds;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

import utility.TextViewstroke;

public class RewardBanner {
    protected Activity activity;
    protected Window window;
    /**
     * Raw list of title strings in "prefix-text" form. The icons list runs parallel to it and
     * holds drawable resource ids matched by position.
     */
    protected ArrayList titles;
    protected ArrayList icons;

    public RewardBanner(Activity activity, ArrayList titles, ArrayList icons, ConfirmCallback callback){
        // Passing a null window makes buildViews attach banners to the activity's own window.
        this(activity,null,titles,icons, callback);
    }

    public RewardBanner(Activity activity, Window window,ArrayList titles,ArrayList icons,ConfirmCallback callback) {
        this.activity = activity;
        this.window = window;
        this.titles = titles;
        this.icons = icons;
        // Building starts here, so all banner animations are scheduled as soon as the object
        // exists.
        buildViews(callback);
    }


    /**
     * Animates the bar from 0 to 100 over 1000 ms and uses the callback's onAdClosed as a
     * completion signal, so the caller chains its next step there.
     */
    final void animateProgress(ConstraintLayout layout, ConfirmCallback callback) {

        ValueAnimator progressAnimator = ValueAnimator.ofInt(0, 100);
        progressAnimator.setDuration(1000);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Fill the progress bar from 0 to 100
                ((ProgressBar) layout.findViewById(ResourceIds.progressBar)).setProgress((int) progressAnimator.getAnimatedValue());
            }
        });
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // A null callback just lets the bar finish with no follow-up.
                if(callback != null){
                    callback.onAdClosed();
                }
            }
        });
        progressAnimator.start();

    }

    private void buildViews(ConfirmCallback callback){
        for (int i=0;i<titles.size();i++){
            // Titles look like "a-..." for achievements and "q-..." for quests
            String[] ss = ((String)titles.get(i)).split("-");
            // Splitting "a-Win big" gives ["a", "Win big"]. Text after a second dash is dropped,
            // so "q-Spin-Wheel" shows only "Spin". A title must contain a dash, because ss[1] is
            // read later.
            if(ss[0].contentEquals("a")){
                ss[0] = activity.getResources().getString(StringIds.stringLowerA);
            }else if(ss[0].contentEquals("q")) {
                ss[0] = activity.getResources().getString(StringIds.stringLowerH);
            }else{
                // Skipped titles still advance i, so the next banner's delay counts them: a valid
                // title at position 2 starts after 6000 ms.
                continue;
            }
            ViewGroup group;
            if(window != null){
                group = window.getDecorView().findViewById(android.R.id.content);
            }else {
                group = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            }
            // The layout is inflated without a parent here and attached later inside the UI-thread
            // runnable.
            ConstraintLayout layout = (ConstraintLayout) LayoutInflater.from(activity).inflate(DimenIds.dimenLowerY, null, false);
            // The loop position is copied into a final local so the runnables can read it.
            final int index = i;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    group.addView(layout);

                    int height = GameHelper.scaleValue(70);
                    ConstraintLayout.LayoutParams bannerBackgroundParams = (ConstraintLayout.LayoutParams) layout.findViewById(ResourceIds.bannerBackground).getLayoutParams();
                    bannerBackgroundParams.height = height;
                    // Width keeps the 407:70 design ratio, so if scaleValue(70) returned 140 the
                    // banner would be 814 wide. The integer math multiplies before dividing, which
                    // limits truncation.
                    bannerBackgroundParams.width = height*407/70;

                    final TextView titleText = layout.findViewById(ResourceIds.titleText);
                    // Title, subtitle, icon and progress bar follow the same pattern: a scaled
                    // height and a width derived from that element's design ratio.
                    int titleHeight = GameHelper.scaleValue(20);
                    ConstraintLayout.LayoutParams titleTextParams = (ConstraintLayout.LayoutParams) titleText.getLayoutParams();
                    titleTextParams.height = titleHeight;
                    titleTextParams.width = titleHeight*280/20;

                    ((TextViewstroke) layout.findViewById(ResourceIds.titleText)).setOutlineSize(GameHelper.scaleValue(2));

                    final TextView subtitleText = layout.findViewById(ResourceIds.subtitleText);
                    int subtitleHeight = GameHelper.scaleValue(18);
                    ConstraintLayout.LayoutParams subtitleTextParams = (ConstraintLayout.LayoutParams) subtitleText.getLayoutParams();
                    subtitleTextParams.height = subtitleHeight;
                    subtitleTextParams.width = subtitleHeight*280/18;

                    int iconHeight = GameHelper.scaleValue(54);
                    ConstraintLayout.LayoutParams iconParams = (ConstraintLayout.LayoutParams) layout.findViewById(ResourceIds.icon).getLayoutParams();
                    iconParams.height = iconHeight;
                    iconParams.width = iconHeight*65/54;

                    int progressHeight = GameHelper.scaleValue(12);
                    ConstraintLayout.LayoutParams progressBarParams = (ConstraintLayout.LayoutParams) layout.findViewById(ResourceIds.progressBar).getLayoutParams();
                    progressBarParams.height = progressHeight;
                    progressBarParams.width = progressHeight*230/12;

                    // This code already runs on the UI thread, so runOnUiThread runs the text
                    // update at once.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            titleText.setText(ss[0]);
                            subtitleText.setText(ss[1]);
                            GameHelper.styleText(16,layout.findViewById(ResourceIds.titleText));
                            GameHelper.styleText(13,layout.findViewById(ResourceIds.subtitleText));
                        }
                    });
                    ((ProgressBar) layout.findViewById(ResourceIds.progressBar)).setProgress(0);
                    // Icons are optional per banner; if the list has too few entries, the layout's
                    // default image stays.
                    if(icons.size() >index){
                        ((ImageView) layout.findViewById(ResourceIds.icon)).setImageResource((Integer) icons.get(index));
                    }

                    // The banner starts one banner height above its resting spot, so the slide
                    // enters from the top edge.
                    layout.setY(-height);
                    ObjectAnimator sizeAnimation = ObjectAnimator.ofFloat(layout, View.TRANSLATION_Y,-height,0);
                    AnimatorSet animationSet = new AnimatorSet();
                    animationSet.playTogether(sizeAnimation);
                    animationSet.setDuration(1000);
                    animationSet.setInterpolator(new LinearInterpolator());
                    animationSet.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            SoundManager.getInstance(activity).playSound(SoundManager.soundSlot19);
                            // ConfirmCallback is reused as the progress-finished signal; its
                            // onAdClosed starts the slide back up.
                            animateProgress(layout, new ConfirmCallback(){
                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();
                                    ObjectAnimator sizeAnimation = ObjectAnimator.ofFloat(layout, View.TRANSLATION_Y,0,-height);
                                    AnimatorSet animationSet = new AnimatorSet();
                                    animationSet.playTogether(sizeAnimation);
                                    animationSet.setDuration(1000);
                                    animationSet.setInterpolator(new LinearInterpolator());
                                    animationSet.addListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);
                                            // The banner is hidden, detached, then the caller is
                                            // notified. Any exception is only printed, so it does
                                            // not propagate out of the animator callback.
                                            try {
                                                layout.setVisibility(View.INVISIBLE);
                                                group.removeView(layout);
                                                if (callback != null) callback.onAdClosed();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                    animationSet.start();
                                }
                            });
                        }
                    });
                    // Banners are shown one after another, 3 seconds apart
                    animationSet.setStartDelay(3000*index);
                    animationSet.start();
                }
            });
        }
    }
}
