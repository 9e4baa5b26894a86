/*
 * Runs the gallery activity over photo folders under stubs/media and drives it by view name
 * through StartApp.tap. Before each test, Host.prepare sets up the application; open then starts
 * the activity and waits for it to settle, and tap fails the test when no view answers to a name.
 * A #n suffix picks among repeated views by position, and a name joined with > is what the reorder
 * test uses to drag one strip thumb onto another. The chosen paths and the prepared frames live in
 * the static fields SelectedImageAdapter.selectedPaths and CustomGalleryActivity.videoBitmaps,
 * which the tests read directly.
 */
package com.galrono.slideshowmaker.videomaker.Gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galrono.slideshowmaker.videomaker.Host;
import com.galrono.slideshowmaker.videomaker.R;
import com.galrono.slideshowmaker.videomaker.StartApp;
import com.galrono.slideshowmaker.videomaker.activity.VideoEditorActivity;
import com.galrono.slideshowmaker.videomaker.utils.VerticalSlidingPanel;

import mediastore.MediaStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

/** The gallery: the device's albums, a strip of chosen photos to arrange, and on to the editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomGalleryActivityTest {
    /**
     * Absolute paths, since the adapters report full file paths.
     */
    private static final String CAMERA = new File("stubs/media/DCIM/Camera").getAbsolutePath();
    private static final String TRAVEL = new File("stubs/media/Pictures/Travel").getAbsolutePath();

    private Application app;
    private CustomGalleryActivity gallery;

    @Before
    public void setUp() throws Exception {
        app = Host.prepare(RuntimeEnvironment.getApplication(), true);
    }

    private void open() throws Exception {
        gallery = (CustomGalleryActivity) Host.start(new Intent(app, CustomGalleryActivity.class)).get();
        // Waiting 1000 gives the album list time to fill before the first tap.
        Host.settle(1000);
    }

    private void tap(String name) throws Exception {
        // The name doubles as the failure message, so a failed tap says which view was missing.
        assertTrue(name, StartApp.tap(app, name));
        Host.settle(500);
    }

    private String counter() {
        // The counter reads "N Selected Photos".
        return ((TextView) gallery.findViewById(R.id.txt_number_frame)).getText().toString();
    }

    @Test
    public void albumsComeFromTheDevicesPhotosAndEachOpensOnItsFirstTap() throws Exception {
        open();
        // Each album row shows its name and its image count: three for Camera and two for Travel.
        assertEquals(Arrays.asList("Camera", "3 images", "Travel", "2 images"), Host.texts(gallery.albumList));
        // On the album list the first tap opens an album, and the same id then names the photo
        // cells inside it.
        tap("selected_image_item#0");
        assertEquals(CAMERA + "/IMG_0002.jpg", gallery.imageAdapter.getImage(1).getPath());
        assertEquals(3, gallery.imageAdapter.getItemCount());
        // Back from a photo grid returns to the album list, so the next tap opens Travel.
        tap("iv_back");
        tap("selected_image_item#1");
        assertEquals(TRAVEL + "/IMG_0004.jpg", gallery.imageAdapter.getImage(0).getPath());
        assertEquals(2, gallery.imageAdapter.getItemCount());
    }

    @Test
    public void tapsSelectPhotosTheCrossRemovesOneAndClearEmptiesTheStrip() throws Exception {
        open();
        tap("selected_image_item#0");
        // After Camera opens, photos 0 and 2 are chosen, IMG_0001 and IMG_0003, kept in tap order.
        tap("selected_image_item#0");
        tap("selected_image_item#2");
        assertEquals(Arrays.asList(CAMERA + "/IMG_0001.jpg", CAMERA + "/IMG_0003.jpg"), SelectedImageAdapter.selectedPaths);
        assertEquals("2 Selected Photos", counter());
        // A chosen cell is marked as selected.
        assertTrue(StartApp.find(app, "selected_image_item#0").isSelected());
        // The cross on strip item 0 removes IMG_0001 and leaves IMG_0003.
        tap("img_delete#0");
        assertEquals(Collections.singletonList(CAMERA + "/IMG_0003.jpg"), SelectedImageAdapter.selectedPaths);
        assertEquals("1 Selected Photos", counter());
        tap("txt_clearlist");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle(500);
        assertTrue(SelectedImageAdapter.selectedPaths.isEmpty());
        assertEquals("0 Selected Photos", counter());
        tap("txt_clearlist");
        // Clearing an already empty strip shows a toast instead of the dialog.
        assertEquals("No Image Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dragOnTheStripReordersTheSelection() throws Exception {
        open();
        tap("selected_image_item#0");
        // Chooses all three Camera photos in order, 0001 to 0003.
        for (int i = 0; i < 3; i++) {
            tap("selected_image_item#" + i);
        }
        // Dragging thumb 2 onto thumb 0 moves IMG_0003 to the front and shifts the others back,
        // giving the order 3, 1, 2.
        tap("iv_selected_thumb#2>iv_selected_thumb#0");
        assertEquals(Arrays.asList(CAMERA + "/IMG_0003.jpg", CAMERA + "/IMG_0001.jpg", CAMERA + "/IMG_0002.jpg"),
                SelectedImageAdapter.selectedPaths);
    }

    /** The colour of a photo's corner, which the prepared frame keeps around the fitted photo. */
    private static int corner(String path) {
        return BitmapFactory.decodeFile(path).getPixel(10, 10);
    }

    private static void assertColor(int expected, Bitmap frame) {
        // Samples (40, 320), near the left edge at mid height, and accepts a summed channel
        // distance under 60.
        int actual = frame.getPixel(40, 320);
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual)) < 60);
    }

    @Test
    public void nextNeedsTwoPhotosThenPreparesTheirFramesInOrderAndOpensTheEditor() throws Exception {
        open();
        // With nothing chosen, Next asks for an image; with one photo chosen, it asks for at least
        // two.
        tap("top_bar_next_button");
        assertEquals("Please select an image", ShadowToast.getTextOfLatestToast());
        // Opens Travel and chooses its second photo, IMG_0005.
        tap("selected_image_item#1");
        tap("selected_image_item#1");
        tap("top_bar_next_button");
        assertEquals("Please select at least 2 images", ShadowToast.getTextOfLatestToast());
        tap("iv_back");
        // Back on the album list, this opens Camera and chooses its first photo, IMG_0001.
        tap("selected_image_item#0");
        tap("selected_image_item#0");
        tap("top_bar_next_button");
        Intent next = null;
        // Polls up to 100 times, 100 apart, because the editor is started only after the frames
        // are prepared.
        for (int t = 0; t < 100 && next == null; t++) {
            Host.settle(100);
            next = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(VideoEditorActivity.class.getName(), next.getComponent().getClassName());
        // The folder name extra is made of digits only.
        assertTrue(next.getStringExtra("video_creation_folder_name").matches("\\d+"));
        assertEquals(2, CustomGalleryActivity.videoBitmaps.length);
        assertEquals(640, CustomGalleryActivity.videoBitmaps[0].getWidth());
        assertEquals(640, CustomGalleryActivity.videoBitmaps[0].getHeight());
        // Frames follow selection order: the Travel photo first, then the Camera photo.
        assertColor(corner(TRAVEL + "/IMG_0005.jpg"), CustomGalleryActivity.videoBitmaps[0]);
        assertColor(corner(CAMERA + "/IMG_0001.jpg"), CustomGalleryActivity.videoBitmaps[1]);
    }

    @Test
    public void aPhotoThatCannotBeReadBecomesABlankFrame() throws Exception {
        // A 2048-byte file of zeros with a jpg name, in a new folder added to the provider's roots
        // so that it shows up as an album.
        File broken = new File(app.getCacheDir(), "Broken/IMG_9999.jpg");
        broken.getParentFile().mkdirs();
        Files.write(broken.toPath(), new byte[2048]);
        MediaStoreProvider.roots.add(broken.getParentFile());
        open();
        tap("selected_image_item#0");
        tap("selected_image_item#0");
        tap("selected_image_item#0");
        tap("top_bar_next_button");
        for (int t = 0; t < 100 && shadowOf(app).getNextStartedActivity() == null; t++) {
            Host.settle(100);
        }
        // The unreadable photo still gets a frame, and that frame's centre pixel is fully
        // transparent.
        assertEquals(Color.TRANSPARENT, CustomGalleryActivity.videoBitmaps[0].getPixel(320, 320));
    }

    @Test
    public void backClosesThePanelThenThePhotosThenTheScreen() throws Exception {
        open();
        tap("selected_image_item#0");
        // Tapping the strip header expands the sliding panel.
        tap("pcpe_setting_header");
        assertEquals(VerticalSlidingPanel.SlideState.EXPANDED, gallery.slidingPanel.slideState);
        // The first back collapses the panel and leaves the photo grid showing, the second returns
        // to the album list, and only the third finishes the activity.
        tap("iv_back");
        assertEquals(VerticalSlidingPanel.SlideState.COLLAPSED, gallery.slidingPanel.slideState);
        assertEquals(View.VISIBLE, gallery.imageListLayout.getVisibility());
        tap("iv_back");
        assertEquals(View.VISIBLE, gallery.albumList.getVisibility());
        assertFalse(gallery.isFinishing());
        tap("iv_back");
        assertTrue(gallery.isFinishing());
    }
}
