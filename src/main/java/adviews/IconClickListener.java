package adviews;

import com.galrono.slideshowmaker.videomaker.Music.MyDefaultActivity;

/**
 * A tap on the icon of the bundled-music screen's more-apps card, handled as one on the card.
 */
public class IconClickListener extends LayoutClickListener {

    public IconClickListener(MyDefaultActivity activity, int appIndex) {
        super(activity, appIndex);
    }
}
