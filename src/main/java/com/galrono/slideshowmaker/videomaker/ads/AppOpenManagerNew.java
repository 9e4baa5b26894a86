/*
 * Loads and shows app open ads each time the whole process returns to the foreground. The
 * constructor registers the object for per-activity callbacks, which keep currentActivity pointing
 * at the latest started or resumed activity. It also registers it as a process lifecycle observer,
 * so onStart runs on every process ON_START. onStart shows the cached ad if it is fresh, or
 * otherwise requests one through loadAd. The cached ad and adShowing are static and shared by all
 * instances, while loadTime belongs to each instance.
 */
package com.galrono.slideshowmaker.videomaker.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.ads.AppOpenAdCallback;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.galrono.slideshowmaker.videomaker.MainApplication;
import com.galrono.slideshowmaker.videomaker.utils.AdConfig;

import java.util.Date;

public class AppOpenManagerNew implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    public Activity currentActivity;
    public static AppOpenAd appOpenAd = null;
    public static boolean adShowing = false;
    public MainApplication application;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public long loadTime = 0;
    public AppOpenManagerNew(MainApplication application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        MainApplication.logEvent("appopen_init");
    }
    /**
     * Returns at once while a fresh ad is cached, so repeated foregrounding does not send new
     * requests. No in-flight flag is kept, so each call made without a fresh ad sends a new
     * request.
     */
    public void loadAd() {
        if (isAdAvailable()) {
            return;
        }
        MainApplication.logEvent("appopen_fetch_ad");
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                // Storing the ad and its load time together lets isAdAvailable measure the ad's
                // age from this moment.
                appOpenAd = ad;
                loadTime = (new Date()).getTime();
                MainApplication.logEvent("appopen__ad_loaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failure only logs. appOpenAd keeps its previous value, and the next onStart
                // tries to load again.
                MainApplication.logEvent("appopen__failed_load");
            }
        };
        Bundle extras = new Bundle();
        // The content rating goes in the AdMob network extras so that it applies to this request.
        extras.putString("max_ad_content_rating", AdConfig.maxAdContentRating);
        AdRequest request = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        AppOpenAd.load(application, AdConfig.appOpenId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    /**
     * Check if ad exists and can be shown.
     */
    public boolean isAdAvailable() {
        // An ad is considered valid for four hours after loading
        return appOpenAd != null && (new Date()).getTime() - loadTime < 14400000L;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed, even one that is not the current one. The next
        // start or resume sets it again.
        currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        MainApplication.logEvent("appopen_onActivityPaused");

    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
        MainApplication.logEvent("appopen_onActivityResumed");

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Set on start as well as on resume, so onStart has the most recently started activity to
        // show the ad over.
        currentActivity = activity;

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Because of the age check, an ad older than four hours (14400000 ms) counts as absent,
        // and the else branch loads a replacement.
        if (!adShowing && isAdAvailable()) {
            MainApplication.logEvent("appopen_show_ad_if");

                // Create a full screen content callback.
                FullScreenContentCallback currentFullScreenContentCallback =
                        new AppOpenAdCallback(this);
                // The ad is shown over the activity recorded by the lifecycle callbacks.
                // AppOpenAdCallback is handed this manager for the ad's full screen events.
                appOpenAd.show(currentActivity);
                appOpenAd.setFullScreenContentCallback(currentFullScreenContentCallback);

        } else {
            // Reached both when there is no fresh ad and while adShowing is set. In the second
            // case loadAd returns early, because the cached ad is still fresh.
            loadAd();
            MainApplication.logEvent("appopen_reload_ad");
        }
    }


}
