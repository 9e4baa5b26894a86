/*
 * Reveals the second image by sliding four masked copies of it in from the four edges over the
 * first image. The constructor loads a single mask. setUpViews uses it as-is for the top copy and
 * rotates it by -90, 90 and 180 degrees for the left, right and bottom copies. applyProgress moves
 * each copy from one full view length outside its edge to 0 using one eased value.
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

public class PixelTransition extends BaseTransition {

  public ImageView baseView;
  public ImageView topView;
  public ImageView leftView;
  public ImageView rightView;
  public ImageView bottomView;
  /**
   * Used directly for the top copy; the other three copies use rotated versions made in
   * setUpViews.
   */
  public Bitmap pixelMask;

  public PixelTransition(Context paramContext, ViewGroup paramViewGroup, int paramInt1, int paramInt2) {
    super(paramContext, paramViewGroup, paramInt2);
    this.pixelMask = BitmapLoader.load(R.drawable.mask_pixel_1);
  }

  @Override
  public void applyProgress(float paramFloat) {
    float f = Interpolator.interpolate(paramFloat);
    this.easedProgress = f;
    
    // With a height of 800, the top copy starts at y -800, fully above the view, and is at -400
    // when f is 0.5.
    this.topView.setY(AnimMath.lerp(-this.height, 0.0F, f));
    
    this.leftView.setX(AnimMath.lerp(-this.width, 0.0F, this.easedProgress));
    
    // The left and right copies start a full width away on opposite sides, at -width and width.
    this.rightView.setX(AnimMath.lerp(this.width, 0.0F, this.easedProgress));
    
    this.bottomView.setY(AnimMath.lerp(this.height, 0.0F, this.easedProgress));
    
    animate(0.0F, 1.0F, paramFloat, "dec");
    super.applyProgress(paramFloat);
  }

  @Override
  public void setUpViews(Bitmap paramBitmap1, Bitmap paramBitmap2, int paramInt1, int paramInt2, float paramFloat1, float paramFloat2) {
    super.setUpViews(paramBitmap1, paramBitmap2, paramInt1, paramInt2, paramFloat1, paramFloat2);
    
    this.baseView = new ImageView(this.context);
    this.secondView = new ImageView(this.context);
    this.topView = new ImageView(this.context);
    this.leftView = new ImageView(this.context);
    this.rightView = new ImageView(this.context);
    this.bottomView = new ImageView(this.context);
    
    this.container.addView(this.baseView);
    this.container.addView(this.secondView);
    this.container.addView(this.topView);
    this.container.addView(this.leftView);
    this.container.addView(this.rightView);
    this.container.addView(this.bottomView);
    
    // The full second image is hidden as View.GONE; only the four masked copies show it.
    this.secondView.setVisibility(8);
    this.baseView.setImageBitmap(paramBitmap1);
    this.secondView.setImageBitmap(paramBitmap2);
    
    this.topView.setImageBitmap(BitmapHelper.applyMask(paramBitmap2, this.pixelMask));
    // Each side's copy uses the mask turned by its own angle, so all four copies come from the one
    // loaded drawable.
    this.leftView.setImageBitmap(BitmapHelper.applyMask(paramBitmap2, BitmapHelper.rotate(this.pixelMask, -90.0F)));
    this.rightView.setImageBitmap(BitmapHelper.applyMask(paramBitmap2, BitmapHelper.rotate(this.pixelMask, 90.0F)));
    this.bottomView.setImageBitmap(BitmapHelper.applyMask(paramBitmap2, BitmapHelper.rotate(this.pixelMask, 180.0F)));
  }
}
