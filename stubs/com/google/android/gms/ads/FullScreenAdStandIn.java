// Stand-in for what the Google Mobile Ads full-screen formats share: no ad network here, so an ad
// loads at once and showing it reports shown -> reward earned (rewarded kinds) -> dismissed. As a
// real ad's own activity would, it pauses the screen in front while it shows and resumes it after.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.rewarded.RewardItem;

public abstract class FullScreenAdStandIn {
    private FullScreenContentCallback callback;

    private static Application tracked;
    /** The last screen resumed and not destroyed since tracking began: the one an ad covers. */
    private static Activity front;

    /**
     * Runs the report on the main thread after the caller's current step, as the SDK does, so a
     * callback set right after load() or show() still hears it.
     */
    public static void post(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }

    /** Starts following which screen is in front (MobileAds.initialize calls this). */
    public static void track(Context context) {
        Application app = (Application) context.getApplicationContext();
        if (app == tracked) return;
        tracked = app;
        front = null;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityResumed(Activity activity) { front = activity; }
            public void onActivityDestroyed(Activity activity) { if (front == activity) front = null; }
            public void onActivityCreated(Activity activity, Bundle state) { }
            public void onActivityStarted(Activity activity) { }
            public void onActivityPaused(Activity activity) { }
            public void onActivityStopped(Activity activity) { }
            public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
        });
    }

    /** Runs an ad's reports with the screen in front paused, then resumes that screen. */
    public static void cover(Runnable reports) {
        post(() -> {
            Activity covered = front;
            Instrumentation host = new Instrumentation();
            if (covered != null) host.callActivityOnPause(covered);
            reports.run();
            if (covered != null && !covered.isDestroyed()) host.callActivityOnResume(covered);
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    protected void present(OnUserEarnedRewardListener rewardListener) {
        cover(() -> {
            if (callback != null) callback.onAdShowedFullScreenContent();
            if (rewardListener != null) rewardListener.onUserEarnedReward(RewardItem.DEFAULT_REWARD);
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }
}
