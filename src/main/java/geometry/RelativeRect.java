/*
 * A plain holder of four unchecked floats; for example, x 0.5 and width 0.25 on a 400 pixel view
 * span pixels 200 to 300.
 */
package geometry;

/**
 * A rectangle given in fractions of a view's width and height: x and y are its top-left corner.
 */
public class RelativeRect {
    public float x, y, width, height;

    public RelativeRect(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
