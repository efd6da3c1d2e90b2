package app.win;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;

import com.airbnb.lottie.LottieAnimationView;

import app.game.ConfirmCallback;

/**
 * Plays a Lottie animation from the assets on the given view and reports its end through the
 * callback's onAdClosed.
 */
public class LottiePlayer {

    private final LottieAnimationView animationView;

    public LottiePlayer(Activity activity, LottieAnimationView animationView) {
        this.animationView = animationView;
    }

    /**
     * repeatMode is Lottie's RESTART (1) or REVERSE (2).
     */
    public void playAnimation(String jsonAsset, String imagesFolder, int repeatCount, int repeatMode, final ConfirmCallback callback) {
        animationView.setImageAssetsFolder(imagesFolder);
        animationView.setAnimation(jsonAsset);
        animationView.setRepeatCount(repeatCount);
        animationView.setRepeatMode(repeatMode);
        animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                callback.onAdClosed();
            }
        });
        animationView.playAnimation();
    }

    public void stop() {
        animationView.removeAllAnimatorListeners();
        animationView.cancelAnimation();
    }
}
