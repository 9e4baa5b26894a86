/*
 * Holds app-wide state in static fields that any screen reads and writes directly: ad unit ids,
 * yes/no switches with non-null defaults, counters, rotating indices and the saved video list.
 * Static helpers make folders, copy bundled assets to storage and test connectivity. The nested
 * Prefs reads and writes the default shared preferences, taking the context on each call.
 */
package com.galrono.slideshowmaker.videomaker.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The app's shared configuration: the ad unit ids and "yes"/"no" switches that RemoteConfig fills
 * from the config server (each under the name RemoteConfig writes), the more-apps indices shared
 * by the screens, and the storage paths and folders.
 */
public class AdConfig {

    public static AdConfig instance;

    public static String configName;

    /** The cache folder that MainApplication prepares the audio folders under. */
    public static String storageRoot;

    /** The app's folder under the storage root and under Downloads. */
    public static String appFolderName = "Particle_Video_Maker";

    /** The app's preferences, keyed as the config and the screens write them. */
    public static final Prefs prefs = new Prefs();

    // Ad unit ids (google_* config keys); empty until the config or prefs give one.
    public static String appOpenId = "";
    public static String appOpenSplashId = "";
    public static String interstitialId = "";
    public static String interstitialExtraId = "";
    public static String interstitialExitId = "";
    public static String bannerId = "";
    public static String bannerExtraId = "";
    public static String nativeId = "";
    public static String nativeExtraId = "";
    public static String nativeBannerId = "";
    public static String nativeBannerExtraId = "";

    public static String maxAdContentRating = "G";

    // "yes"/"no" switches; callers compare them with equals, so none is ever null.
    public static String onlineSplashAppOpen = "no";
    public static String splashAppOpenShow = "no";
    public static String splashInterShow = "no";
    public static String updateNow = "no";
    public static String showMoreApp = "no";
    public static String showMoreAppNative = "no";
    public static String showMoreAppNativeBanner = "no";
    public static String showMoreAppBanner = "no";
    public static String onlyShowMoreAppNative = "no";
    public static String onlyShowMoreAppNativeBanner = "no";
    public static String onlyShowMoreAppBanner = "no";
    public static String showMoreAppInter = "no";
    /** A splash app-open switch that no config key sets; it stays "no". */
    public static String openAdDisabled = "no";

    /** Where the update dialog sends the user; empty means the app's own store page. */
    public static String playstoreLink = "";

    /** The more-apps server's base url and account; an empty url leaves the list empty. */
    public static String moreAppUrl = "";
    public static String moreAppAcName = "";

    public static boolean initialized;
    public static boolean adsRemoved;
    public static boolean dialogShown;
    /** Set when a splash app-open ad has shown. */
    public static boolean splashShown;
    /** Set once an interstitial has been asked for. */
    public static boolean interstitialRequested;

    // Rotating indices into RemoteConfig.moreAppList, shared by the screens' cards.
    public static int moreAppIndex;
    public static int bannerIndex;
    public static int moreAppInterIndex;

    /** How many times the save screen has been reached; the rate dialog waits for it. */
    public static int rateCounter;

    /** The saved videos that My Creations lists, and the one chosen to share or play. */
    public static ArrayList<String> videoPaths = new ArrayList<>();
    /**
     * Null until a screen chooses a video.
     */
    public static String savedVideoPath;

    /**
     * Kept for the instance; the static helpers take their own context.
     */
    public final Context context;

    public AdConfig(Context context) {
        this.context = context;
    }

    /** Makes the folder {@code relative} under {@code root}, with its parents. */
    public static void createFolder(String root, String relative) {
        // An existing folder is no error: mkdirs then returns false, and the result is dropped.
        // With root /a and relative b/c, the folder /a/b/c is made.
        new File(root, relative).mkdirs();
    }

    /** Makes the folder {@code relative} under the storage root, with its parents. */
    public static void createFolder(String relative) {
        // If storageRoot is still null, File takes the relative path alone, resolved against the
        // process's working directory.
        createFolder(storageRoot, relative);
    }

    /** Copies every file of the asset folder {@code assetDir} into {@code destDir}. */
    public static void copyAssets(Context context, AssetManager assets, String assetDir, String destDir) throws IOException {
        // The destination is made first, so even an empty asset folder leaves it in place.
        new File(destDir).mkdirs();
        // Names are relative to assetDir, so each is joined to it with "/" to open the asset.
        for (String name : assets.list(assetDir)) {
            try (InputStream in = assets.open(assetDir + "/" + name);
                 OutputStream out = new FileOutputStream(new File(destDir, name))) {
                byte[] buffer = new byte[8192];
                int read;
                // read returns -1 at the end of the asset, and only the bytes read are written.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        }
    }

    /** True when a network is connected, so ads and the more-apps list can load. */
    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when no network is active, which gives false.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The preferences that the config and the rate dialog keep: the ad unit ids, the config
     * switches, firsttime_load and isRated.
     */
    public static class Prefs {

        /**
         * Looked up on each call, so Prefs holds no state and one instance serves every context.
         */
        private SharedPreferences get(Context context) {
            return PreferenceManager.getDefaultSharedPreferences(context);
        }

        /**
         * True even when the stored value is empty, so a saved empty id counts as present.
         */
        public boolean contains(Context context, String key) {
            return get(context).contains(key);
        }

        public boolean getFlag(Context context, String key) {
            // A missing key reads as false.
            return get(context).getBoolean(key, false);
        }

        /**
         * apply writes to disk in the background, but later reads through the same preferences
         * already see the value.
         */
        public void putBoolean(Context context, String key, boolean value) {
            get(context).edit().putBoolean(key, value).apply();
        }

        /** The text kept under {@code key}, empty when there is none. */
        public String readString(Context context, String key) {
            return get(context).getString(key, "");
        }

        /**
         * Applied in the background, like putBoolean.
         */
        public void putString(Context context, String key, String value) {
            get(context).edit().putString(key, value).apply();
        }
    }
}
