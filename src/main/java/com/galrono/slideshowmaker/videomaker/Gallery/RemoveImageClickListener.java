/*
 * Removes one entry from the shared selection list when a selected thumbnail's delete icon is
 * tapped, then refreshes the gallery grid, the selected strip and the count label.
 */
package com.galrono.slideshowmaker.videomaker.Gallery;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrono.slideshowmaker.videomaker.R;

public class RemoveImageClickListener implements View.OnClickListener {
    public final SelectedImageAdapter.SelectedImageViewHolder holder;

    public RemoveImageClickListener(SelectedImageAdapter.SelectedImageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // When getAdapterPosition() gives -1, the click is ignored.
        if (this.holder.getAdapterPosition() != -1) {
            // The gallery grid is refreshed so its selected marks follow the shared list.
            this.holder.adapter.activity.imageAdapter.notifyDataSetChanged();
            RecyclerView.Adapter adapter = this.holder.adapter;
            // Row positions map one to one onto SelectedImageAdapter.selectedPaths, so the row
            // index is also the list index. With three selected and row 1 removed, the label then
            // reads 2 Selected Photos.
            int index = this.holder.getAdapterPosition();
            SelectedImageAdapter.selectedPaths.remove(index);
            adapter.notifyItemRemoved(index);
            SelectedImageAdapter.SelectedImageListener listener = this.holder.adapter.listener;
            int pos = this.holder.getAdapterPosition();
            ActivityImageListener activityImageListener = ((ActivityImageListener) listener);
            ((TextView) activityImageListener.activity.findCachedView(R.id.txt_number_frame)).setText(activityImageListener.activity.selectedAdapter.getItemCount() + " " + "Selected Photos");
        }
    }
}
