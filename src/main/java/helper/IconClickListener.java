package helper;

import com.galrono.slideshowmaker.videomaker.Music.MyMusicActivity;

/**
 * A tap on the icon of the device-music screen's more-apps card, handled as one on the card.
 */
public class IconClickListener extends BannerClickListener {

    public IconClickListener(MyMusicActivity activity, int appIndex) {
        super(activity, appIndex);
    }
}
