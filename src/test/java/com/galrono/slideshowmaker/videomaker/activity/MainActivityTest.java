/*
 * Robolectric tests for MainActivity. Each test builds the screen on an application returned by
 * Host.prepare, clicks its views, and reads the intents it started through the application shadow.
 * The more-app list, the AdConfig switches and the InterstitialAdManager counters are shared
 * statics, so configured() resets them before every test and no counter carries over from the last
 * one. next() turns each started intent into a plain string for assertions. The permission tests
 * call onRequestPermissionsResult directly and then follow the dialog that appears. The ad tests
 * change AdConfig before each home() call.
 */
package com.galrono.slideshowmaker.videomaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import com.galrono.slideshowmaker.videomaker.BlankActivity;
import com.galrono.slideshowmaker.videomaker.Gallery.CustomGalleryActivity;
import com.galrono.slideshowmaker.videomaker.Host;
import com.galrono.slideshowmaker.videomaker.R;
import com.galrono.slideshowmaker.videomaker.moredata.Moreapp_data;
import com.galrono.slideshowmaker.videomaker.utils.AdConfig;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import app.ads.InterstitialAdManager;
import app.ads.RemoteConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The home screen's buttons, cards, exit sheet and permission and interstitial branches. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The web store page for this package. The fallback test registers a resolver for exactly this
     * URI, so it is the only rate intent that resolves.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=com.galrono.slideshowmaker.videomaker";
    private Application app;

    /** The config and the more-apps list as the stand-in servers give them. */
    static void configured() {
        Gson gson = new Gson();
        // The list is static. Clearing it before addAll leaves exactly two entries, and the index
        // arithmetic below depends on that: card at index 1 shows "Second", and the exit sheet
        // wraps back to "First".
        RemoteConfig.moreAppList.clear();
        RemoteConfig.moreAppList.addAll(Arrays.asList(
                gson.fromJson("{\"app_name\":\"First\",\"app_description\":\"one\",\"app_link\":\"https://example.org/1\"}", Moreapp_data.class),
                gson.fromJson("{\"app_name\":\"Second\",\"app_description\":\"two\",\"app_link\":\"https://example.org/2\"}", Moreapp_data.class)));
        // The index starts at 0. Rendering the home card once moves it to 1, as
        // moreAppsCardShowsTheNextAppAndOpensItsLink asserts.
        AdConfig.moreAppIndex = 0;
        AdConfig.showMoreAppNative = "yes";
        AdConfig.showMoreAppNativeBanner = "yes";
        AdConfig.onlyShowMoreAppNative = "yes";
        AdConfig.onlyShowMoreAppNativeBanner = "yes";
        AdConfig.nativeId = "stub-native";
        AdConfig.nativeBannerId = "stub-native-banner";
        AdConfig.interstitialId = "stub-interstitial";
        // These ad flags and counters start cleared, so interstitialOnHomeFollowsTheConfig sees a
        // first-visit load and counts shown ads from zero.
        AdConfig.interstitialRequested = false;
        AdConfig.splashShown = false;
        AdConfig.splashInterShow = "no";
        InterstitialAdManager.interstitialAd = null;
        InterstitialAdManager.firstAdShown = false;
        InterstitialAdManager.adsShown = 0;
    }

    @Before
    public void setUp() throws Exception {
        configured();
    }

    /**
     * Each call builds a fresh activity but reuses the same statics. setup() runs create through
     * resume, and settle(500) lets posted loads and delays finish. granted chooses whether
     * Host.prepare leaves storage permissions granted.
     */
    private MainActivity home(boolean granted) throws Exception {
        app = Host.prepare(RuntimeEnvironment.getApplication(), granted);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.settle(500);
        return home;
    }

    private String next() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction() + " " + intent.getDataString();
    }

    @Test
    public void buttonsOpenGalleryCreationsSettingsAndStore() throws Exception {
        MainActivity home = home(true);
        home.findViewById(R.id.Start).performClick();
        assertEquals(CustomGalleryActivity.class.getName(), next());
        home.findViewById(R.id.creation).performClick();
        assertEquals(MyCreationActivity.class.getName(), next());
        home.findViewById(R.id.Policy).performClick();
        assertEquals(SettingActivity.class.getName(), next());
        home.findViewById(R.id.rate).performClick();
        assertEquals(Intent.ACTION_VIEW + " market://details?id=" + app.getPackageName(), next());
    }

    @Test
    public void rateFallsBackToTheWebPageWithoutAStoreApp() throws Exception {
        MainActivity home = home(true);
        // With activity checking on, starting an intent that nothing resolves throws
        // ActivityNotFoundException. Only the web URI is registered below, so the market intent
        // fails and the click falls back to STORE.
        shadowOf(app).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE)), browser);
        home.findViewById(R.id.rate).performClick();
        assertEquals(Intent.ACTION_VIEW + " " + STORE, next());
    }

    @Test
    public void moreAppsCardShowsTheNextAppAndOpensItsLink() throws Exception {
        MainActivity home = home(true);
        // setup() has already rendered the card once, moving the shared index from 0 to 1.
        assertEquals(1, AdConfig.moreAppIndex);
        FrameLayout card = home.findViewById(R.id.fl_adplaceholder);
        assertTrue(Host.texts(card).containsAll(Arrays.asList("Second", "two", "Install")));
        // Clearing earlier events lets the click's event be read at position 0.
        FirebaseAnalytics.getInstance(app).events.clear();
        card.findViewById(R.id.ad_call_to_action).performClick();
        assertEquals(Intent.ACTION_VIEW + " https://example.org/2", next());
        assertEquals("moreapp_Native_click", FirebaseAnalytics.getInstance(app).events.get(0).first);
    }

    @Test
    public void nativeAdShowsWhenTheConfigLeavesItOnAndReloadsOnClick() throws Exception {
        // With the more-app-only switch off, the placeholder holds a loaded native ad labelled
        // with its unit id.
        AdConfig.onlyShowMoreAppNative = "no";
        MainActivity home = home(true);
        FrameLayout placeholder = home.findViewById(R.id.fl_adplaceholder);
        assertTrue(Host.texts(placeholder).contains("Ad stub-native"));
        View shown = placeholder.getChildAt(0);
        placeholder.findViewById(R.id.ad_call_to_action).performClick();
        Host.settle(500);
        // Compares view identity, not content: after the click the placeholder must hold a
        // different child view.
        assertFalse("a click loads a new ad in its place", shown == placeholder.getChildAt(0));
    }

    @Test
    public void backOpensTheExitSheet() throws Exception {
        MainActivity home = home(true);
        home.onBackPressed();
        BottomSheetDialog sheet = home.exitDialog;
        assertTrue(sheet.isShowing());
        // The card left the index at 1. Opening the sheet moves it on to 2, which wraps to 0 with
        // two entries, so the sheet shows "First".
        assertTrue("the shared index moved on and wrapped", Host.texts(sheet.findViewById(R.id.frame)).contains("First"));
        sheet.findViewById(R.id.tv_rateus).performClick();
        assertFalse(sheet.isShowing());
        assertEquals(Intent.ACTION_VIEW + " market://details?id=" + app.getPackageName(), next());
        // Each back press reopens the sheet. The animation view leads to the same store intent as
        // the rate text.
        home.onBackPressed();
        home.exitDialog.findViewById(R.id.lottieanim).performClick();
        assertEquals(Intent.ACTION_VIEW + " market://details?id=" + app.getPackageName(), next());
        home.onBackPressed();
        home.exitDialog.findViewById(R.id.tv_cancle).performClick();
        assertFalse(home.exitDialog.isShowing());
        // Cancel only dismisses the sheet; the screen finishes only through tv_exit.
        assertFalse(home.isFinishing());
        home.onBackPressed();
        home.exitDialog.findViewById(R.id.tv_exit).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void deniedPermissionsLeadToTheAppSettingsAndBack() throws Exception {
        MainActivity home = home(false);
        home.findViewById(R.id.Start).performClick();
        // WRITE is at index 0 and READ at index 1, the same order the result call below passes
        // back.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(home).getLastRequestedPermission().requestedPermissions[1]);
        // Drains the pending for-result start, so the one read after the dialog is the settings
        // intent.
        shadowOf(home).getNextStartedActivityForResult();
        int denied = PackageManager.PERMISSION_DENIED;
        // Request code 1 with both permissions denied and no rationale leads to the "Required
        // Permissions" dialog, whose positive button opens this app's settings page.
        home.onRequestPermissionsResult(1, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new int[] {denied, denied});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(dialog.getWindow().getDecorView()).contains("Required Permissions"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle(100);
        Intent settings = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Returning from settings with both permissions now granted replays the Start click that
        // was waiting, so the gallery opens.
        shadowOf(home).receiveResult(settings, Activity.RESULT_OK, null);
        assertEquals("the click waiting for the grant", CustomGalleryActivity.class.getName(), next());
    }

    @Test
    public void deniedWithARationaleExplainsAndAsksAgain() throws Exception {
        MainActivity home = home(false);
        home.findViewById(R.id.creation).performClick();
        shadowOf(home).getLastRequestedPermission();
        // With a rationale due for WRITE, the same denial shows an explanation dialog. Its
        // positive button requests both permissions again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        int denied = PackageManager.PERMISSION_DENIED;
        home.onRequestPermissionsResult(1, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new int[] {denied, denied});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(dialog.getWindow().getDecorView()).contains("Give permission to access storage file"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle(100);
        assertEquals(2, shadowOf(home).getLastRequestedPermission().requestedPermissions.length);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Granting the repeated request lets the waiting Creation click go through to
        // MyCreationActivity.
        home.onRequestPermissionsResult(1, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(MyCreationActivity.class.getName(), next());
    }

    @Test
    public void interstitialOnHomeFollowsTheConfig() throws Exception {
        // Statics are reset only in setUp, so adsShown adds up across the four home() calls: 0,
        // then 1, then still 1 once splashShown is true.
        home(true);
        assertTrue("the first visit loads one", AdConfig.interstitialRequested);
        assertTrue(InterstitialAdManager.interstitialAd != null);
        AdConfig.splashInterShow = "no";
        home(true);
        assertEquals("splash_inter_show=no shows none", 0, InterstitialAdManager.adsShown);
        AdConfig.splashInterShow = "yes";
        home(true);
        assertEquals("splash_inter_show=yes shows it", 1, InterstitialAdManager.adsShown);
        AdConfig.splashShown = true;
        home(true);
        assertEquals("none right after a splash ad", 1, InterstitialAdManager.adsShown);
    }

    @Test
    public void leftoverScreenShowsItsLayout() {
        BlankActivity screen = Robolectric.buildActivity(BlankActivity.class).setup().get();
        // The content frame holds exactly one child, the inflated layout.
        assertTrue(((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildCount() == 1);
    }
}
