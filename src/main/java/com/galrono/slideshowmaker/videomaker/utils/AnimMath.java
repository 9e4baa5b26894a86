/*
 * Static helpers that the animations share: interpolating a value, sizing a view, picking a random
 * integer and making an output folder. None of them keeps any state between calls.
 */
package com.galrono.slideshowmaker.videomaker.utils;

import android.view.View;
import android.view.ViewGroup;

import java.io.File;

/**
 * Small helpers for the frame-by-frame animations.
 */
public class AnimMath {

    /**
     * The value a fraction t of the way from a to b.
     */
    public static float lerp(float a, float b, float t) {
        // A t of 0 gives a and a t of 1 gives b, while a t outside 0..1 runs past them. For
        // example, lerp(10, 20, 0.25) is 12.5.
        return a + (b - a) * t;
    }

    /**
     * Sets the view's layout size in pixels, cut to whole pixels. The view must already be in a
     * parent, which gave it layout params.
     */
    public static void setSize(View view, float width, float height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The cast drops the fraction, so 99.9 becomes 99. A negative value of -1 or -2 would land
        // on the MATCH_PARENT or WRAP_CONTENT constants.
        params.width = (int) width;
        params.height = (int) height;
        // Setting the params back requests a new layout, which changing the fields alone would not
        // do.
        view.setLayoutParams(params);
    }

    /**
     * A random whole number from min to max, both included.
     */
    public static int randomInRange(int min, int max) {
        // Math.random is below 1, so the cast gives 0 to max - min. For min 3 and max 5 it yields
        // 3, 4 or 5.
        return min + (int) (Math.random() * (max - min + 1));
    }

    /**
     * The folder name in the folder dir, made if it is missing, so that files can be written in
     * it.
     */
    public static File resolveFile(String dir, String name) {
        File file = new File(dir, name);
        // mkdirs returns false both when the folder already exists and when it cannot be made. Its
        // result is ignored here, so the File comes back either way.
        file.mkdirs();
        return file;
    }
}
