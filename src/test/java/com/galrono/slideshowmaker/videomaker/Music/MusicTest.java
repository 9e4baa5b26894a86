/*
 * Drives the music screens end to end under Robolectric with native graphics, tapping views by id
 * name through StartApp.tap and advancing time with Host.settle. Each test prepares the host,
 * opens the video editor on two blank photos, picks a music source by its item, and starts the
 * screen the editor asked for with the request code it used. Using a song finishes that screen,
 * and its result is handed back to the editor by hand. The test then waits for the preview's
 * player before checking its length. The editor and the song screens' static players are the state
 * these steps share.
 */
package com.galrono.slideshowmaker.videomaker.Music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrono.slideshowmaker.videomaker.Gallery.CustomGalleryActivity;
import com.galrono.slideshowmaker.videomaker.Host;
import com.galrono.slideshowmaker.videomaker.R;
import com.galrono.slideshowmaker.videomaker.StartApp;
import com.galrono.slideshowmaker.videomaker.activity.MainActivity;
import com.galrono.slideshowmaker.videomaker.activity.VideoEditorActivity;

import share.SharedUriHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The music screens: the device's songs and the bundled ones, each played, trimmed to a span and
 * handed back to the editor, whose preview then plays a track of the span's length.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MusicTest {
    private Application app;
    /**
     * choose opens the editor once per test; JUnit makes a new instance for each test, so the
     * field starts null.
     */
    private VideoEditorActivity editor;

    @Before
    public void setUp() throws Exception {
        app = Host.prepare(RuntimeEnvironment.getApplication(), true);
    }

    /**
     * The assertion fails with the view's name when that view is not on screen; otherwise 2 s of
     * work runs.
     */
    private void tap(String name) throws Exception {
        assertTrue(name, StartApp.tap(app, name));
        Host.settle(2000);
    }

    /** The song titles that the screen lists. */
    private static List<String> titles(Activity screen) {
        // Reads the rows the list has laid out, in child order, so rows that are not laid out are
        // not counted.
        RecyclerView list = screen.findViewById(R.id.recycler_allSongs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_song_title)).getText().toString());
        }
        return titles;
    }

    /** Opens the editor on two photos, as the gallery does, and chooses its music {@code item}. */
    private ActivityController<? extends Activity> choose(String item, int request) throws Exception {
        // The editor is built only on the first call, so later calls pick another item on the same
        // editor.
        if (editor == null) {
            Bitmap[] photos = {Bitmap.createBitmap(640, 640, Bitmap.Config.ARGB_8888), Bitmap.createBitmap(640, 640, Bitmap.Config.ARGB_8888)};
            // The editor reads its photos from these statics, as the gallery leaves them.
            CustomGalleryActivity.selectedBitmaps = photos;
            CustomGalleryActivity.videoBitmaps = photos;
            editor = (VideoEditorActivity) Host.start(new Intent(app, VideoEditorActivity.class).putExtra("video_creation_folder_name", "1")).get();
            Host.settle(2000);
            // Opens the editor's third feature tab, counting from 0, which holds the music items.
            tap("feature_gallery_text#2");
        }
        tap(item);
        // The next activity the editor started for a result must carry the item's request code.
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(request, started.requestCode);
        ActivityController<? extends Activity> screen = Host.start(started.intent);
        Host.settle(500);
        return screen;
    }

    /** Chooses the song in the list's first row, from the start to the span's end, and waits for the editor. */
    private int use(ActivityController<? extends Activity> screen) throws Exception {
        // Using a song must finish the screen with a result whose start is 0.
        tap("tv_song_use");
        Activity songs = screen.get();
        assertTrue(songs.isFinishing());
        Intent result = shadowOf(songs).getResultIntent();
        assertEquals("0", result.getStringExtra("startTime"));
        // The screen is closed before the result goes to the editor, as StartApp does.
        screen.pause().stop().destroy();
        shadowOf(editor).receiveResult(songs.getIntent(), shadowOf(songs).getResultCode(), result);
        // Polls up to 100 times at 100 ms, about 10 s of looper time, until the preview has built
        // its player.
        for (int t = 0; t < 100 && editor.previewPlayer.music.player.mediaPlayer == null; t++) {
            Host.settle(100);
        }
        return Integer.parseInt(result.getStringExtra("endTime"));
    }

    /** The preview plays a track of the span's length; the editor cuts the span in whole seconds. */
    private void assertPreviewPlays(int endMs) {
        MediaPlayer track = editor.previewPlayer.music.player.mediaPlayer;
        assertTrue(track.isPlaying());
        // The expected length is the span cut to whole seconds, with 30 ms of slack: an end at
        // 5740 ms expects 5000.
        assertEquals(endMs / 1000 * 1000, track.getDuration(), 30);
    }

    @Test
    public void aDeviceSongIsPlayedTrimmedAndPlaysInThePreview() throws Exception {
        // Item 2 of the music items opens the device's songs, which come from stubs/media, with
        // request code 2.
        ActivityController<? extends Activity> screen = choose("feature_item_name#2", 2);
        assertEquals(Arrays.asList("City_Lights", "Morning_Walk"), titles(screen.get()));
        // The first tap starts the song, and a second tap on the same row stops it.
        tap("tv_song_title#0");
        MediaPlayer player = MyMusicActivity.mediaPlayer;
        assertTrue(player.isPlaying());
        tap("tv_song_title#0");
        assertFalse(player.isPlaying());
        // Drags the span's end handle onto the first row, which must move the end to somewhere
        // between 2 s and 8 s.
        tap("sb_song_end>tv_song_title#0");
        int end = use(screen);
        assertTrue(String.valueOf(end), end > 2000 && end < 8000);
        assertPreviewPlays(end);
        // the closed screen's player is released
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void aSongThatCannotBeReadLeavesThePreviewsMusicAsItWas() throws Exception {
        // An exception on any thread lands in this list instead of ending the run, so the test can
        // assert that no crash happened.
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        // Cleared so the check below shows that the unreadable song set no shared URI.
        SharedUriHolder.sharedUri = null;
        ActivityController<? extends Activity> screen = choose("feature_item_name#2", 2);
        // The song screen is closed unused, and the result below is built by hand.
        screen.pause().stop().destroy();
        File broken = new File(app.getExternalCacheDir(), "broken.mp3");
        // Four bytes that no decoder reads as audio.
        Files.write(broken.toPath(), new byte[] {1, 2, 3, 4});
        Intent result = new Intent().putExtra("path", broken.getPath()).putExtra("startTime", "0").putExtra("endTime", "3000");
        shadowOf(editor).receiveResult(screen.get().getIntent(), Activity.RESULT_OK, result);
        Host.settle(2000);
        // The old handler is restored before the asserts, so a failed assert does not leave this
        // one installed.
        Thread.setDefaultUncaughtExceptionHandler(previous);
        assertEquals(Collections.emptyList(), crashes);
        assertNull(SharedUriHolder.sharedUri);
        assertFalse(editor.isFinishing());
    }

    @Test
    public void theSearchKeepsTheSongsWhoseTitleHoldsTheText() throws Exception {
        // The song screen is started directly, with no editor to return to.
        Activity screen = Host.start(new Intent(app, MyMusicActivity.class)).get();
        tap("iv_search");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.serch_lay).getVisibility());
        ((TextView) screen.findViewById(R.id.edit_serch)).setText("walk");
        Host.settle(500);
        assertEquals(Collections.singletonList("Morning_Walk"), titles(screen));
        ((TextView) screen.findViewById(R.id.edit_serch)).setText("");
        Host.settle(500);
        assertEquals(Arrays.asList("City_Lights", "Morning_Walk"), titles(screen));
    }

    @Test
    public void aBundledSongIsPlayedAndPlaysInThePreview() throws Exception {
        // the home screen puts the bundled songs in their folder
        Host.start(new Intent(app, MainActivity.class));
        // Item 1 opens the bundled songs with request code 3.
        ActivityController<? extends Activity> screen = choose("feature_item_name#1", 3);
        List<String> titles = titles(screen.get());
        // The list is sorted because the test checks which songs appear, not their order.
        Collections.sort(titles);
        assertEquals(Arrays.asList("music1.mp3", "music2.mp3", "music3.mp3"), titles);
        tap("tv_song_title#0");
        assertTrue(MyDefaultActivity.mediaPlayer.isPlaying());
        int duration = MyDefaultActivity.mediaPlayer.getDuration();
        int end = use(screen);
        // With no drag, the span runs to the song's end, so the end equals the song's whole
        // length.
        assertEquals(duration, end);
        assertPreviewPlays(end);
    }
}
