/*
 * Click handler for a more-apps banner in the video editor. It logs the banner-click event to the
 * app log and YandexMetrica, then opens the link of the entry at appIndex in
 * RemoteConfig.moreAppList.
 */
package app.listeners;

import android.view.View;

import com.galrono.slideshowmaker.videomaker.MainApplication;
import com.galrono.slideshowmaker.videomaker.activity.VideoEditorActivity;
import com.yandex.metrica.YandexMetrica;

import app.ads.RemoteConfig;

public class VideoEditorMoreAppBannerListener implements View.OnClickListener {
    /**
     * Position in RemoteConfig.moreAppList. The entry is read only when clicked, so the index must
     * still be valid then.
     */
    public final int appIndex;
    public final VideoEditorActivity activity;

    public VideoEditorMoreAppBannerListener(VideoEditorActivity activity, int appIndex) {
        this.activity = activity;
        this.appIndex = appIndex;
    }

    @Override
    public void onClick(View v) {
        MainApplication.logEvent("moreapp_Banner_click");
        YandexMetrica.reportEvent("moreapp_Banner_click");
        activity.openUrl(activity, RemoteConfig.moreAppList.get(appIndex).getAppLink());
    }
}
