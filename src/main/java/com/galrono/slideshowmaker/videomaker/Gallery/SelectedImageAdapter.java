/*
 * Shows the chosen images as a strip of square thumbnails, each with a delete icon. Its rows come
 * from the static selectedPaths list: ThumbnailClickListener appends to it,
 * RemoveImageClickListener removes from it and ImageAdapter reads it to mark thumbnails. The
 * screen width is read once in the constructor and used to size every item.
 */
package com.galrono.slideshowmaker.videomaker.Gallery;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galrono.slideshowmaker.videomaker.R;
import com.galrono.slideshowmaker.videomaker.utils.FrameSquare;

import java.util.ArrayList;

public final class SelectedImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final CustomGalleryActivity activity;
    public Context context;
    /**
     * Static, so one list is shared by all instances and outlives any single activity for as long
     * as the class stays loaded. Adapters that read it must be notified after each change.
     */
    public static ArrayList<String> selectedPaths = new ArrayList<String>();
    public SelectedImageListener listener;
    public final int screenWidth;

    public SelectedImageAdapter(CustomGalleryActivity activity, Context context, SelectedImageListener listener) {
        this.context = context;
        this.listener = listener;
        this.activity = activity;

        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        // Width in pixels of the default display at construction time; a later rotation does not
        // update it.
        screenWidth = displayMetrics.widthPixels;
    }

    @Override
    public int getItemCount() {
        return selectedPaths.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectedImageViewHolder selectedHolder = (SelectedImageViewHolder) holder;
        try {
            ViewGroup.LayoutParams layoutParams = ((FrameSquare) selectedHolder.itemView.findViewById(R.id.selected_image_item)).getLayoutParams();
            // Each thumbnail is a square one 4.5th of the screen width, for example 1080 / 4.5 =
            // 240 pixels.
            int width = (int) (selectedHolder.adapter.screenWidth / 4.5);
            layoutParams.height = width;
            layoutParams.width = width;
        } catch (Exception e) {
            e.printStackTrace();
        }

        Glide.with(selectedHolder.adapter.context)
                .load(selectedPaths.get(selectedHolder.getAdapterPosition()))
                .into((ImageView) selectedHolder.itemView.findViewById(R.id.iv_selected_thumb));

        ImageView imageView = selectedHolder.itemView.findViewById(R.id.img_delete);
        // A new listener is attached on each bind, and it resolves the row at click time from the
        // holder.
        imageView.setOnClickListener(new RemoveImageClickListener(selectedHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Create a new view.
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_selected_image, viewGroup, false);
        return new SelectedImageViewHolder(this, itemView);
    }

    public final class SelectedImageViewHolder extends RecyclerView.ViewHolder {
        public final SelectedImageAdapter adapter;

        public SelectedImageViewHolder(SelectedImageAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
        }
    }

    public interface SelectedImageListener {
    }
}
