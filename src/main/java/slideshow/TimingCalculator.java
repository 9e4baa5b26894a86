/*
 * Turns a speed factor into per-page durations. calculate stores the factor, and getTiming scales
 * the fixed hold and transition lengths by whatever factor it is passed, normally durationFactor.
 */
package slideshow;

import java.util.List;

import model.AnimationItem;

/**
 * How long each page of the slideshow shows its photo and then runs its transition. Every
 * transition type holds 2 s and moves for 1 s at normal speed; the speed given to calculate
 * multiplies both (the editor gives 1 / the chosen speed, so 2x halves them).
 */
public class TimingCalculator {
    public static final float HOLD_SECONDS = 2.0f;
    public static final float TRANSITION_SECONDS = 1.0f;

    /**
     * The duration factor of the last calculate, which getTiming is called with.
     */
    public float durationFactor = 1.0f;

    public void calculate(List<AnimationItem> items, int imageCount, float speed) {
        durationFactor = speed;
    }

    /**
     * The hold and transition times in seconds of a page with the transition type, at the
     * duration factor.
     */
    public Timing getTiming(int type, float factor) {
        // Example: factor 0.5 (2x chosen) gives 1 s of hold and 0.5 s of transition; factor 2
        // gives 4 s and 2 s.
        return new Timing(HOLD_SECONDS * factor, TRANSITION_SECONDS * factor);
    }

    public static class Timing {
        public float holdDuration;
        public float transitionDuration;

        public Timing(float holdDuration, float transitionDuration) {
            this.holdDuration = holdDuration;
            this.transitionDuration = transitionDuration;
        }
    }
}
