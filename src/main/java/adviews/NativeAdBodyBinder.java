/*
 * Static helper that sets the visibility of a NativeAdView's body view and returns it, so the
 * caller can set the body text.
 */
package adviews;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Shows a native ad's body view.
 */
public final class NativeAdBodyBinder {

    private NativeAdBodyBinder() {
    }

    /** Makes the body view {@code visibility} and returns it for its text. */
    public static View showBodyView(NativeAdView adView, int visibility) {
        View body = adView.getBodyView();
        body.setVisibility(visibility);
        return body;
    }
}
