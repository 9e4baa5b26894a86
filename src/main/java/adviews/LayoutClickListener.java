/*
 * Click handler for a promoted-app card on the bundled-music screen: it reports the tap to the
 * app's analytics helper and to Yandex Metrica under one event name, then asks the activity to
 * open the link of entry appIndex in RemoteConfig.moreAppList.
 */
package adviews;

import android.view.View;

import com.galrono.slideshowmaker.videomaker.MainApplication;
import com.galrono.slideshowmaker.videomaker.Music.MyDefaultActivity;
import com.yandex.metrica.YandexMetrica;

import app.ads.RemoteConfig;

/**
 * A tap on the bundled-music screen's more-apps card: logged as a native banner click, then the
 * promoted app's link opens.
 */
public class LayoutClickListener implements View.OnClickListener {
    public final MyDefaultActivity activity;
    public final int appIndex;

    public LayoutClickListener(MyDefaultActivity activity, int appIndex) {
        this.activity = activity;
        this.appIndex = appIndex;
    }

    @Override
    public void onClick(View v) {
        MainApplication.logEvent("moreapp_Native_banner_click");
        YandexMetrica.reportEvent("moreapp_Native_banner_click");
        // moreAppList is read at click time, so appIndex must be valid for the list's contents
        // then.
        activity.openUrl(activity, RemoteConfig.moreAppList.get(appIndex).getAppLink());
    }
}
