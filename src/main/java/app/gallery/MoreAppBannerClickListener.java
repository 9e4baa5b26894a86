package app.gallery;

import android.view.View;

import app.ads.RemoteConfig;
import com.galrono.slideshowmaker.videomaker.Gallery.CustomGalleryActivity;
import com.galrono.slideshowmaker.videomaker.MainApplication;
import com.yandex.metrica.YandexMetrica;

/**
 * Listener for the "moreApp" banner clicks in the CustomGalleryActivity
 */
public class MoreAppBannerClickListener implements View.OnClickListener {
    public final CustomGalleryActivity activity;
    public final int position;

    /**
     * Constructor for the MoreAppBannerClickListener class
     *
     * @param activity the CustomGalleryActivity instance that the listener belongs to
     * @param position the position of the app in the moreAppList
     */
    public MoreAppBannerClickListener(CustomGalleryActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    /**
     * Called when the banner view is clicked; logs the click and opens the app's link.
     *
     * @param view the clicked view
     */
    @Override
    public void onClick(View view) {
        // This logs the banner event name, which differs from the interstitial listeners' name.
        MainApplication.logEvent("moreapp_Banner_click");
        YandexMetrica.reportEvent("moreapp_Banner_click");
        // position must still be a valid index into moreAppList when clicked, or get throws
        // IndexOutOfBoundsException.
        activity.openUrl(activity, RemoteConfig.moreAppList.get(position).getAppLink());
    }
}
