/*
 * Blurs a bitmap in place or on a copy. It reads the pixels into an int array, runs two rounds of
 * horizontal-then-vertical box passes that move the data between that array and a buffer of the
 * same size, and writes the result back. Each pass averages the four channels separately over a
 * sliding window, so the cost per pixel does not grow with the radius.
 */
package tools;

import android.graphics.Bitmap;

/**
 * Blurs bitmaps for the gallery's square frames: the blurred copy of an image is the background
 * that the whole image is then drawn over.
 */
public final class BlurUtil {

    private BlurUtil() {
    }

    /**
     * Blurs {@code source} with a tent kernel about {@code radius} pixels wide on each side (two
     * box passes of half the radius, each across then down).
     *
     * @param canReuseInBitmap true to blur {@code source} itself, which must then be mutable; false
     *                         to blur a mutable copy and leave {@code source} as it was
     * @return the blurred bitmap: {@code source} itself when {@code canReuseInBitmap} is true
     */
    public static Bitmap blur(Bitmap source, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap = canReuseInBitmap ? source : source.copy(source.getConfig(), true);
        // Example: radius 10 gives half 5, a window of 11 pixels; radii 0 to 3 all give half 1.
        int half = Math.max(1, radius / 2);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        int[] buffer = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // The horizontal pass writes into buffer, and the vertical pass reads buffer and writes
        // back into pixels, so after each round the result is in pixels again.
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pixels, buffer, height, width, 1, width, half);
            boxBlur(buffer, pixels, width, height, width, 1, half);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * One box pass over {@code lines} lines of {@code length} pixels each, with a running sum per
     * channel; pixels past either end repeat the end pixel.
     *
     * @param step     the distance between two neighbours of a line in the array
     * @param lineStep the distance between the starts of two lines
     */
    private static void boxBlur(int[] in, int[] out, int lines, int length, int step, int lineStep, int radius) {
        // This is the window width. Sums are divided by it with truncation, so every channel stays
        // within 0 to 255.
        int size = 2 * radius + 1;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            int alpha = 0, red = 0, green = 0, blue = 0;
            // Primes the window for position 0; where the window runs off the start, the first
            // pixel is counted radius extra times.
            for (int i = -radius; i <= radius; i++) {
                int pixel = in[start + clamp(i, length) * step];
                // The unsigned shift keeps alpha within 0 to 255 instead of giving a negative
                // value.
                alpha += pixel >>> 24;
                red += (pixel >> 16) & 0xff;
                green += (pixel >> 8) & 0xff;
                blue += pixel & 0xff;
            }
            for (int i = 0; i < length; i++) {
                out[start + i * step] = (alpha / size) << 24 | (red / size) << 16 | (green / size) << 8 | blue / size;
                // Slides the window by one: the pixel entering at i + radius + 1 is added and the
                // one at i - radius leaves.
                int added = in[start + clamp(i + radius + 1, length) * step];
                int removed = in[start + clamp(i - radius, length) * step];
                alpha += (added >>> 24) - (removed >>> 24);
                red += ((added >> 16) & 0xff) - ((removed >> 16) & 0xff);
                green += ((added >> 8) & 0xff) - ((removed >> 8) & 0xff);
                blue += (added & 0xff) - (removed & 0xff);
            }
        }
    }

    private static int clamp(int index, int length) {
        return Math.max(0, Math.min(length - 1, index));
    }
}
