/*
 * Shows one row per album with a thumbnail, name and image count, and turns a row tap into a
 * switch from the album list to that album's image grid. A tap clears the status flag on the
 * previously selected album and sets it on the tapped one. It then records the new index in
 * CustomGalleryActivity.selectedAlbumIndex and replaces ImageAdapter.images with that album's
 * entry from the activity's albumMap. The listener passed in must be an ActivityAlbumListener,
 * because the click handler casts it to reach the activity.
 */
package com.galrono.slideshowmaker.videomaker.Gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galrono.slideshowmaker.videomaker.R;
import com.galrono.slideshowmaker.videomaker.model.AlbumObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public AlbumListener listener;

    /**
     * Backing list. Row positions index straight into it, and getAlbum throws if a position is out
     * of range.
     */
    public ArrayList<AlbumObject> albums = new ArrayList<>();

    public AlbumAdapter(Context context, AlbumListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AlbumViewHolder albumViewHolder = (AlbumViewHolder) holder;

        // The holder's current adapter position is used rather than the bind argument, so the row
        // shows the album that is now at that place.
        AlbumObject album = albumViewHolder.adapter.getAlbum(albumViewHolder.getAdapterPosition());
        View view = albumViewHolder.itemView;

        Glide.with(albumViewHolder.adapter.context)
                .load(album.getPath())
                .centerCrop()
                .into((ImageView) view.findViewById(R.id.iv_album_thumb));

        ((TextView) view.findViewById(R.id.tv_name_album)).setText(album.getNameAlbum());
        ((TextView) view.findViewById(R.id.tv_image_length)).setText(album.getImageLength() + " " + albumViewHolder.adapter.context.getString(R.string.images));
        ((RelativeLayout) view.findViewById(R.id.selected_image_item)).setOnClickListener(new AlbumClickListener(albumViewHolder));

        album.getStatus();

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        AlbumViewHolder albumViewHolder = (AlbumViewHolder) holder;
        // Payloads from notifyItemChanged, such as the Boolean selection flags sent by the click
        // handler, still trigger a full rebind through the plain overload.
        this.onBindViewHolder(albumViewHolder, position);

        if (!payloads.isEmpty()) {
            Object payload = payloads.get(0);
            if (payload != null) {
                boolean isSelected = (boolean) payload;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Create a new view.
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_gallery_album, viewGroup, false);
        return new AlbumViewHolder(this, itemView);
    }

    public final AlbumObject getAlbum(int position) {
        return albums.get(position);
    }

    public final class AlbumViewHolder extends RecyclerView.ViewHolder {
        public final AlbumAdapter adapter;

        public AlbumViewHolder(AlbumAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
        }
    }

    public interface AlbumListener {
    }

    /**
     * Shows the images of the clicked album and marks it as the selected one.
     */
    public class AlbumClickListener implements View.OnClickListener {

        public final AlbumAdapter.AlbumViewHolder holder;

        public AlbumClickListener(AlbumAdapter.AlbumViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public final void onClick(View it) {
            AlbumListener listener = this.holder.adapter.listener;
            // Index of the tapped row. It is compared with selectedAlbumIndex and used to index
            // albums.
            int position = this.holder.getAdapterPosition();
            ActivityAlbumListener activityAlbumListener = ((ActivityAlbumListener) listener);
            // The album list is hidden and the image list shown on every tap, even when the tapped
            // album is already selected.
            activityAlbumListener.activity.albumList.setVisibility(View.GONE);
            activityAlbumListener.activity.imageListLayout.setVisibility(View.VISIBLE);
            CustomGalleryActivity gallery = activityAlbumListener.activity;
            // -1 means no album is selected.
            // Tapping the selected album again only switches the visible list.
            if (gallery.selectedAlbumIndex != position) {
                String albumId = gallery.albumAdapter.albums.get(position).getIdAlbum();

                AlbumAdapter albumAdapter = gallery.albumAdapter;
                // Example: with album 2 selected and row 5 tapped, album 2 gets status false and a
                // FALSE payload, album 5 gets true and a TRUE payload, and selectedAlbumIndex
                // becomes 5.
                int previousIndex = gallery.selectedAlbumIndex;
                if (previousIndex != -1) {
                    albumAdapter.albums.get(previousIndex).setStatus(false);
                    albumAdapter.notifyItemChanged(previousIndex, Boolean.FALSE);
                }

                albumAdapter.albums.get(position).setStatus(true);
                albumAdapter.notifyItemChanged(position, Boolean.TRUE);

                gallery.selectedAlbumIndex = position;

                HashMap<String, ArrayList<AlbumObject>> albumMap = gallery.albumMap;
                // With no albumMap, the selection still moves but the image grid keeps its
                // previous contents.
                if (albumMap != null) {
                    ImageAdapter imgAdapter = gallery.imageAdapter;
                    // The grid now points at the map's list for this album id; an id with no entry
                    // leaves images set to null.
                    imgAdapter.images = albumMap.get(albumId);
                    imgAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
