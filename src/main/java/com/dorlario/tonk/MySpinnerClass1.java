package com.dorlario.tonk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

import app.achievement.Achievement;
import app.achievement.Quest;
import app.achievement.RewardBanner;
import app.game.GameHelper;

import utility.GamePreferences;

/**
 * The wheel screen opened from the home spinner, the quest "Go" routes and the result popup. One
 * tap spins the wheel once; it stops on one of eight coin prizes, credits it, and counts the spin
 * toward the SpinWheel quest and achievement.
 */
public class MySpinnerClass1 extends Activity implements View.OnClickListener {

    /**
     * Coin prize of each of the wheel's eight 45-degree segments, clockwise from the pointer.
     */
    static final int[] prizes = {500, 1000, 1500, 2000, 2500, 5000, 7500, 10000};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin_wheel);
        findViewById(R.id.spinButton).setOnClickListener(this);
    }

    /**
     * The button is disabled at once, so the screen gives a single spin.
     */
    @Override
    public void onClick(View v) {
        v.setEnabled(false);
        final int segment = new Random().nextInt(prizes.length);
        // Five full turns, then back by the segment's angle, so that segment stops under the
        // pointer.
        ObjectAnimator spin = ObjectAnimator.ofFloat(findViewById(R.id.spinWheel), View.ROTATION, 0f, 5 * 360f - segment * 45f);
        spin.setDuration(4000);
        spin.setInterpolator(new DecelerateInterpolator());
        spin.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                creditPrize(prizes[segment]);
            }
        });
        spin.start();
    }

    private void creditPrize(int coins) {
        GamePreferences.saveChips(GamePreferences.getChips() + coins);
        ((TextView) findViewById(R.id.spinPrize)).setText(GameHelper.formatNumber(true, coins));

        ArrayList<String> titles = new ArrayList<>();
        ArrayList<Integer> icons = new ArrayList<>();
        Quest quest = Quest.q_SpinWheel;
        if (GamePreferences.addProgress(quest.key, 1)) {
            titles.add(quest.getTitle(this));
            icons.add(quest.getIcon());
        }
        Achievement achievement = Achievement.a_SpinWheel;
        if (GamePreferences.addProgress(achievement.key, 1)) {
            titles.add(achievement.getTitle(this));
            icons.add(achievement.getIcon());
        }
        new RewardBanner(this, titles, icons, null);
    }
}
