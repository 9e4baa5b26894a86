/*
 * Brings the new slide in over the old one as three stacked copies that all shrink to normal size:
 * the full image starting at 1.5x and fading in, and two masked cut-outs starting at 2.5x and 4x.
 * setUpViews builds and stacks the layers, then applyProgress sets every scale and alpha from one
 * eased value.
 */
package app.transition;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galrono.slideshowmaker.videomaker.R;
import com.galrono.slideshowmaker.videomaker.utils.AnimMath;
import anim.Interpolator;
import imaging.BitmapHelper;

public class DevourTransition extends BaseTransition {

    public ImageView baseView, zoomView1, zoomView2, zoomView3;
    public Bitmap devourMask1 = BitmapLoader.load(R.drawable.mask_devour_1),
            devourMask2 = BitmapLoader.load(R.drawable.mask_devour_2);

    public DevourTransition(Context context, ViewGroup container, int index, int duration) {
        super(context, container, duration);
    }

    @Override
    public void applyProgress(float progress) {
        easedProgress = Interpolator.interpolate(progress);

        zoomView1.setScaleX(AnimMath.lerp(1.5f, 1, easedProgress));
        zoomView1.setScaleY(AnimMath.lerp(1.5f, 1, easedProgress));
        zoomView1.setAlpha(AnimMath.lerp(0, 1, easedProgress));

        // The masked layers keep full alpha and only scale; at eased .5 zoomView2 is at 1.75 and
        // zoomView3 at 2.5, and all three meet at 1 when the eased value reaches 1.
        zoomView2.setScaleX(AnimMath.lerp(2.5f, 1, easedProgress));
        zoomView2.setScaleY(AnimMath.lerp(2.5f, 1, easedProgress));

        zoomView3.setScaleX(AnimMath.lerp(4, 1, easedProgress));
        zoomView3.setScaleY(AnimMath.lerp(4, 1, easedProgress));

        super.applyProgress(progress);
    }

    @Override
    public void setUpViews(Bitmap oldBitmap, Bitmap newBitmap, int width, int height, float scaleX, float scaleY) {
        super.setUpViews(oldBitmap, newBitmap, width, height, scaleX, scaleY);

        baseView = new ImageView(context);

        zoomView1 = new ImageView(context);
        zoomView2 = new ImageView(context);
        zoomView3 = new ImageView(context);

        // The order of adding sets the drawing order: the old image sits at the bottom and the
        // most magnified cut-out on top.
        container.addView(baseView);
        container.addView(zoomView1);
        container.addView(zoomView2);
        container.addView(zoomView3);

        ((ImageView) baseView).setImageBitmap(oldBitmap);
        ((ImageView) zoomView1).setImageBitmap(newBitmap);

        Bitmap dm1 = newBitmap;
        Bitmap dm2 = BitmapHelper.applyMask(dm1, devourMask1);
        Bitmap dm3 = BitmapHelper.applyMask(dm1, devourMask2);
        ((ImageView) zoomView2).setImageBitmap(dm2);
        ((ImageView) zoomView3).setImageBitmap(dm3);
    }

}
