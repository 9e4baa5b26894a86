/*
 * Tap handler for a more-apps entry on the share screen. It records the click event in the app log
 * and YandexMetrica, then opens the chosen entry's link.
 */
package app.listeners;

import android.view.View;

import com.galrono.slideshowmaker.videomaker.MainApplication;
import com.galrono.slideshowmaker.videomaker.activity.ShareActivity;
import com.yandex.metrica.YandexMetrica;

import app.ads.RemoteConfig;

public class ShareMoreAppTapListener implements View.OnClickListener {
    /**
     * Index into RemoteConfig.moreAppList. The lookup happens on each tap, so the list must still
     * contain it.
     */
    public final int appIndex;
    public final ShareActivity activity;

    public ShareMoreAppTapListener(ShareActivity activity, int appIndex) {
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
