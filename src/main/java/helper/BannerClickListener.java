/*
 * Each card gets its own listener carrying its index into RemoteConfig.moreAppList. A click
 * reports the same event to the app's logger and to Yandex Metrica, then the activity opens that
 * entry's link.
 */
package helper;

import android.view.View;

import com.galrono.slideshowmaker.videomaker.MainApplication;
import com.galrono.slideshowmaker.videomaker.Music.MyMusicActivity;
import com.yandex.metrica.YandexMetrica;

import app.ads.RemoteConfig;

/**
 * A tap on the device-music screen's more-apps card: logged as a native banner click, then the
 * promoted app's link opens.
 */
public class BannerClickListener implements View.OnClickListener {
    public final MyMusicActivity activity;
    public final int appIndex;

    public BannerClickListener(MyMusicActivity activity, int appIndex) {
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
