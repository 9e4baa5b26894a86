/*
 * Click handler for a more-apps entry on the settings screen. It reports the click to both
 * analytics sinks under one event name, then opens that entry's link through the activity.
 */
package app.listeners;

import android.view.View;

import com.galrono.slideshowmaker.videomaker.MainApplication;
import com.galrono.slideshowmaker.videomaker.activity.SettingActivity;
import com.yandex.metrica.YandexMetrica;

import app.ads.RemoteConfig;

public class SettingMoreAppClickListener implements View.OnClickListener {
    /**
     * Position in RemoteConfig.moreAppList. The entry is resolved at click time, so the index must
     * stay within the list's current size.
     */
    public final int appIndex;
    public final SettingActivity activity;

    public SettingMoreAppClickListener(SettingActivity activity, int appIndex) {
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
