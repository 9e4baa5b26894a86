/*
 * Stateless static helpers used by views and activities. They pack float channels into a colour
 * int, convert dp with the display density, read the display size, check runtime permissions and
 * set window flags on an activity.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * Small conversions the views share: colours from float channels, dp to pixels, the screen size,
 * and whether the app may read the location.
 */
public final class ColorUtil {

    private ColorUtil() {
    }

    /** A colour int from channels in 0..1, alpha first, rounded as Color.argb(float...) does. */
    public static int argb(float alpha, float red, float green, float blue) {
        // Each channel becomes its value times 255, rounded, in its own byte: alpha 0.5 gives 128
        // and 1 gives 255. Channels outside 0..1 spill into the next byte, so callers keep them in
        // range.
        return ((int) (alpha * 255.0f + 0.5f) << 24) | ((int) (red * 255.0f + 0.5f) << 16)
                | ((int) (green * 255.0f + 0.5f) << 8) | (int) (blue * 255.0f + 0.5f);
    }

    /** {@code dp} in pixels at the screen's density, rounded. */
    public static int dpToPx(int dp, Context context) {
        // At density 2.625, 16 dp is 42 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** The display's width and height in pixels. */
    public static Point screenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /** True when fine or coarse location is granted. */
    public static boolean hasLocationPermission(Context context) {
        // Either grant is enough; fine location is checked first.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** True when reading and writing storage are both granted, as the gallery and editor need. */
    public static boolean hasAccess(Context context) {
        // Both grants are required; one missing gives false.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /** Lets the window draw the bar backgrounds, so the status bar colour it was given shows. */
    public static void applyWindowFlags(Activity activity) {
        // Only this flag is added; the window's other flags stay.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    /** Keeps the navigation bar opaque, so the colour it was given shows. */
    public static void applyNavigationBar(Activity activity) {
        // Only this flag is cleared; the others stay as they are.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }
}
