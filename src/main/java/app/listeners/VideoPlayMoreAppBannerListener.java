/*
 * Click handler for a more-apps banner on the video-play screen. It opens the entry's link in a
 * browser first and then logs the banner-click event to the app log and YandexMetrica.
 */
package app.listeners;

import android.view.View;

import com.galrono.slideshowmaker.videomaker.MainApplication;
import com.galrono.slideshowmaker.videomaker.activity.VideoPlayActivity;
import com.yandex.metrica.YandexMetrica;

import app.ads.RemoteConfig;

public class VideoPlayMoreAppBannerListener implements View.OnClickListener {
    /**
     * Position in RemoteConfig.moreAppList. It is looked up when clicked, so it must still be
     * within the list's size.
     */
    public final int appIndex;
    public final VideoPlayActivity activity;


    public VideoPlayMoreAppBannerListener(VideoPlayActivity activity, int index) {
        this.activity = activity;
        this.appIndex = index;
    }

    @Override
    public void onClick(View v) {
        activity.openInBrowser(activity, RemoteConfig.moreAppList.get(appIndex).getAppLink());
        MainApplication.logEvent("moreapp_Native_banner_click");
        YandexMetrica.reportEvent("moreapp_Native_banner_click");
    }
}
