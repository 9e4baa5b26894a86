/*
 * Reacts to the full-screen events of an app-open ad that AppOpenManagerNew holds, and keeps that
 * manager's static appOpenAd and adShowing fields in step. It logs each event. When the ad is
 * dismissed, the spent ad is cleared and the manager is asked for a new one. A failed show only
 * logs.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.galrono.slideshowmaker.videomaker.MainApplication;
import com.galrono.slideshowmaker.videomaker.ads.AppOpenManagerNew;

public class AppOpenAdCallback extends FullScreenContentCallback {

    public final AppOpenManagerNew appOpenManager;

    public AppOpenAdCallback(AppOpenManagerNew appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AppOpenManagerNew.appOpenAd = null;
        AppOpenManagerNew.adShowing = false;
        // The reload runs after appOpenAd is cleared, so the next app-open has a new request under
        // way.
        appOpenManager.loadAd();
        MainApplication.logEvent("appopen_ad_dismiss");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        MainApplication.logEvent("appopen_failed_to_show");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManagerNew.adShowing = true;
        MainApplication.logEvent("appopen_show_full");
    }
}
