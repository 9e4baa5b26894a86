package app.transition;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galrono.slideshowmaker.videomaker.utils.AnimMath;

import anim.Interpolator;
import imaging.BitmapHelper;

import java.lang.reflect.Array;

/**
 * The view is cut into six vertical strips. In each strip the outgoing piece drifts 35% of the
 * height and fades, while the incoming piece slides in from a full height away. Neighbouring
 * strips move in opposite directions.
 */
public class TileTransition2 extends BaseTransition {

  public int rows;
  public int columns;
  public int tileWidth;
  public Bitmap scratchBitmap;
  public ImageView[][] tileViews;

  public TileTransition2(Context paramContext, ViewGroup paramViewGroup, int paramInt1, int paramInt2) {
    super(paramContext, paramViewGroup, paramInt2);
  }

  @Override
  public void applyProgress(float paramFloat) {
    float f = Interpolator.interpolate(paramFloat);
    this.easedProgress = f;
    // bool flips after each strip. For even i the incoming piece comes from above and the outgoing
    // piece drifts down, and odd i is reversed.
    boolean bool = true;
    for (int i = 0; i < this.rows; ++i) {
      int j = bool ? -this.height : this.height;
      float f2 = bool ? 0.35F * this.height : -0.35F * this.height;
      for (int k = 0; k < this.columns; ++k) {
        // Column 0 holds the outgoing bitmap and column 1 the incoming one.
        if (k == 0) {
          this.tileViews[i][k].setY(AnimMath.lerp(0.0F, f2, f));
          if (paramFloat > 0.5F) {
            float f3 = interpolate(0.5F, 0.3F, paramFloat, "accdec");
            this.easedProgress = f3;
            this.tileViews[i][k].setAlpha(AnimMath.lerp(1.0F, 0.0F, f3));
          }
          continue;
        }
        this.easedProgress = f;
        this.tileViews[i][k].setY(AnimMath.lerp(j, 0.0F, f));
      }
      bool = bool ? false : true;
    }
    animate(0.0F, 1.0F, paramFloat, "accdec");
    super.applyProgress(paramFloat);
  }

  @Override
  public void setUpViews(Bitmap paramBitmap1, Bitmap paramBitmap2, int paramInt1, int paramInt2, float paramFloat1, float paramFloat2) {
    super.setUpViews(paramBitmap1, paramBitmap2, paramInt1, paramInt2, paramFloat1, paramFloat2);
    
    this.secondView = new ImageView(this.context);
    
    this.container.addView(this.secondView);
    this.secondView.setVisibility(8);
    this.secondView.setImageBitmap(paramBitmap2);
    
    this.columns = 2;
    this.rows = 6;
    // "rows" counts strips along x here. The divisor 6 must match rows, or the strips will not
    // span the width.
    this.tileWidth = (this.width / 6);
    
    // Array.newInstance with two dimensions gives an ImageView[rows][columns] with every slot null
    // until filled below.
    this.tileViews = ((ImageView[][])Array.newInstance(ImageView.class, new int[] { this.rows, this.columns }));
    for (int i = 0; i < this.rows; ++i) {
      for (int j = 0; j < this.columns; ++j) {
        if (j == 0)
          this.scratchBitmap = paramBitmap1;
        else
          this.scratchBitmap = paramBitmap2;
        // Scaling to the view's size first puts the crop in view pixels. With a width of 1080 the
        // tile is 180 wide, so strip 2 covers x 360 to 540. The full-size scale is repeated for
        // all 12 tiles.
        this.scratchBitmap = Bitmap.createScaledBitmap(this.scratchBitmap, this.width, this.height, false);
        this.scratchBitmap = BitmapHelper.crop(this.scratchBitmap, this.tileWidth * i, 0, this.tileWidth, this.height);
        this.tileViews[i][j] = new ImageView(this.context);
        // Within each strip the incoming piece is added after the outgoing one, so it draws on
        // top.
        this.container.addView(this.tileViews[i][j]);
        AnimMath.setSize(this.tileViews[i][j], this.tileWidth, this.height);
        this.tileViews[i][j].setX(this.tileWidth * i);
        this.tileViews[i][j].setImageBitmap(this.scratchBitmap);
      }
    }
  }
}
