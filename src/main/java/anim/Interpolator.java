/*
 * Maps linear progress through half a cosine wave: 0.25 gives about 0.146, 0.5 gives 0.5 and 0.75
 * about 0.854.
 */
package anim;

/**
 * The accelerate-decelerate easing that the transitions share: slow at both ends, fastest in the
 * middle.
 */
public class Interpolator {

    /**
     * Eases a progress in 0..1; 0 stays 0 and 1 stays 1.
     */
    public static float interpolate(float progress) {
        return (float) (Math.cos((progress + 1) * Math.PI) / 2.0 + 0.5);
    }
}
