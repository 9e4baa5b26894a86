/*
 * Holds the gallery activity so the remove-click handler can reach its views and adapters through
 * this listener.
 */
package com.galrono.slideshowmaker.videomaker.Gallery;

public class ActivityImageListener implements SelectedImageAdapter.SelectedImageListener {
    public final CustomGalleryActivity activity;

    public ActivityImageListener(CustomGalleryActivity activity) {
        this.activity = activity;
    }
}
