/*
 * Drives the visual cue for a seat's turn: a pulsing glow, two rings spinning in opposite
 * directions, and a ProgressPieView that is told when the cue starts and stops. The constructor
 * attaches the progress listener and builds one AnimatorSet. StartAnimationTurn1 and StopAnimTurn1
 * then start and cancel that same set on every turn, so the animators are reused rather than
 * rebuilt.
 */
package com.dorlario.tonk.utility;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class UserTurn {

    protected String TAG = "__UserTurn__";

    RoundedImageView ivPicRing;

    protected ViewGroup parent;

    ProgressPieView mProgressPieView;
    ImageView ivTurnRing,ivGlow;
    protected Activity mActivity;
    ArrayList<View> starList;

    AnimatorSet set;
    int Seat;
    public UserTurn(Activity mActivity,int Seat, ProgressPieView mProgressPieView, ImageView ivGlow, RoundedImageView ivPicRing, ImageView ivTurnRing, ProgressPieView.OnProgressListener onProgressListener) {
        this.mActivity = mActivity;
        this.mProgressPieView = mProgressPieView;
        this.ivGlow = ivGlow;
        this.ivTurnRing = ivTurnRing;
        this.ivPicRing = ivPicRing;
        this.Seat=Seat;
        mProgressPieView.setOnProgressListener(onProgressListener);
        InitAnim1();
    }

    /**
     * All four animators repeat without end, so the set runs until it is cancelled. The glow grows
     * from 1.5x to 2.5x and back over 1700 ms each way, while each ring turns a full circle every
     * 3000 ms at constant speed, the picture ring counterclockwise and the turn ring clockwise.
     */
    private void InitAnim1() {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(ivGlow, View.SCALE_X, 1.5f, 2.5f);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleX.setRepeatMode(ValueAnimator.REVERSE);
        scaleX.setDuration(1700);

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(ivGlow, View.SCALE_Y, 1.5f, 2.5f);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatMode(ValueAnimator.REVERSE);
        scaleY.setDuration(1700);


        ObjectAnimator piv = ObjectAnimator.ofFloat(ivPicRing, View.ROTATION, 0f, -360f);
        piv.setRepeatCount(ValueAnimator.INFINITE);
        piv.setRepeatMode(ValueAnimator.RESTART);
        piv.setInterpolator(new LinearInterpolator());
        piv.setDuration(3000);

        ObjectAnimator tiv = ObjectAnimator.ofFloat(ivTurnRing, View.ROTATION, 0f, 360f);
        tiv.setRepeatCount(ValueAnimator.INFINITE);
        tiv.setRepeatMode(ValueAnimator.RESTART);
        tiv.setInterpolator(new LinearInterpolator());
        tiv.setDuration(3000);

        set = new AnimatorSet();
        set.playTogether(scaleX, scaleY, piv, tiv);
    }

    public void StartAnimationTurn1() {
        // The pie view is given the activity, this seat and itself, and the views are made visible
        // before the set starts, so the animation shows from its first frame.
        mProgressPieView.OnAnimStart(mActivity,Seat, mProgressPieView);

        ivTurnRing.setVisibility(View.VISIBLE);
        ivGlow.setVisibility(View.VISIBLE);
        ivPicRing.setVisibility(View.VISIBLE);
        set.start();
    }
    public void StopAnimTurn1() {
        ivTurnRing.setVisibility(View.GONE);
        ivGlow.setVisibility(View.GONE);
        ivPicRing.setVisibility(View.GONE);
        // Progress goes back to 0 so the next turn's pie starts empty, and cancel stops the
        // endlessly repeating animators, which would otherwise keep running while hidden.
        mProgressPieView.OnAnimStop();
        mProgressPieView.setProgress(0);
        set.cancel();
    }



}
