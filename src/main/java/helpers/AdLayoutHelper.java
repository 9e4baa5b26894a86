/*
 * Static flags plus one shared BannerHelper. loadBanner builds an AdMob AdView and requests an ad
 * with a content-rating extra. Only when the ad loads does it swap the view into the layout and
 * set both loaded flags.
 */
package helpers;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.galrono.slideshowmaker.videomaker.utils.AdConfig;

/**
 * The save screen's ad state: whether its banner and native ad are loaded, and the banner that
 * goes into its banner layout.
 */
public class AdLayoutHelper {
    public static boolean bannerLoaded;
    public static boolean nativeLoaded;
    /**
     * There is a single shared helper, so its loaded flag reflects every banner it has loaded.
     */
    public static BannerHelper bannerHelper = new BannerHelper();

    /**
     * Loads a banner into a layout, which shows it once it has loaded.
     */
    public static class BannerHelper {
        /**
         * This becomes true on the first successful load and is never reset here, not even by
         * clearBanner.
         */
        public boolean loaded;

        public void clearBanner(LinearLayout layout) {
            layout.removeAllViews();
        }

        public void loadBanner(String adUnitId, final LinearLayout layout) {
            // Each call makes a new AdView tied to the layout's context.
            final AdView adView = new AdView(layout.getContext());
            adView.setAdUnitId(adUnitId);
            adView.setAdSize(AdSize.BANNER);
            Bundle extras = new Bundle();
            // The rating limit from AdConfig.maxAdContentRating travels as an AdMob network extra
            // on the request.
            extras.putString("max_ad_content_rating", AdConfig.maxAdContentRating);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // The layout is emptied only when the ad arrives, so what it showed before
                    // stays until then. A failed load changes nothing.
                    layout.removeAllViews();
                    layout.addView(adView);
                    loaded = true;
                    bannerLoaded = true;
                }
            });
            adView.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build());
        }
    }
}
