/*
 * Robolectric tests of EffectApplier, the photo filter step, run with native graphics. Two shadows
 * replace parts of RenderScript. One records every bitmap given to an allocation and the colour
 * cube, and returns each script's input inverted as its output. The other records the gradient
 * tables. The tests check result sizes and changes for every filter id, the numbers in the cube
 * and tables, and the pixels of the steps the host draws.
 */
package app.filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicLUT;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * RenderScript computes nothing on the host, so its scripts are followed through what the app
 * hands them (the LUT cube, the gradient table), and here a script's output is its input with the
 * colours inverted; the steps drawn with Canvas are checked by their pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {EffectApplierTest.AllocationCapture.class, EffectApplierTest.TableCapture.class})
public class EffectApplierTest {
    final Context context = RuntimeEnvironment.getApplication();

    /**
     * Keeps the bitmaps handed to the scripts, and the colour cube that applyLut copies in; a
     * script's output, copied out, is its input (created just before the output) inverted.
     */
    @Implements(Allocation.class)
    public static class AllocationCapture {
        /**
         * The list is static and only shrinks where a test clears it, so index 0 holds a filter's
         * first bitmap only after a clear.
         */
        static final List<Bitmap> bitmaps = new ArrayList<>();
        static int[] cube;

        @Implementation
        protected static Allocation createFromBitmap(RenderScript renderScript, Bitmap bitmap) {
            // A copy is stored, so later changes to the caller's bitmap do not alter what was
            // recorded.
            bitmaps.add(bitmap.copy(Bitmap.Config.ARGB_8888, false));
            // Calls the real Allocation.createFromBitmap through the reflector, so the only thing
            // added is the recording.
            return reflector(AllocationReflector.class).createFromBitmap(renderScript, bitmap);
        }

        @Implementation
        protected void copyFromUnchecked(int[] data) {
            // The data is cloned, so the app can reuse its array without changing the captured
            // cube.
            cube = data.clone();
        }

        @Implementation
        protected void copyTo(Bitmap output) {
            // Writes each output pixel as the inverse of the input pixel at the same coordinates,
            // so the input must be at least the output's size.
            Bitmap input = bitmaps.get(bitmaps.size() - 2);
            for (int x = 0; x < output.getWidth(); x++) {
                for (int y = 0; y < output.getHeight(); y++) {
                    output.setPixel(x, y, inverted(input.getPixel(x, y)));
                }
            }
        }
    }

    @ForType(Allocation.class)
    interface AllocationReflector {
        @Static
        @Direct
        Allocation createFromBitmap(RenderScript renderScript, Bitmap bitmap);
    }

    /** Keeps the gradient-map tables: alpha, red, green, blue. */
    @Implements(ScriptIntrinsicLUT.class)
    public static class TableCapture {
        /**
         * One 256-entry row per channel, indexed by input value.
         */
        static final int[][] tables = new int[4][256];

        @Implementation
        protected void setAlpha(int index, int value) {
            tables[0][index] = value;
        }

        @Implementation
        protected void setRed(int index, int value) {
            tables[1][index] = value;
        }

        @Implementation
        protected void setGreen(int index, int value) {
            tables[2][index] = value;
        }

        @Implementation
        protected void setBlue(int index, int value) {
            tables[3][index] = value;
        }
    }

    static void assertColor(int expected, int actual) {
        // Each colour channel may differ by 3 to absorb rounding in drawing; alpha is not
        // compared.
        assertEquals(Color.red(expected), Color.red(actual), 3);
        assertEquals(Color.green(expected), Color.green(actual), 3);
        assertEquals(Color.blue(expected), Color.blue(actual), 3);
    }

    static int inverted(int color) {
        // Example: rgb(200, 60, 40) becomes rgb(55, 195, 215), always opaque.
        return 0xFF000000 | (~color & 0xFFFFFF);
    }

    static Bitmap photo(int color) {
        // A 64×48 photo of one colour, so any single pixel stands for the whole photo.
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        return photo;
    }

    @Test
    public void everyFilterReturnsOneBitmapPerPhoto() {
        EffectApplier applier = new EffectApplier(context);
        Bitmap[] photos = {photo(Color.rgb(200, 60, 40)), photo(Color.rgb(40, 90, 200))};
        // the ids with a step that the host draws itself (blend, grain, vignette) after or before
        // their scripts: the photo changes, unlike the script's output alone, and is not blank
        List<Integer> drawn = Arrays.asList(4, 5, 9, 13, 15, 16, 17, 19, 23, 28, 29);
        // Covers ids 0 to 36; each call must return one bitmap per photo, at the photo's size.
        for (int effect = 0; effect <= 36; effect++) {
            Bitmap[] filtered = applier.apply(effect, photos);
            assertEquals(2, filtered.length);
            for (int i = 0; i < 2; i++) {
                Bitmap bitmap = filtered[i];
                assertNotNull("filter " + effect, bitmap);
                assertEquals(64, bitmap.getWidth());
                assertEquals(48, bitmap.getHeight());
                if (drawn.contains(effect)) {
                    int photo = photos[i].getPixel(0, 0);
                    int pixel = bitmap.getPixel(0, 0);
                    assertEquals("filter " + effect, 255, Color.alpha(pixel));
                    assertNotEquals("filter " + effect, photo, pixel);
                    assertNotEquals("filter " + effect, inverted(photo), pixel);
                }
            }
        }
    }

    @Test
    public void lutCubeAndGradientTablesAreBuiltFromTheImages() {
        EffectApplier applier = new EffectApplier(context);
        Bitmap[] photos = {photo(Color.GRAY)};
        // soft warming: red +0.06, green +0.02, blue -0.06 over the identity
        applier.apply(3, photos);
        // The cube is indexed blue first, then green, then red, with 64 levels each, so this entry
        // is 30 × 4096 + 20 × 64 + 10 = 124170.
        int entry = AllocationCapture.cube[30 * 64 * 64 + 20 * 64 + 10];
        // the cube entry for red 10, green 20, blue 30 (of 63), bytes in R, G, B, A order
        assertEquals(10 * 255 / 63f + 15, entry & 255, 2);
        assertEquals(20 * 255 / 63f + 5, (entry >> 8) & 255, 2);
        assertEquals(30 * 255 / 63f - 15, (entry >> 16) & 255, 2);
        assertEquals(255, entry >>> 24);
        // duotone: dark blue (11, 29, 81) to yellow (249, 212, 35), opaque
        applier.apply(27, photos);
        int[][] tables = TableCapture.tables;
        assertEquals(255, tables[0][128]);
        // Entry 0 of each colour table holds the dark end of the duotone, and entry 255 the light
        // end.
        assertEquals(11, tables[1][0]);
        assertEquals(29, tables[2][0]);
        assertEquals(81, tables[3][0]);
        assertEquals(249, tables[1][255]);
        assertEquals(35, tables[3][255]);
    }

    @Test
    public void blendVignetteAndGrainDrawOnThePhotos() {
        EffectApplier applier = new EffectApplier(context);
        // overlays are used in turn: three photos over two overlays get overlays 0, 1, 0
        Bitmap white = photo(Color.WHITE);
        // blend writes into results, which the test sizes to the photo count beforehand.
        applier.results = new Bitmap[3];
        applier.blend(new Bitmap[]{white, white, white}, new Bitmap[]{photo(Color.RED), photo(Color.BLUE)}, null, .5f);
        // Half white and half red give 255, 128, 128.
        assertColor(Color.rgb(255, 128, 128), applier.results[0].getPixel(5, 5));
        assertColor(Color.rgb(128, 128, 255), applier.results[1].getPixel(5, 5));
        assertEquals(applier.results[0].getPixel(5, 5), applier.results[2].getPixel(5, 5));
        // the vignette leaves the centre and darkens the corners
        applier.results = new Bitmap[1];
        applier.vignette(new Bitmap[]{white}, .5f);
        // At 0.5 the centre stays within 3 of white, while the corner drops below 200.
        assertEquals(255, Color.red(applier.results[0].getPixel(32, 24)), 3);
        assertTrue(Color.red(applier.results[0].getPixel(0, 0)) < 200);
        // grain: grey noise laid over the photo at 0.2 before the blur, so the photo varies a little
        int color = Color.rgb(200, 60, 40);
        // Cleared so that index 0 is the first bitmap handed to a script during this filter, the
        // grained photo.
        AllocationCapture.bitmaps.clear();
        applier.apply(15, new Bitmap[]{photo(color)});
        Bitmap grained = AllocationCapture.bitmaps.get(0);
        int changed = 0;
        for (int x = 0; x < 64; x++) {
            int pixel = grained.getPixel(x, 20);
            // Every pixel along row 20 keeps its red within 60 of the photo, and more than 8 of
            // the 64 pixels must differ, so the noise is visible but weak.
            assertEquals(Color.red(color), Color.red(pixel), 60);
            changed += pixel != color ? 1 : 0;
        }
        assertTrue(changed > 8);
    }
}
