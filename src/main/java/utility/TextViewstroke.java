/*
 * Reads outline and shadow settings from the layout attributes once, in the constructor, and keeps
 * them with the fill colour in fields read at each draw. Every draw flips the shared text Paint
 * first to stroke, with the outline colour and shadow, then to fill, with the text colour and no
 * shadow. The overridden setters record their values; the private helpers call the superclass so
 * the flipping leaves those records untouched.
 */
package utility;

import app.resources.StyleableAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view whose label is drawn twice, an outlined pass under a filled pass, so the text has a
 * coloured outline.
 */
public class TextViewstroke extends TextView {

    private int outlineSize;
    private int outlineColor;
    private int textColor;
    private float shadowRadius, shadowDx, shadowDy;
    private int shadowColor;

    public TextViewstroke(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setAttributes(attrs);
    }

    private void applyStrokeStyle() {
        Paint paint = this.getPaint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(outlineSize);
        // Going through super keeps textColor as the fill colour; the override would replace it
        // with the outline colour.
        super.setTextColor(outlineColor);
        super.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
    }

    private void applyFillStyle() {
        Paint paint = this.getPaint();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        super.setTextColor(textColor);
        // The override here would save zeros into the shadow fields and the next stroke pass would
        // draw no shadow.
        super.setShadowLayer(0, 0, 0, 0);
    }

    private void setAttributes(AttributeSet attrs) {

        outlineSize = 0;
        outlineColor= 0;
        // The starting fill colour is the one the superclass constructor already set from the
        // style or attributes.
        textColor = getCurrentTextColor();

        if (attrs != null) {

            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableAttrs.TextViewstroke);

            if (typedArray.hasValue(StyleableAttrs.TextViewstroke_outlineSize)) {
                // Taken as a whole number and passed straight to the Paint as the stroke width in
                // pixels.
                outlineSize = typedArray.getInteger(StyleableAttrs.TextViewstroke_outlineSize, 0);
            }

            if (typedArray.hasValue(StyleableAttrs.TextViewstroke_outlineColor)) {
                outlineColor = typedArray.getColor(StyleableAttrs.TextViewstroke_outlineColor, 0);
            }

            // Any one of the four shadow attributes triggers reading all four, with 0 for absent
            // ones; with none present the fields stay 0.
            if (typedArray.hasValue(StyleableAttrs.TextViewstroke_shadowRadius) || typedArray.hasValue(StyleableAttrs.TextViewstroke_shadowDx) ||
                    typedArray.hasValue(StyleableAttrs.TextViewstroke_shadowDy) || typedArray.hasValue(StyleableAttrs.TextViewstroke_shadowColor)) {

                shadowRadius = typedArray.getFloat(StyleableAttrs.TextViewstroke_shadowRadius,0);
                shadowDx = typedArray.getFloat(StyleableAttrs.TextViewstroke_shadowDx,0);
                shadowDy = typedArray.getFloat(StyleableAttrs.TextViewstroke_shadowDy,0);
                shadowColor = typedArray.getColor(StyleableAttrs.TextViewstroke_shadowColor,0);
            }

            // Gives the array back to the framework; no reads are allowed after this.
            typedArray.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Stroke is drawn before fill so the fill covers the inner half of the outline, leaving
        // only the outer edge showing.
        applyStrokeStyle();
        super.onDraw(canvas);
        applyFillStyle();
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measurement runs with the Paint in the stroke state that the first draw pass also uses.
        applyStrokeStyle();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Just stores the colour; applyStrokeStyle picks it up on the next onDraw or onMeasure.
     */
    public void setOutlineColor(int outlineColor) {
        this.outlineColor = outlineColor;
    }

    public void setOutlineSize(int outlineSize) {
        this.outlineSize = outlineSize;
    }

    @Override
    public void setShadowLayer(float radius, float dx, float dy, int color) {
        // Kept in fields because the fill pass clears the shadow from the Paint and the stroke
        // pass must set it again.
        super.setShadowLayer(radius, dx, dy, color);
        shadowRadius = radius;
        shadowDx = dx;
        shadowDy = dy;
        shadowColor = color;
    }

    @Override
    public void setTextColor(int color) {
        // Saved so that applyFillStyle can put this colour back after the stroke pass.
        super.setTextColor(color);
        textColor = color;
    }
}
