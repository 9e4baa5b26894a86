/*
 * Places a watermark image in a container and loops it between a still phase and a flip. The
 * constructor adds a weighted spacer and a frame holding two image views, sized from the video
 * width. startAnimation runs one phase, 2000 ms still or 600 ms turning the frame 180 degrees
 * about Y, and its end listener toggles flipping and calls startAnimation again. stopAnimation
 * ends the current phase without restarting. A stored purchase flag hides the whole view.
 */
package gallery;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galrono.slideshowmaker.videomaker.R;
import com.galrono.slideshowmaker.videomaker.utils.AnimMath;

import imaging.BitmapHelper;
import app.common.KeyBuilder;
import app.util.PrefsStore;

/**
 * Watermark animator.
 */
public class WatermarkView {

    /**
     * Counts phases 0, 1, 0 and so on. Images are assigned and the back image shown only when it
     * is 0, at the start of each still phase.
     */
    public int flipCount = 0;
    public boolean suppressLoop = false;
    public boolean showFirstImage = true;
    /**
     * When true, both views show the unflipped bitmap and the update listener returns early, so
     * phases still alternate but nothing turns.
     */
    public boolean noAnimation = false;

    public BitmapHelper bitmapHelper;
    public PrefsStore prefs;

    public ViewGroup container;
    public FrameLayout flipLayout;
    public ImageView frontImage;
    public ImageView backImage;
    public View spacer;
    public boolean flipping = false;

    public static Bitmap watermarkBitmap;
    public ValueAnimator animator;
    public float flipProgress;

    /**
     * Constructor.
     */
    public WatermarkView(Context context, View view, boolean noAnimation) {

        bitmapHelper = new BitmapHelper(context);
        this.noAnimation = noAnimation;
        
        prefs = new PrefsStore(context);

        // load the watermark bitmap
        watermarkBitmap = bitmapHelper.load(R.drawable.watermark);

        container = view.findViewById(R.id.water_mark_view);

        spacer = new View(context);
        container.addView(spacer);

        flipLayout = new FrameLayout(context);
        container.addView(flipLayout);

        frontImage = new ImageView(context);
        backImage = new ImageView(context);
        flipLayout.addView(frontImage);
        flipLayout.addView(backImage);

        // A far camera, scaled by density (3.0 gives 16500), limits perspective stretching during
        // the Y rotation.
        float cameraDist = 5500 * context.getResources().getDisplayMetrics().density;
        flipLayout.setCameraDistance(cameraDist);


        // Needs an exact pixel width: MATCH_PARENT (-1) divides to 0, giving the frame zero width
        // and height.
        int videoWidth = view.getLayoutParams().width;
        // The watermark is a quarter of the video wide, under a spacer that takes the rest.
        spacer.setLayoutParams(new LinearLayout.LayoutParams(0, 0, 1));
        // Integer math runs left to right: width 800 and a 400x100 bitmap give a frame 200 wide
        // and 200*100/400 = 50 high.
        flipLayout.setLayoutParams(new LinearLayout.LayoutParams(videoWidth / 4, videoWidth / 4 * watermarkBitmap.getHeight() / watermarkBitmap.getWidth()));

    }

    /**
     * Starts animation.
     */
    public void startAnimation() {

        // the watermark is hidden once its store pack has been purchased
        String packedId = Integer.toString(-259);
        // Checked at the start of every phase. A purchase therefore hides the watermark at the
        // next phase and, because no animator starts, ends the loop.
        boolean watermarkBought = prefs.getBoolean(KeyBuilder.builderOf("store_pack_purchased_").append(packedId).toString(), false);
        if(watermarkBought){
            container.setVisibility(View.GONE);
            return;
        }

        container.setVisibility(View.VISIBLE);

        if(flipCount == 0) {
            frontImage.setVisibility(View.GONE);
            backImage.setVisibility(View.VISIBLE);

            if(noAnimation) {
                frontImage.setImageBitmap(watermarkBitmap);
                backImage.setImageBitmap(watermarkBitmap);
            } else {
                if(showFirstImage) {
                    frontImage.setImageBitmap(BitmapHelper.flipBitmap(watermarkBitmap, "x"));
                    backImage.setImageBitmap(watermarkBitmap);
                } else {
                    frontImage.setImageBitmap(BitmapHelper.flipBitmap(watermarkBitmap, "x"));
                    backImage.setImageBitmap(watermarkBitmap);
                }
            }
            showFirstImage = !showFirstImage;
        }


        animator = ValueAnimator.ofFloat(0, 1);
        // A null interpolator means linear progress; easing is applied by hand in the update
        // listener.
        animator.setInterpolator(null);

        if(flipping) {
            animator.setDuration(600);
        } else {
            animator.setDuration(2000);
        }

        // add eased update handling
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animationProgress = (float) animation.getAnimatedValue() ;

                if(!flipping || noAnimation) {
                    return;
                }

                // flipping
                // cosine ease-in-out from 0 to 1
                flipProgress = (float) Math.cos( (animationProgress + 1) * Math.PI ) / 2.0f + 0.5f;
                flipLayout.setRotationY(AnimMath.lerp(0, 180, flipProgress));

                // Shrinks toward 0.65 in the first half of the time and grows back in the second;
                // flipProgress is 0.5 at the switch in both branches.
                if(animationProgress <= 0.5f) {
                    flipLayout.setScaleX(AnimMath.lerp(1, 0.65f, flipProgress));
                    flipLayout.setScaleY(AnimMath.lerp(1, 0.65f, flipProgress));
                } else {
                    flipLayout.setScaleX(AnimMath.lerp(0.65f, 1, flipProgress));
                    flipLayout.setScaleY(AnimMath.lerp(0.65f, 1, flipProgress));
                }

                // Swaps which image shows once the frame passes edge-on at 90 degrees.
                if(flipProgress < 0.5f) {
                    frontImage.setVisibility(View.GONE);
                    backImage.setVisibility(View.VISIBLE);
                } else {
                    frontImage.setVisibility(View.VISIBLE);
                    backImage.setVisibility(View.GONE);
                }
            }
        });

        // add finish listener
        animator.addListener(new ValueAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // stopAnimation sets suppressLoop before end(), which calls this synchronously, so
                // no next phase starts.
                if(!suppressLoop) {
                    flipping = !flipping;
                    flipCount++;

                    if(flipCount == 2) {
                        flipCount = 0;
                    }

                    // Resets rotation after a flip so the next phase starts face-on.
                    flipLayout.setRotationY(0);
                    startAnimation();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animator.start();
    }

    /**
     * Stops animation.
     */
    public void stopAnimation() {
        // end() jumps to the final value and fires onAnimationEnd before the flag is cleared. The
        // loop resumes only on a later startAnimation call.
        suppressLoop = true;
        if(animator != null) {
            animator.end();
        }
        suppressLoop = false;
    }

}
