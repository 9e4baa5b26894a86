package app.ads;

import android.widget.Toast;

import com.galrono.slideshowmaker.videomaker.MainApplication;

// Ticks once a second while the ads key request runs and gives up at 120.
public class AdsKeyTimeoutTask implements Runnable {
    @Override
    public void run() {
        // Shares elapsedSeconds with MoreAppTimeoutTask; 120 counted ticks end it through
        // stopCountdown.
        if (RemoteConfig.elapsedSeconds == 120) {
            Toast.makeText(RemoteConfig.activity, "Not Get Data!", Toast.LENGTH_SHORT).show();
            MainApplication.logEvent("GETADSKEY_120_TIMEOUT");
            RemoteConfig.stopCountdown();
        } else {
            if (RemoteConfig.timerRunning) {
                RemoteConfig.elapsedSeconds++;
            }
            // Reposts even when not counting; only removeCallbacks ends the loop.
            RemoteConfig.handler.postDelayed(this, 1000);
        }
    }
}
