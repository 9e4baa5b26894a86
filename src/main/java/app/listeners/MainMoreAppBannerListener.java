/*
 * Click handler for a more-apps banner on the main screen. It logs one event name both to the
 * app's own log and to YandexMetrica, then opens the link of the entry at appIndex in
 * RemoteConfig.moreAppList.
 */
package app.listeners;

import android.view.View;

import com.galrono.slideshowmaker.videomaker.MainApplication;
import com.galrono.slideshowmaker.videomaker.activity.MainActivity;
import com.yandex.metrica.YandexMetrica;

import app.ads.RemoteConfig;

public class MainMoreAppBannerListener implements View.OnClickListener {
    /**
     * Position in RemoteConfig.moreAppList. The entry is looked up at click time, not at
     * construction, so the list must still hold this index then.
     */
    public final int appIndex;
    public final MainActivity activity;

    public MainMoreAppBannerListener(MainActivity activity, int appIndex) {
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
