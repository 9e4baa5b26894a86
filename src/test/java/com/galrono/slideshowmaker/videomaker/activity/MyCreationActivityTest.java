/*
 * Robolectric tests for MyCreationActivity. setUp writes two videos into
 * Downloads/Particle_Video_Maker with Host.makeVideo, plus a text file that the list must leave
 * out. Tests open the screen with Host.start and a settle, reach rows through the RecyclerView's
 * view holders, and follow a thumbnail tap to ShareActivity and from there to VideoPlayActivity.
 * The share check reuses SaveAndShareActivityTest.assertEachButtonShares.
 */
package com.galrono.slideshowmaker.videomaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.galrono.slideshowmaker.videomaker.Host;
import com.galrono.slideshowmaker.videomaker.R;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import app.ads.RemoteConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** My Creations: the saved videos listed newest first, played, shared and deleted. */
@RunWith(RobolectricTestRunner.class)
public class MyCreationActivityTest {
    private Application app;
    private File older;
    private File newer;

    @Before
    public void setUp() throws Exception {
        app = Host.prepare(RuntimeEnvironment.getApplication(), true);
        RemoteConfig.moreAppList.clear();
        // This is the folder the save screen copies finished videos into.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Particle_Video_Maker");
        older = Host.makeVideo(new File(saved, "Particle_Video1000.mp4"), 12, false);
        newer = Host.makeVideo(new File(saved, "Particle_Video2000.mp4"), 25, false);
        // A one-byte non-video file. The item count of 2 shows the list skips it.
        Files.write(new File(saved, "notes.txt").toPath(), new byte[1]);
    }

    private Activity open() throws Exception {
        Activity activity = Host.start(new Intent(app, MyCreationActivity.class)).get();
        Host.settle(500);
        return activity;
    }

    private View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out. The settle
        // in open() lets both rows lay out first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a row's thumbnail and follows it to the share screen. */
    private Activity tapRow(Activity activity, int position) throws Exception {
        row(activity, position).findViewById(R.id.myImage).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        // The share screen is started with FLAG_ACTIVITY_CLEAR_TOP set, and the test requires that
        // flag.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        return Host.start(next).get();
    }

    @Test
    public void listsTheSavedVideosNewestFirst() throws Exception {
        Activity activity = open();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Particle_Video2000.mp4", ((TextView) row(activity, 0).findViewById(R.id.textview)).getText().toString());
        assertEquals("Particle_Video1000.mp4", ((TextView) row(activity, 1).findViewById(R.id.textview)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.img_mycreation).getVisibility());

        // With both videos gone, reopening shows the empty-state image and hides the list.
        older.delete();
        newer.delete();
        activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_mycreation).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerview).getVisibility());
    }

    @Test
    public void tapPlaysTheVideo() throws Exception {
        Activity share = tapRow(open(), 0);
        share.findViewById(R.id.rl_preview).performClick();
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(newer.getAbsolutePath(), play.getStringExtra("savePath"));
        ActivityController<? extends Activity> screen = Host.start(play);
        SimpleExoPlayer player = ((VideoPlayActivity) screen.get()).player;
        // Polls up to 50 times, 100 ms each, so the player has about 5 s to prepare before the
        // assertion.
        for (int i = 0; i < 50 && player.getPlaybackState() != Player.STATE_READY; i++) {
            Host.settle(100);
        }
        assertEquals(Player.STATE_READY, player.getPlaybackState());
        // The third argument is a tolerance: 2400 to 2600 ms passes.
        assertEquals(2500, player.getDuration(), 100);
        assertEquals("video/avc", player.getVideoFormat().sampleMimeType);
        assertTrue(player.getPlayWhenReady());
        // a lasting loss of audio focus pauses it; leaving the screen releases it and gives the
        // focus up
        AudioManager audio = app.getSystemService(AudioManager.class);
        // Calls the registered focus listener with a permanent loss, which must clear
        // playWhenReady.
        shadowOf(audio).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(player.getPlayWhenReady());
        // the loss gave the focus up; that record is cleared, so the one at leaving is seen
        audio.abandonAudioFocus(null);
        screen.pause().stop().destroy();
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());
        // The activity itself is the listener it hands back when it is destroyed.
        assertSame(screen.get(), shadowOf(audio).getLastAbandonedAudioFocusListener());
    }

    @Test
    public void aLinkThatNoAppOpensLeavesTheScreenAsItWas() throws Exception {
        MyCreationActivity activity = (MyCreationActivity) open();
        // With activity checking on, the unresolved view intent throws inside openUrl. Nothing is
        // recorded and the screen keeps running.
        shadowOf(app).checkActivities(true);
        activity.openUrl(activity, "https://example.org/1");
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void shareSendsThatVideo() throws Exception {
        // After sorting newest first, row 1 is the older file, so its bytes are what the share
        // must carry.
        SaveAndShareActivityTest.assertEachButtonShares(app, tapRow(open(), 1), older);
    }

    @Test
    public void deleteAsksThenRemovesTheFileAndRow() throws Exception {
        Activity activity = open();
        View delete = row(activity, 0).findViewById(R.id.delete);
        delete.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Are you sure you want to delete this Video?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative answer keeps the file and leaves the delete view enabled.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Host.settle(100);
        assertFalse(dialog.isShowing());
        assertTrue(newer.exists());
        assertTrue(delete.isEnabled());

        delete.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.settle(100);
        // Once the positive answer is given, the delete view stays disabled until the removal
        // request is answered.
        assertFalse(delete.isEnabled());
        // Approves the pending delete request; the assertion needs Host.answerDeleteRequest to
        // return true.
        assertTrue(Host.answerDeleteRequest(activity, true));
        Host.settle(500);
        assertFalse(newer.exists());
        assertTrue(older.exists());
        assertEquals("Video Deleted Successfully", ShadowToast.getTextOfLatestToast());
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Only the removed row goes; the remaining row is the older file.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Particle_Video1000.mp4", ((TextView) row(activity, 0).findViewById(R.id.textview)).getText().toString());
    }
}
