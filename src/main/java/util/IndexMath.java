/*
 * Computes row-major offsets: base 100, width 64, x 3 and y 2 give 100 + 128 + 3 = 231.
 */
package util;

/**
 * Index arithmetic for pixel arrays stored row by row.
 */
public class IndexMath {

    /**
     * The index of pixel (x, y) in a block that starts at base and has rows of the given width.
     */
    public static int offset(int y, int width, int base, int x) {
        return base + y * width + x;
    }
}
