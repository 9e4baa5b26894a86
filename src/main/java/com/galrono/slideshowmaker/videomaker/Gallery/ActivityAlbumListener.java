/*
 * Holds the gallery activity so album clicks can reach its lists and adapters through this
 * listener.
 */
package com.galrono.slideshowmaker.videomaker.Gallery;

public class ActivityAlbumListener implements AlbumAdapter.AlbumListener {
    public final CustomGalleryActivity activity;

    public ActivityAlbumListener(CustomGalleryActivity activity) {
        this.activity = activity;
    }
}
