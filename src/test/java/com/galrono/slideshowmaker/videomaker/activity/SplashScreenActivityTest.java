package com.galrono.slideshowmaker.videomaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;

import com.galrono.slideshowmaker.videomaker.Host;
import com.galrono.slideshowmaker.videomaker.R;
import com.galrono.slideshowmaker.videomaker.ads.SplashOpenAds;
import com.galrono.slideshowmaker.videomaker.utils.AdConfig;

import app.ads.RemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The start: the launcher fetches the config from the stand-in and moves on to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = Host.prepare(RuntimeEnvironment.getApplication(), true);
        Host.startConfigServer(app, new File("stubs/configserver"));
        // the config's statics outlive a test: start each from the app's defaults
        AdConfig.updateNow = "no";
        AdConfig.moreAppUrl = "";
        AdConfig.initialized = false;
        RemoteConfig.moreAppList.clear();
        SplashOpenAds.appOpenAd = null;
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
        for (long t = 0; t < millis; t += 500) {
            Host.settle(500);
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                last = next.getComponent().getClassName();
                Host.start(next);
            }
        }
        return last;
    }

    @Test
    public void launcherFetchesTheConfigAndOpensHome() throws Exception {
        Host.start(launch());
        assertEquals(MainActivity.class.getName(), follow(12000));
        assertTrue(AdConfig.moreAppUrl.startsWith("http://127.0.0.1:"));
        assertEquals("stub-native", AdConfig.nativeId);
        assertEquals(2, RemoteConfig.moreAppList.size());
        assertTrue(AdConfig.prefs.contains(app, "firsttime_load"));
    }

    @Test
    public void splashMovesOnWhenTheConfigServerIsDown() throws Exception {
        Host.stopConfigServer();
        Host.start(launch());
        assertEquals(MainActivity.class.getName(), follow(12000));
        assertEquals("", AdConfig.moreAppUrl);
    }

    @Test
    public void offlineShowsTheNoInternetDialogWithItsSettingsRows() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Host.start(launch());
        Host.settle(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ll_wifi).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        dialog.show();
        dialog.findViewById(R.id.ll_mobile_data).performClick();
        assertEquals(Settings.ACTION_DATA_ROAMING_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void forcedUpdateHoldsTheSplashOnTheUpdateDialog() throws Exception {
        File data = Files.createTempDirectory("config").toFile();
        String config = new String(Files.readAllBytes(new File("stubs/configserver/config.json").toPath()), StandardCharsets.UTF_8);
        Files.write(new File(data, "config.json").toPath(), config.replace(
                "{\"key\": \"updatenow\", \"value\": \"no\"}", "{\"key\": \"updatenow\", \"value\": \"yes\"}").getBytes(StandardCharsets.UTF_8));
        Files.copy(new File("stubs/configserver/apps.json").toPath(), new File(data, "apps.json").toPath());
        Host.startConfigServer(app, data);
        Host.start(launch());
        assertEquals(null, follow(12000));
        Dialog update = RemoteConfig.updateDialog;
        assertTrue(update.isShowing());
        update.findViewById(R.id.ll_update_now).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertNotNull(store);
        assertEquals(AdConfig.playstoreLink, store.getDataString());
    }
}
