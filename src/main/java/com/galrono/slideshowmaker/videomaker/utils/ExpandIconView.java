/*
 * A custom View that draws an upward chevron, scaled to the view's current size on every draw. It
 * uses the app colour, which the constructor sets once.
 */
package com.galrono.slideshowmaker.videomaker.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.galrono.slideshowmaker.videomaker.R;

/**
 * The arrow on the sliding panel's header: a chevron that points up, to the way the panel opens.
 */
public class ExpandIconView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public ExpandIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke style draws only the line of the path, and round caps soften the chevron's
        // two open ends.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(ContextCompat.getColor(context, R.color.app_color));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        // The stroke width follows the smaller side, so a 48 by 32 pixel view gets a 4 pixel line.
        paint.setStrokeWidth(Math.min(width, height) / 8f);
        // The path is reused across draws, so it is cleared first; otherwise the new lines would
        // add to the old ones.
        path.reset();
        // The points are fractions of the size: from the lower left, up to the top middle, then
        // down to the lower right. The caret is 30% of the height tall.
        path.moveTo(width * 0.2f, height * 0.65f);
        path.lineTo(width * 0.5f, height * 0.35f);
        path.lineTo(width * 0.8f, height * 0.65f);
        canvas.drawPath(path, paint);
    }
}
