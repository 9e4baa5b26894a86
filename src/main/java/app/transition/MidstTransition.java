/*
 * Brings in the second image as two masked copies that slide toward the center from opposite sides
 * while fading in over the unchanged first image. The constructor loads both masks. setUpViews
 * must then run before applyProgress: it stacks the first image, a hidden full copy of the second,
 * and the left and right copies built from the masks. applyProgress moves and fades both copies
 * from one eased value.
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

public class MidstTransition extends BaseTransition{

  public ImageView baseView;
  
  public ImageView leftView;
  public Bitmap leftMask;
  public ImageView rightView;
  public Bitmap rightMask;

  public MidstTransition(Context paramContext, ViewGroup paramViewGroup, int paramInt1, int paramInt2) {
    super(paramContext, paramViewGroup, paramInt2);
    // The masks are loaded once per instance and reused when setUpViews builds the copies.
    leftMask = BitmapLoader.load(R.drawable.mask_midst_left);
    rightMask = BitmapLoader.load(R.drawable.mask_midst_right);
  }

  @Override
  public void applyProgress(float paramFloat) {
    float f = Interpolator.interpolate(paramFloat);
    this.easedProgress = f;
    
    // With width 1000 the left copy starts at x = -400 and the right copy at x = 400. Both
    // reach 0 when f is 1.
    leftView.setX(AnimMath.lerp(-this.width * 0.4F, 0.0F, f));
    // Alpha rises with the same eased value. At f 0.5 it is 0.5, while a copy is still 20% of the
    // width, 200 of 1000, from its end position.
    leftView.setAlpha(AnimMath.lerp(0.0F, 1.0F, this.easedProgress));
    
    rightView.setX(AnimMath.lerp(this.width * 0.4F, 0.0F, this.easedProgress));
    rightView.setAlpha(AnimMath.lerp(0.0F, 1.0F, this.easedProgress));
    
    animate(0.0F, 1.0F, paramFloat, "dec");
    super.applyProgress(paramFloat);
  }

  @Override
  public void setUpViews(Bitmap paramBitmap1, Bitmap paramBitmap2, int paramInt1, int paramInt2, float paramFloat1, float paramFloat2) {
    super.setUpViews(paramBitmap1, paramBitmap2, paramInt1, paramInt2, paramFloat1, paramFloat2);
    
    this.baseView = new ImageView(this.context);
    this.secondView = new ImageView(this.context);
    this.leftView = new ImageView(this.context);
    this.rightView = new ImageView(this.context);
    
    this.container.addView(this.baseView);
    this.container.addView(this.secondView);
    // The full second image is hidden as View.GONE; only the masked copies show it during the
    // transition.
    this.secondView.setVisibility(8);
    // Added after the base view, so both masked copies draw over the first image.
    this.container.addView(this.leftView);
    this.container.addView(this.rightView);
    
    this.baseView.setImageBitmap(paramBitmap1);
    this.secondView.setImageBitmap(paramBitmap2);

    this.leftView.setImageBitmap(BitmapHelper.applyMask(paramBitmap2, this.leftMask));
    this.rightView.setImageBitmap(BitmapHelper.applyMask(paramBitmap2, this.rightMask));
  }
}
