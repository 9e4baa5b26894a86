package com.galrono.slideshowmaker.videomaker.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;

/**
 * The app's shared configuration: the ad and config values the screens read, and the storage
 * paths and folders.
 */
public class AdConfig {

    public static AdConfig instance;

    public static String configName;

    /** The cache folder that MainApplication prepares the audio folders under. */
    public static String storageRoot;

    public final Context context;

    public AdConfig(Context context) {
        this.context = context;
    }

    /** Makes the folder {@code relative} under {@code root}, with its parents. */
    public static void createFolder(String root, String relative) {
        new File(root, relative).mkdirs();
    }

    /** True when a network is connected. */
    public static boolean isOnline(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
