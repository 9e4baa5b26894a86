/*
 * Watchdog for the more-apps request that RemoteConfig.loadMoreApps starts. It reposts itself
 * every second on the shared handler and counts elapsedSeconds while timerRunning is true. At
 * exactly 120 it shows a toast, reports the timeout to both analytics services and stops the
 * timer.
 */
package app.ads;

import android.widget.Toast;

import com.galrono.slideshowmaker.videomaker.MainApplication;
import com.yandex.metrica.YandexMetrica;

// Ticks once a second while the more-apps request runs and gives up at 120.
public class MoreAppTimeoutTask implements Runnable {
    @Override
    public void run() {
        if (RemoteConfig.elapsedSeconds == 120) {
            Toast.makeText(RemoteConfig.activity, "Not Get Data!", Toast.LENGTH_SHORT).show();
            MainApplication.logEvent("moreapp_DATA_120_TIMEOUT");
            YandexMetrica.reportEvent("moreapp_DATA_120_TIMEOUT");
            RemoteConfig.stopTimer();
        } else {
            if (RemoteConfig.timerRunning) {
                RemoteConfig.elapsedSeconds++;
            }
            RemoteConfig.handler.postDelayed(this, 1000);
        }
    }
}
