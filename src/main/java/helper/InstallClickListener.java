package helper;

import com.galrono.slideshowmaker.videomaker.Music.MyMusicActivity;

/**
 * A tap on the install button of the device-music screen's more-apps card, handled as one on the card.
 */
public class InstallClickListener extends BannerClickListener {

    public InstallClickListener(MyMusicActivity activity, int appIndex) {
        super(activity, appIndex);
    }
}
