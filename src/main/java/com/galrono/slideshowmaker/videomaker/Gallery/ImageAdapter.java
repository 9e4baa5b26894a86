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

/**
 * Shows one album's images and marks the ones whose path is in SelectedImageAdapter.selectedPaths.
 */
public final class ImageAdapter extends RecyclerView.e_2 {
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
    public long b(int position) {
        return position;
    }

    @Override
    public int c(int position) {
        return position;
    }

    @Override
    public int a() {
        return images.size();
    }

    /**
     * Each bind sets a fresh ThumbnailClickListener that holds the position passed to this bind.
     */
    @Override
    public void e(RecyclerView.b0_2 holder, int position) {
        ImageViewHolder imgViewHolder = (ImageViewHolder) holder;
        Glide.with(imgViewHolder.adapter.context)
                .load(imgViewHolder.adapter.getImage(imgViewHolder.e()).getPath())
                .into((ImageView) imgViewHolder.a.findViewById(R.id.iv_gallery_thumb));
        // Selection is matched by path, so a file listed twice shows as selected in both places.
        ArrayList<String> selectedPaths = SelectedImageAdapter.selectedPaths;
        String path = imgViewHolder.adapter.getImage(imgViewHolder.e()).getPath();
        if (selectedPaths.size() > 0) {
            if (selectedPaths.contains(path)) {
                ((FrameLayout) imgViewHolder.a.findViewById(R.id.selected_image_item)).setSelected(true);
            } else {
                ((FrameLayout) imgViewHolder.a.findViewById(R.id.selected_image_item)).setSelected(false);
            }
        } else {
            ((FrameLayout) imgViewHolder.a.findViewById(R.id.selected_image_item)).setSelected(false);
        }
        ((FrameLayout) imgViewHolder.a.findViewById(R.id.selected_image_item)).setOnClickListener(new ThumbnailClickListener(imgViewHolder, position));
    }

    /**
     * Payloads are ignored, and every update rebinds the whole item.
     */
    @Override
    public void f(RecyclerView.b0_2 holder, int position, List payloads) {
        ImageViewHolder imgViewHolder = (ImageViewHolder) holder;
        this.e(imgViewHolder, position);
    }

    @Override
    public RecyclerView.b0_2 g(ViewGroup viewGroup, int i) {
        // Create a new view.
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_gallery_image, viewGroup, false);
        return new ImageViewHolder(this, itemView);
    }

    public final AlbumObject getImage(int position) {
        return images.get(position);
    }

    public final class ImageViewHolder extends RecyclerView.b0_2 {
        public final ImageAdapter adapter;

        public ImageViewHolder(ImageAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
        }
    }

    /**
     * Marker only. Click handling casts it to ActivityImageSelectListener.
     */
    public interface ImageSelectionListener {
    }
}
