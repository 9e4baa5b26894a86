/*
 * Reacts to a backup interstitial's display lifecycle: it drops an ad that fails to show, starts a
 * cooldown after dismissal, and preloads the next backup ad as soon as one is shown.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.galrono.slideshowmaker.videomaker.MainApplication;
import com.galrono.slideshowmaker.videomaker.ads.AppOpenManagerNew;

/**
 * Full-screen callback for backup interstitials; it also sets the primary manager's firstAdShown
 * and cooldown flags.
 */
public class InterstitialShowCallback extends FullScreenContentCallback {
    /**
     * Held only to reach the activity that requested the ad.
     */
    private final BackupInterstitialManager.InterstitialLoadCallback owner;

    public InterstitialShowCallback(BackupInterstitialManager.InterstitialLoadCallback interstitialLoadCallback) {
        this.owner = interstitialLoadCallback;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        new StringBuilder().append("ad failed to show.").append(adError);
        MainApplication.logEvent("VP_gInter_ex_faileshow");
        BackupInterstitialManager.interstitialAd = null;
        // With the ad cleared and loadFailed set, the next showOrReload reloads when the network
        // is up.
        BackupInterstitialManager.loadFailed = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AppOpenManagerNew.adShowing=false;
        InterstitialAdManager.cooldownActive = true;

        // With cooldownMillis at 10000 and 1000 ms ticks, cooldownActive clears after ten seconds,
        // when CooldownTimer finishes.
        new CooldownTimer(InterstitialAdManager.cooldownMillis, 1000).start();
        MainApplication.logEvent("VP_gInter_ex_dismiss");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        InterstitialAdManager.firstAdShown=true;
        AppOpenManagerNew.adShowing=true;
        BackupInterstitialManager.loadInterstitial(owner.activity);
        MainApplication.logEvent("VP_gInter_ex_show");
    }
}
