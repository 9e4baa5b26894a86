/*
 * Shows a single app open ad while the splash screen is up, then moves on to MainActivity. Most
 * state is static. The constructor records itself in instance along with the application and the
 * splash activity, and registers for activity and process lifecycle callbacks. Each process
 * ON_START calls showAdIfAvailable until SplashScreenActivity.mainLaunched is set. That method
 * starts a load through SplashLoadCallback when there is no fresh ad. Otherwise it shows the
 * cached ad and, on dismissal or failure, opens MainActivity and finishes the splash.
 */
package com.galrono.slideshowmaker.videomaker.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.ads.InterstitialAdManager;
import app.ads.SplashLoadCallback;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.galrono.slideshowmaker.videomaker.MainApplication;
import com.galrono.slideshowmaker.videomaker.activity.MainActivity;
import com.galrono.slideshowmaker.videomaker.activity.SplashScreenActivity;
import com.galrono.slideshowmaker.videomaker.utils.AdConfig;

import java.util.Date;

public class SplashOpenAds implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Static so other classes can reach the current object. It is reassigned on construction, on
     * each activity creation and on each foregrounding.
     */
    public static SplashOpenAds instance;
    public static AppOpenAd appOpenAd = null;
    /**
     * This class only ever sets it to true, just before a load starts, and that blocks further
     * load requests from showAdIfAvailable.
     */
    public static boolean loading = false;
    public static boolean adShowing = false;
    public static boolean adCompleted = false;
    public static long loadTime = 0;
    public static MainApplication application;
    /**
     * True between an activity's pause and its next resume. The show-failure path checks it, so
     * MainActivity is not launched from a backgrounded splash.
     */
    public static boolean paused = false;
    public static Activity currentActivity;
    public Handler handler = null;
    /**
     * On each pause, if both this and handler are set, the pending run is cancelled.
     */
    public Runnable delayedRunnable;

    public SplashOpenAds(MainApplication mainApplication, Activity activity) {
        currentActivity = activity;
        instance = this;
        application = mainApplication;
        mainApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        MainApplication.logEvent("SplashAct_splashopen_init");
    }

    public static boolean isAdAvailable() {
        // Uses the same four-hour limit as the app open manager: an ad counts as fresh when it is
        // non-null and was loaded less than 14400000 ms ago.
        return appOpenAd != null && (new Date()).getTime() - loadTime < 14400000L;
    }

    public static void showAdIfAvailable(final Activity activity) {

        // When offline, nothing is loaded or shown and no flag changes, so the next foregrounding
        // tries again.
        if (!AdConfig.isOnline(activity)) {
            return;
        }

        // Once a splash ad has shown, later foregrounding never shows another.
        if (adCompleted) {
            return;
        }

        if (!isAdAvailable()) {
            // The inner isAdAvailable repeats the outer check, so it is loading that stops a
            // second request while one is pending. The load result goes to SplashLoadCallback, and
            // this call returns without showing anything.
            if (!loading && !isAdAvailable()) {
                loading = true;
                Bundle extras = new Bundle();
                extras.putString("max_ad_content_rating", AdConfig.maxAdContentRating);

                AdRequest request = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
                MainApplication.logEvent("Splashopen_load_ad");
                AppOpenAd.load(application, AdConfig.appOpenSplashId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new SplashLoadCallback());
            }
            return;
        }
        MainApplication.logEvent("Splashopen_showif_avail");
        // The callback is set before show, so all three events below reach it.
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {

            @Override
            public void onAdDismissedFullScreenContent() {
                // Clearing the ad makes isAdAvailable false, so the same ad is never shown twice.
                // MainActivity is started 50 ms later through a new Handler, and then the splash
                // activity finishes.
                appOpenAd = null;
                AdConfig.splashShown = true;
                adCompleted = true;
                MainApplication.logEvent("Splashopen_ad_closed");

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Setting mainLaunched before the launch stops onMoveToForeground from
                        // calling showAdIfAvailable again.
                        SplashScreenActivity.mainLaunched = true;
                        Intent i = new Intent(activity, MainActivity.class);
                        activity.startActivity(i);
                        activity.finish();
                    }
                }, 50);


            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                appOpenAd = null;
                // adCompleted stays false, so a later foregrounding can load and try again.
                // MainActivity is started here only when the splash is not paused and main has not
                // already been launched.
                adCompleted = false;
                MainApplication.logEvent("Splashopen_failed_toshow" + adError.getCode());
                if (!paused && !SplashScreenActivity.mainLaunched) {
                    SplashScreenActivity.mainLaunched = true;
                    Intent i = new Intent(activity, MainActivity.class);
                    activity.startActivity(i);
                    activity.finish();
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {

                // The ad is marked complete as soon as it appears, so no other splash ad follows
                // even if it is never dismissed. An interstitial is loaded now unless one was
                // already requested.
                SplashOpenAds.adCompleted = true;
                AdConfig.splashShown = true;
                if (!AdConfig.interstitialRequested) {
                    InterstitialAdManager.loadInterstitial(activity);
                } 

                MainApplication.logEvent("Splashopen_Showed_full");
            }
        });

        appOpenAd.show(activity);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        instance = this;
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

        currentActivity = activity;
        if (activity != null) {
            MainApplication.logEvent("Splashopen_act_start");
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
        paused = false;
        MainApplication.logEvent("Splashopen_onActivityResumed");
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        // Pausing also cancels delayedRunnable if one is scheduled.
        paused = true;
        currentActivity = activity;
        if (handler != null && delayedRunnable != null) {
            handler.removeCallbacks(delayedRunnable);
        }
        MainApplication.logEvent("Splashopen_onActivityPaused");
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // Logs the same event name as onActivityPaused.
        MainApplication.logEvent("Splashopen_onActivityPaused");
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Cleared when any activity is destroyed. The next start or resume sets it again.
        currentActivity = null;
        MainApplication.logEvent("Splashopen_onActivityDestroyed");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        instance = this;
        // Once mainLaunched is set, foregrounding only logs.
        if (!SplashScreenActivity.mainLaunched) {
            MainApplication.logEvent("Splashopen_showif_moveto");
            showAdIfAvailable(currentActivity);
        }
        MainApplication.logEvent("Splashopen_movetoforeground");
    }

}
