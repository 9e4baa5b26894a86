/*
 * Turns the new slide in on a card that rotates 180 degrees while a blurred cross-fade of both
 * slides plays behind it. setUpViews builds a blurred back layer, then a flip layer on top holding
 * the old image as its back face and a mirrored new image as its front face, and picks the turn
 * direction; applyProgress must come after it. Each call rotates and scales the flip layer from
 * the eased progress, swaps faces at the halfway point and re-renders the blur.
 */
package app.transition;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.galrono.slideshowmaker.videomaker.R;
import com.galrono.slideshowmaker.videomaker.utils.AnimMath;
import imaging.BitmapHelper;
import anim.Interpolator;
import blur.BlurView;

public class FlipTransition extends BaseTransition {

    public ImageView baseView, frontView, backView;
    public FrameLayout flipLayer;
    public String direction = "";
    public BlurView blurView;
    public ImageView overlayView;
    public FrameLayout backLayer;

    public FlipTransition(Context context, ViewGroup container, int index, int duration) {
        super(context, container, duration);
    }

    @Override
    public void applyProgress(float progress) {
        easedProgress = Interpolator.interpolate(progress);
        overlayView.setAlpha(AnimMath.lerp(0, 1, easedProgress));
        blurView.invalidate(); // updates the blurred result

        if (direction.equals("right")) {
            // At eased .5 the turn is 90 degrees, edge-on to the camera, which is where the face
            // swap below happens.
            flipLayer.setRotationY(AnimMath.lerp(0, 180, easedProgress));
        }
        else if (direction.equals("left")) {
            flipLayer.setRotationY(AnimMath.lerp(0, -180, easedProgress));
        }
        else if (direction.equals("up")) {
            flipLayer.setRotationX(AnimMath.lerp(0, 180, easedProgress));
        }
        else if (direction.equals("down")) {
            flipLayer.setRotationX(AnimMath.lerp(0, -180, easedProgress));
        }

        // zoom in then out effect
        if (progress <= .5f) {
            // Both branches meet at .825 when the eased value is .5, so the layer dips toward .65
            // and returns to full size along one continuous curve.
            flipLayer.setScaleX(AnimMath.lerp(1, .65f, easedProgress));
            flipLayer.setScaleY(AnimMath.lerp(1, .65f, easedProgress));
        }
        else {
            flipLayer.setScaleX(AnimMath.lerp(.65f, 1, easedProgress));
            flipLayer.setScaleY(AnimMath.lerp(.65f, 1, easedProgress));
        }

        // Swapping faces while the layer is edge-on hides the change; easedProgress is overwritten
        // here only after the rotation and scale above have used it.
        if (easedProgress >= .5f) {
            frontView.setVisibility(View.VISIBLE);
            backView.setVisibility(View.GONE);
            easedProgress = interpolate(.5f, .5f, easedProgress, "accdec");
            frontView.setAlpha(AnimMath.lerp(.2f, 1, easedProgress));
        }
        else {
            frontView.setVisibility(View.GONE);
            backView.setVisibility(View.VISIBLE);
            easedProgress = interpolate(0, .5f, easedProgress, "accdec");
            backView.setAlpha(AnimMath.lerp(1, 0, easedProgress));
        }
        super.applyProgress(progress);
    }

    @Override
    public void setUpViews(Bitmap oldBitmap, Bitmap newBitmap, int width, int height, float scaleX, float scaleY) {
        super.setUpViews(oldBitmap, newBitmap, width, height, scaleX, scaleY);

        backLayer = new FrameLayout(context);
        blurView = new BlurView(context);
        flipLayer = new FrameLayout(context);

        container.addView(backLayer);
        AnimMath.setSize(backLayer, this.width, this.height);
        container.addView(blurView);
        blurView.setOverlayColor(ContextCompat.getColor(context, R.color.blurViewOverlayColorFlip));
        blurView.setBlurredView(backLayer);
        container.addView(flipLayer);

        baseView = new ImageView(context);
        overlayView = new ImageView(context);
        backLayer.addView(baseView);
        backLayer.addView(overlayView);

        frontView = new ImageView(context);
        backView = new ImageView(context);
        flipLayer.addView(frontView);
        flipLayer.addView(backView);

        ((ImageView) baseView).setImageBitmap(oldBitmap);
        overlayView.setImageBitmap(newBitmap);

        // A far camera distance, scaled by screen density, keeps the 3D turn from distorting
        // strongly as the layer's edge swings toward the viewer.
        flipLayer.setCameraDistance(context.getResources().getDisplayMetrics().density * 5500);

        // The base class's direction field is read right after setDirection(4) and mapped to a
        // turn name below.
        setDirection(4);
        // If the direction is outside 1 to 4, this direction stays empty, no rotation happens, and
        // flipBitmap receives an empty axis.
        switch (super.direction) {
            case 1: {
                direction = "right";
                break;
            }
            case 2: {
                direction = "left";
                break;
            }
            case 3: {
                direction = "up";
                break;
            }
            case 4: {
                direction = "down";
                break;
            }
        }

        // The new image is flipped on x for horizontal turns and on y for vertical ones, because a
        // 180-degree turn shows the layer's content mirrored; flipping it first makes it read the
        // right way round at the end.
        String axis = "";
        if (direction.equals("right") || direction.equals("left")) {
            axis = "x";
        }
        else if (direction.equals("up") || direction.equals("down")) {
            axis = "y";
        }
        ((ImageView) frontView).setImageBitmap(BitmapHelper.flipBitmap(newBitmap, axis));
        ((ImageView) backView).setImageBitmap(oldBitmap);

    }

}
