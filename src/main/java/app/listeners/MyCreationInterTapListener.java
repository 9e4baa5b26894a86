/*
 * Tap handler for a more-apps interstitial on the My Creation screen. It records the
 * interstitial-click event in both analytics sinks and then opens the selected entry's link.
 */
package app.listeners;

import android.view.View;

import com.galrono.slideshowmaker.videomaker.MainApplication;
import com.galrono.slideshowmaker.videomaker.activity.MyCreationActivity;
import com.yandex.metrica.YandexMetrica;

import app.ads.RemoteConfig;

public class MyCreationInterTapListener implements View.OnClickListener {
    /**
     * Position in RemoteConfig.moreAppList, taken from the constructor's i. It is resolved on each
     * tap and must stay within the list's size.
     */
    public final int appIndex;
    public final MyCreationActivity activity;

    public MyCreationInterTapListener(MyCreationActivity activity, int i) {
        this.activity = activity;
        this.appIndex = i;
    }

    public void onClick(View view) {
        MainApplication.logEvent("moreapp_inter_click");
        YandexMetrica.reportEvent("moreapp_inter_click");
        activity.openUrl(activity, RemoteConfig.moreAppList.get(appIndex).getAppLink());
    }
}
