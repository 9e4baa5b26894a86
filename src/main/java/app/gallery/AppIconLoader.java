package app.gallery;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.galrono.slideshowmaker.videomaker.moredata.Moreapp_data;

/**
 * Helper class for loading app icons into ImageViews using Glide.
 */
public final class AppIconLoader {
    /**
     * Loads the app icon into the given ImageView.
     *
     * @param app     the Moreapp_data instance representing the app
     * @param glide   the RequestManager instance to load the icon with
     * @param imageView the ImageView to load the icon into
     */
    public static void loadAppIcon(Moreapp_data app, RequestManager glide, ImageView imageView) {
        // Glide replaces any earlier request bound to the same ImageView, so recycled views don't
        // show a stale icon.
        glide.load(app.getAppIcon()).into(imageView);
    }
}
