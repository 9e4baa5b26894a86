/*
 * A countdown whose only effect comes at the end, where it clears the primary manager's cooldown
 * flag and reopens shouldShowInterstitial.
 */
package app.ads;

import android.os.CountDownTimer;

public class CooldownTimer extends CountDownTimer {
    public CooldownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        InterstitialAdManager.cooldownActive = false;
    }
}
