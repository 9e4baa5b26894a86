/*
 * Holds the Motion panel's switch and shows it on its toggle button. The constructor finds the
 * views and decides once whether the switch may be used. toggle flips active only when that is
 * allowed, and both the constructor and toggle end in showState, which sets the button's selected
 * state and label.
 */
package motion;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrono.slideshowmaker.videomaker.R;

/**
 * The editor's Motion panel: a toggle that turns the slideshow's zoom on and off. It starts on,
 * and can be used only when there is more than one photo.
 */
public class MotionController {
    public View motionView;
    public TextView toggleButton;
    /**
     * Whether the panel can be used at all.
     */
    public boolean enabled;
    /**
     * Whether the motion is on.
     */
    public boolean active = true;

    public MotionController(Context context, ViewGroup root, int imageCount) {
        motionView = root.findViewById(R.id.motion_view);
        toggleButton = root.findViewById(R.id.motion_toggle);
        enabled = imageCount > 1;
        toggleButton.setEnabled(enabled);
        showState();
    }

    /**
     * Turns the motion on when it is off and off when it is on.
     */
    public void toggle() {
        if (enabled) {
            active = !active;
        }
        showState();
    }

    public void showState() {
        // Both flags must hold: with imageCount 1, enabled is false and the button reads OFF even
        // while active stays true.
        boolean on = enabled && active;
        toggleButton.setSelected(on);
        toggleButton.setText(on ? "ON" : "OFF");
    }
}
