/*
 * Renders each slide transition into a 640x640 container with native graphics and checks the
 * result by pixels. Two solid photos are handed to prepare; shot measures, lays out and draws the
 * container into a bitmap; and share counts how much of that bitmap matches a colour. Every
 * transition must show almost only the first photo right after prepare, and almost only the second
 * after being stepped to progress 1. The other tests read transition fields directly: the picked
 * direction, slide offsets, tile bitmaps, alpha along the easing curves and the pixels of masked
 * views.
 */
package app.transition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galrono.slideshowmaker.videomaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

import anim.Interpolator;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TransitionsTest {
    /**
     * The two colours differ by 190, 50 and 180 per channel, 420 in total, far above share's
     * threshold of 24, so neither is ever counted as the other.
     */
    static final int FIRST = Color.rgb(220, 40, 40), SECOND = Color.rgb(30, 90, 220);
    final Context context = RuntimeEnvironment.getApplication();

    /**
     * A full-size 640x640 photo filled with one colour.
     */
    static Bitmap photo(int color) {
        Bitmap photo = Bitmap.createBitmap(640, 640, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        return photo;
    }

    /**
     * Each test gets a fresh container, and the transitions add their views to it.
     */
    FrameLayout container() {
        FrameLayout container = new FrameLayout(context);
        container.setLayoutParams(new ViewGroup.LayoutParams(640, 640));
        return container;
    }

    /** Lays the container out as the screen would, draws it, and returns its pixels. */
    static int[] shot(ViewGroup container) {
        // Exact 640 specs lay every child out as on a 640 screen, whatever its own params say.
        container.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        container.layout(0, 0, 640, 640);
        Bitmap shot = Bitmap.createBitmap(640, 640, Bitmap.Config.ARGB_8888);
        // Draws the whole tree, including views a transition has added or moved, into an offscreen
        // bitmap.
        container.draw(new Canvas(shot));
        int[] pixels = new int[640 * 640];
        shot.getPixels(pixels, 0, 640, 0, 0, 640, 640);
        return pixels;
    }

    /** The share of the pixels that show the colour. */
    static float share(int[] pixels, int color) {
        int n = 0;
        for (int p : pixels) {
            // A pixel counts when its summed channel distance is under 24, with alpha ignored; for
            // example, (225, 45, 40) is 10 away from FIRST and counts.
            if (Math.abs(Color.red(p) - Color.red(color)) + Math.abs(Color.green(p) - Color.green(color))
                    + Math.abs(Color.blue(p) - Color.blue(color)) < 24) {
                n++;
            }
        }
        // The result is a fraction from 0 to 1 of all 409600 pixels.
        return n / (float) pixels.length;
    }

    @Test
    public void everyTransitionPlaysFromTheFirstPhotoToTheSecond() {
        FrameLayout container = container();
        // built up front on one container, as the renderer's setItems does; direction 0 as it passes
        List<BaseTransition> transitions = Arrays.asList(
                new FadeTransition(context, container, 0, 0), new BlurFadeTransition(context, container, 14, 0),
                new CurtainTransition(context, container, 23, 0, 0), new CurtainTransition(context, container, 202, 0, 1),
                new DevourTransition(context, container, 17, 0), new FlipTransition(context, container, 6, 0),
                new HeartTransition(context, container, 7, 0), new SlideGridTransition(context, container, 12, 0),
                new TileTransition(context, container, 20, 0), new JigsawTransition(context, container, 19, 0),
                new MidstTransition(context, container, 9, 0), new PixelTransition(context, container, 13, 0),
                new ScaleRotateTransition(context, container, 3, 0), new SlideTransition(context, container, 2, 0),
                new StripTransition(context, container, 15, 0), new ShutterTransition(context, container, 16, 0),
                new ZoomTransition(context, container, 1, 0), new FanFadeEffect(context, container, 21, 0),
                new FourTileEffect(context, container, 18, 0), new PhotoScatterEffect(context, container, 22, 0),
                new SlideWipeEffect(context, container, 21, 0), new SurgeEffect(context, container, 25, 0),
                new TwinsEffect(context, container, 8, 0));
        Bitmap first = photo(FIRST), second = photo(SECOND);
        for (BaseTransition transition : transitions) {
            // Every test in this class passes the same arguments 0, 2, 2f and 1f.
            transition.prepare(first, second, 0, 2, 2f, 1f);
            // Taken right after prepare, before any update.
            float atStart = share(shot(container), FIRST);
            // The steps are 0.25, 0.5, 0.75 and 1.0; quarters are exact in float, so the last step
            // lands on exactly 1.
            for (float progress = .25f; progress <= 1; progress += .25f) {
                transition.update(progress);
            }
            float atEnd = share(shot(container), SECOND);
            String name = transition.getClass().getSimpleName();
            assertTrue(name + " at 0: " + atStart, atStart > .95f);
            assertTrue(name + " at 1: " + atEnd, atEnd > .95f);
        }
        // the next page's prepare takes the last page's views away; the ones a constructor added stay
        transitions.get(0).prepare(first, second, 0, 2, 2f, 1f);
        // The count does not grow with the transitions prepared above, so views from earlier
        // prepares do not pile up.
        assertEquals(2 + 2, container.getChildCount());
    }

    @Test
    public void tilesAreCutFromALandscapePhoto() {
        // Cutting a 640x480 photo into the 4 by 4 grid gives tiles of 640/4 by 480/4, that is 160
        // by 120.
        Bitmap landscape = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        landscape.eraseColor(SECOND);
        TileTransition tiles = new TileTransition(context, container(), 20, 0);
        tiles.prepare(photo(FIRST), landscape, 0, 2, 2f, 1f);
        // tiles[3][3] is the last tile of the grid, and its first child is the image view holding
        // the cut bitmap.
        Bitmap lastTile = ((BitmapDrawable) ((ImageView) tiles.tiles[3][3].getChildAt(0)).getDrawable()).getBitmap();
        assertEquals(160, lastTile.getWidth());
        assertEquals(120, lastTile.getHeight());
    }

    @Test
    public void directionsAreKeptOrPicked() {
        FrameLayout container = container();
        Bitmap first = photo(FIRST), second = photo(SECOND);
        // 0 (none chosen), -150 (a span item chosen directly) and out-of-range values get 1 to 4
        for (int given : new int[]{0, -150, 5}) {
            SlideTransition slide = new SlideTransition(context, container, 2, given);
            slide.prepare(first, second, 0, 2, 2f, 1f);
            assertTrue(slide.direction >= 1 && slide.direction <= 4);
        }
        // direction 3 brings the next photo in from the top
        SlideTransition fromTop = new SlideTransition(context, container, 2, 3);
        fromTop.prepare(first, second, 0, 2, 2f, 1f);
        assertEquals(3, fromTop.direction);
        // A starting y of -640 puts the incoming view one container height above, so it moves down
        // into place.
        assertEquals(-640, fromTop.secondaryView.getY(), .5f);
        FlipTransition flip = new FlipTransition(context, container, 6, 0);
        flip.prepare(first, second, 0, 2, 2f, 1f);
        // FlipTransition names its direction with strings rather than numbers.
        assertTrue(Arrays.asList("right", "left", "up", "down").contains(flip.direction));
        // SlideWipe animates two modes: width and height
        SlideWipeEffect wipe = new SlideWipeEffect(context, container, 21, 4);
        wipe.prepare(first, second, 0, 2, 2f, 1f);
        // Given 4, the wipe still lands on mode 1 or 2.
        assertTrue(wipe.direction == 1 || wipe.direction == 2);
    }

    @Test
    public void easingIsSlowAtTheEndsAndRunsOverItsPart() {
        FrameLayout container = container();
        Bitmap first = photo(FIRST), second = photo(SECOND);
        FadeTransition fade = new FadeTransition(context, container, 0, 0);
        fade.prepare(first, second, 0, 2, 2f, 1f);
        fade.update(.25f);
        // At p = 0.25 the alpha is about 0.146 and at 0.5 it is 0.5, which matches (1 -
        // cos(πp))/2: (1 - 0.707)/2 ≈ 0.146.
        assertEquals(.146f, fade.fadeView.getAlpha(), .002f);
        fade.update(.5f);
        assertEquals(.5f, fade.fadeView.getAlpha(), .002f);
        // Twins fades the whole next photo in over 0.7 + 0.3 of the progress
        TwinsEffect twins = new TwinsEffect(context, container, 8, 0);
        twins.prepare(first, second, 0, 2, 2f, 1f);
        twins.update(.6f);
        // At 0.6, before the last part starts at 0.7, the second view is still transparent; 0.85
        // is halfway through that part, where the view is half visible.
        assertEquals(0, twins.secondView.getAlpha(), .002f);
        twins.update(.85f);
        assertEquals(.5f, twins.secondView.getAlpha(), .002f);
        // Midst decelerates: half the time gives three quarters
        MidstTransition midst = new MidstTransition(context, container, 9, 0);
        midst.prepare(first, second, 0, 2, 2f, 1f);
        midst.update(.5f);
        // Reaching 0.75 at half time fits 1 - (1 - p)^2 with p = 0.5.
        assertEquals(.75f, midst.secondView.getAlpha(), .002f);
        // The curve is pinned at both ends, mapping 0 to 0 and 1 to 1.
        assertEquals(0, Interpolator.interpolate(0), 1e-6);
        assertEquals(1, Interpolator.interpolate(1), 1e-6);
    }

    @Test
    public void masksCutThePhotoAtTheirPixelSize() {
        // Jigsaw cuts its pieces from the masks at fixed sizes, so they must load unscaled
        Bitmap vertical = BitmapLoader.load(R.drawable.mask_jigsaw_verticle);
        // 197 by 315 is the mask's own pixel size, unscaled by density.
        assertEquals(197, vertical.getWidth());
        assertEquals(315, vertical.getHeight());
        FrameLayout container = container();
        MidstTransition midst = new MidstTransition(context, container, 9, 0);
        midst.prepare(photo(FIRST), photo(SECOND), 0, 2, 2f, 1f);
        // The left view holds SECOND at (100, 320) and is fully clear at (540, 320), so its mask
        // keeps the left side and cuts away the right.
        Bitmap left = ((BitmapDrawable) midst.leftView.getDrawable()).getBitmap();
        assertEquals(SECOND, left.getPixel(100, 320));
        assertEquals(0, Color.alpha(left.getPixel(540, 320)));
        // Pixel turns its mask a quarter to the left for the copy that comes from the left
        PixelTransition pixel = new PixelTransition(context, container, 13, 0);
        pixel.prepare(photo(FIRST), photo(SECOND), 0, 2, 2f, 1f);
        Bitmap fromLeft = ((BitmapDrawable) pixel.leftView.getDrawable()).getBitmap();
        // The copy from the left is opaque at (40, 320) and clear at the top middle (320, 40) and
        // at the right (600, 320).
        assertEquals(SECOND, fromLeft.getPixel(40, 320));
        assertEquals(0, Color.alpha(fromLeft.getPixel(320, 40)));
        assertEquals(0, Color.alpha(fromLeft.getPixel(600, 320)));
    }
}
