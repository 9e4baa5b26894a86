/*
 * Assembles the incoming image as a jigsaw of sixteen masked pieces of the second bitmap. The
 * pieces fly in from scattered, partly off-view positions, change size and turn upright until they
 * lie over the first image at their grid places. setUpViews must run first: it fills the per-piece
 * source and target rectangles in a 600-unit reference space, cuts each piece from the second
 * bitmap, masks it with a crop of one of two jigsaw masks, and adds it to the container.
 * applyProgress then reads those arrays every frame and eases each piece from its source geometry
 * and start angle to its target geometry and zero rotation.
 */
package app.transition;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galrono.slideshowmaker.videomaker.R;
import com.galrono.slideshowmaker.videomaker.utils.AnimMath;

import anim.Interpolator;
import imaging.BitmapHelper;

public class JigsawTransition extends BaseTransition {
    /**
     * Pixels per reference unit of view width, set in setUpViews. applyProgress multiplies every
     * position and size by it on both axes.
     */
    public float widthScale;
    /**
     * Start angle in degrees for each piece, eased to 0 by applyProgress.
     */
    public float[] rotations;
    /**
     * The branch chain in setUpViews fills rects only for indices 0 to 15, so this must stay at
     * most 16. A larger value would reach targetRects[n] while it is still null.
     */
    public int tileCount = 16;
    public Bitmap horizontalMask, verticalMask;
    public ImageView[] tileViews;
    /**
     * Per-piece start geometry in reference units. Each RectF keeps left and top as a position,
     * but right and bottom hold a width and height rather than edges, and both applyProgress and
     * the crops read them that way.
     */
    public RectF[] sourceRects;
    /**
     * Per-piece end geometry with the same layout as sourceRects. Every entry stays within 0 to
     * 600 on both axes: piece 0 ends at x 477 with width 123, which reaches exactly 600.
     */
    public RectF[] targetRects;
    public ImageView firstView;
    /**
     * Pixels per reference unit of the second bitmap's width, used only to cut pieces from that
     * bitmap.
     */
    public float scale;

    /**
     * Only the second int reaches the base constructor. Both masks are loaded here so that
     * setUpViews can crop them for every piece.
     */
    public JigsawTransition(Context paramContext, ViewGroup paramViewGroup, int paramInt1, int paramInt2) {
        super(paramContext, paramViewGroup, paramInt2);
        this.verticalMask = BitmapLoader.load(R.drawable.mask_jigsaw_verticle);
        this.horizontalMask = BitmapLoader.load(R.drawable.mask_jigsaw_horizontal);
    }

    @Override
    public void applyProgress(float paramFloat) {
        // One eased value is shared by every piece in the frame, so all pieces start and arrive
        // together.
        this.easedProgress = Interpolator.interpolate(paramFloat);
        // The loop has no exit test of its own. After the last piece it runs animate and the base
        // step once, then returns.
        for (int k = 0;; k++) {
            if (k >= this.tileCount) {
                animate(0.5F, 0.5F, paramFloat, "accdec");
                super.applyProgress(paramFloat);
                return;
            }
            // widthScale maps the 600-unit space to view pixels. With width 1200 it is 2, so a
            // target x of 477 lands at 954. Y also uses widthScale, so vertical positions follow
            // the view width, not its height.
            this.tileViews[k].setX(AnimMath.lerp(this.widthScale * this.sourceRects[k].left,
                    this.widthScale * this.targetRects[k].left,
                    this.easedProgress));
            this.tileViews[k].setY(AnimMath.lerp(this.widthScale * this.sourceRects[k].top,
                    this.widthScale * this.targetRects[k].top,
                    this.easedProgress));
            // Size eases between reference widths and heights and is truncated to whole pixels.
            // Pieces 4, 11 and 12 start at size 0 and grow, while piece 5 shrinks from 349 by 558
            // units to 197 by 315.
            AnimMath.setSize(this.tileViews[k], 
                    (int)AnimMath.lerp(this.widthScale * this.sourceRects[k].right,
                            this.widthScale * this.targetRects[k].right,
                            this.easedProgress),    
                    (int)AnimMath.lerp(this.widthScale * this.sourceRects[k].bottom,
                            this.widthScale * this.targetRects[k].bottom,
                            this.easedProgress));
            // Piece 0, for example, turns from 95 degrees to upright.
            this.tileViews[k].setRotation(AnimMath.lerp(this.rotations[k], 0.0F, this.easedProgress));
        }
    }

    @Override
    public void setUpViews(Bitmap paramBitmap1, Bitmap paramBitmap2, int paramInt1, int paramInt2, float paramFloat1, float paramFloat2) {
        PointF[] arrayOfPointF;
        int n;
        super.setUpViews(paramBitmap1, paramBitmap2, paramInt1, paramInt2, paramFloat1, paramFloat2);
        // The first image sits at the back, and the pieces added later in the loop draw over it in
        // child order.
        this.firstView = new ImageView(this.context);
        this.container.addView(this.firstView);
        this.firstView.setImageBitmap(paramBitmap1);
        this.secondView = new ImageView(this.context);
        this.container.addView(this.secondView);
        // The full second image is added hidden, since 8 is View.GONE; during the transition it is
        // shown only through the pieces.
        this.secondView.setVisibility(8);
        this.secondView.setImageBitmap(paramBitmap2);
        // For each piece, the point in its mask where the mask crop starts.
        arrayOfPointF = new PointF[this.tileCount];
        this.sourceRects = new RectF[this.tileCount];
        this.targetRects = new RectF[this.tileCount];
        this.rotations = new float[this.tileCount];
        this.tileViews = new ImageView[this.tileCount];
        // tile rects are given in a 600-unit reference space
        this.scale = (float)paramBitmap2.getWidth() / 600.0F;
        // This depends on the view width, not the bitmap width, so on-screen motion stays the same
        // for any bitmap size.
        this.widthScale = (float)this.width / 600.0F;
        n = 0;
        // Holds the mask picked by the current branch; each of the 16 indices reassigns it before
        // it is cropped.
        Bitmap localBitmap2 = null;
        while (true)
        {
            
            if (n >= this.tileCount) {
                
                break;
            }
            // Each branch sets one piece: which mask to crop, where in it to start, the start and
            // end geometry, and the start angle. Start x values such as 941 or -663 lie outside 0
            // to 600, so those pieces begin off the view.
            if (n == 0) {
                
                localBitmap2 = this.verticalMask;
                arrayOfPointF[n] = new PointF(0.0F, 0.0F);
                this.sourceRects[n] = new RectF(941.0F, 463.0F, 123.0F, 183.0F);
                this.targetRects[n] = new RectF(477.0F, 417.0F, 123.0F, 183.0F);
                this.rotations[n] = 95.0F;
            
            } else if (n == 1) {
                localBitmap2 = this.horizontalMask;
                arrayOfPointF[n] = new PointF(0.0F, 0.0F);
                this.sourceRects[n] = new RectF(348.0F, 898.0F, 315.0F, 124.0F);
                this.targetRects[n] = new RectF(234.0F, 476.0F, 315.0F, 124.0F);
                this.rotations[n] = -90.0F;
            
            } else if (n == 2) {
                localBitmap2 = this.verticalMask;
                arrayOfPointF[n] = new PointF(0.0F, 0.0F);
                this.sourceRects[n] = new RectF(188.0F, 677.0F, 39.0F, 37.0F);
                this.targetRects[n] = new RectF(109.0F, 417.0F, 197.0F, 183.0F);
                this.rotations[n] = 0.0F;
            
            } else if (n == 3) {
                localBitmap2 = this.horizontalMask;
                // The crop starts 182 units from the mask's right edge, so it takes the right-hand
                // part of the horizontal mask at this piece's 182-unit width. The mask must be at
                // least that wide.
                arrayOfPointF[n] = new PointF(localBitmap2.getWidth() - 182, 0.0F);
                this.sourceRects[n] = new RectF(-336.0F, 797.0F, 237.0F, 161.0F);
                this.targetRects[n] = new RectF(0.0F, 476.0F, 182.0F, 124.0F);
                this.rotations[n] = 80.0F; 
            
            } else if (n == 4) {
                localBitmap2 = this.horizontalMask;
                arrayOfPointF[n] = new PointF(0.0F, 0.0F);
                this.sourceRects[n] = new RectF(773.0F, 391.0F, 0.0F, 0.0F);
                this.targetRects[n] = new RectF(418.0F, 292.0F, 182.0F, 197.0F);
                this.rotations[n] = 0.0F;
            
            } else if (n == 5) {
                localBitmap2 = this.verticalMask;
                arrayOfPointF[n] = new PointF(0.0F, 0.0F);
                this.sourceRects[n] = new RectF(793.0F, 460.0F, 349.0F, 558.0F);
                this.targetRects[n] = new RectF(293.0F, 233.0F, 197.0F, 315.0F);
                this.rotations[n] = 90.0F;
                
            } else if (n == 6) {
                localBitmap2 = this.horizontalMask;
                arrayOfPointF[n] = new PointF(0.0F, 0.0F);
                this.sourceRects[n] = new RectF(-108.0F, 667.0F, 523.0F, 327.0F);
                this.targetRects[n] = new RectF(50.0F, 292.0F, 315.0F, 197.0F);
                this.rotations[n] = -44.0F;

            } else if (n == 7) {
                localBitmap2 = this.verticalMask;
                arrayOfPointF[n] = new PointF(localBitmap2.getWidth() - 123, 0.0F);
                this.sourceRects[n] = new RectF(-500.0F, 115.0F, 215.0F, 551.0F);
                this.targetRects[n] = new RectF(0.0F, 233.0F, 123.0F, 315.0F);
                this.rotations[n] = 0.0F;
                
            } else if (n == 8) {
                localBitmap2 = this.verticalMask;
                arrayOfPointF[n] = new PointF(0.0F, 0.0F);
                this.sourceRects[n] = new RectF(602.0F, -62.0F, 210.0F, 539.0F);
                this.targetRects[n] = new RectF(477.0F, 50.0F, 123.0F, 315.0F);
                this.rotations[n] = 0.0F;
                
            } else if (n == 9) {
                localBitmap2 = this.horizontalMask;
                arrayOfPointF[n] = new PointF(0.0F, 0.0F);
                this.sourceRects[n] = new RectF(615.0F, 171.0F, 501.0F, 313.0F);
                this.targetRects[n] = new RectF(234.0F, 109.0F, 315.0F, 197.0F);
                this.rotations[n] = -121.0F;
                
            } else if (n == 10) {
                localBitmap2 = this.horizontalMask;
                arrayOfPointF[n] = new PointF(localBitmap2.getWidth() - 182, 0.0F);
                this.sourceRects[n] = new RectF(-184.0F, 109.0F, 182.0F, 197.0F);
                this.targetRects[n] = new RectF(0.0F, 109.0F, 182.0F, 197.0F);
                this.rotations[n] = 0.0F;
                
            } else if (n == 11) {
            	localBitmap2 = this.horizontalMask;
                // Takes the bottom 123 rows of the horizontal mask, matching the piece's height of
                // 123.
                arrayOfPointF[n] = new PointF(0.0F, localBitmap2.getHeight() - 123);
                this.sourceRects[n] = new RectF(509.0F, 61.0F, 0.0F, 0.0F);
                this.targetRects[n] = new RectF(418.0F, 0.0F, 182.0F, 123.0F);
                this.rotations[n] = 0.0F;
                
            } else if (n == 12) {
                localBitmap2 = this.horizontalMask;
                arrayOfPointF[n] = new PointF(0.0F, localBitmap2.getHeight() - 123);
                this.sourceRects[n] = new RectF(208.0F, 61.0F, 0.0F, 0.0F);
                this.targetRects[n] = new RectF(50.0F, 0.0F, 315.0F, 123.0F);
                this.rotations[n] = 0.0F;

            } else if (n == 13) {
                localBitmap2 = this.verticalMask;
                arrayOfPointF[n] = new PointF(0.0F, localBitmap2.getHeight() - 182);
                this.sourceRects[n] = new RectF(353.0F, -216.0F, 197.0F, 182.0F);
                this.targetRects[n] = new RectF(293.0F, 0.0F, 197.0F, 182.0F);
                this.rotations[n] = -52.0F;
 
            } else if (n == 14) {
                localBitmap2 = this.verticalMask;
                // Takes the bottom-right 123 by 182 corner of the vertical mask.
                arrayOfPointF[n] = new PointF(localBitmap2.getWidth() - 123, localBitmap2.getHeight() - 182);
                this.sourceRects[n] = new RectF(-195.0F, -293.0F, 153.0F, 226.0F);
                this.targetRects[n] = new RectF(0.0F, 0.0F, 123.0F, 182.0F);
                this.rotations[n] = 90.0F;
 
            } else if (n == 15) {
                localBitmap2 = this.verticalMask;
                arrayOfPointF[n] = new PointF(0.0F, 0.0F);
                this.sourceRects[n] = new RectF(-663.0F, -104.0F, 494.0F, 791.0F);
                this.targetRects[n] = new RectF(109.0F, 50.0F, 197.0F, 315.0F);
                this.rotations[n] = 81.0F;
            }
            
            this.tileViews[n] = new ImageView(this.context);
            // Cuts the piece at its target place, scaled by bitmap width on both axes: with scale
            // 2, piece 0 at (477, 417, 123, 183) becomes a 246 by 366 crop at (954, 834). Lower
            // pieces reach y 600, so the bitmap must be at least as tall as it is wide, or
            // createBitmap throws IllegalArgumentException.
            Bitmap localBitmap4 = Bitmap.createBitmap(paramBitmap2, 
            		(int)(this.targetRects[n].left * this.scale), 
            		(int)(this.targetRects[n].top * this.scale), 
            		(int)(this.targetRects[n].right * this.scale), 
            		(int)(this.targetRects[n].bottom * this.scale));
            // The mask crop keeps the unscaled reference size, such as 123 by 183 for piece 0, and
            // starts at the piece's mask offset.
            Bitmap localBitmap5 = Bitmap.createBitmap(localBitmap2, 
            		(int)arrayOfPointF[n].x, 
            		(int)arrayOfPointF[n].y, 
            		(int)this.targetRects[n].right, 
            		(int)this.targetRects[n].bottom);
            this.tileViews[n].setImageBitmap(BitmapHelper.applyMask(localBitmap4, localBitmap5));
            // Pieces are added in index order, so later ones draw over earlier ones where rects
            // overlap. Pieces 5 and 6, for example, share x 293 to 365.
            this.container.addView(this.tileViews[n]);
            
            n++;
        }
    }
}
