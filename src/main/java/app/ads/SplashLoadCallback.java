/*
 * Handles the result of loading the splash-screen app-open ad, sharing state through static fields
 * of SplashOpenAds and SplashScreenActivity. On success it stores the ad and shows it at once if
 * the splash is still active and ads are allowed. On failure it schedules a task that moves on to
 * MainActivity after a delay.
 */
package app.ads;

import android.content.Intent;
import android.os.Handler;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.galrono.slideshowmaker.videomaker.MainApplication;
import com.galrono.slideshowmaker.videomaker.activity.MainActivity;
import com.galrono.slideshowmaker.videomaker.activity.SplashScreenActivity;
import com.galrono.slideshowmaker.videomaker.ads.SplashOpenAds;
import com.galrono.slideshowmaker.videomaker.utils.AdConfig;

import java.util.Date;
import java.util.Objects;

public class SplashLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {

        SplashOpenAds.loading = false;
        SplashOpenAds.adShowing=true;
        MainApplication.logEvent("Splashopen_failed_load" + loadAdError.getCode());

        SplashOpenAds.instance.handler = new Handler();
        SplashOpenAds.instance.delayedRunnable = new SplashRetryTask();
        // The handler and task are stored on the shared instance, so the pending task stays
        // reachable outside this callback; it runs after 3500 ms.
        SplashOpenAds.instance.handler.postDelayed(SplashOpenAds.instance.delayedRunnable, 3500);

    }


    @Override
    public void onAdLoaded(AppOpenAd appOpenAd) {

        SplashOpenAds.appOpenAd = appOpenAd;
        SplashOpenAds.loading = false;
        SplashOpenAds.adShowing=false;
        // Load time in epoch milliseconds.
        SplashOpenAds.loadTime = (new Date()).getTime();
        MainApplication.logEvent("Splashopen_adloaded");

        Objects.toString(SplashOpenAds.currentActivity);
        // matches is a full regex match, so only the exact lowercase yes blocks the show. If any
        // check fails, the ad stays stored for a later show.
        if (!AdConfig.updateNow.matches("yes")
                && !SplashScreenActivity.mainLaunched
                && !AdConfig.openAdDisabled.matches("yes")
                && SplashOpenAds.currentActivity != null && SplashOpenAds.isAdAvailable() && !SplashOpenAds.paused) {

            MainApplication.logEvent("Splashopen_show_from_load");
            SplashOpenAds.showAdIfAvailable(SplashOpenAds.currentActivity);
        }
    }

    // Moves on from the splash screen to the main screen after a failed ad load.
    private static class SplashRetryTask implements Runnable {
        @Override
        public void run() {
            if (!AdConfig.updateNow.matches("yes")
                    && !SplashScreenActivity.mainLaunched
                    && !SplashOpenAds.paused
                    && !AdConfig.openAdDisabled.matches("yes")
                    && SplashOpenAds.currentActivity != null) {
                if (!SplashScreenActivity.noInternetShown) {
                    // Set before MainActivity starts, so a later onAdLoaded sees mainLaunched and
                    // does not show the ad; if noInternetShown is true, nothing happens at all.
                    SplashScreenActivity.mainLaunched = true;
                    MainApplication.logEvent("Splashopen_intent_from_fail");
                    SplashOpenAds.currentActivity.startActivity(new Intent(SplashOpenAds.currentActivity, MainActivity.class));
                    SplashOpenAds.currentActivity.finish();
                }
            }
        }
    }
}
