/*
 * Swaps slides by sliding two masked copies past each other. The old image, cut by one mask,
 * slides out and fades, while the new image, cut by the other, slides in from the opposite side
 * and fades in. setUpViews builds the layers and turns the base class's direction value into a
 * unit step on x or y. applyProgress then moves and fades both layers from the eased progress.
 */
package app.transition;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galrono.slideshowmaker.videomaker.R;
import com.galrono.slideshowmaker.videomaker.utils.AnimMath;
import imaging.BitmapHelper;
import anim.Interpolator;

public class SlideGridTransition extends BaseTransition {

    public ImageView baseView, slideOutView, slideInView;
    /**
     * The fraction of the width or height that each layer travels.
     */
    public float spacing = .125f;
    public Bitmap gridMask1 = BitmapLoader.load(R.drawable.mask_grid_1),
            gridMask2 = BitmapLoader.load(R.drawable.mask_grid_2);
    /**
     * Both stay 0 when direction is outside 1 to 4, and then the layers only fade without moving.
     */
    public int directionX = 0, directionY = 0;

    public SlideGridTransition(Context context, ViewGroup container, int index, int duration) {
        super(context, container, duration);
    }

    @Override
    public void applyProgress(float progress) {
        easedProgress = Interpolator.interpolate(progress);

        // Example: width 1080 and directionX -1 give a travel of 135 px, so slideOutView moves
        // from 0 to 135 while slideInView comes in from -135 to 0.
        slideOutView.setX(AnimMath.lerp(0, width * spacing * -directionX, easedProgress));
        slideOutView.setY(AnimMath.lerp(0, height * spacing * -directionY, easedProgress));

        slideInView.setX(AnimMath.lerp(width * spacing * directionX, 0, easedProgress));
        slideInView.setY(AnimMath.lerp(height * spacing * directionY, 0, easedProgress));

        slideOutView.setAlpha(AnimMath.lerp(1, 0, easedProgress));
        slideInView.setAlpha(AnimMath.lerp(0, 1, easedProgress));

        animate(0, 1, progress, "accdec");
        super.applyProgress(progress);
    }

    @Override
    public void setUpViews(Bitmap oldBitmap, Bitmap newBitmap, int width, int height, float scaleX, float scaleY) {
        super.setUpViews(oldBitmap, newBitmap, width, height, scaleX, scaleY);

        baseView = new ImageView(context);
        secondView = new ImageView(context);
        slideOutView = new ImageView(context);
        slideInView = new ImageView(context);

        container.addView(baseView);
        container.addView(secondView);
        // secondView is kept hidden and holds the unmasked new image.
        secondView.setVisibility(View.GONE);
        container.addView(slideOutView);
        container.addView(slideInView);

        ((ImageView) baseView).setImageBitmap(oldBitmap);
        ((ImageView) secondView).setImageBitmap(newBitmap);

        Bitmap dm1 = oldBitmap;
        Bitmap dm2 = newBitmap;
        Bitmap dm3 = BitmapHelper.applyMask(dm1, gridMask1);
        Bitmap dm4 = BitmapHelper.applyMask(dm2, gridMask2);

        ((ImageView) slideOutView).setImageBitmap(dm3);
        ((ImageView) slideInView).setImageBitmap(dm4);

        // The base class's direction field is read right after setDirection(4); 1 and 2 give
        // horizontal moves, 3 and 4 vertical ones.
        setDirection(4);
        switch (direction) {
            case 1: {
                directionX = -1;
                directionY = 0;
                break;
            }
            case 2: {
                directionX = 1;
                directionY = 0;
                break;
            }
            case 3: {
                directionX = 0;
                directionY = -1;
                break;
            }
            case 4: {
                directionX = 0;
                directionY = 1;
                break;
            }
        }
    }

}
