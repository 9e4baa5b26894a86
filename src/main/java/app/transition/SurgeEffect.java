/*
 * Sweeps six thin diagonal bands across the frame, each carrying blurred slices of both photos.
 * Two large squares turned by -45 degrees hold copies of the current photo and are moved in the
 * second phase. applyProgress first slides every band along the diagonal on a staggered schedule,
 * then swaps the base photo to the next one once progress passes 0.45. After that it pushes the
 * split halves inside each band apart. The views are found again by string tags, so setUpViews
 * must run first and the tags must match in both methods.
 */
package app.transition;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.filters.RenderScriptBlur;
import com.galrono.slideshowmaker.videomaker.utils.AnimMath;

public class SurgeEffect extends BaseTransition {

    public ImageView basePhoto;
    public FrameLayout[] surgeFrames;
    public ImageView upperPhoto;
    public ImageView lowerPhoto;
    public FrameLayout upperFrame;
    public FrameLayout lowerFrame;
    /**
     * Length of the frame's diagonal. It sizes the rotated squares and the bands so they can cover
     * the frame corner to corner at 45 degrees.
     */
    public float diagonal;
    public Bitmap nextBitmap;
    public int count = 6;

    public RenderScriptBlur blurHelper;

    public SurgeEffect(Context context, ViewGroup container, int duration, int modeCount) {
        super(context, container, modeCount);

        blurHelper = new RenderScriptBlur(context);
    }

    @Override
    public void setUpViews(Bitmap current, Bitmap next, int videoWidth, int videoHeight, float scaleWidth, float scaleHeight) {
        super.setUpViews(current, next, videoWidth, videoHeight, scaleWidth, scaleHeight);

        // Example, 1080x1920: the diagonal is about 2203.
        diagonal = (float) Math.sqrt(Math.pow(height, 2) + Math.pow(width, 2));

        nextBitmap = next;

        basePhoto = new ImageView(context);
        container.addView(basePhoto);
        basePhoto.setImageBitmap(current);

        upperFrame = new FrameLayout(context);
        container.addView(upperFrame);
        // The frame is turned by -45 degrees and its photo by +45, so the photo shows upright
        // inside a diagonal square.
        AnimMath.setSize(upperFrame, diagonal, diagonal);
        upperFrame.setRotation(-45f);

        upperPhoto = new ImageView(context);
        upperFrame.addView(upperPhoto);
        AnimMath.setSize(upperPhoto, width, height);
        upperPhoto.setRotation(+45f);
        upperPhoto.setImageBitmap(current);

        lowerFrame = new FrameLayout(context);
        container.addView(lowerFrame);
        AnimMath.setSize(lowerFrame, diagonal, diagonal);
        lowerFrame.setRotation(-45f);

        lowerPhoto = new ImageView(context);
        lowerFrame.addView(lowerPhoto);
        AnimMath.setSize(lowerPhoto, width, height);
        lowerPhoto.setRotation(+45f);
        lowerPhoto.setImageBitmap(current);

        // Both blurred bitmaps are made once here and shared by all six bands.
        Bitmap blurredCurrent = blurHelper.blur(current, 4f);
        Bitmap blurredNext = blurHelper.blur(next, 4f);

        surgeFrames = new FrameLayout[count];

        for (int i = 0; i < count; i++) {
            surgeFrames[i] = new FrameLayout(context);
            container.addView(surgeFrames[i]);

            // Bands 1 and 4 are shorter. With a 2203 diagonal, most bands are about 3084 long and
            // those two about 2644.
            float len = 1.4f;
            if (i == 1 || i == 4) {
                len = 1.2f;
            }

            float fullSize = diagonal * len;

            // Each band is 7% of its length thick, about 216 pixels for the longer bands.
            AnimMath.setSize(surgeFrames[i], fullSize, fullSize * 0.07f);
            surgeFrames[i].setRotation(-45f);

            FrameLayout mainContainer = new FrameLayout(context);
            surgeFrames[i].addView(mainContainer);
            AnimMath.setSize(mainContainer, fullSize, fullSize);
            // Each tag must match the lookup string in applyProgress exactly, or findViewWithTag
            // returns null there.
            mainContainer.setTag("main_container_in_surge_view");

            float innerSize = fullSize / 2f;
            float innerDiagonal = (float) Math.sqrt(Math.pow(innerSize, 2) + Math.pow(innerSize, 2));

            ImageView comingPhoto = new ImageView(context);
            mainContainer.addView(comingPhoto);
            AnimMath.setSize(comingPhoto, innerDiagonal, innerDiagonal);
            setSize(comingPhoto, innerSize, innerSize);
            comingPhoto.setRotation(45f);
            comingPhoto.setTag("coming_image_view_in_main_container");
            comingPhoto.setImageBitmap(blurredNext);

            FrameLayout currentPhotoUpperPartHolder = new FrameLayout(context);
            mainContainer.addView(currentPhotoUpperPartHolder);
            AnimMath.setSize(currentPhotoUpperPartHolder, fullSize, innerSize);
            currentPhotoUpperPartHolder.setTag("present_image_upper_part_holder_in_main_container");

            ImageView currentPhotoUpperPart = new ImageView(context);
            currentPhotoUpperPartHolder.addView(currentPhotoUpperPart);
            AnimMath.setSize(currentPhotoUpperPart, innerDiagonal, innerDiagonal);
            currentPhotoUpperPart.setRotation(+45f);
            currentPhotoUpperPart.setTag("present_image_upper_part");
            currentPhotoUpperPart.setImageBitmap(blurredCurrent);

            FrameLayout currentPhotoLowerPartHolder = new FrameLayout(context);
            mainContainer.addView(currentPhotoLowerPartHolder);
            AnimMath.setSize(currentPhotoLowerPartHolder, fullSize, innerSize);
            currentPhotoLowerPartHolder.setTag("present_image_lower_part_holder_in_main_container");

            ImageView currentPhotoLowerPart = new ImageView(context);
            currentPhotoLowerPartHolder.addView(currentPhotoLowerPart);
            AnimMath.setSize(currentPhotoLowerPart, innerDiagonal, innerDiagonal);
            currentPhotoLowerPart.setRotation(+45f);
            currentPhotoLowerPart.setTag("present_image_lower_part");
            currentPhotoLowerPart.setImageBitmap(blurredCurrent);

        }
    }

    @Override
    public void applyProgress(float progress) {

        this.easedProgress = progress;

        for (int i = 0; i < count; i++) {
            float distance = 0;
            if (i == 0 || i == 3) {
                distance = 0f;
            } else if (i == 1 || i == 4) {
                distance = 0.06f;
            } else if (i == 2 || i == 5) {
                distance = 0.12f;
            } else {
                distance = 0.06f;
            }

            // Bands 0 and 3, 1 and 4, and 2 and 5 share an offset of 0, 0.06 and 0.12, so each
            // pair moves together and the pairs follow one after another.
            float i2 = interpolate(distance, 0.88f, this.easedProgress, "accdec");

            // The band thickness divided by the square root of 2. Example: a 216-pixel band gives
            // about 153, so x runs from about -153 to 1233 for width 1080.
            float d = (float) Math.sqrt(Math.pow(surgeFrames[i].getLayoutParams().height, 2) / 2f);

            float startPos = -d;
            float endPos = width + d;

            float x = AnimMath.lerp(startPos, endPos, i2);

            // Bands 3 to 5 take the same path in reverse, from end to start.
            if (i > 2) {
                x = AnimMath.lerp(endPos, startPos, i2);
            }

            setSize(surgeFrames[i], x, x);

            View mainContainer = surgeFrames[i].findViewWithTag("main_container_in_surge_view");

            // The main container moves from just below the band's thickness to minus its own
            // height, scrolling its contents through the thin band.
            float start = surgeFrames[i].getLayoutParams().height;
            float end = -mainContainer.getLayoutParams().height;

            float y = AnimMath.lerp(start, end, i2);

            if (i > 2) {
                y = AnimMath.lerp(end, start, i2);
            }

            mainContainer.setY(y);

        }

        // A second eased value, passed 0.45 as its first argument to match the base-photo swap
        // threshold below.
        float i2 = interpolate(0.45f, 0.22000001f, this.easedProgress, "accdec");

        // The tag marks the swap as done, so the bitmap is set only once. A later progress below
        // 0.45 does not bring the current photo back.
        if (this.easedProgress > 0.45f && basePhoto.getTag() == null) {
            basePhoto.setImageBitmap(nextBitmap);
            basePhoto.setTag("new_image_set");
        }

        for (int i = 0; i < count; i++) {

            // Each lookup relies on the tags set in setUpViews. These views are looked up again on
            // every call.
            View mainContainer = surgeFrames[i]
                    .findViewWithTag("main_container_in_surge_view");

            View upperPart = mainContainer
                    .findViewWithTag("present_image_upper_part_holder_in_main_container");

            View innerUpperPart = upperPart
                    .findViewWithTag("present_image_upper_part");

            View lowerPart = mainContainer
                    .findViewWithTag("present_image_lower_part_holder_in_main_container");

            View innerLowerPart = lowerPart
                    .findViewWithTag("present_image_lower_part");

            // The two halves of the current photo part. Example, main container 3084 wide: the
            // upper holder goes from y 0 to -1542 and the lower one from 1542 to 3084, opening a
            // gap that shows the blurred next photo.
            upperPart.setY(AnimMath.lerp(0, -upperPart.getLayoutParams().height, i2));
            setSize(innerUpperPart, upperPart.getLayoutParams().width / 2f, AnimMath.lerp(upperPart.getLayoutParams().height, upperPart.getLayoutParams().height * 2f, i2));

            lowerPart.setY(AnimMath.lerp(mainContainer.getLayoutParams().width / 2f, mainContainer.getLayoutParams().width, i2));
            setSize(innerLowerPart, lowerPart.getLayoutParams().width / 2f, AnimMath.lerp(0, -lowerPart.getLayoutParams().height, i2));

        }

        // Both large squares are driven by the same second-phase value as the band halves.
        float utypartx = AnimMath.lerp(0, -height / 2f, i2);
        setSize(upperFrame, utypartx, utypartx);
        float utypartxx = diagonal;
        setSize(upperPhoto, utypartxx / 2, AnimMath.lerp(utypartxx, utypartxx + utypartxx / 2, i2));

        float ltypartx = AnimMath.lerp(width, width + width / 2f, i2);
        setSize(lowerFrame, ltypartx, ltypartx);
        float ltypartxx = diagonal;
        setSize(lowerPhoto, ltypartxx / 2, AnimMath.lerp(0, -ltypartxx / 2, i2));

        super.applyProgress(progress);
    }
}
