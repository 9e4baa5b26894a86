/*
 * Drives the video editor under Robolectric with native graphics, so the preview really draws and
 * its pixels can be read, after three solid-colour photos are placed where the gallery leaves
 * them. setUp starts the editor with a creation folder name and keeps its preview renderer. tab
 * and pick reach a feature through the feature strip and then a row of that feature's list,
 * settling the looper so the preview restarts before any check. The tests read the renderer's
 * state, the timer views and the intents the editor starts for the save, music and
 * leave-without-saving paths.
 */
package com.galrono.slideshowmaker.videomaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galrono.slideshowmaker.videomaker.Gallery.CustomGalleryActivity;
import com.galrono.slideshowmaker.videomaker.Host;
import com.galrono.slideshowmaker.videomaker.Music.MyDefaultActivity;
import com.galrono.slideshowmaker.videomaker.Music.MyMusicActivity;
import com.galrono.slideshowmaker.videomaker.R;
import com.galrono.slideshowmaker.videomaker.utils.SlideshowRenderer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import app.effects.FeatureGalleryAdapter;
import app.filters.EffectApplier;
import app.transition.HeartTransition;
import model.AnimationItem;

/** The editor with three photos from the gallery: its preview and every choice that changes it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class VideoEditorActivityTest {
    /**
     * Photo i is filled with PHOTOS[i], so the preview's centre colour tells which photo is on
     * screen.
     */
    static final int[] PHOTOS = {Color.RED, Color.GREEN, Color.BLUE};
    private Application app;
    private VideoEditorActivity editor;
    private SlideshowRenderer preview;

    /** The photos as the gallery hands them on: 640x640, in the order picked. */
    static void pickPhotos(int count) {
        // count must be at most PHOTOS.length. Both gallery statics start as the same array; the
        // filter check relies on the editor replacing videoBitmaps while selectedBitmaps keeps the
        // originals.
        Bitmap[] photos = new Bitmap[count];
        for (int i = 0; i < count; i++) {
            photos[i] = Bitmap.createBitmap(640, 640, Bitmap.Config.ARGB_8888);
            photos[i].eraseColor(PHOTOS[i]);
        }
        CustomGalleryActivity.selectedBitmaps = photos;
        CustomGalleryActivity.videoBitmaps = photos;
    }

    @Before
    public void setUp() throws Exception {
        app = Host.prepare(RuntimeEnvironment.getApplication(), true);
        pickPhotos(3);
        // The folder name is what the save intent's file_dir ends in, under Creation History.
        Intent intent = new Intent(app, VideoEditorActivity.class).putExtra("video_creation_folder_name", "1700000000000");
        editor = (VideoEditorActivity) Host.start(intent).get();
        Host.settle(500);
        preview = editor.previewPlayer;
    }

    /** The colour in the middle of the preview as the screen shows it. */
    private int previewColor() {
        ViewGroup square = editor.previewContainer;
        // Draws the container into a bitmap of its size as the screen would, and samples the
        // centre pixel.
        Bitmap shot = Bitmap.createBitmap(square.getWidth(), square.getHeight(), Bitmap.Config.ARGB_8888);
        square.draw(new Canvas(shot));
        return shot.getPixel(shot.getWidth() / 2, shot.getHeight() / 2);
    }

    /** Taps the feature strip's tab of the feature at index (Slide 0 ... Motion 6). */
    private void tab(int feature) throws Exception {
        // rowViews[0] is the blank spacer at the strip's start, so feature i sits at i + 1. The
        // 400 ms settle lets the strip react and the feature's view appear.
        editor.featureStripController.adapter.rowViews[feature + 1].performClick();
        Host.settle(400);
        assertEquals(feature, editor.currentFeatureIndex);
        assertTrue(editor.featureViews[feature].isShown());
    }

    /** Taps the row of the feature's list. */
    private void pick(int feature, int row) throws Exception {
        tab(feature);
        // The row must be laid out in the list, or the holder is null and the tap throws.
        editor.featureAdapters[feature].recyclerView.findViewHolderForAdapterPosition(row).itemView.performClick();
        Host.settle(400);
    }

    @Test
    public void previewPlaysThePhotosWithItsTimesAndPlaysAgainFromItsButton() throws Exception {
        assertEquals(View.GONE, editor.playButtonLayout.getVisibility());
        assertEquals(Color.RED, previewColor());
        Host.settle(4000);
        // three pages of a 2 s hold and a 1 s slide, 2 frames more each: 546 frames at 60/s
        assertEquals(9100, editor.timerProgress.getMax());
        assertEquals("00:09", editor.endTimeView.getText().toString());
        assertEquals("00:04", editor.curTimeView.getText().toString());
        assertTrue(editor.timerProgress.getProgress() >= 4000);
        // Page two starts at frame 182, about 3.03 s, and holds until about 5 s, so green shows at
        // 4 s.
        assertEquals(Color.GREEN, previewColor());
        // This makes 10.5 s in all, past the 9.1 s end, so the preview stops, resets its timer to
        // zero and shows its play button.
        Host.settle(6500);
        assertFalse(preview.prepared);
        assertEquals(View.VISIBLE, editor.playButtonLayout.getVisibility());
        assertEquals(0, editor.timerProgress.getProgress());
        assertEquals("00:00", editor.curTimeView.getText().toString());

        editor.playButtonLayout.performClick();
        Host.settle(1000);
        assertEquals(View.GONE, editor.playButtonLayout.getVisibility());
        assertTrue(editor.timerProgress.getProgress() >= 900);
        assertEquals(Color.RED, previewColor());
    }

    @Test
    public void eachChoiceRestartsThePreviewWithIt() throws Exception {
        assertEquals("Choose Slide", editor.titleView.getText().toString());
        // Row 2 of the slide list sets the first item's type to 7 with a heart transition;
        // progress under 1000 ms shows the preview restarted.
        pick(0, 2);
        assertEquals("Choose Slide", editor.titleView.getText().toString());
        assertEquals(7, preview.items.get(0).type);
        assertTrue(preview.effectManager.transitions.get(0) instanceof HeartTransition);
        assertTrue(editor.timerProgress.getProgress() < 1000);

        pick(2, 1);
        assertTrue(preview.particleEffect.enabled);
        // Row 1 of the particle list turns on the star1 particles, which play as an asset page in
        // a web view.
        assertEquals("particles/star1", preview.particleEffect.folder);
        assertEquals("file:///android_asset/particles/star1/aep_star1_html.html", preview.particleEffect.webView.getUrl());

        pick(4, 2);
        // Row 2 of the frames sets frame type 1, a frame with text in it.
        assertEquals(1, editor.frameType);
        assertTrue(Host.texts(editor.previewContainer.findViewById(R.id.frame_view)).size() > 0);

        Bitmap[] photos = CustomGalleryActivity.selectedBitmaps;
        // Filter row 1 puts its filtered copies in videoBitmaps and the preview, while
        // selectedBitmaps keeps the picked originals.
        pick(3, 1);
        assertSame(CustomGalleryActivity.videoBitmaps, preview.bitmaps);
        assertSame(photos, CustomGalleryActivity.selectedBitmaps);
        // the preview plays filter 1's result of each photo
        Bitmap[] filtered = new EffectApplier(editor).apply(1, photos);
        for (int i = 0; i < photos.length; i++) {
            assertNotEquals(photos[i].getPixel(320, 320), preview.bitmaps[i].getPixel(320, 320));
            assertEquals(filtered[i].getPixel(320, 320), preview.bitmaps[i].getPixel(320, 320));
        }
        // a locked filter stays locked: the tap chooses nothing
        assertTrue(editor.featureAdapters[3].getSubItem(3, 0).isLocked);
        // No settle follows, because the check is that the tap changed nothing: itemPosition stays
        // at the row chosen before.
        editor.featureAdapters[3].recyclerView.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(1, editor.featureAdapters[3].itemPosition);

        tab(5);
        SeekBar speed = editor.speedController.seekBar;
        // A change made in code is not a touch, so onStopTrackingTouch is called by hand; the test
        // relies on that callback applying the speed.
        speed.setProgress(150);
        shadowOf(speed).getOnSeekBarChangeListener().onStopTrackingTouch(speed);
        Host.settle(100);
        // At 150 each page takes 92 frames, 276 in all at 60/s, which is 4.6 s and shows as 00:04,
        // so times are cut down, not rounded.
        assertEquals(4.6f, preview.totalDuration, 0.01f);
        assertEquals("00:04", editor.endTimeView.getText().toString());

        tab(6);
        // Motion is on by default; the toggle turns it off and labels itself OFF.
        assertTrue(preview.zoomEnabled);
        editor.motionController.toggleButton.performClick();
        assertFalse(preview.zoomEnabled);
        assertEquals("OFF", editor.motionController.toggleButton.getText().toString());
        editor.previewContainer.performClick();
        editor.previewContainer.performClick();
        assertTrue(preview.zoomEnabled);

        // the blank spacers at the strip's two ends take no tap: the chosen feature stays
        FeatureGalleryAdapter strip = editor.featureStripController.adapter;
        for (View spacer : new View[]{strip.rowViews[0], strip.rowViews[strip.totalCount - 1]}) {
            // A spacer row may not be bound, so a null one is skipped.
            if (spacer != null) {
                spacer.performClick();
                Host.settle(400);
            }
        }
        assertEquals(6, editor.currentFeatureIndex);
        assertTrue(editor.featureViews[6].isShown());
        assertFalse(editor.isFinishing());

        // music: the bundled song plays first; My Music and Default open the song screens
        assertTrue(preview.music.enabled);
        assertTrue(preview.music.uri.toString().endsWith("/raw/song_ai_2"));
        pick(1, 2);
        // Rows 2 and 1 open song pickers for a result, with request codes 2 and 3; row 0 starts
        // nothing and turns music off.
        ShadowActivity.IntentForResult song = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(MyMusicActivity.class.getName(), song.intent.getComponent().getClassName());
        assertEquals(2, song.requestCode);
        pick(1, 1);
        song = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(MyDefaultActivity.class.getName(), song.intent.getComponent().getClassName());
        assertEquals(3, song.requestCode);
        pick(1, 0);
        assertNull(shadowOf(editor).getNextStartedActivityForResult());
        assertFalse(preview.music.enabled);
        // the other choices stay as they were
        assertEquals(7, preview.items.get(0).type);
        assertTrue(preview.particleEffect.enabled);
    }

    @Test
    public void aFramesTextIsEditedAndThePreviewShowsIt() throws Exception {
        pick(4, 2);
        ViewGroup frame = editor.previewContainer.findViewById(R.id.frame_view);
        TextView text = null;
        // Takes the first tappable text among the frame's children, looking one level into each
        // box, since a text may sit inside a wrapper view.
        for (int i = 0; i < frame.getChildCount() && text == null; i++) {
            View box = frame.getChildAt(i);
            View child = box instanceof ViewGroup ? ((ViewGroup) box).getChildAt(0) : box;
            text = child.hasOnClickListeners() ? (TextView) child : null;
        }
        text.performClick();
        Host.settle(300);
        View page = editor.findViewById(R.id.text_editing_page);
        assertTrue(page.isShown());
        // back closes the page before it asks about leaving
        editor.onBackPressed();
        Host.settle(300);
        assertFalse(page.isShown());
        assertNull(ShadowDialog.getLatestDialog());

        text.performClick();
        Host.settle(300);
        // The first row of the scroller's content holds the main text field.
        ViewGroup rows = (ViewGroup) ((ViewGroup) editor.findViewById(R.id.editing_contents_scroller)).getChildAt(0);
        ((EditText) rows.getChildAt(0).findViewById(R.id.main_edit_text_field)).setText("Our Trip");
        editor.findViewById(R.id.editing_text_done).performClick();
        Host.settle(300);
        assertFalse(page.isShown());
        // Either form passes, since the frame may show its text in capitals.
        assertTrue(Host.texts(frame).toString(), Host.texts(frame).contains("OUR TRIP") || Host.texts(frame).contains("Our Trip"));
    }

    @Test
    public void doneOpensTheSaveScreenWithTheChoices() throws Exception {
        // These are the same three choices as in the test above, so the extras can be checked
        // against known values.
        pick(0, 2);
        pick(2, 1);
        pick(4, 2);
        editor.findViewById(R.id.Done).performClick();
        Intent save = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoSaveActivity.class.getName(), save.getComponent().getClassName());
        File folder = new File(save.getStringExtra("file_dir"));
        assertEquals("1700000000000", folder.getName());
        assertEquals("Creation History", folder.getParentFile().getName());
        // The editor creates the creation folder before it starts the save screen.
        assertTrue(folder.isDirectory());
        List<AnimationItem> slides = (List<AnimationItem>) save.getSerializableExtra("animations_list");
        assertEquals(7, slides.get(0).type);
        // particle_type, frame_type and frame_sub_type carry the rows picked; music_type 2 and sub
        // type 1 come with no music row picked.
        assertEquals(1, save.getIntExtra("particle_type", 0));
        assertEquals(1, save.getIntExtra("frame_type", 0));
        assertEquals(1, save.getIntExtra("frame_sub_type", 0));
        assertEquals(2, save.getIntExtra("music_type", 0));
        assertEquals(1, save.getIntExtra("music_sub_type", 0));
        assertTrue(save.getBooleanExtra("motion", false));
        // Speed is 1 because the speed bar was not touched.
        assertEquals(1f, save.getFloatExtra("speed", 0), 0);
        // The editor stays open under the save screen.
        assertFalse(editor.isFinishing());
    }

    @Test
    public void backAsksBeforeLeavingAndCanSaveOrDiscard() throws Exception {
        editor.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(Host.texts(dialog.getWindow().getDecorView()).contains("Your video is not saved yet"));
        // No closes the dialog and keeps the user editing.
        dialog.findViewById(R.id.ll_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(editor.isFinishing());

        editor.onBackPressed();
        // Save leaves by way of the save screen with the choices and does not finish the editor;
        // exit, further down, finishes it.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_save).performClick();
        Intent save = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoSaveActivity.class.getName(), save.getComponent().getClassName());
        assertNotNull(save.getSerializableExtra("animations_list"));
        assertFalse(editor.isFinishing());

        editor.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_exit).performClick();
        assertTrue(editor.isFinishing());
    }
}
