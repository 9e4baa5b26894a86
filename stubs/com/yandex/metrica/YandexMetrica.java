/*
 * Stand-in for AppMetrica analytics (see YandexMetricaConfig for why): records the activation and
 * each reported event, nothing more.
 */
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike AppMetrica, nothing is sent: activation, auto-tracking and events only fill static
 * fields.
 */
public final class YandexMetrica {
    public static YandexMetricaConfig config;
    public static Application autoTracked;
    /** The events reported so far, in order. */
    public static final List<String> events = new ArrayList<>();

    public static void activate(Context context, YandexMetricaConfig metricaConfig) {
        config = metricaConfig;
    }

    public static void enableActivityAutoTracking(Application application) {
        autoTracked = application;
    }

    public static void reportEvent(String event) {
        events.add(event);
    }
}
