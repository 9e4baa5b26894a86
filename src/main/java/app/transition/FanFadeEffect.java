/*
 * Brings in the next photo over the current one through three stacked frames that widen from the
 * horizontal centre. Each frame holds a full-size copy of the next photo at its own opacity.
 * setUpViews must run before applyProgress, because applyProgress resizes the frames it built and
 * shifts each image against its frame so the visible slice stays lined up with the container.
 */
package app.transition;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galrono.slideshowmaker.videomaker.utils.AnimMath;

public class FanFadeEffect extends BaseTransition{

    /**
     * Added to the container before the frames, so the current photo is drawn beneath all of them.
     */
    public ImageView baseImage;
    public int count = 3;
    public ImageView[] images;
    public FrameLayout[] frames;

    public FanFadeEffect(Context context, ViewGroup container, int duration, int modeCount) {
        super(context, container, modeCount);
    }

    @Override
    public void setUpViews(Bitmap current, Bitmap next, int videoWidth, int videoHeight, float scaleWidth, float scaleHeight) {
        super.setUpViews(current, next, videoWidth, videoHeight, scaleWidth, scaleHeight);

        baseImage = new ImageView(context);
        container.addView(baseImage);
        baseImage.setImageBitmap(current);

        frames = new FrameLayout[count];
        images = new ImageView[count];

        for (int i = 0; i < count; i++) {
            frames[i] = new FrameLayout(context);
            container.addView(frames[i]);

            images[i] = new ImageView(context);
            frames[i].addView(images[i]);
            AnimMath.setSize(images[i], width, height);
            images[i].setImageBitmap(next);

            // Only indices 0 to 2 get an alpha. Frames added later draw on top, so the fully
            // opaque frame is uppermost. A count above 3 would leave the extra frames at the
            // default opacity and at offset 0 in applyProgress.
            if (i == 0) {
                frames[i].setAlpha(0.4f);
            } else if (i == 1){
                frames[i].setAlpha(0.7f);
            } else if (i == 2) {
                frames[i].setAlpha(1f);
            }
        }
    }

    @Override
    public void applyProgress(float progress) {
        this.easedProgress = progress;

        for (int i = 0; i < count; i++) {
            float oneSideSize = 0;
            if (i == 0) oneSideSize = 0;
            else if (i == 1) oneSideSize = 0.1f;
            else if (i == 2) oneSideSize = 0.2f;

            if (i != 0) {
                // The offset passed as the first argument to interpolate is the only per-frame
                // input. Example, width 1080 and eased value 0.5: shareArea is 540, areaSize 270,
                // the frame x is 270 and the image x is -270. The image's left edge therefore
                // stays at container x 0, and the frame shows only the middle of the photo.
                float shareArea = AnimMath.lerp(0, width, interpolate(oneSideSize, 0.8f, this.easedProgress, "accdec"));

                float areaSize = shareArea / 2f;
                float center = width / 2f;

                AnimMath.setSize(frames[i], shareArea, height);
                frames[i].setX(center - areaSize);
                images[i].setX(areaSize - center);
            } else {

                // Same arithmetic as the other frames, with an offset of 0.
                float shareArea = AnimMath.lerp(0, width, interpolate(0, 0.8f, this.easedProgress, "accdec"));
                float areaSize = shareArea / 2f;
                float center = width / 2f;
                AnimMath.setSize(frames[i], shareArea, height);
                frames[i].setX(center - areaSize);
                images[i].setX(areaSize - center);
            }
        }

        super.applyProgress(progress);
    }
}
