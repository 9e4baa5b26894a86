/*
 * Shows the thumbnails of the currently chosen album in a grid and marks each one whose path is
 * already in the shared SelectedImageAdapter.selectedPaths list. Its images list is replaced by
 * the album click handler. Each bound thumbnail gets a ThumbnailClickListener carrying the bind
 * position, which reads the path back from images and appends it to the selection. Selection
 * changes elsewhere call notifyDataSetChanged here so the marks are redrawn.
 */
package com.galrono.slideshowmaker.videomaker.Gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galrono.slideshowmaker.videomaker.R;
import com.galrono.slideshowmaker.videomaker.model.AlbumObject;

import java.util.ArrayList;
import java.util.List;

public final class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final CustomGalleryActivity activity;
    public Context context;
    public ArrayList<AlbumObject> images = new ArrayList<>();

    public ImageSelectionListener listener;

    public ImageAdapter(CustomGalleryActivity activity, Context context, ImageSelectionListener listener) {
        this.context = context;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public long getItemId(int position) {
        // The item id is just the position, so it does not follow an image if the list changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so RecyclerView reuses a holder only for the same
        // position it was created for.
        return position;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder imgViewHolder = (ImageViewHolder) holder;
        Glide.with(imgViewHolder.adapter.context)
                .load(imgViewHolder.adapter.getImage(imgViewHolder.getAdapterPosition()).getPath())
                .into((ImageView) imgViewHolder.itemView.findViewById(R.id.iv_gallery_thumb));
        ArrayList<String> selectedPaths = SelectedImageAdapter.selectedPaths;
        // Selection is matched by path string, so any thumbnail whose path is in the shared list
        // shows as selected. The click listener added below is given the bind position, not this
        // adapter position.
        String path = imgViewHolder.adapter.getImage(imgViewHolder.getAdapterPosition()).getPath();
        if (selectedPaths.size() > 0) {
            if (selectedPaths.contains(path)) {
                ((FrameLayout) imgViewHolder.itemView.findViewById(R.id.selected_image_item)).setSelected(true);
            } else {
                ((FrameLayout) imgViewHolder.itemView.findViewById(R.id.selected_image_item)).setSelected(false);
            }
        } else {
            ((FrameLayout) imgViewHolder.itemView.findViewById(R.id.selected_image_item)).setSelected(false);
        }
        ((FrameLayout) imgViewHolder.itemView.findViewById(R.id.selected_image_item)).setOnClickListener(new ThumbnailClickListener(imgViewHolder, position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        ImageViewHolder imgViewHolder = (ImageViewHolder) holder;
        // Payloads are ignored, so any partial update becomes a full rebind.
        this.onBindViewHolder(imgViewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Create a new view.
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_gallery_image, viewGroup, false);
        return new ImageViewHolder(this, itemView);
    }

    public final AlbumObject getImage(int position) {
        return images.get(position);
    }

    public final class ImageViewHolder extends RecyclerView.ViewHolder {
        public final ImageAdapter adapter;

        public ImageViewHolder(ImageAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
        }
    }

    public interface ImageSelectionListener {
    }
}
