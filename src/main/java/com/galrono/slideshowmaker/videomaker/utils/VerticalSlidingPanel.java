/*
 * The panel, child 1, is moved only through translationY and never through layout: 0 is expanded
 * and collapsedOffset is collapsed. At touch-down, onInterceptTouchEvent decides whether the
 * finger is on the drag view and starts tracking. onTouchEvent then follows the finger and, on
 * release, either settles the panel or clicks the drag view. slideState is shared by onLayout, the
 * drag view's click listener and settle. Nothing can be dragged until setDragView has been called.
 */
package com.galrono.slideshowmaker.videomaker.utils;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A layout of two children whose second child, the panel, slides up over the first. Collapsed,
 * only the top of the panel shows, as tall as its android:minHeight; expanded, it covers the whole
 * layout. Dragging the drag view moves the panel, and on release it settles on the nearer state;
 * a tap on the drag view switches state.
 */
public class VerticalSlidingPanel extends FrameLayout {

    public enum SlideState {
        EXPANDED, COLLAPSED
    }

    /** Told when the panel has settled expanded or collapsed. */
    public interface PanelSlideListener {
        void onPanelCollapsed(View panel);

        void onPanelExpanded(View panel);
    }

    /**
     * This is read on each layout. Assigning it directly moves the panel only at the next layout,
     * with no animation and no listener call.
     */
    public SlideState slideState = SlideState.COLLAPSED;

    private View dragView;
    private PanelSlideListener panelSlideListener;
    /** When false, every touch that starts on the drag view drags the panel, none reaches it. */
    private boolean dragViewTouchEvents;
    private final int touchSlop;
    /**
     * tracking means the current gesture began on the drag view; dragging means the finger has
     * since moved past the touch slop.
     */
    private boolean tracking;
    private boolean dragging;
    /**
     * These are the raw Y at touch-down and the panel's translation at that moment. Each move
     * places the panel at downTranslation plus the finger's travel.
     */
    private float downY;
    private float downTranslation;

    public VerticalSlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The touch slop is the distance in pixels, scaled for this screen, that a finger may move
        // before a touch counts as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEnableDragViewTouchEvents(boolean enabled) {
        dragViewTouchEvents = enabled;
    }

    public void setDragView(View view) {
        dragView = view;
        // This click toggles the state. onTouchEvent also calls performClick on a plain tap, so
        // both paths end in this listener.
        dragView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                settle(slideState == SlideState.EXPANDED ? SlideState.COLLAPSED : SlideState.EXPANDED);
            }
        });
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        panelSlideListener = listener;
    }

    public void collapsePanel() {
        settle(SlideState.COLLAPSED);
    }

    private View panel() {
        // Index 1 assumes the content is child 0 and the panel is child 1. With fewer children
        // this returns null, which only onLayout checks for.
        return getChildAt(1);
    }

    /** How far down the collapsed panel sits, so that only its minimum height shows. */
    private float collapsedOffset() {
        View panel = panel();
        // For example, a 900 pixel panel with a minHeight of 120 sits 780 pixels down. A minHeight
        // above the height gives 0, so the panel stays fully shown.
        return Math.max(0, panel.getHeight() - panel.getMinimumHeight());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Without the tracking check, a layout during a drag would snap the panel away from the
        // finger. Outside a drag, each layout restores the position that slideState calls for.
        if (panel() != null && !tracking) {
            panel().setTranslationY(slideState == SlideState.EXPANDED ? 0 : collapsedOffset());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The touch counts as on the drag view when its raw position falls inside the drag
                // view's visible rectangle. A hidden or missing drag view never starts tracking.
                Rect rect = new Rect();
                tracking = dragView != null && dragView.getGlobalVisibleRect(rect)
                        && rect.contains((int) event.getRawX(), (int) event.getRawY());
                dragging = false;
                downY = event.getRawY();
                downTranslation = tracking ? panel().getTranslationY() : 0;
                // Intercepting at once sends the whole gesture here, so the drag view's children
                // get nothing. Otherwise the children keep the touch until it moves past the slop.
                return tracking && !dragViewTouchEvents;
            case MotionEvent.ACTION_MOVE:
                // Once this returns true, the rest of the gesture comes to onTouchEvent, and the
                // child receives ACTION_CANCEL.
                dragging = tracking && Math.abs(event.getRawY() - downY) > touchSlop;
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Gestures that did not start on the drag view get the FrameLayout's ordinary handling.
        if (!tracking) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Moves can also reach this method when no child took ACTION_DOWN, so the slop is
                // checked here as well.
                dragging = dragging || Math.abs(event.getRawY() - downY) > touchSlop;
                float y = downTranslation + event.getRawY() - downY;
                // The translation is clamped to 0..collapsedOffset. With an offset of 780,
                // starting collapsed and moving the finger up 300 pixels puts the panel at 480;
                // moving more than 780 stops it at 0.
                panel().setTranslationY(Math.max(0, Math.min(collapsedOffset(), y)));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Tracking ends before settle, so the next layout may place the panel again.
                tracking = false;
                if (dragging) {
                    // The panel settles on the nearer end. At 480 of 780 it is past the 390
                    // midpoint, so it collapses; at 300 it expands.
                    settle(panel().getTranslationY() < collapsedOffset() / 2 ? SlideState.EXPANDED : SlideState.COLLAPSED);
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // A tap without a drag reaches the toggle set in setDragView, while a
                    // cancelled tap does nothing. Tracking needs a drag view, so dragView is set
                    // whenever this line runs.
                    dragView.performClick();
                }
                break;
        }
        // Returning true keeps the rest of the tracked gesture coming here, including after an
        // ACTION_DOWN that no child took.
        return true;
    }

    /** Slides the panel to {@code state} and tells the listener. */
    private void settle(SlideState state) {
        // The state changes, and the listener hears, before the 200 ms slide runs rather than when
        // it ends. A new settle restarts the translation animation from wherever the panel
        // currently is.
        slideState = state;
        panel().animate().translationY(state == SlideState.EXPANDED ? 0 : collapsedOffset()).setDuration(200).start();
        if (panelSlideListener != null) {
            if (state == SlideState.EXPANDED) {
                panelSlideListener.onPanelExpanded(panel());
            } else {
                panelSlideListener.onPanelCollapsed(panel());
            }
        }
    }
}
