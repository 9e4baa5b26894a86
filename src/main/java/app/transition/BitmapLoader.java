/*
 * Decodes a drawable resource into a bitmap through BitmapHelper, using the application instance
 * instead of a caller's context.
 */
package app.transition;

import android.graphics.Bitmap;

import com.galrono.slideshowmaker.videomaker.MainApplication;

import imaging.BitmapHelper;

/**
 * Loads the transitions' masks at their pixel size. It works from the application, so the
 * transitions can call it in their field initialisers.
 */
public class BitmapLoader {

    /**
     * A new helper is made for each call.
     */
    public static Bitmap load(int drawableRes) {
        return new BitmapHelper(MainApplication.instance).load(drawableRes);
    }
}
