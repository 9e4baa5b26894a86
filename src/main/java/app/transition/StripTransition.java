/*
 * Splits the first image into vertical strips that each slide right inside their own slot and fade
 * out in the second half. As they go they uncover the second image, which shifts right into place
 * behind them. setUpViews builds the back view and one FrameLayout slot per strip, each holding a
 * crop of the first bitmap. applyProgress moves and fades every strip, so it needs setUpViews to
 * have run.
 */
package app.transition;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galrono.slideshowmaker.videomaker.utils.AnimMath;

import anim.Interpolator;
import imaging.BitmapHelper;

public class StripTransition extends BaseTransition {
  public ImageView baseView;
  /**
   * View and bitmap widths are divided by this with int division. A 1000-pixel view, for example,
   * gives 125-pixel strips at x 0, 125, and so on up to 875.
   */
  public int stripCount = 8;
  public FrameLayout[] stripContainers;
  public ImageView[] stripViews;

  public StripTransition(Context paramContext, ViewGroup paramViewGroup, int paramInt1, int paramInt2)
  {
    super(paramContext, paramViewGroup, paramInt2);
  }

  @Override
  public void applyProgress(float paramFloat) {
    float f = Interpolator.interpolate(paramFloat);
    this.easedProgress = f;
    // For width 1000 this starts at -125, one strip width to the left.
    this.baseView.setX(AnimMath.lerp(-this.width / this.stripCount, 0.0F, f));
    for (int i = 0; i < this.stripCount; ++i) {
      this.easedProgress = f;
      // Each strip moves one strip width right within its slot, and since a FrameLayout clips its
      // children by default, the strip is cut off as it leaves the slot.
      this.stripViews[i].setX(AnimMath.lerp(0.0F, this.width / this.stripCount, f));
      // Fading uses the raw progress rather than the eased one, and only past the halfway point.
      // Up to 0.5 the strip alpha is left unchanged.
      if (paramFloat > 0.5D) {
        float f1 = interpolate(0.5F, 0.3F, paramFloat, "accdec");
        // In the second half easedProgress ends as f1 instead of f, and that is the value it holds
        // when super.applyProgress runs.
        this.easedProgress = f1;
        this.stripViews[i].setAlpha(AnimMath.lerp(1.0F, 0.0F, f1));
      }
    }
    super.applyProgress(paramFloat);
  }

  @Override
  public void setUpViews(Bitmap paramBitmap1, Bitmap paramBitmap2, int paramInt1, int paramInt2, float paramFloat1, float paramFloat2) {
    super.setUpViews(paramBitmap1, paramBitmap2, paramInt1, paramInt2, paramFloat1, paramFloat2);
    
    this.baseView = new ImageView(this.context);
    this.container.addView(this.baseView);
    // Added first, so the strip slots added after it draw on top.
    this.baseView.setImageBitmap(paramBitmap2);
    
    this.stripViews = new ImageView[this.stripCount];
    this.stripContainers = new FrameLayout[this.stripCount];
    for (int i = 0; i < this.stripCount; ++i) {
      this.stripContainers[i] = new FrameLayout(this.context);
      this.container.addView(this.stripContainers[i]);
      
      AnimMath.setSize(this.stripContainers[i], this.width / this.stripCount, this.height);
      this.stripContainers[i].setX(this.width / this.stripCount * i);
      
      this.stripViews[i] = new ImageView(this.context);
      this.stripContainers[i].addView(this.stripViews[i]);
      AnimMath.setSize(this.stripViews[i], this.width / this.stripCount, this.height);
      // Crop positions come from the bitmap width while slot positions come from the view width,
      // so each is divided by stripCount separately.
      this.stripViews[i].setImageBitmap(BitmapHelper.crop(paramBitmap1, 
    		  paramBitmap1.getWidth() / this.stripCount * i, 0, paramBitmap1.getWidth() / this.stripCount, paramBitmap1.getHeight()));
    }
  }
}
