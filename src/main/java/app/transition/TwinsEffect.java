/*
 * Brings the next photo in as two masked halves that slide from opposite corners and meet over the
 * current photo. The masks are loaded when the object is created, setUpViews cuts the halves, and
 * applyProgress eases the progress once to move both halves together. A full copy of the next
 * photo is also kept in the hidden base-class view secondView.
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

public class TwinsEffect extends BaseTransition {

    /**
     * Loaded when each instance is created, before setUpViews, since setUpViews needs both masks.
     */
    public Bitmap downMask = BitmapLoader.load(R.drawable.mask_twins_down);
    public Bitmap upMask =  BitmapLoader.load(R.drawable.mask_twins_up);
    public ImageView baseImage;
    public ImageView upperPiece;
    public ImageView lowerPiece;

    public TwinsEffect(Context context, ViewGroup container, int duration, int modeCount) {
        super(context, container, modeCount);
    }

    @Override
    public void setUpViews(Bitmap current, Bitmap next, int videoWidth, int videoHeight, float scaleWidth, float scaleHeight) {
        super.setUpViews(current, next, videoWidth, videoHeight, scaleWidth, scaleHeight);

        baseImage = new ImageView(context);
        // secondView is a base-class field, added hidden with the next photo.
        secondView = new ImageView(context);

        upperPiece = new ImageView(context);
        lowerPiece = new ImageView(context);

        container.addView(baseImage);
        container.addView(secondView);
        // Takes part in no layout while GONE. Only the two masked pieces show the next photo
        // during the slide.
        secondView.setVisibility(View.GONE);

        container.addView(upperPiece);
        container.addView(lowerPiece);

        baseImage.setImageBitmap(current);

        secondView.setImageBitmap(next);

        // The same next photo is masked twice. Each piece keeps only its mask's share of the
        // image.
        upperPiece.setImageBitmap(BitmapHelper.applyMask(next, upMask));
        lowerPiece.setImageBitmap(BitmapHelper.applyMask(next, downMask));
    }

    @Override
    public void applyProgress(float progress) {
        this.easedProgress = Interpolator.interpolate(progress);

        // Example, width 1080 and eased value 0.5: the upper piece is at x -540 and the lower at x
        // 540. Both reach 0 together.
        upperPiece.setX(AnimMath.lerp(-width, 0, this.easedProgress));
        upperPiece.setY(AnimMath.lerp(-height, 0, this.easedProgress));

        lowerPiece.setX(AnimMath.lerp(width, 0, this.easedProgress));
        lowerPiece.setY(AnimMath.lerp(height, 0, this.easedProgress));

        // Receives the raw progress, not the eased value used for the pieces above.
        animate(0.7f, 0.3f, progress, "accdec");
        super.applyProgress(progress);
    }
}
