/*
 * Opens the settings screen under Robolectric and checks where each row leads by tapping it and
 * reading the next activity the application recorded as started. Each test opens its own screen
 * through open() after the shared setup. The second test changes a static config value between two
 * opens to see the ad slot change.
 */
package com.galrono.slideshowmaker.videomaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galrono.slideshowmaker.videomaker.Host;
import com.galrono.slideshowmaker.videomaker.R;
import com.galrono.slideshowmaker.videomaker.utils.AdConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

/** The settings screen's rows, storage path, more-apps card and native ad. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private Application app;
    private SettingActivity settings;

    @Before
    public void setUp() throws Exception {
        // MainActivityTest's configuration is applied first, then the application is prepared;
        // open() relies on both.
        MainActivityTest.configured();
        app = Host.prepare(RuntimeEnvironment.getApplication(), true);
    }

    private void open() throws Exception {
        // setup() takes the activity through create, start and resume, and the 500 ms settle lets
        // posted work such as ad loading finish before any view is read.
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Host.settle(500);
    }

    /**
     * Returns the next intent the application recorded as started, or null if none was, so each
     * call reads the intent its own tap produced as long as earlier ones were consumed.
     */
    private Intent click(int id) {
        settings.findViewById(id).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void rowsOpenPolicyStoreAndShare() throws Exception {
        open();
        assertEquals("https://policy.example/privacy-policy.html", click(R.id.rl_privacy_policy).getDataString());
        String market = "market://details?id=" + app.getPackageName();
        assertEquals(market, click(R.id.tvCheckForUpdate).getDataString());
        assertEquals(market, click(R.id.tvWriteAReview).getDataString());
        // Sharing goes through a chooser, so the share intent itself is read from the chooser's
        // EXTRA_INTENT.
        Intent chooser = click(R.id.tvShareApp);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(MainActivityTest.STORE));
        assertEquals(app.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The storage path shown is the folder Particle_Video_Maker under the public Downloads
        // directory.
        assertEquals(new File(downloads, "Particle_Video_Maker").getAbsolutePath(), ((TextView) settings.findViewById(R.id.txt_path)).getText().toString());
        settings.findViewById(R.id.iv_Back).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void moreAppsCardAndNativeAdFollowTheConfig() throws Exception {
        open();
        FrameLayout placeholder = settings.findViewById(R.id.fl_adplaceholder);
        // The card shows the second more-apps entry, and tapping its ad view opens that entry's
        // link.
        assertTrue(Host.texts(placeholder).containsAll(Arrays.asList("Second", "two", "Install")));
        placeholder.findViewById(R.id.view_ad).performClick();
        assertEquals("https://example.org/2", shadowOf(app).getNextStartedActivity().getDataString());
        // This static outlives the test; set to no, the slot shows the native ad instead of the
        // more-apps card.
        AdConfig.onlyShowMoreAppNative = "no";
        open();
        assertTrue(Host.texts(settings.findViewById(R.id.fl_adplaceholder)).contains("Ad stub-native"));
    }
}
