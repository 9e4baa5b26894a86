/*
 * Click handler for a more-apps interstitial on the My Creation screen. It logs the
 * interstitial-click event to the app log and to YandexMetrica, then opens the link of the entry
 * at appIndex.
 */
package app.listeners;

import android.view.View;

import com.galrono.slideshowmaker.videomaker.MainApplication;
import com.galrono.slideshowmaker.videomaker.activity.MyCreationActivity;
import com.yandex.metrica.YandexMetrica;

import app.ads.RemoteConfig;

public class MyCreationInterListener implements View.OnClickListener {
    /**
     * Index into RemoteConfig.moreAppList. The entry is fetched only on click, so the list must
     * still hold this position then.
     */
    public final int appIndex;
    public final MyCreationActivity activity;

    public MyCreationInterListener(MyCreationActivity activity, int appIndex) {
        this.activity = activity;
        this.appIndex = appIndex;
    }

    public void onClick(View view) {
        MainApplication.logEvent("moreapp_inter_click");
        YandexMetrica.reportEvent("moreapp_inter_click");
        activity.openUrl(activity, RemoteConfig.moreAppList.get(appIndex).getAppLink());
    }
}
