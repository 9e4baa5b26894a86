/*
 * Brings the second image in over the first by growing it from half size to full while it turns
 * from -90 degrees to upright and moves from a start offset to the origin. setUpViews stacks the
 * two views and picks the start offset from direction. applyProgress reads those offsets every
 * frame, so setUpViews must run first.
 */
package app.transition;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galrono.slideshowmaker.videomaker.utils.AnimMath;

import anim.Interpolator;

public class ScaleRotateTransition extends BaseTransition {
    /**
     * endScale, startScale and startRotation set the incoming view at progress 0 and 1; rotation
     * always ends at 0.
     */
    public float endScale = 1.0F;
    /**
     * Start position of the incoming view in pixels, set by setUpViews from the view size. It
     * stays 0 for direction 0 or any value outside 1 to 4, so the image then only scales and turns
     * in place.
     */
    public float offsetX;
    public float offsetY;
    public float startRotation = -90.0F;
    public float startScale = 0.5F;
    public ImageView baseView;
    public ImageView movingView;

    public ScaleRotateTransition(Context paramContext, ViewGroup paramViewGroup, int paramInt1, int paramInt2) {
        super(paramContext, paramViewGroup, paramInt2);
        this.offsetX = 0.0F;
        this.offsetY = 0.0F;
    }

    @Override
    public void applyProgress(float paramFloat) {
        float f = Interpolator.interpolate(paramFloat);
        this.easedProgress = f;
        // With the default values, scale is 0.75 when f is 0.5.
        this.movingView.setScaleX(AnimMath.lerp(this.startScale, this.endScale, f));
        this.movingView.setScaleY(AnimMath.lerp(this.startScale, this.endScale, this.easedProgress));
        this.movingView.setX(AnimMath.lerp(this.offsetX, 0.0F, this.easedProgress));
        this.movingView.setY(AnimMath.lerp(this.offsetY, 0.0F, this.easedProgress));
        this.movingView.setRotation(AnimMath.lerp(this.startRotation, 0.0F, this.easedProgress));
        super.applyProgress(paramFloat);
    }

    @Override
    public void setUpViews(Bitmap paramBitmap1, Bitmap paramBitmap2, int paramInt1, int paramInt2, float paramFloat1, float paramFloat2) {
        super.setUpViews(paramBitmap1, paramBitmap2, paramInt1, paramInt2, paramFloat1, paramFloat2);
        this.baseView = new ImageView(this.context);
        this.movingView = new ImageView(this.context);
        this.container.addView(this.baseView);
        // Added second, so the incoming image draws over the first.
        this.container.addView(this.movingView);
        this.baseView.setImageBitmap(paramBitmap1);
        this.movingView.setImageBitmap(paramBitmap2);
        // The switch below reads direction after this call.
        setDirection(4);
        switch (this.direction) {
        default:
        	break;
        case 0:
          break;
        case 1:
          this.offsetX = (-0.75F * this.width);
          this.offsetY = (0.5F * this.height);
          break;
        case 2:
          this.offsetX = (1.25F * this.width);
          this.offsetY = 0.0F;
          break;
        case 3:
          this.offsetX = 0.0F;
          this.offsetY = (-0.75F * this.height);
          break;
        // With a 1000 by 800 view, the image starts at (500, 1000), below the bottom edge.
        case 4: this.offsetX = (0.5F * this.width);
          this.offsetY = (1.25F * this.height);
        }
    }
}
