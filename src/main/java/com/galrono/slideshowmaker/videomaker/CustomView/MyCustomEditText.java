/*
 * A multi-line text field that keeps vertical drags for itself instead of letting an enclosing
 * scrolling parent take them. On a press it records the raw Y position. On later events it asks
 * its parent not to intercept before handing the event to the normal EditText handling, so typing,
 * cursor placement and its own text scrolling still work.
 */
package com.galrono.slideshowmaker.videomaker.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class MyCustomEditText extends AppCompatEditText {
    /**
     * Raw screen Y of the last ACTION_DOWN. It is set only on a press, so every move in a gesture
     * is compared with the starting point rather than with the previous move.
     */
    public float lastTouchY;

    public MyCustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Largest scrollY the text can reach: the laid-out text height minus the visible height inside
     * the paddings, floored at 0. For example, a 500px layout in a 300px view with 20px top and
     * bottom padding gives 500 - 260 = 240. getLayout() is null until the text has been laid out,
     * so this needs a measured view.
     */
    public int getMaxYScroll() {
        int layoutHeight = getLayout().getHeight();
        int contentHeight = (layoutHeight - (getHeight() - getPaddingTop() - getPaddingBottom()));
        if (contentHeight < 0)
            contentHeight = 0;
        return contentHeight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float crtX, crtY;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                crtX = ev.getRawX();
                crtY = ev.getRawY();
                lastTouchY = crtY;
                break;
            case MotionEvent.ACTION_MOVE:
                crtX = ev.getRawX();
                crtY = ev.getRawY();
                // Equal Y values set neither flag, so a purely horizontal move counts as neither
                // up nor down.
                boolean isMovingUp = crtY < lastTouchY;
                boolean isMovingDown = crtY > lastTouchY;
        /* Keep the touch while the text can still scroll in the drag direction */
                if (hasFocus()
                        && ((isMovingUp && getScrollY() != getMaxYScroll())
                        || (isMovingDown && getScrollY() != 0)))
                    getParent().requestDisallowInterceptTouchEvent(true);
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            default:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
        }

        return super.onTouchEvent(ev);
    }
}
