package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Resolves colour resources for the current theme.
 */
public class ColorResolver {

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
