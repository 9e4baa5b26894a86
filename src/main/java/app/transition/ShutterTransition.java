/*
 * Runs a shutter slide over six vertical strips. setUpViews first adds the hidden full next image,
 * then an outgoing and an incoming cropped tile for each strip, so all tiles draw above the full
 * image. applyProgress moves every tile in y and fades the outgoing tiles late in the transition.
 * Over the whole transition it also fades in the full next image underneath.
 */
package app.transition;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galrono.slideshowmaker.videomaker.utils.AnimMath;

import anim.Interpolator;
import imaging.BitmapHelper;

/**
 * The view is cut into six vertical strips. In each strip the outgoing piece drifts 35% of the
 * height and fades, while the incoming piece slides in from a full height away. Neighbouring
 * strips move in opposite directions.
 */
public class ShutterTransition extends BaseTransition {

  public int rows;
  public int columns;
  /**
   * The strip width in pixels.
   */
  public int tileWidth;
  public Bitmap scratchBitmap;
  public ImageView[][] tileViews;

  public ShutterTransition(Context context, ViewGroup container, int type, int direction) {
    super(context, container, direction);
  }

  @Override
  public void applyProgress(float progress) {
    float eased = Interpolator.interpolate(progress);
    this.easedProgress = eased;
    // fromAbove flips after each strip. For even i the incoming piece comes from above and the
    // outgoing piece drifts down, and odd i is reversed.
    boolean fromAbove = true;
    for (int i = 0; i < this.rows; ++i) {
      // With height 1920, a strip from above starts its incoming tile at -1920 and moves its
      // outgoing tile down to 672.
      int incomingStartY = fromAbove ? -this.height : this.height;
      float outgoingEndY = fromAbove ? 0.35F * this.height : -0.35F * this.height;
      for (int k = 0; k < this.columns; ++k) {
        // Column 0 holds the outgoing bitmap and column 1 the incoming one.
        if (k == 0) {
          this.tileViews[i][k].setY(AnimMath.lerp(0.0F, outgoingEndY, eased));
          // Before progress 0.5 the outgoing tile's alpha is left as it is. The fade runs from 0.5
          // to 0.8: at 0.65 the part is 0.5 before easing, and after 0.8 the tile is fully
          // transparent.
          if (progress > 0.5F) {
            float fade = interpolate(0.5F, 0.3F, progress, "accdec");
            this.easedProgress = fade;
            this.tileViews[i][k].setAlpha(AnimMath.lerp(1.0F, 0.0F, fade));
          }
          continue;
        }
        this.easedProgress = eased;
        this.tileViews[i][k].setY(AnimMath.lerp(incomingStartY, 0.0F, eased));
      }
      fromAbove = !fromAbove;
    }
    // The full next image lies under the tiles, so it shows only where they have moved away or
    // faded.
    animate(0.0F, 1.0F, progress, "accdec");
    super.applyProgress(progress);
  }

  @Override
  public void setUpViews(Bitmap current, Bitmap next, int index, int count, float holdSec, float transSec) {
    super.setUpViews(current, next, index, count, holdSec, transSec);
    
    this.secondView = new ImageView(this.context);
    
    this.container.addView(this.secondView);
    // GONE keeps it out of the first frame until animate makes it visible.
    this.secondView.setVisibility(View.GONE);
    this.secondView.setImageBitmap(next);
    
    this.columns = 2;
    this.rows = 6;
    // "rows" counts strips along x here. The divisor 6 must match rows, or the strips will not
    // span the width.
    this.tileWidth = (this.width / 6);
    
    // tileWidth comes from integer division, so width % 6 pixels at the right edge get no strip; a
    // width of 1000 gives strips of 166 and 4 such pixels.
    this.tileViews = new ImageView[this.rows][this.columns];
    for (int i = 0; i < this.rows; ++i) {
      for (int j = 0; j < this.columns; ++j) {
        if (j == 0)
          this.scratchBitmap = current;
        else
          this.scratchBitmap = next;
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
        // Both tiles of strip i stay at x = tileWidth * i; applyProgress only changes their y and
        // alpha.
        this.tileViews[i][j].setX(this.tileWidth * i);
        this.tileViews[i][j].setImageBitmap(this.scratchBitmap);
      }
    }
  }
}
