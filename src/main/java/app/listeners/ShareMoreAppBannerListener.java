/*
 * Click handler for a more-apps banner on the share screen. It reports the click to YandexMetrica
 * and the app log, then opens the link of the entry at appIndex in the remote list.
 */
package app.listeners;

import android.view.View;

import com.galrono.slideshowmaker.videomaker.MainApplication;
import com.galrono.slideshowmaker.videomaker.activity.ShareActivity;
import com.yandex.metrica.YandexMetrica;

import app.ads.RemoteConfig;

public class ShareMoreAppBannerListener implements View.OnClickListener {
    /**
     * Index into RemoteConfig.moreAppList. It is looked up on each click, so the list must still
     * hold this position then.
     */
    public final int appIndex;
    public final ShareActivity activity;

    public ShareMoreAppBannerListener(ShareActivity activity, int appIndex) {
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
