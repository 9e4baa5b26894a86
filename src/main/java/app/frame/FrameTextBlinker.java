/*
 * Wraps one frame text in a FrameLayout that holds a ShadowTextView and, added after it, a
 * BackdropView, and adds the layout to the given root. The backdrop starts hidden. blink fades the
 * backdrop in or out by blinkCount's parity and calls itself again from each animation's end until
 * blinkCount reaches 6, then hides the backdrop. Callers reset blinkCount and show the backdrop
 * first, as BlinkStarter does.
 */
package app.frame;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import app.views.BackdropView;
import app.views.ShadowTextView;

public class FrameTextBlinker {
    public FrameLayout frameLayout;
    public ShadowTextView textView;
    public BackdropView backdropView;
    public int blinkCount = 0;
    public FrameTextBlinker(Context context, ViewGroup rootView) {
        frameLayout = new FrameLayout(context);
        frameLayout.setClipChildren(false);
        rootView.addView(frameLayout);
        textView = new ShadowTextView(context);
        backdropView = new BackdropView(context);
        frameLayout.addView(textView);
        frameLayout.addView(backdropView);
        textView.setGravity(Gravity.CENTER);
        // Font padding is off, so the text box follows the font metrics that FrameItemsRenderer
        // uses to compute its padding.
        textView.setIncludeFontPadding(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE);
        }
        backdropView.setVisibility(View.GONE);
    }

    public void blink() {
        float alpha1, alpha2;
        // Even counts fade in from 0 to 1 and odd counts fade out. Starting from 0, six steps give
        // three flashes that end transparent.
        if (blinkCount % 2 == 1) {
            alpha1 = 1f;
            alpha2 = 0f;
        } else {
            alpha1 = 0f;
            alpha2 = 1f;
        }
        backdropView.setAlpha(alpha1);
        backdropView.animate().alpha(alpha2).setDuration(150).setStartDelay(50)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        blinkCount++;
                        if (blinkCount < 6) {
                            blink();
                        } else backdropView.setVisibility(View.GONE);
                    }
                }).start();
    }
}
