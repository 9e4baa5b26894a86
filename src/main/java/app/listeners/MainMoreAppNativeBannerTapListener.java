/*
 * Tap handler for a native more-apps banner on the main screen. It records the banner-click event
 * in the app log and in YandexMetrica, then opens the link of the chosen entry.
 */
package app.listeners;

import android.view.View;

import com.galrono.slideshowmaker.videomaker.MainApplication;
import com.galrono.slideshowmaker.videomaker.activity.MainActivity;
import com.yandex.metrica.YandexMetrica;

import app.ads.RemoteConfig;

public class MainMoreAppNativeBannerTapListener implements View.OnClickListener {
    /**
     * Index into RemoteConfig.moreAppList. It is read at tap time, so the list must still hold
     * this position whenever the view is tapped.
     */
    public final int appIndex;
    public final MainActivity activity;

    public MainMoreAppNativeBannerTapListener(MainActivity activity, int appIndex) {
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
