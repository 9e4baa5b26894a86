/*
 * Stand-in for Google Mobile Ads (not served): the layout a native ad is bound to; it keeps the
 * views that the app names for each asset, and reports clicks on them to the ad.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private View iconView;
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private MediaView mediaView;
    private NativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getIconView() {
        return iconView;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public void setMediaView(MediaView view) {
        mediaView = view;
    }

    /** Shows {@code ad}: a click on any of its asset views is reported as the ad's click. */
    public void setNativeAd(NativeAd ad) {
        // Unlike the SDK's view, this records no impression and has no getMediaView.
        nativeAd = ad;
        for (View asset : new View[] {iconView, headlineView, bodyView, callToActionView, mediaView}) {
            if (asset != null) {
                asset.setOnClickListener(v -> {
                    if (nativeAd.adListener != null) {
                        nativeAd.adListener.onAdClicked();
                    }
                });
            }
        }
    }
}
