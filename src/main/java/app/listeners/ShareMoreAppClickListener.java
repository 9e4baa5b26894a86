/*
 * Click handler for a more-apps entry on the share screen. It logs the click event to both
 * analytics sinks, then opens the link stored for that entry.
 */
package app.listeners;

import android.view.View;

import com.galrono.slideshowmaker.videomaker.MainApplication;
import com.galrono.slideshowmaker.videomaker.activity.ShareActivity;
import com.yandex.metrica.YandexMetrica;

import app.ads.RemoteConfig;

public class ShareMoreAppClickListener implements View.OnClickListener {
    /**
     * Position in RemoteConfig.moreAppList. It is resolved only when a click arrives and must
     * still be in range at that moment.
     */
    public final int appIndex;
    public final ShareActivity activity;

    public ShareMoreAppClickListener(ShareActivity activity, int appIndex) {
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
