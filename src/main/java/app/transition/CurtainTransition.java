/*
 * Runs one of two slide transitions, chosen by mode. In mode 0, the old image grows and fades out
 * while the new one shrinks into place over masked copies. Every other mode puts both images in a
 * frame layer and only fades the new one in. The constructor decides what the shared maskF and
 * maskT fields hold, and setUpViews must run before applyProgress.
 */
package app.transition;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.galrono.slideshowmaker.videomaker.R;
import com.galrono.slideshowmaker.videomaker.utils.AnimMath;
import imaging.BitmapHelper;
import anim.Interpolator;

public class CurtainTransition extends BaseTransition {

    /**
     * Mode 1 differs from other values only in the constructor, and mode 0 differs only in
     * setUpViews and applyProgress; every other value takes the else path and the default cases.
     */
    public final int mode;
    public ImageView toView, fromView, colorView;
    /**
     * Typed Object because setUpViews stores an ImageView here in mode 0 and a FrameLayout
     * otherwise, so each cast must match the mode.
     */
    public Object overlayView;
    public Bitmap maskF = BitmapLoader.load(R.drawable.nowatermark);
    /**
     * Holds a View in mode 1 and a Bitmap in every other mode, which is what the Bitmap cast in
     * the mode 0 branch of setUpViews relies on.
     */
    public Object maskT;

    public CurtainTransition(Context context, ViewGroup container, int index, int duration, int mode) {
        super(context, container, duration);
        this.mode = mode;
        if (mode == 1) {
            // Mode 1 adds a tinted view at .9 alpha and an image view showing maskF to the
            // container at construction time, before any view that setUpViews adds.
            maskT = new View(context);
            ((View) maskT).setBackgroundColor(ContextCompat.getColor(context, R.color.main_bg_color));
            ((View) this.maskT).setAlpha(0.9f);
            colorView = new ImageView(context);
            container.addView((View) this.maskT);
            container.addView(colorView);
            ((ImageView) colorView).setImageBitmap(maskF);
        }
        else {
            maskF = BitmapLoader.load(R.drawable.curtain_mask_1);
            maskT = BitmapLoader.load(R.drawable.curtain_mask_2);
        }
    }

    @Override
    public void applyProgress(float progress) {
        switch (mode) {
            default: {
                easedProgress = Interpolator.interpolate(progress);
                toView.setAlpha(AnimMath.lerp(0, 1, easedProgress));
                break;
            }
            case 0: {
                easedProgress = Interpolator.interpolate(progress);
                // The old image grows from 1 to 1.3 while fading out and the new one shrinks from
                // 1.3 to 1 while fading in; at eased .5 both sit at scale 1.15 and alpha .5.
                fromView.setScaleX(AnimMath.lerp(1, 1.3f, easedProgress));
                fromView.setScaleY(AnimMath.lerp(1, 1.3f, easedProgress));
                fromView.setAlpha(AnimMath.lerp(1, 0, easedProgress));
                toView.setScaleX(AnimMath.lerp(1.3f, 1, easedProgress));
                toView.setScaleY(AnimMath.lerp(1.3f, 1, easedProgress));
                toView.setAlpha(AnimMath.lerp(0, 1, easedProgress));
                ((ImageView) overlayView).setAlpha(AnimMath.lerp(0, 1, easedProgress));
                break;
            }
        }
        super.applyProgress(progress);
    }

    @Override
    public void setUpViews(Bitmap oldBitmap, Bitmap newBitmap, int width, int height, float scaleX, float scaleY) {
        switch (mode) {
            case 0: {
                super.setUpViews(oldBitmap, newBitmap, width, height, scaleX, scaleY);
                colorView = new ImageView(context);
                container.addView(colorView);
                ((ImageView) colorView).setImageBitmap(oldBitmap);
                overlayView = new ImageView(context);
                container.addView(((ImageView) overlayView));
                ((ImageView) overlayView).setImageBitmap(newBitmap);
                fromView = new ImageView(context);
                toView = new ImageView(context);
                container.addView(fromView);
                // Added last, fromView and toView draw above the unmasked copies, each showing its
                // bitmap cut by its own mask.
                container.addView(toView);
                ((ImageView) fromView).setImageBitmap(BitmapHelper.applyMask(oldBitmap, maskF));
                ((ImageView) toView).setImageBitmap(BitmapHelper.applyMask(newBitmap, ((Bitmap) maskT)));
                break;
            }
            default: {
                super.setUpViews(oldBitmap, newBitmap, width, height, scaleX, scaleY);
                overlayView = new FrameLayout(context);
                container.addView((FrameLayout) overlayView);
                fromView = new ImageView(context);
                toView = new ImageView(context);
                ((FrameLayout) overlayView).addView(fromView);
                ((FrameLayout) overlayView).addView(toView);
                ((ImageView) fromView).setImageBitmap(oldBitmap);
                ((ImageView) toView).setImageBitmap(newBitmap);
                break;
            }
        }
    }
}
