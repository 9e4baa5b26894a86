package app.gallery;

import android.view.View;

import app.ads.RemoteConfig;
import com.galrono.slideshowmaker.videomaker.Gallery.CustomGalleryActivity;
import com.galrono.slideshowmaker.videomaker.MainApplication;
import com.yandex.metrica.YandexMetrica;

/**
 * Listener that logs a click on a "moreApp" interstitial item and opens the app's link.
 */
public class MoreAppInterClickHandler implements View.OnClickListener {
    public final CustomGalleryActivity activity;
    public final int position;

    /**
     * Creates a new MoreAppInterClickHandler instance.
     * @param activity the CustomGalleryActivity that contains the "moreApp" button
     * @param position the position of the app in the moreAppList
     */
    public MoreAppInterClickHandler(CustomGalleryActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    /**
     * Logs a click event and opens the link of the clicked app.
     * @param view the view that was clicked
     */
    @Override
    public void onClick(View view) {
        // The event goes to both analytics services before the link opens.
        MainApplication.logEvent("moreapp_inter_click");
        YandexMetrica.reportEvent("moreapp_inter_click");
        // position must still be a valid index into moreAppList when clicked, or get throws
        // IndexOutOfBoundsException.
        activity.openUrl(activity, RemoteConfig.moreAppList.get(position).getAppLink());
    }
}
