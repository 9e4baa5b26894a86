/*
 * Grows the new slide in over the old image through two masked copies. The lower cut-out scales up
 * from nothing while the upper one shrinks down from double size, and both reach full size at the
 * end. setUpViews builds the layers. applyProgress sets their scales from the eased progress, then
 * calls the base class's animate with the values .3 and .7.
 */
package app.transition;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galrono.slideshowmaker.videomaker.R;
import com.galrono.slideshowmaker.videomaker.utils.AnimMath;
import anim.Interpolator;
import imaging.BitmapHelper;

public class HeartTransition extends BaseTransition {

    public ImageView baseView, lowerView, upperView;
    public Bitmap lowerMask = BitmapLoader.load(R.drawable.mask_love_lower),
            upperMask = BitmapLoader.load(R.drawable.mask_love_upper);

    public HeartTransition(Context context, ViewGroup container, int index, int duration) {
        super(context, container, duration);
    }

    @Override
    public void applyProgress(float progress) {
        easedProgress = Interpolator.interpolate(progress);

        // At eased .5 lowerView is at half scale and upperView at 1.5; the two meet at full size
        // when the eased value is 1.
        lowerView.setScaleX(AnimMath.lerp(0, 1, easedProgress));
        lowerView.setScaleY(AnimMath.lerp(0, 1, easedProgress));

        upperView.setScaleX(AnimMath.lerp(2, 1, easedProgress));
        upperView.setScaleY(AnimMath.lerp(2, 1, easedProgress));

        animate(.3f, .7f, progress, "accdec");
        super.applyProgress(progress);
    }

    @Override
    public void setUpViews(Bitmap oldBitmap, Bitmap newBitmap, int width, int height, float scaleX, float scaleY) {
        super.setUpViews(oldBitmap, newBitmap, width, height, scaleX, scaleY);

        baseView = new ImageView(context);
        secondView = new ImageView(context);

        lowerView = new ImageView(context);
        upperView = new ImageView(context);

        container.addView(baseView);
        container.addView(secondView);
        // secondView is added hidden and holds the unmasked new image under the masked layers.
        secondView.setVisibility(View.GONE);

        // The masked layers are added last, so they draw above the old image.
        container.addView(lowerView);
        container.addView(upperView);

        ((ImageView) baseView).setImageBitmap(oldBitmap);
        ((ImageView) secondView).setImageBitmap(newBitmap);

        Bitmap dm1 = newBitmap;
        Bitmap dm2 = BitmapHelper.applyMask(dm1, lowerMask);
        Bitmap dm3 = BitmapHelper.applyMask(dm1, upperMask);

        ((ImageView) lowerView).setImageBitmap(dm2);
        ((ImageView) upperView).setImageBitmap(dm3);
    }

}
