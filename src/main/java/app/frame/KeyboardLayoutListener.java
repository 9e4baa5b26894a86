/*
 * Waits for the edit scroller to shrink after the keyboard opens, then scrolls the focused row
 * into view and unregisters itself.
 */
package app.frame;

import android.view.ViewTreeObserver;

public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int height;
    public final EditFocusListener focusListener;

    public KeyboardLayoutListener(EditFocusListener focusListener, int height) {
        this.focusListener = focusListener;
        this.height = height;
    }

    @Override
    public void onGlobalLayout() {
        int diff = height - focusListener.clickListener.renderer.editSession.contentsScroller.getHeight();
        // Layout passes that shrink the scroller by 40 px or less are ignored; for example, a
        // change from 1200 to 700 triggers the scroll.
        if (diff > 40) {
            focusListener.clickListener.renderer.editSession.contentsScroller.scrollToChild(focusListener.itemView);
            focusListener.clickListener.renderer.editSession.contentsScroller.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
