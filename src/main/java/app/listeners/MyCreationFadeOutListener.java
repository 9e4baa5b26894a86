/*
 * Click handler for the My Creation screen that fades out the interFrame container and then clears
 * it. After a short delay it empties the container and resets the shared adShowing flag.
 */
package app.listeners;

import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import com.galrono.slideshowmaker.videomaker.activity.MyCreationActivity;
import com.galrono.slideshowmaker.videomaker.ads.AppOpenManagerNew;

public class MyCreationFadeOutListener implements View.OnClickListener {
    public final MyCreationActivity activity;

    public MyCreationFadeOutListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {

        // Passing false lets each child animation keep its own interpolator instead of a shared
        // one.
        AnimationSet animationSet = new AnimationSet(false);
        Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        animationSet.addAnimation(fadeOut);
        // A duration set on the AnimationSet overrides the durations of its children, so the alpha
        // change from 1 to 0 runs in 50 ms.
        animationSet.setDuration(50L);
        activity.interFrame.startAnimation(animationSet);
        // The 30 ms delay is shorter than the 50 ms fade, so the views are removed and the flag is
        // cleared before the fade has fully played.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.interFrame.removeAllViews();
                AppOpenManagerNew.adShowing = false;
            }
        }, 30L);
    }
}
