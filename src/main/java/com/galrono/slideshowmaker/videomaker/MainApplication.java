/*
 * Process-wide setup and event logging. onCreate stores the application in a static field, starts
 * AppMetrica, Mobile Ads and OneSignal, makes sure AdConfig has a singleton, and records the
 * cache-based storage root that StorageDirs prepares. logEvent reads the static instance, so it
 * works only after onCreate has run, and it sends each event to both Firebase Analytics and
 * AppMetrica.
 */
package com.galrono.slideshowmaker.videomaker;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galrono.slideshowmaker.videomaker.utils.AdConfig;
import com.onesignal.OneSignal;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import java.io.File;

public class MainApplication extends MultiDexApplication {

    public static MainApplication instance;

    /**
     * Events of 30 characters or more are cut to their first 30, so a 35-character event keeps
     * characters 0 to 29. The app name is cut to 24 characters if needed and prefixed with Event-,
     * so the key is at most 30 characters. The event text is both the Firebase event name and the
     * value stored under that key.
     */
    public static void logEvent(String event) {
        String name = instance.getResources().getString(R.string.app_name);
        if (event.length() >= 30) {
            event = event.substring(0, 30);
        }
        if (name.length() >= 24) {
            name = new StringBuilder("Event-").append(name.substring(0, 24)).toString();
        } else {
            name = "Event-" + name;
        }
        // An empty event string ends the call before anything is sent.
        if (name == null || event == null || name.isEmpty() || event.isEmpty()) {
            return;
        }
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(instance);
        Bundle bundle = new Bundle();
        bundle.putString(name, event);
        firebaseAnalytics.logEvent(event, bundle);
        YandexMetrica.reportEvent(event);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else so that logEvent can read it.
        instance = this;
        String configName = com.galrono.slideshowmaker.videomaker.utils.AdConfig.configName;
        YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build();
       YandexMetrica.activate(getApplicationContext(), config);
        YandexMetrica.enableActivityAutoTracking(this);
        MultiDex.install(getApplicationContext());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // AdConfig is created only if no instance exists yet, so a singleton set earlier is kept.
        if (AdConfig.instance == null) {
            AdConfig.instance = new AdConfig(this);
        }
        com.galrono.slideshowmaker.videomaker.utils.AdConfig adConfig = AdConfig.instance;
        // The storage root recorded here is the cache directory itself, not one of the folders
        // created inside it.
        com.galrono.slideshowmaker.videomaker.utils.AdConfig.storageRoot = StorageDirs.getStorageRoot(this).getAbsolutePath();
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
    }

    /**
     * Storage dir paths.
     */
    public static class StorageDirs {

        /**
         * Gets cache folder to save.
         *
         * @param context the context
         * @return the storage root
         */
        public static File getStorageRoot(Context context) {
            // The external cache can be null, for example when shared storage is unavailable, so
            // the app's internal cache is used instead.
            File cache = context.getExternalCacheDir();
            if (cache == null) {
                cache = context.getCacheDir();
            }
            String storageRoot = cache.getAbsolutePath();
            String configName = com.galrono.slideshowmaker.videomaker.utils.AdConfig.configName;
            // The audio folder and its online and music subfolders are requested under the cache
            // directory on every call.
            com.galrono.slideshowmaker.videomaker.utils.AdConfig.createFolder(storageRoot, "Particle_Video_Maker/audio");
            com.galrono.slideshowmaker.videomaker.utils.AdConfig.createFolder(cache.getAbsolutePath(), "Particle_Video_Maker/audio/online");
            com.galrono.slideshowmaker.videomaker.utils.AdConfig.createFolder(cache.getAbsolutePath(), "Particle_Video_Maker/audio/music");
            return cache;
        }
    }
}
