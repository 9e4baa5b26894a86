/*
 * Zooms from one image to the other about a shared pivot. The first image grows from its natural
 * size to double, while the second, stacked on top, grows from nothing to full size. setUpViews
 * stacks the views and calls setDirection(4), and applyProgress picks the pivot from direction
 * each frame.
 */
package app.transition;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import anim.Interpolator;

public class ZoomTransition extends BaseTransition {

  public ImageView baseView;
  public ImageView zoomView;

  public ZoomTransition(Context paramContext, ViewGroup paramViewGroup, int paramInt1, int paramInt2) {
    super(paramContext, paramViewGroup, paramInt2);
  }

  @Override
  public void applyProgress(float paramFloat) {
    this.easedProgress = Interpolator.interpolate(paramFloat);
    
    // Direction 1 or 4 gives a pivot at (0.2, 0.2) of the view, and any other nonzero direction
    // gives (0.8, 0.8). Direction 0 zooms about the top-left corner.
    if (this.direction != 0) {
      float f1 = 0.2F;
      float f2;
      if (this.direction == 1) {
        f2 = 0.2F;
      } else {
        if (this.direction == 2 || this.direction == 3 || this.direction != 4) {
          f1 = 0.8F;
        }
        f2 = f1;
      }
      this.zoomView.setPivotX(this.width * f1);
      this.zoomView.setPivotY(this.height * f2);
      // With width 1000, height 800 and direction 4 the pivot is (200, 160). At an eased value of
      // 0.5 the first image has scale 1.5 and the second 0.5.
      this.zoomView.setScaleX(1.0F + 1.0F * this.easedProgress);
      this.zoomView.setScaleY(1.0F + 1.0F * this.easedProgress);
      this.baseView.setPivotX(this.width * f1);
      this.baseView.setPivotY(this.height * f2);
      // At eased value 0 the second image has scale 0, so only the first image shows at the start.
      this.baseView.setScaleX(1.0F * this.easedProgress);
      this.baseView.setScaleY(1.0F * this.easedProgress);
    } else {
      
      this.zoomView.setPivotX(this.width * 0.0F);
      this.zoomView.setPivotY(this.height * 0.0F);
      this.zoomView.setScaleX(1.0F + 1.0F * this.easedProgress);
      this.zoomView.setScaleY(1.0F + 1.0F * this.easedProgress);
      this.baseView.setPivotX(this.width * 0.0F);
      this.baseView.setPivotY(this.height * 0.0F);
      this.baseView.setScaleX(1.0F * this.easedProgress);
      this.baseView.setScaleY(1.0F * this.easedProgress);
    }
      
    super.applyProgress(paramFloat);
  }

  @Override
  public void setUpViews(Bitmap paramBitmap1, Bitmap paramBitmap2, int paramInt1, int paramInt2, float paramFloat1, float paramFloat2) {
    super.setUpViews(paramBitmap1, paramBitmap2, paramInt1, paramInt2, paramFloat1, paramFloat2);
    
    this.zoomView = new ImageView(this.context);
    this.baseView = new ImageView(this.context);
    
    this.container.addView(this.zoomView);
    // Added last, so the incoming image draws over the zooming one.
    this.container.addView(this.baseView);
    
    this.zoomView.setImageBitmap(paramBitmap1);
    this.baseView.setImageBitmap(paramBitmap2);
    setDirection(4);
  }
}
