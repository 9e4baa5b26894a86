/*
 * Reacts to focus changes on one row of the text-editing list. On gaining focus it marks the row
 * as selected in the shared edit session and opens the soft keyboard if the session records it as
 * hidden. It then scrolls the row into view and expands the location area. On losing focus it
 * collapses and empties the row's suggestion holder.
 */
package app.frame;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

public class EditFocusListener implements View.OnFocusChangeListener {
    public final FrameEditClickListener clickListener;
    public final int index;
    public final View itemView;
    public final LinearLayout suggestionHolder;

    public EditFocusListener(FrameEditClickListener clickListener, int index, View itemView, LinearLayout suggestionHolder) {
        this.clickListener = clickListener;
        this.index = index;
        this.itemView = itemView;
        this.suggestionHolder = suggestionHolder;
    }

    @Override // android.view.View.OnFocusChangeListener
    public void onFocusChange(View view, boolean hasFocus) {
        // Set only when this call opened the keyboard; otherwise the scroller already has its
        // final height and can scroll at once.
        boolean keyboardShown = false;
        if (hasFocus) {
            LocationEditor editSession = clickListener.renderer.editSession;
            editSession.selectedIndex = index;
            if (!editSession.keyboardVisible) {
                InputMethodManager inputMethodManager = editSession.inputMethodManager;
                if (inputMethodManager != null) {
                    // keyboardVisible changes only when a manager exists, so without one every
                    // focus change takes the direct-scroll branch.
                    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                    clickListener.renderer.editSession.keyboardVisible = true;
                    keyboardShown = true;
                }
            }
            // once the keyboard has shrunk the scroller, scroll to the item
            if (keyboardShown) {
                // Height before the keyboard resizes the scroller; KeyboardLayoutListener compares
                // later heights against it.
                int currentHeight = clickListener.renderer.editSession.contentsScroller.getHeight();
                clickListener.renderer.editSession.contentsScroller.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this, currentHeight));
            } else {
                clickListener.renderer.editSession.contentsScroller.scrollToChild(itemView);
            }
            editSession.expandLocation();
            return;
        }
        // The holder animates from its current height to 0, and its suggestion views are dropped.
        clickListener.renderer.editSession.animateHeight(suggestionHolder.getHeight(), 0, suggestionHolder);
        suggestionHolder.removeAllViews();
    }
}
