/*
 * Wraps an AnimatorSet in a Runnable, so the animation can be posted to a handler or view and
 * started later on that thread.
 */
package app.listeners;

import android.animation.AnimatorSet;

import com.galrono.slideshowmaker.videomaker.activity.VideoEditorActivity;

public class AnimatorStartRunnable implements Runnable {
    public final AnimatorSet animatorSet;

    public AnimatorStartRunnable(VideoEditorActivity activity, AnimatorSet animatorSet) {
        this.animatorSet = animatorSet;
    }

    @Override
    public void run() {
        animatorSet.start();
    }
}
