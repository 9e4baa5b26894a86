/*
 * Robolectric tests for SaveAndShareActivity, opened the way the export opens it. It copies the
 * rendered video from a cache folder into Downloads/Particle_Video_Maker, shows "Saved" or "Try
 * Again", and its buttons start the player, the home screen or share choosers.
 * assertEachButtonShares is shared with MyCreationActivityTest. rate() forces the rate dialog by
 * setting the static counter and flag before each opening, because those persist between openings.
 */
package com.galrono.slideshowmaker.videomaker.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrono.slideshowmaker.videomaker.Host;
import com.galrono.slideshowmaker.videomaker.R;
import com.galrono.slideshowmaker.videomaker.utils.AdConfig;

import app.ads.RemoteConfig;
import rating.RateDialogHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * Save and share: the rendered video is copied to Downloads, shared through the app's
 * FileProvider, and the rate dialog takes its answers.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveAndShareActivityTest {
    /**
     * TARGETS and BUTTONS match by index. The messenger button targets the third package, and the
     * "more" button targets none, so any app may take it.
     */
    private static final String[] TARGETS = {"com.facebook.katana", "com.instagram.android", "com.whatsapp", null};
    private static final int[] BUTTONS = {R.id.facebook_share_button, R.id.instagram_share_button,
            R.id.messenger_share_button, R.id.more_button};

    private Application app;
    private File renderDir;
    private File rendered;

    @Before
    public void setUp() throws Exception {
        app = Host.prepare(RuntimeEnvironment.getApplication(), true);
        RemoteConfig.moreAppList.clear();
        AdConfig.rateCounter = 0;
        RateDialogHelper.dialogShown = false;
        // A per-render folder under the external cache. openSaveScreen passes its path as
        // source_dir_path.
        renderDir = new File(app.getExternalCacheDir(), "Creation History/1700000000000");
        rendered = Host.makeVideo(new File(renderDir, "Test_video.mp4"), 10, true);
    }

    /** The save screen as the export opens it (VideoSaveActivity.openSaveAndShare). */
    private Activity openSaveScreen() throws Exception {
        Intent intent = new Intent(app, SaveAndShareActivity.class);
        intent.putExtra("as_like_activity", true);
        intent.putExtra("source_dir_path", renderDir.getAbsolutePath());
        Activity activity = Host.start(intent).get();
        // The long settle covers the copy and the delayed rate dialog.
        Host.settle(2500);
        return activity;
    }

    /** Each share button starts a chooser for a video/mp4 send whose stream is {@code video}. */
    static void assertEachButtonShares(Application app, Activity activity, File video) throws Exception {
        // Installs the three target packages. Without them the Facebook button only shows a toast,
        // as the share test checks first.
        Host.install(app, TARGETS[0], TARGETS[1], TARGETS[2]);
        for (int i = 0; i < BUTTONS.length; i++) {
            activity.findViewById(BUTTONS[i]).performClick();
            Intent chooser = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("video/mp4", send.getType());
            assertEquals(TARGETS[i], send.getPackage());
            Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
            // The stream must come from the app's FileProvider, whose authority is the package
            // name plus ".provider".
            assertEquals(app.getPackageName() + ".provider", stream.getAuthority());
            // Reading through the content resolver proves the URI serves the same bytes as the
            // file, not just the same name.
            try (InputStream in = app.getContentResolver().openInputStream(stream)) {
                assertArrayEquals(Files.readAllBytes(video.toPath()), in.readAllBytes());
            }
        }
    }

    @Test
    public void savesTheRenderedVideoToDownloads() throws Exception {
        Activity activity = openSaveScreen();
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "Particle_Video_Maker").listFiles();
        assertEquals(1, saved.length);
        // The saved copy's name is "Particle_Video" followed by digits.
        assertTrue(saved[0].getName().matches("Particle_Video\\d+\\.mp4"));
        assertArrayEquals(Files.readAllBytes(rendered.toPath()), Files.readAllBytes(saved[0].toPath()));
        assertEquals("Saved", ((TextView) activity.findViewById(R.id.tv_save)).getText().toString());

        activity.findViewById(R.id.rl_preview).performClick();
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(saved[0].getAbsolutePath(), play.getStringExtra("savePath"));

        activity.findViewById(R.id.Home).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutARenderedVideoItAsksToTryAgain() throws Exception {
        // With the render deleted before opening, the copy cannot happen.
        rendered.delete();
        Activity activity = openSaveScreen();
        assertEquals("Try Again", ((TextView) activity.findViewById(R.id.tv_save)).getText().toString());
        activity.findViewById(R.id.rl_preview).performClick();
        // Preview then starts nothing and shows the saving-problem toast.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("Problem occurred while saving", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachShareButtonSendsTheRenderedVideo() throws Exception {
        Activity activity = openSaveScreen();
        activity.findViewById(R.id.facebook_share_button).performClick();
        // Nothing is installed yet, so the first tap starts no chooser.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("Please Install Facebook", ShadowToast.getTextOfLatestToast());
        assertEachButtonShares(app, activity, rendered);
    }

    /** Taps the rate dialog's star {@code stars} (0: none), then {@code button}. */
    private Dialog rate(int stars, int button) throws Exception {
        // A counter of 2 with dialogShown cleared makes this opening show the dialog. Otherwise it
        // stays hidden, as the last block of rateDialogTakesTheAnswers shows.
        AdConfig.rateCounter = 2;
        RateDialogHelper.dialogShown = false;
        openSaveScreen();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        if (stars > 0) {
            ((ViewGroup) dialog.findViewById(R.id.ratingBar)).getChildAt(stars - 1).performClick();
        }
        dialog.findViewById(button).performClick();
        Host.settle(100);
        return dialog;
    }

    @Test
    public void rateDialogTakesTheAnswers() throws Exception {
        // Submitting with no star keeps the dialog open and shows a toast.
        assertTrue(rate(0, R.id.ll_submit).isShowing());
        assertEquals("Please select a rating", ShadowToast.getTextOfLatestToast());

        // Close dismisses the dialog and sets dialogShown, but leaves isRated false.
        assertFalse(rate(0, R.id.ll_close).isShowing());
        assertTrue(RateDialogHelper.dialogShown);
        assertFalse(AdConfig.prefs.getFlag(app, "isRated"));

        rate(0, R.id.ll_share);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals("text/plain", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        // Two stars thanks the user and stores isRated.
        assertFalse(rate(2, R.id.ll_submit).isShowing());
        assertEquals("Thanks for your feedback", ShadowToast.getTextOfLatestToast());
        assertTrue(AdConfig.prefs.getFlag(app, "isRated"));

        // Clears isRated so the five-star answer can be tested; five stars opens the store page.
        AdConfig.prefs.putBoolean(app, "isRated", false);
        rate(5, R.id.ll_submit);
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());

        // dialogShown is not reset here, so this opening raises the counter from 2 to 3 but shows
        // no dialog.
        AdConfig.rateCounter = 2;
        openSaveScreen();
        assertEquals(3, AdConfig.rateCounter);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
