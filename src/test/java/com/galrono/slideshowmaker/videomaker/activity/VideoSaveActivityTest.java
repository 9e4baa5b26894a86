/*
 * Runs the save screen on intents built the way the editor's Done builds them, and waits for the
 * render by stepping the main looper at display pace. It then decodes the written MP4 with
 * FFmpegFrameGrabber and checks its size, frame count, sound and chosen pixels. export() returns
 * the intent for the share screen, and frames() samples three points of each decoded frame. The
 * photos come from VideoEditorActivityTest.pickPhotos, so a frame's centre colour tells which
 * photo it shows.
 */
package com.galrono.slideshowmaker.videomaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galrono.slideshowmaker.videomaker.Host;
import com.galrono.slideshowmaker.videomaker.R;

import org.bytedeco.javacv.AndroidFrameConverter;
import org.bytedeco.javacv.FFmpegFrameGrabber;
import org.bytedeco.javacv.Frame;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import model.AnimationItem;
import share.SharedUriHolder;

/**
 * The export: the save screen renders the editor's choices into an MP4 at 2x speed (a 1 s hold
 * and a 0.5 s slide a page, 90 frames at 60/s and 2 more), then opens the save-and-share screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class VideoSaveActivityTest {
    private Application app;
    private File folder;

    @Before
    public void setUp() throws Exception {
        app = Host.prepare(RuntimeEnvironment.getApplication(), true);
        // This is the creation folder the save screen writes temp_video.mp4 and Test_video.mp4
        // into; it is made before the screen starts.
        folder = new File(app.getExternalCacheDir(), "Creation History/1700000000000");
        folder.mkdirs();
    }

    /** The intent as the editor's Done builds it, with a slide, the song and no particle or frame. */
    private Intent save(int slide, int music) {
        ArrayList<AnimationItem> slides = new ArrayList<>();
        // A one-item slide list; speed 0.5 gives the 92-frame pages the tests count.
        slides.add(new AnimationItem(slide, 1));
        return new Intent(app, VideoSaveActivity.class).putExtra("file_dir", folder.getPath())
                .putExtra("animations_list", slides).putExtra("music_type", music).putExtra("music_sub_type", 1)
                .putExtra("motion", true).putExtra("speed", 0.5f);
    }

    /**
     * Runs the save screen until it opens the next screen, and returns it; {@code away}: the user
     * leaves the screen, comes back to the finished video's dialog and taps SAVE & SHARE.
     */
    private Intent export(Intent intent, boolean away) throws Exception {
        // When away, the screen is paused before the render can finish, so it ends on the wait
        // dialog instead of opening the next screen.
        ActivityController<? extends Activity> controller = Host.start(intent);
        VideoSaveActivity screen = (VideoSaveActivity) controller.get();
        if (away) {
            controller.pause();
        }
        // waits for the app: the next screen, or the finished video's dialog when away; the limit
        // only guards against a hang
        long end = System.currentTimeMillis() + 900000;
        Intent next = null;
        while (next == null && !screen.waitDialog.isShowing() && System.currentTimeMillis() < end) {
            // the display's frames at their pace: the render waits for each to be drawn
            Thread.sleep(2);
            // 17 ms is about one frame at 60/s (1000 / 60 = 16.7), and the 2 ms of real time lets
            // work outside the looper move on between frames.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
            next = shadowOf(app).getNextStartedActivity();
        }
        // Both paths reach full progress before anything else is checked.
        assertEquals(100, ((ProgressBar) screen.findViewById(R.id.video_saving_progress_bar)).getProgress());
        assertEquals("100%", ((TextView) screen.findViewById(R.id.progress_text)).getText().toString());
        if (away) {
            // A video finished while away stays as temp_video.mp4 until the user returns and
            // continues.
            assertTrue(new File(folder, "temp_video.mp4").exists());
            controller.resume();
            screen.waitDialog.findViewById(R.id.ll_continue_edit).performClick();
            next = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(SaveAndShareActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        return next;
    }

    /** The middle, the top-left corner and the watermark's place of each frame, and the sound. */
    private static List<int[]> frames(File video, int[] audio) throws Exception {
        List<int[]> out = new ArrayList<>();
        // try-with-resources closes the grabber even when an assertion inside it fails.
        try (FFmpegFrameGrabber grabber = new FFmpegFrameGrabber(video)) {
            grabber.start();
            assertEquals(640, grabber.getImageWidth());
            assertEquals(60, grabber.getFrameRate(), 0.01);
            audio[0] = grabber.getAudioChannels();
            // getLengthInTime is in microseconds, so audio[1] holds milliseconds: 4.6 s reads as
            // 4600.
            audio[1] = (int) (grabber.getLengthInTime() / 1000);
            AndroidFrameConverter converter = new AndroidFrameConverter();
            Frame frame;
            while ((frame = grabber.grabImage()) != null) {
                Bitmap bitmap = converter.convert(frame);
                // Samples the centre (320, 320), the top-left corner (8, 8) and the watermark's
                // place (548, 604) of the 640-wide frame.
                out.add(new int[]{bitmap.getPixel(320, 320), bitmap.getPixel(8, 8), bitmap.getPixel(548, 604)});
            }
        }
        return out;
    }

    /** Whether the decoded colour is the photo's, within the encoder's loss. */
    private static boolean shows(int color, int photo) {
        // Sums the channel differences. For example, red decoded as (250, 4, 3) differs from (255,
        // 0, 0) by 5 + 4 + 3 = 12, which is under the limit of 40.
        return Math.abs(Color.red(color) - Color.red(photo)) + Math.abs(Color.green(color) - Color.green(photo))
                + Math.abs(Color.blue(color) - Color.blue(photo)) < 40;
    }

    @Test
    public void threePhotosWithASlideAFrameAParticleAndASongBecomeAnMp4() throws Exception {
        VideoEditorActivityTest.pickPhotos(3);
        // Slide 2, particle 1, frame 1/1 and music 2 are the choices the editor test's Done sends.
        Intent next = export(save(2, 2).putExtra("particle_type", 1).putExtra("frame_type", 1).putExtra("frame_sub_type", 1), false);
        assertEquals(folder.getPath(), next.getStringExtra("source_dir_path"));
        File video = new File(folder, "Test_video.mp4");
        // The temporary file is gone once the final Test_video.mp4 is written.
        assertFalse(new File(folder, "temp_video.mp4").exists());

        int[] audio = new int[2];
        List<int[]> frames = frames(video, audio);
        // Three pages of 92 frames make 276 frames, which at 60/s is 4.6 s, and the sound length
        // matches.
        assertEquals(3 * 92, frames.size());
        assertEquals(4600, audio[1]);
        assertEquals(1, audio[0]);
        int[] photos = VideoEditorActivityTest.PHOTOS;
        assertTrue(shows(frames.get(0)[0], photos[0]));
        // Frame 92 + 30 is half a second into page two's 1 s hold, so it shows the second photo;
        // the same holds for page three.
        assertTrue(shows(frames.get(92 + 30)[0], photos[1]));
        assertTrue(shows(frames.get(2 * 92 + 30)[0], photos[2]));
        // the last page slides on to the first photo, where the video ends
        assertTrue(shows(frames.get(frames.size() - 1)[0], photos[0]));
        for (int[] frame : frames) {
            // the celebration frame's border lies over every photo
            assertFalse(shows(frame[1], photos[0]) || shows(frame[1], photos[1]) || shows(frame[1], photos[2]));
        }
    }

    @Test
    public void withoutMusicTheVideoIsSilentOnePhotoMakesFourPagesAndAVideoMadeAwayWaitsForTheUser() throws Exception {
        VideoEditorActivityTest.pickPhotos(3);
        export(save(2, 0), false);
        int[] audio = new int[2];
        List<int[]> frames = frames(new File(folder, "Test_video.mp4"), audio);
        assertEquals(3 * 92, frames.size());
        // Music type 0 writes no audio stream, so the grabber reports no channels.
        assertEquals(0, audio[0]);
        // the watermark is in the video (no purchase takes it away)
        int marked = 0;
        for (int[] frame : frames) {
            // A frame counts as marked when the watermark point differs from the centre's photo
            // colour; more than 3/4 of them, over 207 of 276, must be marked.
            marked += shows(frame[2], frame[0]) ? 0 : 1;
        }
        assertTrue(marked > frames.size() * 3 / 4);

        VideoEditorActivityTest.pickPhotos(1);
        ArrayList<AnimationItem> none = new ArrayList<>();
        // The list named none is sent as the slides; with one photo the video has four pages, 4 ×
        // 92 = 368 frames, all red in the centre.
        none.add(new AnimationItem(-200, 0));
        export(save(0, 2).putExtra("animations_list", none), true);
        frames = frames(new File(folder, "Test_video.mp4"), audio);
        assertEquals(4 * 92, frames.size());
        assertEquals(1, audio[0]);
        for (int[] frame : frames) {
            assertTrue(shows(frame[0], Color.RED));
        }
    }

    @Test
    public void aChosenSongThatCanNoLongerBeOpenedLeavesTheVideoSilent() throws Exception {
        VideoEditorActivityTest.pickPhotos(1);
        // The chosen song's URI points at a file that was never written, and the export is given
        // music type 1.
        SharedUriHolder.sharedUri = Uri.fromFile(new File(folder, "gone.mp3"));
        ArrayList<AnimationItem> none = new ArrayList<>();
        none.add(new AnimationItem(-200, 0));
        export(save(0, 1).putExtra("animations_list", none), false);
        int[] audio = new int[2];
        List<int[]> frames = frames(new File(folder, "Test_video.mp4"), audio);
        // The video is still made with its four pages; only the sound is missing.
        assertEquals(4 * 92, frames.size());
        assertEquals(0, audio[0]);
    }
}
