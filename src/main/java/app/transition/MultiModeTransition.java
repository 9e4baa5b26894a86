/*
 * Reveals the next image over the current one in one of three ways, picked by the constructor's
 * mode. setUpViews stacks two full views, with the next image on top. applyProgress eases the
 * progress once, then clips or fades only the top view, so the bottom view never changes.
 */
package app.transition;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galrono.slideshowmaker.videomaker.utils.AnimMath;

import anim.Interpolator;

/**
 * The Arrow (mode 0), Wave (mode 1) and Holography (mode 2) slides: the incoming image is
 * uncovered from the left edge, uncovered from the bottom edge, or fades in while it settles from
 * 1.2 times its size, over the outgoing image.
 */
public class MultiModeTransition extends BaseTransition {
    /**
     * 0 and 1 pick the two clip modes; any other value takes the fading branch.
     */
    public final int mode;
    public ImageView fromView;
    public ImageView toView;

    public MultiModeTransition(Context context, ViewGroup container, int index, int duration, int mode) {
        super(context, container, duration);
        this.mode = mode;
    }

    @Override
    public void setUpViews(Bitmap current, Bitmap next, int index, int count, float holdSec, float transSec) {
        super.setUpViews(current, next, index, count, holdSec, transSec);
        fromView = new ImageView(context);
        toView = new ImageView(context);
        fromView.setImageBitmap(current);
        toView.setImageBitmap(next);
        container.addView(fromView);
        container.addView(toView);
    }

    @Override
    public void applyProgress(float progress) {
        easedProgress = Interpolator.interpolate(progress);
        if (mode == 0) {
            // An eased value of 0 gives an empty clip, leaving only the current image; with width
            // 1080 and an eased value of 0.5 the right edge is at 540.
            toView.setClipBounds(new Rect(0, 0, (int) AnimMath.lerp(0, width, easedProgress), height));
        } else if (mode == 1) {
            // The top edge moves from height up to 0, so the uncovered band grows from the bottom.
            toView.setClipBounds(new Rect(0, (int) AnimMath.lerp(height, 0, easedProgress), width, height));
        } else {
            toView.setAlpha(easedProgress);
            toView.setScaleX(AnimMath.lerp(1.2f, 1, easedProgress));
            toView.setScaleY(AnimMath.lerp(1.2f, 1, easedProgress));
        }
        super.applyProgress(progress);
    }
}
