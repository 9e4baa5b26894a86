/*
 * Caches typefaces by name and style in a shared table. Names ending in .ttf or .otf load from
 * assets/fonts, and any other name is created as a family with the given style.
 */
package app.frame;

import android.content.Context;
import android.graphics.Typeface;

import app.common.KeyBuilder;

import java.util.Hashtable;

public class TypefaceCache {
    public static final Hashtable<String, Typeface> typefaceCache = new Hashtable<>();

    public static Typeface getTypeface(Context appContext, String typefaceName, int style) {
        String cacheKey = KeyBuilder.keyOf(typefaceName, style);
        // Locking the table makes the check, load and read one step, so concurrent callers create
        // each typeface only once.
        synchronized (typefaceCache) {
            if (!typefaceCache.containsKey(cacheKey)) {
                if (typefaceName.endsWith(".ttf") || typefaceName.endsWith(".TTF") || typefaceName.endsWith(".otf") || typefaceName.endsWith(".OTF"))
                    typefaceCache.put(cacheKey, Typeface.createFromAsset(appContext.getAssets(), "fonts/" + typefaceName));
                else typefaceCache.put(cacheKey, Typeface.create(typefaceName, style));
            }
            return typefaceCache.get(cacheKey);
        }
    }
}
