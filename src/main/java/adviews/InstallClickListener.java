package adviews;

import com.galrono.slideshowmaker.videomaker.Music.MyDefaultActivity;

/**
 * A tap on the install button of the bundled-music screen's more-apps card, handled as one on the card.
 */
public class InstallClickListener extends LayoutClickListener {

    public InstallClickListener(MyDefaultActivity activity, int appIndex) {
        super(activity, appIndex);
    }
}
