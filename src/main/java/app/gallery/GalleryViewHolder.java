package app.gallery;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.m_2;

import com.galrono.slideshowmaker.videomaker.Gallery.CustomGalleryActivity;

/**
 * Holds the gallery activity so items can reach its shared state.
 */
public class GalleryViewHolder extends m_2.d_2 {
    public final CustomGalleryActivity activity;

    public GalleryViewHolder(@NonNull CustomGalleryActivity image) {
        super();
        this.activity = image;
    }
}
