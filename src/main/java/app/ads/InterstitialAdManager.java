/*
 * Decides when the primary interstitial is shown and keeps it loaded, falling back to
 * BackupInterstitialManager when no primary ad is ready. All state is static: the loaded ad, the
 * failure and cooldown flags, and the counters that shouldShowInterstitial checks. Before
 * firstAdShown is set, every showInterstitial call shows a ready ad. After that, calls are counted
 * and gated by the cooldown and a cap on shown ads.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.galrono.slideshowmaker.videomaker.MainApplication;
import com.galrono.slideshowmaker.videomaker.ads.AppOpenManagerNew;
import com.galrono.slideshowmaker.videomaker.utils.AdConfig;

public class InterstitialAdManager {
    public static com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;
    public static boolean loadFailed = false;
    /**
     * Cap compared with adsShown by equality, both in shouldShowInterstitial and in
     * loadInterstitial.
     */
    public static int maxAdsShown = 3;
    public static int adsShown = 0;
    public static int showCount = 0;
    /**
     * showCount must exceed this value, so with 1 a second counted request is needed before a
     * show.
     */
    public static int minShowCount = 1;
    public static boolean cooldownActive=false;
    /**
     * Cooldown length in milliseconds, which InterstitialShowCallback hands to CooldownTimer after
     * a backup ad is dismissed.
     */
    public static int cooldownMillis = 10000;
    public static boolean firstAdShown=false;
    public static boolean fallbackRequested = false;

    // Resets the show counter whenever an interstitial may be shown.
    public static boolean shouldShowInterstitial() {
        // With minShowCount 1 and no cooldown, the first counted call makes showCount 1, fails 1 >
        // 1 and returns false. The second call makes it 2 and passes, and the reset below starts
        // the next cycle from 0.
        if (!InterstitialAdManager.cooldownActive &&  showCount > InterstitialAdManager.minShowCount &&InterstitialAdManager.adsShown!=InterstitialAdManager.maxAdsShown) {
            showCount = 0;
            MainApplication.logEvent("GInter_AdsShowornot_true");
            return true;
        }
        MainApplication.logEvent("GInter_AdsShowornot_false");
        return false;
    }

    public static void loadInterstitial(final Activity activity) {
        // The flag is set even when the cap check below returns early.
        AdConfig.interstitialRequested=true;


        MainApplication.logEvent("VP_request_to_gInter_load");
        // No request once adsShown equals maxAdsShown (3); the same condition makes
        // shouldShowInterstitial return false.
        if (adsShown == maxAdsShown) {
            return;
        }

        Bundle ratingBundle = new Bundle();
        ratingBundle.putString("max_ad_content_rating", AdConfig.maxAdContentRating);


        AdRequest request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, ratingBundle).build();
        InterstitialAd.load(activity, AdConfig.interstitialId, request, new InterstitialLoadCallback(activity) {
            @Override
            public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd2) {
                loadFailed = false;
                MainApplication.logEvent("VP_GInter_loaded");
                interstitialAd = interstitialAd2;

                // this is the anonymous load callback, which carries the activity for the show
                // callback.
                interstitialAd.setFullScreenContentCallback(new InterstitialAdCallback(this));
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                loadAdError.getCode();
                interstitialAd = null;
                // A true loadFailed is what lets showInterstitial retry the primary load later.
                loadFailed = true;
                MainApplication.logEvent("VP_GInter_AdFailedToLoad" + loadAdError.getCode());
                // Only the first failure triggers loading the backup interstitial.
                if (!fallbackRequested) {
                    fallbackRequested = true;
                    BackupInterstitialManager.loadInterstitial(activity);
                }
            }
        });
    }


    public static void showInterstitial(Activity activity,String screenInter) {

        // firstAdShown turns true once a backup interstitial has shown. From then on requests are
        // counted and gated by shouldShowInterstitial; before that, every request shows whatever
        // is loaded.
        if (firstAdShown){
            // Counted before the ad check, so requests made with no ready ad still advance toward
            // minShowCount.
            showCount++;

            // A ready primary ad that fails the gate is kept for a later call.
            if (interstitialAd != null) {
                if (shouldShowInterstitial()) {

                    MainApplication.logEvent("GInter_show_else_"+screenInter);
                    interstitialAd.show(activity);
                    AppOpenManagerNew.adShowing=true;
                }
            } else {
                // A true result here also resets showCount, even if the backup manager has nothing
                // to show.
                if (shouldShowInterstitial()){
                    MainApplication.logEvent("GInter_rq_ex_show_"+screenInter);
                    BackupInterstitialManager.showOrReload(activity,screenInter);
                }
                // Runs whether or not the gate passed, so a failed primary load is retried on each
                // call while the network is up.
                if (isNetworkAvailable(activity) && loadFailed){

                    MainApplication.logEvent("GInter_rq_second_load_"+screenInter);
                    loadInterstitial(activity);}
            }
        }
        else {
            MainApplication.logEvent("GInter_req_"+screenInter);
            MainApplication.logEvent("GInter_Total_req_");
            // Ungated path: no counter, cooldown or cap check.
            if (interstitialAd != null) {

                interstitialAd.show(activity);
                AppOpenManagerNew.adShowing=true;
                MainApplication.logEvent("GInter_show_"+screenInter);
                MainApplication.logEvent("GInter_Total_show_");
            } else {
                MainApplication.logEvent("GInter_First_ex_show_");
                // The backup is tried first and then a failed primary load is retried, so both
                // loads may be in flight at once.
                BackupInterstitialManager.showOrReload(activity,screenInter);
                if (isNetworkAvailable(activity) && loadFailed){

                    MainApplication.logEvent("GInter_show_"+screenInter);
                    loadInterstitial(activity);}

            }

        }

    }

    public static boolean isNetworkAvailable(Activity activity) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // False when there is no active network or when it is not connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * The primary interstitial's load callback; it keeps the activity that asked for the ad, so
     * the show callback can request the next ad with it.
     */
    public abstract static class InterstitialLoadCallback extends InterstitialAdLoadCallback {
        final Activity activity;

        InterstitialLoadCallback(Activity activity) {
            this.activity = activity;
        }
    }
}
