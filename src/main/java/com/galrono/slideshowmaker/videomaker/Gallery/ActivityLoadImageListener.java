/*
 * Bridges the album scan to the gallery activity by writing straight into the activity's public
 * fields: the adapter's album list, the album map and the selected index. Each callback refreshes
 * the adapter itself.
 */
package com.galrono.slideshowmaker.videomaker.Gallery;

import com.galrono.slideshowmaker.videomaker.model.AlbumObject;
import com.galrono.slideshowmaker.videomaker.model.LoadImageListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fills the gallery activity's album list and album map from AlbumLoadTask.
 */
public final class ActivityLoadImageListener implements LoadImageListener {
    /**
     * Held strongly, so the activity stays reachable for as long as this listener is.
     */
    public final CustomGalleryActivity activity;

    public ActivityLoadImageListener(CustomGalleryActivity activity) {
        this.activity = activity;
    }

    /**
     * The task keeps adding to the list it passes, so the adapter gets a copy that changes only
     * here, on the main thread.
     */
    @Override
    public void onLoaddingAlbum(ArrayList<AlbumObject> albums) {
        activity.albumAdapter.albums = new ArrayList<>(albums);
        activity.albumAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps the map that album clicks read, gives each album its image count, and leaves no album
     * selected (-1), so that any album, the first included, opens on its first tap.
     */
    @Override
    public void onSuccess(HashMap<String, ArrayList<AlbumObject>> albumMap) {
        activity.albumMap = albumMap;
        // The album list holds one cover per bucket; an id missing from the map counts 0 images.
        for (AlbumObject album : activity.albumAdapter.albums) {
            ArrayList<AlbumObject> images = albumMap.get(album.getIdAlbum());
            album.setImageLength(images == null ? 0 : images.size());
        }
        activity.selectedAlbumIndex = -1;
        activity.albumAdapter.notifyDataSetChanged();
    }

    /** A scan with no result shows no albums. */
    @Override
    public void onFail() {
        // Clearing the list first means the onSuccess loop finds no albums to count, and the
        // adapter shows an empty list.
        activity.albumAdapter.albums = new ArrayList<>();
        onSuccess(new HashMap<>());
    }
}
