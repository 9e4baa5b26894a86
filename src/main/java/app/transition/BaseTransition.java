/*
 * Builds and drives one slide transition inside a container view. prepare first removes the views
 * that the last prepare on the same container added, found through the static shownViews map. It
 * then lets setUpViews append new children, with subclasses calling super first to read the size,
 * and records exactly those children for the next clear. Finally it calls applyProgress(0), and
 * update hands each later frame's progress to the same method. interpolate, animate, setDirection
 * and setSize are helpers for subclasses to call from those two methods.
 */
package app.transition;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import anim.Interpolator;

/**
 * Base of the slide transitions. The renderer calls prepare at the start of each page, which
 * builds the transition's views in the container and leaves its progress-0 state (the current
 * image) on screen, then update(progress) on each frame of the transition. Subclasses build their
 * views in setUpViews and place them in applyProgress, and both call super.
 */
public class BaseTransition {
    /**
     * The views that the transition prepared last on each container added to it. The next prepare
     * on that container removes them; views added by a constructor stay.
     */
    public static final Map<ViewGroup, List<View>> shownViews = new WeakHashMap<>();

    public Context context;
    /**
     * The view group that this transition's views are added to and removed from; it is also this
     * transition's key in shownViews.
     */
    public ViewGroup container;
    /**
     * The container's size in pixels, read from its layout params when the views are set up.
     */
    public int width, height;
    /**
     * The current frame's eased progress, a scratch value of the subclasses.
     */
    public float easedProgress;
    /**
     * The full next image. Subclasses add it hidden (GONE); animate shows it and fades it in.
     */
    public ImageView secondView;
    /**
     * The side the transition moves to, 1 to n. Any other value is replaced by setDirection.
     */
    public int direction;

    /**
     * direction is kept as given here; only setDirection replaces a value outside 1 to n.
     */
    public BaseTransition(Context context, ViewGroup container, int direction) {
        this.context = context;
        this.container = container;
        this.direction = direction;
    }

    /**
     * Replaces the previous transition's views with this one's, for the page that shows current
     * and then moves to next, and shows progress 0. The index, count and durations are handed on
     * to setUpViews.
     */
    public void prepare(Bitmap current, Bitmap next, int index, int count, float holdSec, float transSec) {
        // The map is static, so views that another transition instance prepared on this container
        // are removed too, and remove drops the entry until the put below.
        List<View> previous = shownViews.remove(container);
        if (previous != null) {
            for (View view : previous) {
                container.removeView(view);
            }
        }
        // Children at and after this index are the ones setUpViews adds, which holds only while
        // setUpViews appends and removes nothing; with one existing child and 13 views appended,
        // indices 1 to 13 are recorded.
        int first = container.getChildCount();
        setUpViews(current, next, index, count, holdSec, transSec);
        List<View> added = new ArrayList<>();
        for (int i = first; i < container.getChildCount(); i++) {
            added.add(container.getChildAt(i));
        }
        shownViews.put(container, added);
        // Subclasses lay out progress 0 here, so the current image shows before the first update.
        applyProgress(0);
    }

    /**
     * Shows the transition at a progress from 0 to 1.
     */
    public void update(float progress) {
        applyProgress(progress);
    }

    /**
     * Reads the container's size. Subclasses then add their views to the container.
     */
    public void setUpViews(Bitmap current, Bitmap next, int index, int count, float holdSec, float transSec) {
        // These are the params' values as set, so the container needs pixel sizes in its params:
        // MATCH_PARENT or WRAP_CONTENT would come through as negative sizes, and a container
        // without params throws here.
        ViewGroup.LayoutParams params = container.getLayoutParams();
        width = params.width;
        height = params.height;
    }

    public void applyProgress(float progress) {
    }

    /**
     * The progress through the part [start, start + length] of the whole, clamped to 0..1 and
     * eased: "accdec" accelerates then decelerates, "dec" decelerates, null stays linear.
     */
    public float interpolate(float start, float length, float progress, String mode) {
        // For start 0.5, length 0.3 and progress 0.65 the part is 0.5; before start it is 0 and
        // after start + length it is 1. length must be above zero.
        float part = Math.max(0, Math.min(1, (progress - start) / length));
        if ("accdec".equals(mode)) {
            return Interpolator.interpolate(part);
        }
        if ("dec".equals(mode)) {
            // The decelerating curve: a part of 0.5 gives 1 - 0.25 = 0.75, and the curve flattens
            // as it reaches 1.
            return 1 - (1 - part) * (1 - part);
        }
        return part;
    }

    /**
     * Shows secondView and fades it in over the part [start, start + length] of the progress.
     */
    public void animate(float start, float length, float progress, String mode) {
        // secondView must already be set by setUpViews; it is made visible on every call, so it
        // stays GONE only until the first animate.
        secondView.setVisibility(View.VISIBLE);
        secondView.setAlpha(interpolate(start, length, progress, mode));
    }

    /**
     * Keeps a direction from 1 to count and replaces any other (0 for none chosen, -150 for "any")
     * with a random one.
     */
    public void setDirection(int count) {
        if (direction < 1 || direction > count) {
            // Math.random() is in [0, 1), so with count 4 the cast gives 0 to 3 and the direction
            // 1 to 4.
            direction = 1 + (int) (Math.random() * count);
        }
    }

    /**
     * Moves the view so that its centre is at (centerX, centerY) in its parent, by its layout
     * size.
     */
    public void setSize(View view, float centerX, float centerY) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The view's layout params must hold its size: for 200 by 100 and a centre of (540, 960)
        // the view goes to (440, 910).
        view.setX(centerX - params.width / 2f);
        view.setY(centerY - params.height / 2f);
    }
}
