/*
 * Slides a text message down from under a top bar and back up. The constructor finds both views
 * and, after layout, computes the two positions the message moves between. Each showMessage
 * cancels any animation still running, then plays a 200 ms show animation whose end starts a 200
 * ms hide that first waits 1000 ms.
 */
package gallery;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.galrono.slideshowmaker.videomaker.R;

public class SlidingNotification {


    // member vars
    public View topBar;
    public TextView messageText;
    public ObjectAnimator showAnimator;
    public ObjectAnimator hideAnimator;
    public float shownY;
    public float hiddenY;

    public SlidingNotification(View parentView) {
        topBar = parentView.findViewById(R.id.top_bar);
        messageText = parentView.findViewById(R.id.down_up_sliding_notification);
        
        topBar.post(new Runnable() {
            @Override
            public void run() {
                // Posted twice so the sizes are read after layout. Until then shownY and hiddenY
                // are 0, and a message animates from 0 to 0.
                messageText.post(new Runnable() {
                    @Override
                    public void run() {
                        // Example: a bar at y 0 and 150 high with a message 60 high gives shownY
                        // 87 and hiddenY 162.
                        shownY = topBar.getY() + topBar.getHeight() - messageText.getHeight() - 3;
                        hiddenY = shownY +  messageText.getHeight() + 15; 
                        messageText.setY(shownY);
                    }
                });
            }
        });
        
    }

    public void showMessage(String message) {

        // Order matters: cancelling a running show animation also fires its onAnimationEnd, which
        // starts the old hide animation, and the cancel below stops that one.
        if(showAnimator != null) {
            showAnimator.cancel();
        }

        if(hideAnimator != null) {
            hideAnimator.cancel();
        }

        messageText.setText(message);
        showAnimator = ObjectAnimator.ofFloat(messageText, "translationY", shownY, hiddenY);
        showAnimator.setInterpolator(new DecelerateInterpolator(2));

        // moves fast at first, then slows down toward the end

        showAnimator.setDuration(200);
        
        hideAnimator = ObjectAnimator.ofFloat(messageText, "translationY", hiddenY, shownY);
        hideAnimator.setInterpolator(new DecelerateInterpolator(2));
        hideAnimator.setStartDelay(1000);
        hideAnimator.setDuration(200);

        showAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) { }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Reads the field when the show animation ends, so it starts whichever hide
                // animator is current then.
                hideAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animator) { }

            @Override
            public void onAnimationRepeat(Animator animator) { }
        });

        showAnimator.start();
    }

}
