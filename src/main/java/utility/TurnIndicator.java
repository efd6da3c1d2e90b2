/*
 * Shows whose turn it is by pairing a countdown pie with three animated images. The constructor
 * registers the caller's progress listener on the pie and builds one AnimatorSet. That set is
 * reused by every show and hide. show starts the pie timer, makes the images visible and starts
 * the animations. hide hides the images, stops and empties the pie, and cancels the animations.
 */
package utility;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.makeramen.roundedimageview.RoundedImageView;

public class TurnIndicator {

    protected Activity activity;
    ProgressPieView progressPie;
    ImageView pulseImage, spinImage;
    RoundedImageView avatarImage;
    int turnDuration;
    AnimatorSet animatorSet;

    protected String userTurnTag = "__UserTurn__";

    public TurnIndicator(Activity act,
                         int animDuration,
                         ProgressPieView pie,
                         ImageView imvBlueHalo,
                         RoundedImageView rivPlayerAvatar,
                         ImageView imvOrangeRing,
                         ProgressPieView.ProgressListener progressListener){

        activity = act;
        progressPie = pie;
        pulseImage = imvBlueHalo;
        spinImage = imvOrangeRing;
        avatarImage = rivPlayerAvatar;
        turnDuration = animDuration;
        pie.setOnProgressListener(progressListener);

        createAnimators();
    }

    /**
     * The halo scales between 1.5 and 2.5 over 1700 ms and then reverses, so one grow-and-shrink
     * cycle takes 3400 ms. The avatar turns -360 degrees and the ring turns +360 degrees, each in
     * 3000 ms. Both use a linear interpolator, so they spin at a constant speed in opposite
     * directions and restart without a jump.
     */
    private void createAnimators() {
        ObjectAnimator scaleXAvatar = ObjectAnimator.ofFloat(pulseImage, View.SCALE_X, 1.5F, 2.5F);
        scaleXAvatar.setRepeatCount(ValueAnimator.INFINITE);
        scaleXAvatar.setRepeatMode(ValueAnimator.REVERSE);
        scaleXAvatar.setDuration(1700);

        ObjectAnimator scaleYAvatar = ObjectAnimator.ofFloat(pulseImage, View.SCALE_Y, 1.5F, 2.5F);
        scaleYAvatar.setRepeatCount(ValueAnimator.INFINITE);
        scaleYAvatar.setRepeatMode(ValueAnimator.REVERSE);
        scaleYAvatar.setDuration(1700);

        ObjectAnimator rotateAvatar = ObjectAnimator.ofFloat(avatarImage, View.ROTATION, 0f, -360f);
        rotateAvatar.setRepeatCount(ValueAnimator.INFINITE);
        rotateAvatar.setRepeatMode(ValueAnimator.RESTART);
        rotateAvatar.setInterpolator(new LinearInterpolator());
        rotateAvatar.setDuration(3000);

        ObjectAnimator rotateRing = ObjectAnimator.ofFloat(spinImage, View.ROTATION, 0f, 360f);
        rotateRing.setRepeatCount(ValueAnimator.INFINITE);
        rotateRing.setRepeatMode(ValueAnimator.RESTART);
        rotateRing.setInterpolator(new LinearInterpolator());
        rotateRing.setDuration(3000);

        animatorSet = new AnimatorSet();
        // Every animator repeats forever, so the set keeps running until hide cancels it.
        animatorSet.playTogether(scaleXAvatar, scaleYAvatar, rotateAvatar, rotateRing);
    }

    public void show(){
        // The pie is passed both as the receiver and as an argument, along with the activity and
        // turnDuration.
        progressPie.startTimer(activity, turnDuration, progressPie);

        spinImage.setVisibility(View.VISIBLE);
        pulseImage.setVisibility(View.VISIBLE);
        avatarImage.setVisibility(View.VISIBLE);

        animatorSet.start();
    }

    public void hide(){
        spinImage.setVisibility(View.GONE);
        pulseImage.setVisibility(View.GONE);
        avatarImage.setVisibility(View.GONE);

        progressPie.stopTimer();
        // Progress is reset after the timer stops, so the next show begins from an empty pie.
        progressPie.setProgress(0);
        // Cancel leaves the animated properties where they stopped. The next start begins again
        // from the start values.
        animatorSet.cancel();
    }

}
