/*
 * Shows a sequence of sliding notification banners, one for each "a-" or "q-" string. The
 * constructor stores its inputs and immediately runs showToast, which posts one ToastShower per
 * entry to the UI thread. Each banner then passes through ToastShower (slide in),
 * ToastSoundAnimEnd (sound and progress bar), ToastSlideOut (slide out) and ToastRemoveListener
 * (removal and the caller's onEnd). The single EventListener given here is shared by every banner,
 * so its onEnd can fire once per shown entry.
 */
package com.dorlario.tonk.TaskData;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorlario.tonk.R;
import com.dorlario.tonk.utility.EventListener;

import java.util.ArrayList;

public class MyToastMsg {
    protected ArrayList<String> listNotification;
    protected Activity mActivity;
    protected ArrayList<Integer> taskIcn;
    protected Window window;

    public MyToastMsg(Activity activity, ArrayList<String> notifications, ArrayList<Integer> icons, EventListener eventListener) {
        this(activity, null, notifications, icons, eventListener);
    }

    /**
     * Animates the banner's progress bar from 0 to 100 over one second, then calls the listener;
     * ToastSoundAnimEnd passes a ToastSlideOut here to chain the exit.
     */
    final void progressBarAnimation(ConstraintLayout constraintLayout, EventListener eventListener) {
        ValueAnimator progressAnimator = ValueAnimator.ofInt(new int[]{0, 100});
        progressAnimator.setDuration(1000);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                ((ProgressBar) constraintLayout.findViewById(R.id.tn_item_progress)).setProgress(((Integer) progressAnimator.getAnimatedValue()).intValue());
            }
        });
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                if (eventListener != null) {
                    eventListener.onEnd();
                }
            }
        });
        progressAnimator.start();
    }

    private void showToast(EventListener eventListener) {
        ViewGroup viewGroup;
        // The loop index, not a count of shown banners, becomes the position. For entries "a-X",
        // "z-Y" and "q-Z", the middle one is skipped and the others get positions 0 and 2, icons
        // taskIcn[0] and taskIcn[2], and start delays of 0 and 6000 ms.
        for (int i = 0; i < this.listNotification.size(); i++) {
            // Entries look like "a-..." (achievement) or "q-..." (quest)
            String[] split = this.listNotification.get(i).split("-");
            if (split[0].contentEquals("a")) {
                split[0] = this.mActivity.getResources().getString(R.string.Achievement_unlock);
            } else if (!split[0].contentEquals("q")) {
                continue;
            } else {
                split[0] = this.mActivity.getResources().getString(R.string.Quest_unlock);
            }
            // A supplied window, such as a dialog's, receives the banner in its content view;
            // otherwise the activity's content view does.
            Window currentWindow = this.window;
            if (currentWindow != null) {
                viewGroup = (ViewGroup) currentWindow.getDecorView().findViewById(android.R.id.content);
            } else {
                viewGroup = (ViewGroup) this.mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
            }
            this.mActivity.runOnUiThread(new ToastShower(this, viewGroup, (ConstraintLayout) LayoutInflater.from(this.mActivity).inflate((int) R.layout.item_task_notification, (ViewGroup) null, false), split, i, eventListener));
        }
    }

    public MyToastMsg(Activity activity, Window window, ArrayList<String> notifications, ArrayList<Integer> icons, EventListener eventListener) {
        this.mActivity = activity;
        this.window = window;
        this.listNotification = notifications;
        this.taskIcn = icons;
        showToast(eventListener);
    }
}
