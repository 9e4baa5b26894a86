/*
 * Handles a click by fading the activity's ad container from opaque to transparent over 50 ms.
 * After a matching 50 ms delay on the clicking thread's looper, it removes the container's views
 * and clears the shared AppOpenManagerNew.adShowing flag.
 */
package app.gallery;

import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;

import com.galrono.slideshowmaker.videomaker.Gallery.CustomGalleryActivity;
import com.galrono.slideshowmaker.videomaker.ads.AppOpenManagerNew;

/**
 * Fades out the ad container, then clears it and marks that no ad is showing.
 */
public class AnimatedClearClickListener implements View.OnClickListener {
    public final CustomGalleryActivity activity;

    public AnimatedClearClickListener(CustomGalleryActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AnimationSet fadeOutAnimation = new AnimationSet(false);
        fadeOutAnimation.addAnimation(new AlphaAnimation(1.0f, 0.0f));
        fadeOutAnimation.setDuration(50L);
        activity.interAdContainer.startAnimation(fadeOutAnimation);

        // The delay equals the animation duration, so the views are removed only after the fade
        // has played out.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                activity.interAdContainer.removeAllViews();
                AppOpenManagerNew.adShowing = false;
            }
        }, 50);
    }
}
