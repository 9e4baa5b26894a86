/*
 * Cross-fades two slides: setUpViews stacks the new image over the old one, and applyProgress
 * raises the top view's alpha along the eased progress.
 */
package app.transition;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galrono.slideshowmaker.videomaker.utils.AnimMath;
import anim.Interpolator;

public class FadeTransition extends BaseTransition {

    public ImageView baseView, fadeView;

    public FadeTransition(Context context, ViewGroup container, int index, int duration) {
        super(context, container, duration);
    }

    @Override
    public void applyProgress(float progress) {
        easedProgress = Interpolator.interpolate(progress);
        fadeView.setAlpha(AnimMath.lerp(0, 1, easedProgress));
        super.applyProgress(progress);
    }

    @Override
    public void setUpViews(Bitmap oldBitmap, Bitmap newBitmap, int width, int height, float scaleX, float scaleY) {
        super.setUpViews(oldBitmap, newBitmap, width, height, scaleX, scaleY);
        baseView = new ImageView(context);
        fadeView = new ImageView(context);

        container.addView(baseView);
        // fadeView is added after baseView, so at alpha 0 only the old image shows and at alpha 1
        // it fully covers it.
        container.addView(fadeView);
        ((ImageView) baseView).setImageBitmap(oldBitmap);
        ((ImageView) fadeView).setImageBitmap(newBitmap);
    }

}
