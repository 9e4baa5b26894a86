/*
 * Restarts a text element's blink: resets its counter, shows the backdrop and starts the
 * alternating fade steps.
 */
package app.frame;

import android.view.View;

public class BlinkStarter implements Runnable {
    public final FrameTextBlinker blinker;

    public BlinkStarter(FrameTextBlinker blinker) {
        this.blinker = blinker;
    }

    @Override
    public void run() {
        blinker.blinkCount = 0;
        blinker.backdropView.setVisibility(View.VISIBLE);
        blinker.blink();
    }
}
