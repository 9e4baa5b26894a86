/*
 * Drives a SlideshowRenderer by hand inside a Robolectric activity and checks its frame and
 * duration arithmetic, its music plan and its zoom motion without playing anything. Each test
 * builds a renderer over one shared 64x64 bitmap repeated per photo. It sets the speed, which
 * multiplies every phase's duration, and sometimes the music, then calls resetState before reading
 * the computed plan. Pages are stepped with updateSegment, onProgress and advance in that order,
 * each page taking a hold phase and then a slide phase. The assertions therefore see the
 * renderer's fields between phases as a render would leave them.
 */
package com.galrono.slideshowmaker.videomaker.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.galrono.slideshowmaker.videomaker.Host;
import com.galrono.slideshowmaker.videomaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.Arrays;

import model.AnimationItem;
import share.SharedUriHolder;

/** The renderer's timing, music plan and motion rules, page by page as the render drives them. */
@RunWith(RobolectricTestRunner.class)
public class SlideshowRendererTest {
    private Activity activity;
    private ViewGroup container;

    @Before
    public void setUp() throws Exception {
        Host.prepare(RuntimeEnvironment.getApplication(), false);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The renderer is handed this layout's video_maker_layout view as its container, so the
        // layout must be inflated into the activity before any renderer is built.
        activity.setContentView(R.layout.video_maker_layout);
        container = activity.findViewById(R.id.video_maker_layout);
    }

    private SlideshowRenderer renderer(int photos, AnimationItem... slides) {
        Bitmap[] bitmaps = new Bitmap[photos];
        // Arrays.fill puts the same Bitmap object in every slot; these tests count pages and
        // frames, not pixels.
        Arrays.fill(bitmaps, Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
        SlideshowRenderer renderer = new SlideshowRenderer(activity, container, bitmaps, true);
        renderer.setItems(Arrays.asList(slides));
        return renderer;
    }

    /** Runs one phase of the current page through to its end. */
    private static void phase(SlideshowRenderer renderer) {
        // updateSegment loads the current phase's duration and frame count, onProgress 0 then 1
        // applies that phase from start to end, and advance moves to the next phase, so two calls
        // finish one page.
        renderer.updateSegment();
        renderer.onProgress(0f);
        renderer.onProgress(1f);
        renderer.advance();
    }

    @Test
    public void pagesHoldThenSlideInWholeFramesAtTheSpeedEachWithItsOwnTransition() {
        SlideshowRenderer renderer = renderer(3, new AnimationItem(0, 0), new AnimationItem(7, 0), new AnimationItem(15, 0));
        renderer.setSpeed(1f);
        renderer.resetState();
        // a 2 s hold and a 1 s slide a page, 2 frames more each for the phases' last frames
        assertEquals(3 * (120 + 60) + 6, renderer.pathLength);
        // At 60 frames a second (120 frames for 2000 ms), the path's 3 × 180 + 6 = 546 frames last
        // 546 / 60 = 9.1 s.
        assertEquals(9.1f, renderer.totalDuration, 1e-4f);
        for (int page = 0; page < 3; page++) {
            // The hold phase comes first and uses this page's own entry in
            // effectManager.transitions; the slide phase follows it.
            renderer.updateSegment();
            assertSame(renderer.effectManager.transitions.get(page), renderer.effectManager.current);
            assertEquals(2000, renderer.durationMs);
            assertEquals(120, renderer.frameCount);
            renderer.advance();
            renderer.updateSegment();
            assertEquals(1000, renderer.durationMs);
            assertEquals(60, renderer.frameCount);
            renderer.advance();
        }
        // Three pages of two phases each leave pageIndex one past the last page.
        assertEquals(3, renderer.pageIndex);

        // 1.3x: 1.538 s and 0.769 s are cut to 92 and 46 frames
        renderer.setSpeed(1 / 1.3f);
        // resetState rebuilds the plan at the new speed: 3 × (92 + 46) + 6 = 420 frames.
        renderer.resetState();
        assertEquals(3 * (92 + 46) + 6, renderer.pathLength);
        // one photo plays as four pages of it
        renderer = renderer(1, new AnimationItem(-200, 0));
        // Speed 0.5 halves each phase to a 60-frame hold and a 30-frame slide, so four pages make
        // 4 × 90 + 8 = 368 frames, and the item (-200, 0) is expected to leave no effects.
        renderer.setSpeed(0.5f);
        renderer.resetState();
        assertEquals(4, renderer.imageCount);
        assertEquals(4 * (60 + 30) + 8, renderer.pathLength);
        assertFalse(renderer.hasEffects());
    }

    @Test
    public void musicIsCutToTheVideoOrLoopedWithFades() throws Exception {
        SlideshowRenderer renderer = renderer(3, new AnimationItem(0, 0));
        renderer.setSpeed(1f);
        // the bundled song (10.03 s) covers 9.1 s in one pass that fades out for 1 s
        renderer.setMusic(2, 1);
        renderer.resetState();
        assertEquals(10.03f, renderer.music.trackDuration, 0.01f);
        assertEquals(9.1f, renderer.music.segmentDuration, 1e-4f);
        assertEquals(1f, renderer.music.fadeDuration, 0);
        // 18.2 s loops it whole
        renderer = renderer(6, new AnimationItem(0, 0));
        renderer.setSpeed(1f);
        renderer.setMusic(2, 1);
        renderer.resetState();
        assertEquals(10.03f, renderer.music.segmentDuration, 0.01f);
        assertEquals(0f, renderer.music.fadeDuration, 0);
        // a song of the user's, 8 s: 2 passes would leave 2.2 s, less than its 4 s fade, so the
        // passes shorten to (18.2 - 4) / 2 and fade for 1 s
        SharedUriHolder.sharedUri = Uri.fromFile(new File("temp.mp3"));
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(activity, SharedUriHolder.sharedUri),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        // The renderer still holds the 18.2 s six-page video, so each pass is (18.2 - 4) / 2 = 7.1
        // s.
        renderer.setMusic(1, 0);
        renderer.resetState();
        assertEquals(7.1f, renderer.music.segmentDuration, 1e-4f);
        assertEquals(1f, renderer.music.fadeDuration, 0);
        // Music is switched off at once, with no resetState needed.
        renderer.setMusic(0, 0);
        assertFalse(renderer.music.enabled);
    }

    @Test
    public void motionZoomsEachPageButTheLastAndEveryFourthAcrossBothPhases() {
        SlideshowRenderer renderer = renderer(6, new AnimationItem(0, 0));
        renderer.setSpeed(1f);
        renderer.resetState();
        // The zoom layer's scale and x are read straight after each phase.
        View layer = renderer.zoomController.view;
        // Pages 3 and 5, the fourth and the last, return to 1, while the others zoom to 1.075.
        float[] targets = {1.075f, 1.075f, 1.075f, 1f, 1.075f, 1f};
        float start = 1f;
        for (float target : targets) {
            // After the hold the scale is halfway from the previous target, so page 0 goes from 1
            // to 1.0375 and page 3 from 1.075 to 1.0375.
            phase(renderer);
            assertEquals(start + (target - start) / 2, layer.getScaleX(), 1e-4f);
            phase(renderer);
            assertEquals(target, layer.getScaleX(), 1e-4f);
            assertEquals(target, layer.getScaleY(), 1e-4f);
            assertEquals(0f, layer.getX(), 1e-4f);
            start = target;
        }
        // Starting over with zoomEnabled false, two phases must leave the scale at exactly 1.
        renderer.resetState();
        renderer.zoomEnabled = false;
        phase(renderer);
        phase(renderer);
        assertEquals(1f, layer.getScaleX(), 0);
    }
}
