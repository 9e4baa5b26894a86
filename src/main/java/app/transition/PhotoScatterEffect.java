/*
 * Cuts five overlapping pieces out of the current photo, each backed by a white card, over a full
 * view of the next photo. Up to progress 0.3, the cards grow past their pieces so a white border
 * appears. After that, each piece and its card slide together toward an off-screen target. Both
 * phases read the per-piece rects built in setUpViews, so that call must come first.
 */
package app.transition;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galrono.slideshowmaker.videomaker.utils.AnimMath;
import anim.Interpolator;
import geometry.RelativeRect;

public class PhotoScatterEffect extends BaseTransition {

    /**
     * Must stay at 5 or below, since only indices 0 to 4 get a rect.
     */
    public int count = 5;

    public View[] containers;
    public ImageView[] images;
    public RelativeRect[] rects;

    public PhotoScatterEffect(Context context, ViewGroup container, int duration, int modeCount) {
        super(context, container, modeCount);
    }

    @Override
    public void setUpViews(Bitmap current, Bitmap next, int videoWidth, int videoHeight, float scaleWidth, float scaleHeight) {
        super.setUpViews(current, next, videoWidth, videoHeight, scaleWidth, scaleHeight);

        containers = new View[count];
        images = new ImageView[count];
        rects = new RelativeRect[count];

        // Full-size next photo under all the pieces. It is revealed as they leave.
        ImageView s = new ImageView(context);
        container.addView(s);
        s.setImageBitmap(next);

        for (int i = 0; i < count; i++) {
            if (i == 0) {
                // The x and width fields are read as fractions of the width, and y and height as
                // fractions of the height. The same fractions place the views and crop the bitmap.
                rects[i] = new RelativeRect(0f, 0f, 0.65f, 0.6f);
            } else if (i == 1) {
                rects[i] = new RelativeRect(0.6f, 0.5f, 0.4f, 0.5f);
            } else if (i == 2) {
                rects[i] = new RelativeRect(0.45f, 0f, 0.55f, 0.6f);
            } else if (i == 3) {
                rects[i] = new RelativeRect(0f, 0.45f, 0.65f, 0.55f);
            } else if (i == 4) {
                rects[i] = new RelativeRect(0.25f, 0.7f, 0.4f, 0.3f);
            }
        }

        for (int i = 0; i < count; i++) {
            // The card is added just before its image and has the same size and position, so it
            // stays hidden until it is scaled up.
            containers[i] = new View(context);
            container.addView(containers[i]);

            images[i] = new ImageView(context);
            container.addView(images[i]);

            RelativeRect r = rects[i];
            AnimMath.setSize(containers[i], (int) (r.width * width), (int) (r.height * height));
            AnimMath.setSize(images[i], (int) (r.width * width), (int) (r.height * height));

            containers[i].setX(r.x * width);
            containers[i].setY(r.y * height);

            images[i].setX(r.x * width);
            images[i].setY(r.y * height);

            containers[i].setBackgroundColor(Color.WHITE);
            // The crop uses the bitmap's own size rather than the view size, so each fraction
            // selects the same region of the source photo whatever the two sizes are.
            float w = current.getWidth(), h = current.getHeight();
            images[i].setImageBitmap(
                    Bitmap.createBitmap(
                            current,
                            (int) (r.x * w), (int) (r.y * h), (int) (r.width * w), (int) (r.height * h)
                    )
            );
        }
    }

    @Override
    public void applyProgress(float progress) {
        this.easedProgress = Interpolator.interpolate(progress);

        // Example, width 1080: the border is 43.2 pixels.
        float border = width * 0.04f;

        if (progress <= 0.3f) {
            this.easedProgress = interpolate(0f, 0.3f, progress, "accdec");

            for (int i = 0; i < count; i++) {
                float w = containers[i].getLayoutParams().width;
                float h = containers[i].getLayoutParams().height;

                // The scale adds one border width to the card's size. For piece 0 (702 wide),
                // xScale is 745.2 / 702, about 1.06.
                float xScale = (w + border) / w;
                float yScale = (h + border) / h;

                containers[i].setScaleX(AnimMath.lerp(1f, xScale, this.easedProgress));
                containers[i].setScaleY(AnimMath.lerp(1f, yScale, this.easedProgress));
            }
        } else {
            this.easedProgress = interpolate(0.3f, 0.7f, progress, "accdec");

            // a piece that sets only one target keeps the other from the previous piece
            float toX = 0, toY = 0;

            // Tracing the carried targets: piece 1 reuses piece 0's toX, so it slides left at its
            // own y. Piece 2 reuses height times 0.5 from piece 1 while leaving to the right.
            // Piece 3 reuses toX from piece 2 and also leaves to the right. Piece 4 keeps its x
            // and drops below the bottom edge.
            for (int i = 0; i < count; i++) {
                float w = images[i].getLayoutParams().width;
                float h = images[i].getLayoutParams().height;

                RelativeRect r = rects[i];

                if (i == 0) {
                    toX = -(w + border);
                    toY = -(h + border);
                } else if (i == 1) {
                    toY = height * r.y;
                } else if (i == 2) {
                    toX = width + border;
                } else if (i == 3) {
                    toY = height * r.y;
                } else if (i == 4) {
                    toX = r.x * width;
                    toY = height + border;
                } else {
                    toX = 0;
                    toY = 0;
                }

                // The card and the image get the same start and target, so the white border
                // travels with its piece.
                containers[i].setX(AnimMath.lerp(r.x * width, toX, this.easedProgress));
                containers[i].setY(AnimMath.lerp(r.y * height, toY, this.easedProgress));

                images[i].setX(AnimMath.lerp(r.x * width, toX, this.easedProgress));
                images[i].setY(AnimMath.lerp(r.y * height, toY, this.easedProgress));
            }
        }

        super.applyProgress(progress);
    }
}
