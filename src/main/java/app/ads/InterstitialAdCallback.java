/*
 * Handles the full-screen events of an interstitial for InterstitialAdManager, updating its static
 * counters and flags. It also updates the app-open manager's shared adShowing flag while an
 * interstitial is on screen. Dismissal starts a CooldownTimer. A failed show drops the ad and
 * marks the load failed. A successful show counts the ad and preloads the next one.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.galrono.slideshowmaker.videomaker.MainApplication;
import com.galrono.slideshowmaker.videomaker.ads.AppOpenManagerNew;

public class InterstitialAdCallback extends FullScreenContentCallback {

    public final InterstitialAdManager.InterstitialLoadCallback loadCallback;

    public InterstitialAdCallback(InterstitialAdManager.InterstitialLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AppOpenManagerNew.adShowing = false;
        InterstitialAdManager.cooldownActive = true;
        // cooldownActive is set before the timer is built with cooldownMillis and a 1000 ms step.
        new CooldownTimer(InterstitialAdManager.cooldownMillis, 1000L).start();
        MainApplication.logEvent("VP_GInter_DismissedFullScreen");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        InterstitialAdManager.interstitialAd = null;
        // These two lines mark that no interstitial is ready. The error code is appended to the
        // event name, so code 1 logs VP_GInter_FailedToShowFullScreen1.
        InterstitialAdManager.loadFailed = true;
        MainApplication.logEvent("VP_GInter_FailedToShowFullScreen" + adError.getCode());
    }

    @Override
    public void onAdShowedFullScreenContent() {
        MainApplication.logEvent("VP_GInter_AdShowedFullScreen");
        InterstitialAdManager.firstAdShown = true;
        // adsShown rises once per shown ad; the next interstitial is requested while this one
        // is still on screen.
        InterstitialAdManager.adsShown++;
        AppOpenManagerNew.adShowing = true;
        // Preload the next Interstitial Ad
        InterstitialAdManager.loadInterstitial(loadCallback.activity);
    }
}
