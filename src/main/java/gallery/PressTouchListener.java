/*
 * A touch listener that changes only the view's alpha and holds no state, so one instance can
 * serve many buttons.
 */
package gallery;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dims a button while it is pressed. It returns false, so the view's own click still fires.
 */
public class PressTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Down dims the view to 60%, and up or cancel restores full opacity, so a finger
                // that slides off still undims it when the gesture ends.
                view.setAlpha(0.6f);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.setAlpha(1.0f);
                break;
        }
        return false;
    }
}
