/*
 * Static helper that shows a native ad's icon in an ImageView and sets the visibility of the icon
 * view registered on the NativeAdView.
 */
package adviews;

import android.widget.ImageView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Puts a native ad's icon in its view.
 */
public final class IconBinder {

    private IconBinder() {
    }

    /** Shows the icon in {@code iconView} and makes the ad view's icon view {@code visibility}. */
    public static void bindIcon(NativeAd nativeAd, ImageView iconView, NativeAdView adView, int visibility) {
        // Needs an ad with an icon, since getIcon() is used without a check.
        iconView.setImageDrawable(nativeAd.getIcon().getDrawable());
        adView.getIconView().setVisibility(visibility);
    }
}
