/*
 * Four public floats, set by the constructor and changeable later, with no range check on any of
 * them.
 */
package model;

/**
 * Where the motion zoom of one page ends: the centre it moves to and its scale.
 */
public class ZoomTarget {
    public float centerX;
    public float centerY;
    public float scaleX;
    public float scaleY;

    public ZoomTarget(float centerX, float centerY, float scaleX, float scaleY) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }
}
