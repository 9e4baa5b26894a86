/*
 * A subclass with no code of its own: taps on the card's text log and open exactly as
 * InstallClickListener's do.
 */
package app.listeners;

import com.galrono.slideshowmaker.videomaker.activity.SaveAndShareActivity;

/**
 * Save-screen promotion card's text area: the same log and link as its Install button.
 */
public class LayoutClickListener extends InstallClickListener {

    public LayoutClickListener(SaveAndShareActivity activity, int appIndex) {
        super(activity, appIndex);
    }
}
