/*
 * Click handler for a more-apps entry on the main screen. It reports the tap to YandexMetrica and
 * to the app's own event log under the same name, then opens the entry's link.
 */
package app.listeners;

import android.view.View;

import com.galrono.slideshowmaker.videomaker.MainApplication;
import com.galrono.slideshowmaker.videomaker.activity.MainActivity;
import com.yandex.metrica.YandexMetrica;

import app.ads.RemoteConfig;

public class MainMoreAppClickListener implements View.OnClickListener {
    /**
     * Index into RemoteConfig.moreAppList. It is resolved only when clicked, so it must still be
     * in range at that point.
     */
    public final int appIndex;
    public final MainActivity activity;

    public MainMoreAppClickListener(MainActivity activity, int appIndex) {
        this.activity = activity;
        this.appIndex = appIndex;
    }

    @Override
    public void onClick(View v) {
        YandexMetrica.reportEvent("moreapp_Native_click");
        MainApplication.logEvent("moreapp_Native_click");
        activity.openUrl(activity, RemoteConfig.moreAppList.get(appIndex).getAppLink());
    }
}
