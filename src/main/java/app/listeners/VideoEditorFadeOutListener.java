/*
 * Animator listener for the video editor that acts only when an animation ends. It then hides the
 * animated view and returns it to its starting Y position and full opacity, restores the opacity
 * of a second view, and re-enables scrolling on the editor's feature strip. The other callbacks do
 * nothing.
 */
package app.listeners;

import android.animation.Animator;
import android.view.View;

import com.galrono.slideshowmaker.videomaker.activity.VideoEditorActivity;

public class VideoEditorFadeOutListener implements Animator.AnimatorListener {
    /**
     * Y position that the animated view is moved back to once the animation ends.
     */
    public final float startY;
    public final VideoEditorActivity activity;
    public final View view;
    /**
     * Second view whose alpha is reset to fully opaque when the animation ends.
     */
    public final View otherView;

    public VideoEditorFadeOutListener(VideoEditorActivity activity, View view, float startY, View otherView) {
        this.activity = activity;
        this.view = view;
        this.startY = startY;
        this.otherView = otherView;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // no implementation required
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Hiding the view before resetting its position and alpha means the reset is not visible,
        // and its next appearance starts from the original state.
        view.setVisibility(View.GONE);
        view.setY(startY);
        view.setAlpha(1.0f);
        otherView.setAlpha(1.0f);
        // scrollEnabled is set last, after both views are back in their resting state.
        activity.featureStripController.scrollEnabled = true;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        // no implementation required
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // no implementation required
    }
}
