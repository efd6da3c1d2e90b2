/*
 * Turns an image view into a scratch card: an opaque cover layer sits over the image, and touch
 * strokes erase it to show the image below. onSizeChanged builds an off-screen bitmap filled with
 * a gradient and the cover drawable. Touch input builds a path that commitStroke draws onto that
 * bitmap with a CLEAR transfer mode, and onDraw paints the bitmap and the in-progress path over
 * the normal image. After each commit, a background task measures the cleared fraction of a
 * snapshot and passes changes to the RevealListener on the main thread. A card only takes strokes
 * once its tag matches ScratchCardGame.lastResult, which the first touched card claims while
 * adding its prize to the saved chips.
 */
package minigames;

import app.game.GameHelper;
import imaging.ScratchMetrics;
import app.resources.ColorIds;
import app.resources.DrawableIds;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import java.util.Map;

import utility.GamePreferences;

@SuppressLint("AppCompatCustomView")
public class ScratchImageView extends ImageView {
    /**
     * Cover layer covering the whole view. It is recreated blank on every size change, and erased
     * pixels become transparent.
     */
    private Bitmap scratchBitmap;
    private Canvas scratchCanvas;
    private Path strokePath, cursorPath;
    private Paint erasePaint;
    private Paint gradientPaint;
    private BitmapDrawable imageDrawable;
    private Paint bitmapPaint;
    /**
     * Last accepted touch point. After each commit, the stroke path restarts here, so consecutive
     * segments join without gaps.
     */
    private float lastX, lastY;
    /**
     * Cleared fraction from the last finished measurement. Exactly 1.0f counts as revealed and
     * stops all further measuring and callbacks.
     */
    private float revealProgress;
    /**
     * Number of measuring tasks not yet finished. Background threads decrement it, so every access
     * synchronizes on this view.
     */
    private int pendingTasks = 0;
    private RevealListener revealListener;

    public ScratchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    /**
     * Skips the work when the card is already revealed or nobody listens. The pixels are copied on
     * the UI thread before the task starts, so later strokes cannot change what the background
     * thread reads.
     */
    private void updateRevealAsync() {
        if (isRevealed() || revealListener == null) {
            return;
        }

        final int[] bounds = getImageBounds();
        final int x = bounds[0];
        final int y = bounds[1];
        final int w = bounds[2] - x;
        final int h = bounds[3] - y;

        synchronized (this) {
            // With 0 or 1 tasks pending the call goes ahead, so up to two measurements can
            // overlap. A request made while two are running is dropped, and the next committed
            // stroke asks again.
            if (pendingTasks > 1) {
                if (GameHelper.debug) {
                    GameHelper.logDebug("Captcha", "Count greater than 1");
                }
                return;
            }

            pendingTasks++;
        }
        // Only the image area from getImageBounds is copied, so padding around the image does not
        // count toward the revealed fraction.
        final Bitmap snapshot = Bitmap.createBitmap(scratchBitmap, x, y, w, h);
        new AsyncTask<Integer, Void, Float>() {
            @Override
            protected Float doInBackground(final Integer... bounds) {
                try {
                    // The four bounds passed to execute arrive here, but the measurement reads
                    // only the snapshot.
                    return calculateRevealProgress(bounds[0], bounds[1], bounds[2], bounds[3]);
                } finally {
                    synchronized (ScratchImageView.this) {
                        pendingTasks--;
                    }
                }
            }

            protected Float calculateRevealProgress(int xx, int xy, int xw, int xh) {
                return ScratchMetrics.revealedFraction(snapshot);
            }

            @Override
            public void onPostExecute(final Float progress) {
                applyProgress(progress);
            }

            // Runs on the main thread. onProgress fires only when the value changed. Once progress
            // reaches 1.0f, onRevealed fires, and every later result returns at the first check,
            // so onRevealed is called once.
            protected void applyProgress(final Float progress) {
                if (isRevealed()) {
                    return;
                }

                float oldValue = revealProgress;
                revealProgress = progress;
                if (oldValue != progress) {
                    revealListener.onProgress(ScratchImageView.this, progress);
                }
                if (isRevealed()) {
                    revealListener.onRevealed(ScratchImageView.this);
                }
            }
        }.execute(x, y, w, h);
    }

    /**
     * Closes the current segment at the last point and burns it into the cover bitmap. It then
     * restarts the path at that point, so the live path drawn by onDraw stays short, and asks for
     * a new measurement.
     */
    private void commitStroke() {
        strokePath.lineTo(lastX, lastY);
        scratchCanvas.drawPath(strokePath, erasePaint);
        cursorPath.reset();
        strokePath.reset();
        strokePath.moveTo(lastX, lastY);
        updateRevealAsync();
    }

    private void setup() {
        cursorPath = new Path();
        erasePaint = new Paint();
        erasePaint.setAntiAlias(true);
        erasePaint.setDither(true);
        erasePaint.setColor(Color.RED);
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeJoin(Paint.Join.BEVEL);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        // The width is multiplied by 12 in setStrokeWidth, so this gives a 36 px eraser.
        setStrokeWidth(3);
        gradientPaint = new Paint();
        strokePath = new Path();
        bitmapPaint = new Paint(Paint.DITHER_FLAG);
        BitmapDrawable bmp;
        // The cover drawable is decoded again on every call, so reset also gets a fresh copy. The
        // scratch bitmap itself is only refilled by onSizeChanged.
        Bitmap tempBitmap = BitmapFactory.decodeResource(getResources(), DrawableIds.scratchCover);
        bmp = new BitmapDrawable(getResources(), tempBitmap);
        imageDrawable = bmp;
        // This must run after erasePaint exists. The CLEAR mode makes strokes set pixels to
        // transparent, so the red color is never painted.
        setClearMode();
    }

    /**
     * Movement under 4 px on both axes leaves the path unchanged. Example: moving from (100,100)
     * to (103,106) gives dy 6, so a quad curve goes to the midpoint (101.5,103) with control point
     * (100,100), the point is accepted, and the segment is committed.
     */
    private void extendStroke(float x, float y) {
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);

        if (dx >= 4 || dy >= 4) {
            strokePath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
            lastX = x;
            lastY = y;
            commitStroke();
        }
        // The circle of radius 30 is rebuilt around the last accepted point on every move, even
        // when the move was too small.
        cursorPath.reset();
        cursorPath.addCircle(lastX, lastY, 30, Path.Direction.CW);
    }

    private void startStroke(float x, float y) {
        strokePath.reset();
        strokePath.moveTo(x, y);
        lastX = x;
        lastY = y;
    }

    private void endStroke() {
        commitStroke();
    }

    /**
     * The cover bitmap is rescaled, then onSizeChanged is called directly. This reallocates the
     * scratch layer at w×h and discards any scratching already done.
     */
    public void scaleBitmap(int w, int h) {
        Bitmap tempBitmap = Bitmap.createScaledBitmap(imageDrawable.getBitmap(), w, h, true);
        imageDrawable = new BitmapDrawable(getResources(), tempBitmap);
        onSizeChanged(w, h, 0, 0);
    }

    public int getColor() {
        return erasePaint.getColor();
    }

    public Paint getErasePaint() {
        return erasePaint;
    }

    /**
     * Returns {left, top, right, bottom} of the shown image in view coordinates, and needs a
     * non-null drawable. Example: a 300×200 view with padding 10 and a 100×80 drawable gives a
     * 280×180 container centred at (150,100). Under CENTER that yields {100, 60, 200, 140}.
     */
    public int[] getImageBounds() {
        int paddingLeft = this.getPaddingLeft();
        int paddingTop = this.getPaddingTop();
        int paddingRight = this.getPaddingRight();
        int paddingBottom = this.getPaddingBottom();
        int containerWidth = this.getWidth() - paddingLeft - paddingRight;
        int containerHeight = this.getHeight() - paddingBottom - paddingTop;
        int centerX = paddingLeft + containerWidth / 2;
        int centerY = paddingTop + containerHeight / 2;

        final Drawable d = this.getDrawable();

        final Rect bounds = d.getBounds();
        final int intrinsicWidth = d.getIntrinsicWidth();
        final int intrinsicHeight = d.getIntrinsicHeight();

        // Fall back to the drawable bounds and clamp the size to the container
        final int w = intrinsicWidth > 0 ? intrinsicWidth : bounds.right - bounds.left;
        final int h = intrinsicHeight > 0 ? intrinsicHeight : bounds.bottom - bounds.top;
        // An image larger than the padded area is limited to it, so the returned rectangle never
        // extends past the padding.
        final int clampedW = w > containerWidth ? containerWidth : w;
        final int clampedH = h > containerHeight ? containerHeight : h;

        final int x, y;

        final ScaleType scaleType = this.getScaleType();
        switch (scaleType) {
            case FIT_START: {
                x = paddingLeft;
                y = centerY - clampedH / 2;
                return new int[] { x, y, x + clampedW, y + clampedH };
            }
            case FIT_END: {
                x = paddingLeft + containerWidth - clampedW;
                y = centerY - clampedH / 2;
                return new int[] { x, y, x + clampedW, y + clampedH };
            }
            case CENTER: {
                x = centerX - clampedW / 2;
                y = centerY - clampedH / 2;
                return new int[] { x, y, x + clampedW, y + clampedH };
            }
        }
        // Every other scale type, such as FIT_XY or FIT_CENTER, uses the whole padded area.
        return new int[] { paddingLeft, paddingTop, paddingLeft + containerWidth,
                paddingTop + containerHeight };
    }

    /**
     * Clears the image rectangle of the cover in one step and triggers a measurement, which can
     * then report the card as revealed.
     */
    public void clearScratchLayer() {
        final int[] result = getImageBounds();
        final int x = result[0];
        final int y = result[1];
        final int w = result[2] - x;
        final int h = result[3] - y;

        // The w / 2 terms cancel, so left and top equal x and y.
        final int left = x + (w / 2) - w / 2;
        final int top = y + (h / 2) - h / 2;
        final Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        scratchCanvas.drawRect(left, top, left + w, top + h, paint);

        updateRevealAsync();
        invalidate();
    }

    public void reset() {
        revealProgress = 0;
        setup();
        invalidate();
    }

    /**
     * Exact float equality: only a measurement that returns precisely 1.0f marks the card
     * revealed.
     */
    public boolean isRevealed() {
        return revealProgress == 1.0f;
    }

    public void clear() {
        clearScratchLayer();
    }

    public void setClearMode() {
        getErasePaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn at the origin because the scratch bitmap spans the whole view, not just the image
        // bounds.
        canvas.drawBitmap(scratchBitmap, 0.0f, 0.0f, bitmapPaint);
        // Shows the stroke still being drawn before commitStroke burns it into the bitmap.
        canvas.drawPath(strokePath, erasePaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Any earlier scratching is lost here, because each size change starts from a new bitmap.
        scratchBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        scratchCanvas = new Canvas(scratchBitmap);
        final Rect bitmapRect = new Rect(0, 0, scratchBitmap.getWidth(),
                scratchBitmap.getHeight());
        imageDrawable.setBounds(bitmapRect);
        // Both gradient ends come from the same color resource, so the fill is one flat color.
        int StartColor = ContextCompat.getColor(getContext(), ColorIds.scratchGradient);
        int EndColor = ContextCompat.getColor(getContext(), ColorIds.scratchGradient);
        Shader shader = new LinearGradient(0, 0, 0, getHeight(), StartColor, EndColor,
                Shader.TileMode.MIRROR);
        gradientPaint.setShader(shader);
        // The gradient is laid down first and the cover drawable is painted over it. Transparent
        // parts of the drawable therefore show the fill instead of the image.
        scratchCanvas.drawRect(bitmapRect, gradientPaint);
        imageDrawable.draw(scratchCanvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Tags sc1 to sc5 map to prizeEntries indexes 0 to 4. While lastResult is still "null",
        // the first card touched adds its entry's key to the saved chips and records its own tag,
        // so the prize is paid once. The tag must be set, since getTag().equals is called on it.
        if (getTag().equals("sc1")) {
            if (getTag().equals("sc1")) {
                if (ScratchCardGame.lastResult.equals("null")) {
                    GamePreferences.saveChips(GamePreferences.getChips() + (Integer) ((Map.Entry) ScratchCardGame.prizeEntries.get(0)).getKey());
                    ScratchCardGame.lastResult = "sc1";
                }
            }
        } else if (getTag().equals("sc2")) {
            if (ScratchCardGame.lastResult.equals("null")) {
                GamePreferences.saveChips(GamePreferences.getChips() + (Integer) ((Map.Entry) ScratchCardGame.prizeEntries.get(1)).getKey());
                ScratchCardGame.lastResult = "sc2";
            }
        } else if (getTag().equals("sc3")) {
            if (ScratchCardGame.lastResult.equals("null")) {
                GamePreferences.saveChips(GamePreferences.getChips() + (Integer) ((Map.Entry) ScratchCardGame.prizeEntries.get(2)).getKey());
                ScratchCardGame.lastResult = "sc3";
            }
        } else if (getTag().equals("sc4")) {
            if (ScratchCardGame.lastResult.equals("null")) {
                GamePreferences.saveChips(GamePreferences.getChips() + (Integer) ((Map.Entry) ScratchCardGame.prizeEntries.get(3)).getKey());
                ScratchCardGame.lastResult = "sc4";
            }
        } else if (getTag().equals("sc5")) {
            if (ScratchCardGame.lastResult.equals("null")) {
                GamePreferences.saveChips(GamePreferences.getChips() + (Integer) ((Map.Entry) ScratchCardGame.prizeEntries.get(4)).getKey());
                ScratchCardGame.lastResult = "sc5";
            }
        }

        // Only the card whose tag was recorded takes strokes. Returning true keeps the MOVE and UP
        // events of the gesture coming to this view. Every other card returns false and is not
        // scratched.
        if (getTag().equals(ScratchCardGame.lastResult)) {
            float x = event.getX();
            float y = event.getY();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startStroke(x, y);
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    extendStroke(x, y);
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    endStroke();
                    invalidate();
                    break;
            }

            return true;
        }

        return false;
    }

    public void setRevealListener(RevealListener rl) {
        this.revealListener = rl;
    }

    /**
     * The value is scaled by 12 and used directly as a pixel width, with no density conversion.
     */
    public void setStrokeWidth(int dp) {
        erasePaint.setStrokeWidth(dp * 12f);
    }

    /**
     * Both callbacks run on the main thread from onPostExecute. percent is the raw fraction from
     * ScratchMetrics, between 0 and 1.
     */
    public interface RevealListener {
        void onRevealed(ScratchImageView tv);

        void onProgress(ScratchImageView tv, float percent);
    }
}
