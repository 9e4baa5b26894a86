/*
 * Extends the AppCompat text view with extra layers that onDraw paints before the normal text. The
 * two setters store a value and invalidate, but the public shadow and stroke fields only take
 * effect on the next draw, so callers should invalidate after changing them. The layers share the
 * view's own text paint, which onDraw returns to fill style before super.onDraw draws the text on
 * top.
 */
package app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A frame text that can draw, under its own text, a filled background behind each line, a hard
 * (unblurred) shadow copy of the text offset by shadowDx and shadowDy, and an outline of
 * strokeWidth. A colour of 0 or a width of 0 leaves that layer out.
 */
public class ShadowTextView extends AppCompatTextView {
    public float shadowDx;
    public float shadowDy;
    public int shadowColor;
    public int strokeColor;
    public float strokeWidth;
    private int textBackgroundColor;
    private float textBackgroundExtraOutsideLength;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShadowTextView(Context context) {
        super(context);
    }

    /** The colour filled behind each line of text. */
    public void setTextBackgroundColor(int color) {
        textBackgroundColor = color;
        invalidate();
    }

    /** How far, in pixels, the line background reaches past each end of the line. */
    public void setTextBackgroundExtraOutsideLength(float length) {
        textBackgroundExtraOutsideLength = length;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout != null) {
            canvas.save();
            // Layout coordinates start at the text's origin, so the canvas is moved past the
            // padding; restore undoes this before super.onDraw.
            canvas.translate(getTotalPaddingLeft(), getTotalPaddingTop());
            if (textBackgroundColor != 0) {
                backgroundPaint.setColor(textBackgroundColor);
                for (int line = 0; line < layout.getLineCount(); line++) {
                    // With a line left of 10, a right of 200 and an extra length of 8, the
                    // rectangle spans x -2 to 208.
                    canvas.drawRect(layout.getLineLeft(line) - textBackgroundExtraOutsideLength, layout.getLineTop(line),
                            layout.getLineRight(line) + textBackgroundExtraOutsideLength, layout.getLineBottom(line), backgroundPaint);
                }
            }
            TextPaint paint = getPaint();
            if (shadowColor != 0) {
                canvas.translate(shadowDx, shadowDy);
                paint.setColor(shadowColor);
                layout.draw(canvas);
                // Undoing the offset keeps the outline aligned with the real text.
                canvas.translate(-shadowDx, -shadowDy);
            }
            if (strokeWidth > 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
                paint.setColor(strokeColor);
                layout.draw(canvas);
                // Resetting the style and width leaves the paint in fill mode for the text that
                // super.onDraw draws.
                paint.setStyle(Paint.Style.FILL);
                paint.setStrokeWidth(0);
            }
            canvas.restore();
        }
        super.onDraw(canvas);
    }
}
