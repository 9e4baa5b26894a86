/*
 * Tap handler for a more-apps entry on the video-play screen. It opens the chosen link in a
 * browser and then logs the banner-click event to both analytics sinks.
 */
package app.listeners;

import android.view.View;

import com.galrono.slideshowmaker.videomaker.MainApplication;
import com.galrono.slideshowmaker.videomaker.activity.VideoPlayActivity;
import com.yandex.metrica.YandexMetrica;

import app.ads.RemoteConfig;

public class VideoPlayMoreAppTapListener implements View.OnClickListener {
    /**
     * Position in RemoteConfig.moreAppList. It is resolved on every tap, so it must stay within
     * the list's current size.
     */
    public final int appIndex;
    public final VideoPlayActivity activity;

    public VideoPlayMoreAppTapListener(VideoPlayActivity activity, int index) {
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
