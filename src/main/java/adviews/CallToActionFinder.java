/*
 * Static helper that sets the visibility of a NativeAdView's call-to-action view and hands that
 * view back, so the caller can set its text.
 */
package adviews;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Shows a native ad's call-to-action view.
 */
public final class CallToActionFinder {

    private CallToActionFinder() {
    }

    /** Makes the call-to-action view {@code visibility} and returns it for its text. */
    public static View showCallToActionView(NativeAdView adView, int visibility) {
        View callToAction = adView.getCallToActionView();
        callToAction.setVisibility(visibility);
        return callToAction;
    }
}
