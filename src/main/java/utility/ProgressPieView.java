/*
 * Draws a translucent pie that sweeps clockwise from the top by progress out of 100 and can run
 * itself as a timer. setProgress stores the value, schedules a redraw and tells the listener; it
 * reports completion when the value equals max. startTimer posts its work to the activity's UI
 * thread, cancels any animator this view still holds, and then animates integers linearly from 0
 * to max over the duration, passing each new value to the given pie. stopTimer cancels the held
 * animator and drops it.
 */
package utility;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Turn timer: a pie whose slice grows clockwise from the top, from 0 to max, while a turn runs.
 */
public class ProgressPieView extends View {

    public interface ProgressListener {
        void onProgressChanged(int progress, int max);

        // The pie is full: the turn's time is up
        void onProgressCompleted();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Because max is 100, progress works as a percentage.
     */
    private final int max = 100;
    private int progress;
    private ProgressListener listener;
    private ValueAnimator timer;

    public ProgressPieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x99000000);
    }

    public void setOnProgressListener(ProgressListener listener) {
        this.listener = listener;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(progress, max);
            // Completion is an exact match, so it fires when the animator delivers its final value
            // of 100 and not for any other value.
            if (progress == max) listener.onProgressCompleted();
        }
    }

    /**
     * Fills the given pie from 0 to max over duration ms, on the activity's UI thread.
     */
    public void startTimer(Activity activity, final int duration, final ProgressPieView pie) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Cancelling first means a second start replaces the earlier animator instead of
                // running next to it.
                stopTimer();
                // The animator is held by this view, while its updates go to the pie argument.
                timer = ValueAnimator.ofInt(0, max);
                timer.setDuration(duration);
                timer.setInterpolator(new LinearInterpolator());
                timer.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int value = (Integer) animation.getAnimatedValue();
                        // ofInt repeats the same integer on many frames, so equal values are
                        // skipped; otherwise the listener would hear the same progress many times.
                        if (value != pie.progress) pie.setProgress(value);
                    }
                });
                timer.start();
            }
        });
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        oval.set(0, 0, getWidth(), getHeight());
        // Starting at -90 degrees puts the slice's edge at the top; progress 25 gives a sweep of
        // 360 * 25 / 100 = 90 degrees, a quarter of the pie.
        canvas.drawArc(oval, -90, 360f * progress / max, true, paint);
    }
}
