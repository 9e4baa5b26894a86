/*
 * Gives each grid cell the same offset on all four sides. As a result, two neighbouring cells are
 * 2 × spacing apart, while the grid's outer edge gets spacing once.
 */
package tools;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the same space on every side of every cell of a grid.
 */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    /**
     * @param spacing the space on each side of a cell, in pixels
     */
    public GridSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
