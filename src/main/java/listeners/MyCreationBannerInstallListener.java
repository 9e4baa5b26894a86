/*
 * One listener per banner, holding its index into RemoteConfig.moreAppList. A click reports the
 * same event to the app's logger and to Yandex Metrica, then opens that entry's link.
 */
package listeners;

import android.view.View;

import com.galrono.slideshowmaker.videomaker.MainApplication;
import com.galrono.slideshowmaker.videomaker.activity.MyCreationActivity;
import com.yandex.metrica.YandexMetrica;

import app.ads.RemoteConfig;

/**
 * My-creation banner's Install button: logs a native banner click and opens the app's link.
 */
public class MyCreationBannerInstallListener implements View.OnClickListener {
    public final int appIndex;
    public final MyCreationActivity activity;

    public MyCreationBannerInstallListener(MyCreationActivity activity, int appIndex) {
        this.activity = activity;
        this.appIndex = appIndex;
    }

    @Override
    public void onClick(View v) {
        MainApplication.logEvent("moreapp_Native_banner_click");
        YandexMetrica.reportEvent("moreapp_Native_banner_click");
        // The index is read at click time, so the list must still hold that entry; otherwise get
        // throws IndexOutOfBoundsException.
        activity.openUrl(activity, RemoteConfig.moreAppList.get(appIndex).getAppLink());
    }
}
