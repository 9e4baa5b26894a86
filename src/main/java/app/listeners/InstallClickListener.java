/*
 * Click handler that reports moreapp_Native_click to the app's analytics and to Yandex Metrica,
 * then has the activity open the link of entry appIndex in RemoteConfig.moreAppList.
 */
package app.listeners;

import android.view.View;

import com.galrono.slideshowmaker.videomaker.MainApplication;
import com.galrono.slideshowmaker.videomaker.activity.SaveAndShareActivity;
import com.yandex.metrica.YandexMetrica;

import app.ads.RemoteConfig;

/**
 * Save-screen promotion card's Install button: logs a native click and opens the app's link.
 */
public class InstallClickListener implements View.OnClickListener {
    public final int appIndex;
    public final SaveAndShareActivity activity;

    public InstallClickListener(SaveAndShareActivity activity, int appIndex) {
        this.activity = activity;
        this.appIndex = appIndex;
    }

    @Override
    public void onClick(View v) {
        MainApplication.logEvent("moreapp_Native_click");
        YandexMetrica.reportEvent("moreapp_Native_click");
        // The list is read at click time, so appIndex must still be in range for its contents
        // then.
        activity.openUrl(activity, RemoteConfig.moreAppList.get(appIndex).getAppLink());
    }
}
