/*
 * Tap handler for a more-apps banner in the video editor. It records the banner-click event in
 * both analytics sinks, then opens the link of the selected entry through the activity.
 */
package app.listeners;

import android.view.View;

import com.galrono.slideshowmaker.videomaker.MainApplication;
import com.galrono.slideshowmaker.videomaker.activity.VideoEditorActivity;
import com.yandex.metrica.YandexMetrica;

import app.ads.RemoteConfig;

public class VideoEditorMoreAppTapListener implements View.OnClickListener {
    /**
     * Index into RemoteConfig.moreAppList. It is resolved on each tap, so the list must still
     * contain this position at that time.
     */
    public final int appIndex;
    public final VideoEditorActivity activity;

    public VideoEditorMoreAppTapListener(VideoEditorActivity activity, int appIndex) {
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
