/*
 * Reorders SelectedImageAdapter.selectedPaths by dragging and tells the activity's selectedAdapter
 * about each step, so the grid animates the move while the list stays in step with it.
 */
package app.gallery;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.galrono.slideshowmaker.videomaker.Gallery.CustomGalleryActivity;
import com.galrono.slideshowmaker.videomaker.Gallery.SelectedImageAdapter;

import java.util.Collections;

/**
 * The ItemTouchHelper callback of the selected-images strip: it lets a long-pressed image be
 * dragged to a new place, which is its place in the slideshow.
 */
public class SelectedImageMoveCallback extends ItemTouchHelper.Callback {
    public final CustomGalleryActivity activity;

    public SelectedImageMoveCallback(@NonNull CustomGalleryActivity activity) {
        super();
        this.activity = activity;
    }

    /** Drags go in any direction across the grid; swiping is off. */
    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Swipe flags are 0, so no swipe is ever started.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    /**
     * Swaps the dragged path with the one under it. A long drag passes each cell on its way, so
     * the swaps move the path to its new place and keep the others in order.
     */
    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        // With paths [A, B, C] and A dragged from 0 to 2, the calls swap 0 with 1 and then 1 with
        // 2, giving [B, A, C] and then [B, C, A].
        Collections.swap(SelectedImageAdapter.selectedPaths, from, to);
        // The list is swapped before notifyItemMoved, so rows that rebind read the new order from
        // selectedPaths.
        activity.selectedAdapter.notifyItemMoved(from, to);
        // Returning true tells ItemTouchHelper the move took place, so the next move is measured
        // from the new position.
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
