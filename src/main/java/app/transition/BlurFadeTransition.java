/*
 * Cross-fades from the old slide to the new one through a passing blur. setUpViews must run before
 * applyProgress. It builds a content layer that holds the old image with the new image stacked
 * above it, and places a BlurView on top that draws a blurred copy of that layer. Each
 * applyProgress call fades the new image in and re-renders the blur, whose alpha rises and then
 * falls.
 */
package app.transition;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.galrono.slideshowmaker.videomaker.R;
import com.galrono.slideshowmaker.videomaker.utils.AnimMath;
import anim.Interpolator;
import blur.BlurView;

public class BlurFadeTransition extends BaseTransition {

    public ImageView baseView;
    public ImageView overlayView;
    public BlurView blurView;
    public FrameLayout contentLayer;

    public BlurFadeTransition(Context context, ViewGroup container, int index, int duration) {
        super(context, container, duration);
    }

    @Override
    public void applyProgress(float progress) {
        easedProgress = Interpolator.interpolate(progress);
        overlayView.setAlpha(AnimMath.lerp(0, 1, easedProgress));
        blurView.invalidate(); // updates the blurred result

        // The split is on raw progress, not the eased value, so the blur switches from rising to
        // falling at progress .4 whatever curve Interpolator applies.
        if (progress <= .4) {
            easedProgress = interpolate(0, .4f, progress, "accdec");
            blurView.setAlpha(AnimMath.lerp(0, 1, easedProgress));
        }
        else {
            easedProgress = interpolate(.4f, .6f, progress, "accdec");
            blurView.setAlpha(AnimMath.lerp(1, 0, easedProgress));
        }

        super.applyProgress(progress);
    }

    @Override
    public void setUpViews(Bitmap oldBitmap, Bitmap newBitmap, int width, int height, float scaleX, float scaleY) {
        super.setUpViews(oldBitmap, newBitmap, width, height, scaleX, scaleY);

        contentLayer = new FrameLayout(context);
        blurView = new BlurView(context);

        // Children draw in the order they are added, so the blur view lands above the content
        // layer it blurs.
        container.addView(contentLayer);
        AnimMath.setSize(contentLayer, this.width, this.height);
        container.addView(blurView);
        blurView.setOverlayColor(ContextCompat.getColor(context, R.color.blurViewOverlayColorFlash));
        blurView.setBlurredView(contentLayer);

        baseView = new ImageView(context);
        overlayView = new ImageView(context);
        // overlayView is added after baseView, so raising its alpha covers the old image.
        contentLayer.addView(baseView);
        contentLayer.addView(overlayView);

        ((ImageView) baseView).setImageBitmap(oldBitmap);
        overlayView.setImageBitmap(newBitmap);
    }
}
