/*
 * Static helper that writes a native ad's headline into a TextView and returns the ad's body text,
 * so one call feeds both views.
 */
package adviews;

import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Puts a native ad's headline in its view.
 */
public final class HeadlineBinder {

    private HeadlineBinder() {
    }

    /** Shows the headline and returns the ad's body, null when it has none. */
    public static String bindHeadline(NativeAd nativeAd, TextView headlineView) {
        headlineView.setText(nativeAd.getHeadline());
        return nativeAd.getBody();
    }
}
