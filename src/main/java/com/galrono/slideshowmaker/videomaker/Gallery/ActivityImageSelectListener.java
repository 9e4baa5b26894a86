/*
 * Holds the gallery activity so thumbnail clicks can reach its selection limit, adapters and
 * views.
 */
package com.galrono.slideshowmaker.videomaker.Gallery;

public final class ActivityImageSelectListener implements ImageAdapter.ImageSelectionListener {
    public final CustomGalleryActivity activity;

    public ActivityImageSelectListener(CustomGalleryActivity activity) {
        this.activity = activity;
    }
}
