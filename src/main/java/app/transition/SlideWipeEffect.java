/*
 * Wipes from the current photo to the next by shrinking a clipping frame. The frame holds the
 * current photo and lies over a frame with the next photo. The base-class direction picks whether
 * width or height shrinks. setUpViews must run first, because applyProgress resizes the right
 * frame it created.
 */
package app.transition;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galrono.slideshowmaker.videomaker.utils.AnimMath;
import anim.Interpolator;

public class SlideWipeEffect extends BaseTransition {

    public ImageView leftImage;

    public FrameLayout leftFrame;

    public ImageView rightImage;

    public FrameLayout rightFrame;

    public SlideWipeEffect(Context context, ViewGroup container, int duration, int modeCount) {
        super(context, container, modeCount);
    }

    @Override
    public void setUpViews(Bitmap current, Bitmap next, int videoWidth, int videoHeight, float scaleWidth, float scaleHeight) {
        super.setUpViews(current, next, videoWidth, videoHeight, scaleWidth, scaleHeight);

        leftFrame = new FrameLayout(context);
        rightFrame = new FrameLayout(context);

        leftImage = new ImageView(context);
        rightImage = new ImageView(context);

        container.addView(leftFrame);
        container.addView(rightFrame);

        leftFrame.addView(leftImage);
        rightFrame.addView(rightImage);

        AnimMath.setSize(leftImage, width, height);
        AnimMath.setSize(rightImage, width, height);

        // The left frame is added first, so the next photo lies under the current one in the right
        // frame.
        leftImage.setImageBitmap(next);
        rightImage.setImageBitmap(current);

        setDirection(2);
    }

    @Override
    public void applyProgress(float progress) {

        this.easedProgress = Interpolator.interpolate(progress);

        // setDirection(2) has left the direction at 1 (the width shrinks) or 2 (the height).
        switch (direction) {
            case 0:
                break;
            case 1:
                // The image inside keeps its full size, so shrinking the frame clips the photo
                // rather than squeezing it. Example, width 1080 and eased value 0.25: the frame
                // becomes 810 wide.
                rightFrame.getLayoutParams().width = (int) AnimMath.lerp(width, 0, this.easedProgress);
                // Changing the LayoutParams fields directly does not by itself lay the view out
                // again. This call makes the new size take effect.
                rightFrame.requestLayout();
                break;
            case 2:
                rightFrame.getLayoutParams().height = (int) AnimMath.lerp(height, 0, this.easedProgress);
                rightFrame.requestLayout();
                break;
        }

        super.applyProgress(progress);
    }
}
