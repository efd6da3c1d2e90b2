/*
 * Shows a view and plays one asset-based Lottie win animation in it, hiding the view and stopping
 * the player when the callback passed to the player fires or reset is called.
 */
package app.win;

import android.app.Activity;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import app.game.ConfirmCallback;

public class WinAnimationController {

    private LottiePlayer player;
    private LottieAnimationView animationView;
    private Activity activity;

    public WinAnimationController(Activity activity, boolean isFullScreen, LottieAnimationView animationView) {
        this.animationView = animationView;
        this.activity = activity;
        // No player exists yet here, so reset only hides the view.
        reset();
    }

    public void play() {
        animationView.setVisibility(View.VISIBLE);
        // Each play call creates a new LottiePlayer; reset stops only the most recent one.
        player = new LottiePlayer(activity, animationView);

        player.playAnimation("lottie/win_curve_anim/win_anim_curve.json", "lottie/win_curve_anim/images", 1,
                2,     new ConfirmCallback() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                reset();
            }
        });
    }

    public void reset() {
        animationView.setVisibility(View.GONE);
        if (player != null)
            player.stop();


    }


}
