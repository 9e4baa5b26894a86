/*
 * A subclass with no code of its own: the banner image logs the same event and opens the same link
 * as InstallClickListener.
 */
package app.listeners;

import com.galrono.slideshowmaker.videomaker.activity.SaveAndShareActivity;

/**
 * Save-screen promotion card's banner image: the same log and link as its Install button.
 */
public class ImageClickListener extends InstallClickListener {

    public ImageClickListener(SaveAndShareActivity activity, int appIndex) {
        super(activity, appIndex);
    }
}
