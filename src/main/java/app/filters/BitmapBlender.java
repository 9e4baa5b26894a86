/*
 * Makes a blended copy of a bitmap with a second bitmap drawn over it.
 */
package app.filters;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

/**
 * Blends one bitmap over another.
 */
public class BitmapBlender {

    /**
     * A new bitmap: base, with overlay stretched to its size and drawn over it at the given alpha
     * (0..1) in the given mode. A null mode draws the overlay normally (SRC_OVER).
     */
    public static Bitmap blend(Bitmap base, Bitmap overlay, PorterDuff.Mode mode, float alpha) {
        // Draws into a mutable ARGB_8888 copy, so base is left unchanged and a Canvas can draw on
        // the result.
        Bitmap output = base.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // Alpha 0.5 gives (int) 127.5, which is 127; the paint's alpha fades the overlay before
        // the mode combines it with the base.
        paint.setAlpha((int) (alpha * 255));
        if (mode != null) {
            paint.setXfermode(new PorterDuffXfermode(mode));
        }
        // A null source rect takes the whole overlay; FILTER_BITMAP_FLAG smooths it while it is
        // scaled to the output's size.
        canvas.drawBitmap(overlay, null, new Rect(0, 0, output.getWidth(), output.getHeight()), paint);
        return output;
    }
}
