/*
 * Pushes the first image away by half a view while the second slides in from a full view length
 * beyond one edge, in one of four directions. setUpViews stacks the two images and calls
 * setDirection(4). applyProgress reads direction each frame and moves only the axis that direction
 * uses.
 */
package app.transition;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galrono.slideshowmaker.videomaker.utils.AnimMath;

import anim.Interpolator;

public class SlideTransition extends BaseTransition {

  public ImageView primaryView;
  public ImageView secondaryView;

  public SlideTransition(Context paramContext, ViewGroup paramViewGroup, int paramInt1, int paramInt2) {
    super(paramContext, paramViewGroup, paramInt2);
  }

  @Override
  public void applyProgress(float paramFloat) {
    float f = Interpolator.interpolate(paramFloat);
    this.easedProgress = f;
    
    // Directions 1 and 2 move along x and directions 3 and 4 along y; any other value moves
    // neither view.
    switch (this.direction){
    case 1: 
      // width is an int, so / 2 truncates: a width of 1081 gives 540.
      this.primaryView.setX(AnimMath.lerp(0.0F, this.width / 2, f));
      this.secondaryView.setX(AnimMath.lerp(-this.width, 0.0F, this.easedProgress));
      break;
    case 2: 
      // -this.width / 2 negates before dividing, and int division truncates toward zero, so a
      // width of 1081 gives -540.
      this.primaryView.setX(AnimMath.lerp(0.0F, -this.width / 2, f));
      this.secondaryView.setX(AnimMath.lerp(this.width, 0.0F, this.easedProgress));
      break;
    case 3: 
      this.primaryView.setY(AnimMath.lerp(0.0F, this.height / 2, f));
      this.secondaryView.setY(AnimMath.lerp(-this.height, 0.0F, this.easedProgress));
      break;
    case 4: 
      this.primaryView.setY(AnimMath.lerp(0.0F, -this.height / 2, f));
      // With a height of 800, the second image rises from y 800 to 0 while the first moves from 0
      // to -400.
      this.secondaryView.setY(AnimMath.lerp(this.height, 0.0F, this.easedProgress));
      break;
    }
    super.applyProgress(paramFloat);
  }

  @Override
  public void setUpViews(Bitmap paramBitmap1, Bitmap paramBitmap2, int paramInt1, int paramInt2, float paramFloat1, float paramFloat2) {
    super.setUpViews(paramBitmap1, paramBitmap2, paramInt1, paramInt2, paramFloat1, paramFloat2);
    
    this.primaryView = new ImageView(this.context);
    this.secondaryView = new ImageView(this.context);
    
    this.container.addView(this.primaryView);
    // Added last, so the incoming image draws over the first where the two overlap.
    this.container.addView(this.secondaryView);
    
    this.primaryView.setImageBitmap(paramBitmap1);
    this.secondaryView.setImageBitmap(paramBitmap2);
    
    setDirection(4);
  }
}
