/*
 * Starts the app from its launcher intent under Robolectric with a local config server and follows
 * the chain of activities it starts. The tests check what the splash screen does with a served
 * config, a stopped server, no network, a forced update and app-open ads. Each test resets the ad
 * config statics, because they keep their values across tests, and stops the server afterwards.
 * follow() both advances the main looper and turns recorded intents into running activities, so
 * the front field always holds the activity on top.
 */
package com.galrono.slideshowmaker.videomaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;

import com.galrono.slideshowmaker.videomaker.Host;
import com.galrono.slideshowmaker.videomaker.R;
import com.galrono.slideshowmaker.videomaker.ads.AppOpenManagerNew;
import com.galrono.slideshowmaker.videomaker.ads.SplashOpenAds;
import com.galrono.slideshowmaker.videomaker.utils.AdConfig;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.yandex.metrica.YandexMetrica;

import app.ads.RemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The start: the launcher fetches the config from the stand-in and moves on to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
    private Application app;
    private ActivityController<? extends Activity> front;

    @Before
    public void setUp() throws Exception {
        app = Host.prepare(RuntimeEnvironment.getApplication(), true);
        // Every test starts with the default config served from stubs/configserver; serveConfig
        // replaces it with an edited copy.
        Host.startConfigServer(app, new File("stubs/configserver"));
        // the config's statics outlive a test: start each from the app's defaults
        AdConfig.updateNow = "no";
        AdConfig.moreAppUrl = "";
        AdConfig.initialized = false;
        RemoteConfig.moreAppList.clear();
        SplashOpenAds.appOpenAd = null;
        AdConfig.onlineSplashAppOpen = "no";
        AdConfig.splashAppOpenShow = "no";
        AdConfig.splashShown = false;
        AdConfig.appOpenId = "";
        AdConfig.appOpenSplashId = "";
        AppOpenManagerNew.appOpenAd = null;
    }

    @After
    public void tearDown() throws Exception {
        Host.stopConfigServer();
    }

    private Intent launch() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Follows the activities the app starts for {@code millis}; returns the last one's class. */
    private String follow(long millis) throws Exception {
        String last = null;
        // Advances in 500 ms steps, so 12000 ms is 24 settles. After each step every intent
        // recorded meanwhile is started in order, which lets a chain such as splash then home run
        // inside one step.
        for (long t = 0; t < millis; t += 500) {
            Host.settle(500);
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                last = next.getComponent().getClassName();
                ActivityController<? extends Activity> started = Host.start(next);
                if (front.get().isFinishing()) {
                    // as the system does: the finished screen leaves
                    front.pause().stop().destroy();
                }
                front = started;
            }
        }
        // Null when nothing was started in the whole time.
        return last;
    }

    /** Serves the stand-in's config with these values for its keys, as {@code key, value, ...}. */
    private void serveConfig(String... keysAndValues) throws Exception {
        // A fresh temp folder per call holds the edited config.json and an unchanged apps.json,
        // since the server serves both from one folder.
        File data = Files.createTempDirectory("config").toFile();
        String config = new String(Files.readAllBytes(new File("stubs/configserver/config.json").toPath()), StandardCharsets.UTF_8);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            // Rewrites only the first entry for the key, whatever its old value, and a key absent
            // from the file leaves the config unchanged. For example, the pair updatenow, yes
            // turns that entry's value into yes.
            config = config.replaceFirst("\\{\"key\": \"" + keysAndValues[i] + "\", \"value\": \"[^\"]*\"\\}",
                    "{\"key\": \"" + keysAndValues[i] + "\", \"value\": \"" + keysAndValues[i + 1] + "\"}");
        }
        Files.write(new File(data, "config.json").toPath(), config.getBytes(StandardCharsets.UTF_8));
        Files.copy(new File("stubs/configserver/apps.json").toPath(), new File(data, "apps.json").toPath());
        // Restarts the server on the new folder; call it before the launcher starts so the splash
        // fetches the edited values.
        Host.startConfigServer(app, data);
    }

    @Test
    public void launcherFetchesTheConfigAndOpensHome() throws Exception {
        front = Host.start(launch());
        assertEquals(MainActivity.class.getName(), follow(12000));
        // The more-apps URL points at the local server, which shows the values came from the
        // served config.
        assertTrue(AdConfig.moreAppUrl.startsWith("http://127.0.0.1:"));
        assertEquals("stub-native", AdConfig.nativeId);
        assertEquals(2, RemoteConfig.moreAppList.size());
        // The splash records a first-load flag in the preferences.
        assertTrue(AdConfig.prefs.contains(app, "firsttime_load"));
    }

    @Test
    public void splashMovesOnWhenTheConfigServerIsDown() throws Exception {
        Host.stopConfigServer();
        // Cleared first so the failure event can only come from this launch.
        YandexMetrica.events.clear();
        front = Host.start(launch());
        assertEquals(MainActivity.class.getName(), follow(12000));
        assertTrue(YandexMetrica.events.toString(), YandexMetrica.events.contains("GETADSKEY_LOADDATA_FAIL"));
        // The splash still reaches home after the fetch fails, with the config marked as not
        // loaded.
        assertFalse(RemoteConfig.hasLoaded);
    }

    @Test
    public void offlineShowsTheNoInternetDialogWithItsSettingsRows() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline, which is what brings the dialog up.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        front = Host.start(launch());
        Host.settle(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ll_wifi).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        // Shown again so the mobile-data row is tapped on a showing dialog, whatever the first tap
        // did to it.
        dialog.show();
        dialog.findViewById(R.id.ll_mobile_data).performClick();
        assertEquals(Settings.ACTION_DATA_ROAMING_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void forcedUpdateHoldsTheSplashOnTheUpdateDialog() throws Exception {
        serveConfig("updatenow", "yes");
        front = Host.start(launch());
        // Null means no activity started in 12 s, so the update dialog keeps the user on the
        // splash.
        assertEquals(null, follow(12000));
        Dialog update = RemoteConfig.updateDialog;
        assertTrue(update.isShowing());
        update.findViewById(R.id.ll_update_now).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertNotNull(store);
        assertEquals(AdConfig.playstoreLink, store.getDataString());
    }

    @Test
    public void splashShowsItsAppOpenAdOnceTheConfigHasComeAndHomeOpensWhenItCloses() throws Exception {
        serveConfig("online_splash_appopen", "yes", "splash_appopen_show", "yes");
        YandexMetrica.events.clear();
        front = Host.start(launch());
        // Polls in 100 ms steps for up to 5 s until the ad reports shown, rather than settling for
        // a fixed time.
        for (int t = 0; t < 5000 && !AdConfig.splashShown; t += 100) {
            Host.settle(100);
        }
        assertTrue(YandexMetrica.events.toString(), YandexMetrica.events.contains("Splashopen_Showed_full"));
        assertTrue(RemoteConfig.hasLoaded);
        // home waits while the ad shows, and opens when it is closed, before the splash's timeout
        assertNull(shadowOf(app).peekNextStartedActivity());
        // Home is started within 2 s of settling, well under the 12 s the other tests allow.
        assertEquals(MainActivity.class.getName(), follow(2000));
        assertTrue(YandexMetrica.events.contains("Splashopen_ad_closed"));
        // The shown ad is dropped after it closes.
        assertNull(SplashOpenAds.appOpenAd);
    }

    @Test
    public void appOpenAdShowsWhenTheAppComesBackToTheFront() throws Exception {
        front = Host.start(launch());
        assertEquals(MainActivity.class.getName(), follow(12000));
        AppOpenAd loaded = AppOpenManagerNew.appOpenAd;
        assertNotNull("home loads one", loaded);
        // the Home button, then back to the app: the process stops, then starts again
        front.pause().stop();
        Host.settle(1000);
        front.restart().resume();
        Host.settle(100);
        // 100 ms after the return, the ad that home loaded is on screen, and it is the same
        // instance.
        assertTrue(AppOpenManagerNew.adShowing);
        assertSame(loaded, AppOpenManagerNew.appOpenAd);
        Host.settle(1500);
        // closed: dropped, and a new one loaded for the next return
        assertFalse(AppOpenManagerNew.adShowing);
        assertNotNull(AppOpenManagerNew.appOpenAd);
        assertNotSame(loaded, AppOpenManagerNew.appOpenAd);
    }
}
