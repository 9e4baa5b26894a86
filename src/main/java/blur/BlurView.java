/*
 * On each draw, renders the blurred view into a small bitmap, blurs it with the shared
 * RenderScriptBlur, paints it scaled back up, then covers it with the overlay colour. Nothing is
 * cached between draws; both bitmaps are made and recycled inside onDraw.
 */
package blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import app.filters.RenderScriptBlur;

/**
 * Draws a blurred copy of another view, the blurred view, with an overlay colour over it. It
 * does not follow the blurred view by itself: call invalidate() after that view changes.
 */
public class BlurView extends View {
    /**
     * The copy is blurred at a quarter of the view's size, then drawn stretched back.
     */
    public static final int DOWNSAMPLE = 4;
    public static final float RADIUS = 12f;
    /**
     * One RenderScript context serves every blur view.
     */
    public static RenderScriptBlur blur;

    public View blurredView;
    public int overlayColor;
    public Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public BlurView(Context context) {
        super(context);
        if (blur == null) {
            // The application context keeps the shared object from holding on to an activity.
            blur = new RenderScriptBlur(context.getApplicationContext());
        }
    }

    public void setBlurredView(View view) {
        blurredView = view;
        invalidate();
    }

    public void setOverlayColor(int color) {
        overlayColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The size check keeps each side of the small bitmap at least 1 pixel, which createBitmap
        // needs.
        if (blurredView != null && blurredView.getWidth() >= DOWNSAMPLE && blurredView.getHeight() >= DOWNSAMPLE) {
            // For a 1080 by 1920 view the copy is 270 by 480.
            Bitmap copy = Bitmap.createBitmap(blurredView.getWidth() / DOWNSAMPLE, blurredView.getHeight() / DOWNSAMPLE, Bitmap.Config.ARGB_8888);
            Canvas copyCanvas = new Canvas(copy);
            copyCanvas.scale(1f / DOWNSAMPLE, 1f / DOWNSAMPLE);
            blurredView.draw(copyCanvas);
            Bitmap blurred = blur.blur(copy, RADIUS);
            canvas.save();
            canvas.scale(DOWNSAMPLE, DOWNSAMPLE);
            canvas.drawBitmap(blurred, 0, 0, paint);
            canvas.restore();
            copy.recycle();
            blurred.recycle();
        }
        // Drawn even when nothing is blurred, so the overlay alone still shows.
        canvas.drawColor(overlayColor);
    }
}
