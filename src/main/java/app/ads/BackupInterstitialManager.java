/*
 * Loads and shows the backup interstitial, using a second ad unit id with the same content-rating
 * extras as the primary ad. The loaded ad and the loadFailed flag are static and shared with
 * InterstitialAdManager and InterstitialShowCallback. A load callback stores the ad and attaches
 * the show callback, which requests the next backup ad as soon as one is displayed. showOrReload
 * is the entry point for callers: it shows a ready ad or retries a failed load.
 */
package app.ads;

import android.app.Activity;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.galrono.slideshowmaker.videomaker.MainApplication;
import com.galrono.slideshowmaker.videomaker.ads.AppOpenManagerNew;
import com.galrono.slideshowmaker.videomaker.utils.AdConfig;

public class BackupInterstitialManager {
    public static com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;
    public static boolean loadFailed = false;
    public static void loadInterstitial(final Activity activity) {
        MainApplication.logEvent("VP_gInter_ex_req");

        Bundle ratingBundle = new Bundle();
        // The rating is attached as an extras bundle for the AdMob adapter rather than set on the
        // request itself.
        ratingBundle.putString("max_ad_content_rating", AdConfig.maxAdContentRating);

        AdRequest request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, ratingBundle).build();

        InterstitialAd.load(activity, AdConfig.interstitialExtraId, request, new InterstitialLoadCallback(activity));
    }

    // Keeps the requesting activity so the show callback can request the next ad.
    static class InterstitialLoadCallback extends InterstitialAdLoadCallback {
        final Activity activity;

        InterstitialLoadCallback(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd2) {
            loadFailed = false;
            MainApplication.logEvent("VP_gInter_ex_loaded");
            interstitialAd = interstitialAd2;

            // Passing this load callback lets the show callback reach the stored activity when it
            // requests the next ad.
            interstitialAd.setFullScreenContentCallback(new InterstitialShowCallback(this));
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            loadAdError.getMessage();
            interstitialAd = null;
            // Only a true loadFailed lets showOrReload start a new request.
            loadFailed = true;
            MainApplication.logEvent("VP_gInter_ex_faile_load");
        }
    }

    public static void showOrReload(Activity activity, String screenInter) {
        if (interstitialAd != null) {
            MainApplication.logEvent("VP_gInter_ex_showed_"+screenInter);
            interstitialAd.show(activity);
            AppOpenManagerNew.adShowing=true;
        }
        else  if (InterstitialAdManager.isNetworkAvailable(activity) && loadFailed){
            MainApplication.logEvent("VP_gInter_load_ex_"+screenInter);
            loadInterstitial(activity);}
    }
}
