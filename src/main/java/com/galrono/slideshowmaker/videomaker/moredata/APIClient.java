/*
 * Makes a new Retrofit instance on each call, with Gson turning JSON bodies into the model
 * classes.
 */
package com.galrono.slideshowmaker.videomaker.moredata;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the more-apps server.
 */
public class APIClient {

    /** A client for {@code baseUrl}; an empty or malformed url throws IllegalArgumentException. */
    public static Retrofit getClient(String baseUrl) {
        // Retrofit also requires the url to end in "/", and request paths such as more_apps.php
        // resolve against it.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
