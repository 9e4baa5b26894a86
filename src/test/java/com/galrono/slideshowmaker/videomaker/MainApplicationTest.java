/*
 * Checks what the app's Application does when Robolectric creates it, and how logEvent reports an
 * event, by reading the fields and event lists that the analytics, push and metrics classes
 * record.
 */
package com.galrono.slideshowmaker.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.util.Pair;

import org.robolectric.RuntimeEnvironment;

import com.galrono.slideshowmaker.videomaker.utils.AdConfig;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;
import com.yandex.metrica.YandexMetrica;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @Test
    public void onCreatePreparesFoldersConfigAndServices() {
        // Robolectric creates the manifest's Application before each test, so onCreate has already
        // run.
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        assertTrue(MainApplication.instance == app);
        assertTrue(AdConfig.instance != null);
        // Both audio folders must exist under the storage root that AdConfig holds.
        File root = new File(AdConfig.storageRoot);
        assertTrue(new File(root, "Particle_Video_Maker/audio/online").isDirectory());
        assertTrue(new File(root, "Particle_Video_Maker/audio/music").isDirectory());
        assertEquals("YOUR_ONESIGNAL_APP_ID", OneSignal.appId);
        assertEquals(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.logCatLevel);
        assertEquals("YOUR_APPMETRICA_API_KEY", YandexMetrica.config.apiKey);
        assertTrue(YandexMetrica.autoTracked == app);
    }

    @Test
    public void logEventCutsLongNamesAndKeysByAppName() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(app);
        analytics.events.clear();
        YandexMetrica.events.clear();
        // This name is 43 characters long, and the expected name keeps its first 30.
        MainApplication.logEvent("an_event_name_longer_than_thirty_characters");
        // An empty name logs nothing, so each list ends up with one event.
        MainApplication.logEvent("");
        assertEquals(1, analytics.events.size());
        assertEquals(1, YandexMetrica.events.size());
        Pair<String, Bundle> event = analytics.events.get(0);
        assertEquals("an_event_name_longer_than_thir", event.first);
        // The event's bundle holds its name under a key built from the app's name.
        assertEquals(event.first, event.second.getString("Event-" + app.getString(R.string.app_name)));
    }
}
