/*
 * Adds a gallery thumbnail to the selection when tapped, unless the selection has reached the
 * activity's selectLimit. The path is taken from the activity's image adapter at the position
 * captured when the thumbnail was bound and appended to the shared selectedPaths list. The
 * selected strip, its count label and the gallery grid are then refreshed.
 */
package com.galrono.slideshowmaker.videomaker.Gallery;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.galrono.slideshowmaker.videomaker.R;

public class ThumbnailClickListener implements View.OnClickListener {

    public final ImageAdapter.ImageViewHolder holder;
    public final int position;

    public ThumbnailClickListener(ImageAdapter.ImageViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ImageAdapter.ImageSelectionListener listener = this.holder.adapter.listener;
        int position = this.position;
        ActivityImageSelectListener activityImageSelectListener = ((ActivityImageSelectListener) listener);
        int count = activityImageSelectListener.activity.selectedAdapter.getItemCount();
        // The check runs before adding, so with a limit of 30 the 31st tap shows the toast and
        // nothing changes.
        if (count >= activityImageSelectListener.activity.selectLimit) {
            Toast.makeText(activityImageSelectListener.activity, "You only select max " + activityImageSelectListener.activity.selectLimit + " " + activityImageSelectListener.activity.getResources().getString(R.string.images) + "!", Toast.LENGTH_SHORT).show();
            return;
        }
        SelectedImageAdapter selectedAdapter = activityImageSelectListener.activity.selectedAdapter;
        String path = activityImageSelectListener.activity.imageAdapter.images.get(position).getPath();

        // No check for an existing entry is made, so tapping an already selected thumbnail appends
        // its path a second time.
        SelectedImageAdapter.selectedPaths.add(path);
        // The new path is last in the list, so its row index is the new count minus one.
        int index = selectedAdapter.getItemCount() - 1;
        selectedAdapter.notifyItemInserted(index);
        ((RecyclerView) activityImageSelectListener.activity.findCachedView(R.id.rc_image_selected)).smoothScrollToPosition((activityImageSelectListener.activity.selectedAdapter.getItemCount() - 1));
        ((TextView) activityImageSelectListener.activity.findCachedView(R.id.txt_number_frame)).setText(activityImageSelectListener.activity.selectedAdapter.getItemCount() + " " + "Selected Photos");
        // The whole grid is rebound so the tapped thumbnail shows its selected state.
        activityImageSelectListener.activity.imageAdapter.notifyDataSetChanged();
    }
}
