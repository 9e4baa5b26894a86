package com.galrono.slideshowmaker.videomaker.utils;

import android.content.Context;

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
}
