/*
 * Splits the current photo into four quarter tiles that spin and fly outward, uncovering the next
 * photo lying beneath them. setUpViews scales the current bitmap to the view size, computes the
 * half sizes and crops each tile at its quadrant. applyProgress eases the progress once and hands
 * it to placeTile for every tile, so all four move in step.
 */
package app.transition;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galrono.slideshowmaker.videomaker.utils.AnimMath;
import anim.Interpolator;
import imaging.BitmapHelper;

public class FourTileEffect extends BaseTransition {

    /**
     * Integer halves. With an odd width or height, the last pixel column or row is left out of
     * every tile.
     */
    public int halfHeight = 0;
    public int halfWidth = 0;
    public ImageView topLeftTile;
    public ImageView topRightTile;
    public ImageView bottomLeftTile;
    public ImageView bottomRightTile;
    public Bitmap scaledBitmap;
    public ImageView sourceView;

    public FourTileEffect(Context context, ViewGroup container, int duration, int modeCount) {
        super(context, container, modeCount);
    }

    @Override
    public void setUpViews(Bitmap current, Bitmap next, int videoWidth, int videoHeight, float scaleWidth, float scaleHeight) {
        super.setUpViews(current, next, videoWidth, videoHeight, scaleWidth, scaleHeight);

        // Added before the tiles so the next photo sits under them and shows wherever they have
        // moved away.
        sourceView = new ImageView(context);
        container.addView(sourceView);
        sourceView.setImageBitmap(next);

        topLeftTile = new ImageView(context);
        topRightTile = new ImageView(context);
        bottomLeftTile = new ImageView(context);
        bottomRightTile = new ImageView(context);

        container.addView(topLeftTile);
        container.addView(topRightTile);
        container.addView(bottomLeftTile);
        container.addView(bottomRightTile);


        // Scaling to the view size lets the tile offsets double as pixel offsets into the bitmap.
        // The last argument turns off filtering.
        scaledBitmap = Bitmap.createScaledBitmap(current, width, height, false);
        halfWidth = width / 2;
        halfHeight = height / 2;

        cropTile(topLeftTile, 0, 0);
        cropTile(topRightTile, halfWidth, 0);
        cropTile(bottomLeftTile, 0, halfHeight);
        cropTile(bottomRightTile, halfWidth, halfHeight);
    }

    @Override
    public void applyProgress(float progress) {
        this.easedProgress = Interpolator.interpolate(progress);

        // Example, 1080x1920 and eased value 0.5: halfWidth is 540 and halfHeight 960. The
        // top-right tile is at x 810, y -480, turned 180 degrees. At 1 it ends fully off the
        // top-right corner.
        placeTile(topLeftTile, - 360, 0, -halfWidth, 0, -halfHeight);
        placeTile(topRightTile, 360, halfWidth, width, 0, -halfHeight);
        placeTile(bottomLeftTile, - 360, 0, -halfWidth, halfHeight, height);
        placeTile(bottomRightTile, 360, halfWidth, width, halfHeight, height);

        super.applyProgress(progress);
    }

    /**
     * This reads this.easedProgress, so it must be called after progress is stored.
     */
    public final void placeTile(ImageView imageView, float toUpDegree, float fromAbsX, float toX, float fromAbsY, float toY) {
        // One full turn (±360) over the transition, so each tile ends upright.
        imageView.setRotation(
                AnimMath.lerp(
                        0,
                        toUpDegree,
                        this.easedProgress
                )
        );

        imageView.setX(
                AnimMath.lerp(
                        fromAbsX,
                        toX,
                        this.easedProgress
                )
        );

        imageView.setY(
                AnimMath.lerp(
                        fromAbsY,
                        toY,
                        this.easedProgress
                )
        );
    }

    /**
     * Sizes a tile to one quarter, puts it at its own corner and gives it the matching crop. It
     * depends on scaledBitmap, halfWidth and halfHeight, so it must run after they are set.
     */
    public final void cropTile(ImageView imageView, int x, int y) {
        AnimMath.setSize(imageView, halfWidth, halfHeight);

        imageView.setX(x);
        imageView.setY(y);

        imageView.setImageBitmap(BitmapHelper.crop(scaledBitmap, x, y, halfWidth, halfHeight));
    }
}
