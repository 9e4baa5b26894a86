/*
 * Click handler for a more-apps banner on the settings screen. It logs one click event to the app
 * log and to YandexMetrica, then opens the link of the entry at appIndex.
 */
package app.listeners;

import android.view.View;

import com.galrono.slideshowmaker.videomaker.MainApplication;
import com.galrono.slideshowmaker.videomaker.activity.SettingActivity;
import com.yandex.metrica.YandexMetrica;

import app.ads.RemoteConfig;

public class SettingMoreAppBannerListener implements View.OnClickListener {
    /**
     * Index into RemoteConfig.moreAppList. It is read only when clicked, so the list must still
     * contain this position at that time.
     */
    public final int appIndex;
    public final SettingActivity activity;

    public SettingMoreAppBannerListener(SettingActivity activity, int appIndex) {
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
