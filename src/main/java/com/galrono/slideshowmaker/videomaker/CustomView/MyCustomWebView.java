/*
 * A WebView whose touch handling can be turned off. While touchEnabled is false, every touch event
 * is refused, so the page cannot be scrolled, tapped or zoomed by touch.
 */
package com.galrono.slideshowmaker.videomaker.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class MyCustomWebView extends WebView {

    public boolean touchEnabled = true;

    public MyCustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (touchEnabled)
            return super.onTouchEvent(ev);
        // Returning false on ACTION_DOWN also means the view gets no further events of that
        // gesture.
        return false;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }
}
