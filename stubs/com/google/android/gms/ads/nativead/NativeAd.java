/*
 * Stand-in for Google Mobile Ads (not served): a native ad whose headline, body and
 * call-to-action are made from its ad unit id. It has no icon. A click on the views it is shown in
 * is reported to the load's AdListener, as the SDK does.
 */
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;

/**
 * The SDK's NativeAd is abstract, with no public constructor or adListener field, and it has
 * destroy(), which is absent here.
 */
public class NativeAd {
    private final String adUnitId;
    /** Told of a click on the ad; null when the load had no listener. */
    public final AdListener adListener;

    public NativeAd(String adUnitId, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.adListener = adListener;
    }

    public String getHeadline() {
        return "Ad " + adUnitId;
    }

    public String getBody() {
        return "Sponsored by " + adUnitId;
    }

    public String getCallToAction() {
        return "Open";
    }

    public Image getIcon() {
        return null;
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
