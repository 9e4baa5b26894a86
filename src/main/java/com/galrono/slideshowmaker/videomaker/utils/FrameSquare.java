/*
 * Forces its height to equal its width by measuring with the width spec in both places.
 */
package com.galrono.slideshowmaker.videomaker.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout as tall as it is wide: one cell of the selected-images strip.
 */
public class FrameSquare extends FrameLayout {

    public FrameSquare(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec measures the layout and its children as a
        // square, and the height the parent offered is ignored.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
