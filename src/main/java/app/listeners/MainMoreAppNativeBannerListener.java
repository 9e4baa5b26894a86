/*
 * Click handler for a native more-apps banner on the main screen. It logs the banner-click event
 * to both analytics sinks, then opens the link of the entry at appIndex.
 */
package app.listeners;

import android.view.View;

import com.galrono.slideshowmaker.videomaker.MainApplication;
import com.galrono.slideshowmaker.videomaker.activity.MainActivity;
import com.yandex.metrica.YandexMetrica;

import app.ads.RemoteConfig;

public class MainMoreAppNativeBannerListener implements View.OnClickListener {
    /**
     * Position in RemoteConfig.moreAppList. The lookup happens on each click, so the list must
     * still contain this index when a tap arrives.
     */
    public final int appIndex;
    public final MainActivity activity;

    public MainMoreAppNativeBannerListener(MainActivity activity, int appIndex) {
        this.activity = activity;
        this.appIndex = appIndex;
    }

    @Override
    public void onClick(View v) {
        MainApplication.logEvent("moreapp_Native_banner_click");
        YandexMetrica.reportEvent("moreapp_Native_banner_click");
        activity.openUrl(activity, RemoteConfig.moreAppList.get(appIndex).getAppLink());
    }
}
