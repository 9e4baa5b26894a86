package app.gallery;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item decoration to create top spacing for items in a view.
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int topSpacing;

    /**
     * Constructor that sets the top spacing.
     *
     * @param topSpacing the top spacing in pixels
     */
    public SpacingItemDecoration(int topSpacing) {
        this.topSpacing = topSpacing;
    }

    /**
     * RecyclerView zeroes outRect before each decoration, so only the top gets the spacing and the
     * other sides stay 0.
     */
    @Override
    /**
     * Sets the top spacing of the item.
     *
     * @param outRect  the decoration outset rect
     * @param view     the view to be decorated
     * @param recyclerView the parent view in which the item is displayed
     * @param state the state of the view
     */
    public void getItemOffsets(Rect outRect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // This applies to every item, the first one included.
        outRect.top = topSpacing;
    }
}
