/*
 * Tap handler for a more-apps entry on the main screen. It logs the tap to both analytics sinks
 * and then opens the link stored for that entry in the remote list.
 */
package app.listeners;

import android.view.View;

import com.galrono.slideshowmaker.videomaker.MainApplication;
import com.galrono.slideshowmaker.videomaker.activity.MainActivity;
import com.yandex.metrica.YandexMetrica;

import app.ads.RemoteConfig;

public class MainMoreAppTapListener implements View.OnClickListener {
    /**
     * Position in RemoteConfig.moreAppList. It is looked up on every tap, so it must stay within
     * the list's current size.
     */
    public final int appIndex;
    public final MainActivity activity;

    public MainMoreAppTapListener(MainActivity activity, int appIndex) {
        this.activity = activity;
        this.appIndex = appIndex;
    }

    @Override
    public void onClick(View v) {
        MainApplication.logEvent("moreapp_Native_click");
        YandexMetrica.reportEvent("moreapp_Native_click");
        activity.openUrl(activity, RemoteConfig.moreAppList.get(appIndex).getAppLink());
    }
}
