/*
 * Click handler for a native more-apps entry on the video-play screen. It opens the entry's link
 * through openInBrowser, then records the banner-click event in both analytics sinks.
 */
package app.listeners;

import android.view.View;

import com.galrono.slideshowmaker.videomaker.MainApplication;
import com.galrono.slideshowmaker.videomaker.activity.VideoPlayActivity;
import com.yandex.metrica.YandexMetrica;

import app.ads.RemoteConfig;

public class VideoPlayMoreAppNativeListener implements View.OnClickListener {
    /**
     * Index into RemoteConfig.moreAppList. The entry is fetched at click time, so the list must
     * still hold this position then.
     */
    public final int appIndex;

    public final VideoPlayActivity activity;

    public VideoPlayMoreAppNativeListener(VideoPlayActivity activity, int i) {
        this.activity = activity;
        this.appIndex = i;
    }

    @Override
    public void onClick(View v) {
        activity.openInBrowser(activity, RemoteConfig.moreAppList.get(appIndex).getAppLink());
        MainApplication.logEvent("moreapp_Native_banner_click");
        YandexMetrica.reportEvent("moreapp_Native_banner_click");
    }
}
