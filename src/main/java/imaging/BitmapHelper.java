/*
 * Holds a Context only for load. The other helpers are static, and each builds a bitmap from its
 * source without changing that source.
 */
package imaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

/**
 * Decodes drawables at their pixel size, and makes the masked, cropped, turned and mirrored copies
 * that the transitions and the watermark build their layers from.
 */
public class BitmapHelper {
    public Context context;

    public BitmapHelper(Context context) {
        this.context = context;
    }

    /**
     * Decodes a drawable at its own pixel size, unscaled by the screen density.
     */
    public Bitmap load(int drawableRes) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Without inScaled false, a drawable from a lower-density folder would be enlarged on a
        // denser screen, and masks and layers would not keep their pixel size.
        options.inScaled = false;
        return BitmapFactory.decodeResource(context.getResources(), drawableRes, options);
    }

    /**
     * A copy of source that keeps each pixel as opaque as the mask is there. The mask is stretched
     * to the source's size.
     */
    public static Bitmap applyMask(Bitmap source, Bitmap mask) {
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // The source is drawn first, and DST_IN then scales each drawn pixel by the mask's alpha.
        // A mask alpha of 128 leaves the photo about half transparent, and an alpha of 0 clears
        // it.
        canvas.drawBitmap(source, 0, 0, null);
        // Bitmap filtering smooths the mask when it is stretched to a different size.
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(mask, null, new Rect(0, 0, output.getWidth(), output.getHeight()), paint);
        return output;
    }

    /**
     * A mirrored copy: "x" swaps left and right, "y" top and bottom, any other axis leaves it as it
     * is.
     */
    public static Bitmap flipBitmap(Bitmap source, String axis) {
        Matrix matrix = new Matrix();
        if ("x".equals(axis)) {
            // A scale of -1 mirrors the image around zero. createBitmap offsets the mapped bounds
            // back into view, so no translate is needed.
            matrix.preScale(-1, 1);
        } else if ("y".equals(axis)) {
            matrix.preScale(1, -1);
        }
        // For any other axis the matrix is the identity, and createBitmap may then return the
        // source itself rather than a copy.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    public static Bitmap crop(Bitmap source, int x, int y, int width, int height) {
        // The area must lie within the source, so x + width may not exceed its width; otherwise
        // createBitmap throws IllegalArgumentException.
        return Bitmap.createBitmap(source, x, y, width, height);
    }

    /**
     * A copy turned clockwise by the given degrees; a quarter turn swaps width and height.
     */
    public static Bitmap rotate(Bitmap source, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The output grows to hold the turned corners: 45 degrees on a 100 by 100 source gives
        // about 141 by 141. Filtering smooths the slanted edges.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }
}
