/*
 * A ScrollView whose automatic jump to a focused or resized child can be switched off, while an
 * explicit smooth scroll to a given child is still possible. The flag gates the overridden delta
 * calculation, and scrollToChild bypasses the flag by calling the parent implementation directly.
 */
package com.galrono.slideshowmaker.videomaker.CustomView;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class MyCustomScrollView extends ScrollView {
    public boolean autoScrollToChildEnabled = false;

    public MyCustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void scrollToChild(View view) {
        Rect childRect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        int dy = super.computeScrollDeltaToGetChildRectOnScreen(childRect);
        smoothScrollBy(0, dy);
    }

    @Override
    public int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        // ScrollView uses this delta when focus moves or a child asks to be shown, so returning 0
        // leaves the scroll position where it is.
        if (autoScrollToChildEnabled)
            return super.computeScrollDeltaToGetChildRectOnScreen(rect);
        return 0;
    }

    public boolean getAutoScrollToChildEnabled() {
        return this.autoScrollToChildEnabled;
    }

    public void setAutoScrollToFocusedChild(boolean enabled) {
        this.autoScrollToChildEnabled = enabled;
    }
}
