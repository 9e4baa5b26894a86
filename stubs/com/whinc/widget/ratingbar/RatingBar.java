/*
 * Stand-in for the whinc RatingBar widget (com.whinc.widget:ratingbar is not served by a
 * registry), used by the save screen's rate dialog. Only the members the app calls are here.
 */
package com.whinc.widget.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of five stars; a tap on a star fills the stars up to it, and the listener is told the
 * count before and after.
 */
public class RatingBar extends LinearLayout {

    /** Told each time a tap changes the number of filled stars. */
    public interface OnRatingChangeListener {
        void onChange(RatingBar ratingBar, int preCount, int curCount);
    }

    private static final int MAX_COUNT = 5;

    private int count;
    private OnRatingChangeListener listener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < MAX_COUNT; i++) {
            final int starCount = i + 1;
            ImageView star = new ImageView(context);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCount(starCount);
                }
            });
            addView(star, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        showCount();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    /** Fills {@code newCount} stars and tells the listener when the count changed. */
    private void setCount(int newCount) {
        int preCount = count;
        count = newCount;
        showCount();
        if (listener != null && preCount != count) {
            listener.onChange(this, preCount, count);
        }
    }

    private void showCount() {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < count
                    ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
    }
}
