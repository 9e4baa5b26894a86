/*
 * Reacts to the splash screen's no-internet dialog closing. If the network is available, it
 * resumes startup by loading config. Otherwise it schedules a re-check 3 seconds later, which
 * either resumes startup or shows the dialog again, forming a retry loop until a connection
 * appears or the activity finishes.
 */
package app.listeners;

import android.content.DialogInterface;
import android.os.Handler;

import com.galrono.slideshowmaker.videomaker.MainApplication;
import com.galrono.slideshowmaker.videomaker.activity.SplashScreenActivity;

import java.util.Objects;

public class SplashInternetDialogListener implements DialogInterface.OnDismissListener {
    public final SplashScreenActivity activity;

    public SplashInternetDialogListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        MainApplication.logEvent("Internet_dialog_dismiss");
        // Nothing happens unless the activity's noInternetDismissed flag is false.
        if (!activity.noInternetDismissed) {
            activity.noInternetDismissed = false;
            boolean isNetworkCallNeeded = activity.isNetworkAvailable(activity);
            // The variable holds the result of isNetworkAvailable, so this branch runs when a
            // connection is present and passes the activity's own timeoutMillis on.
            if (isNetworkCallNeeded) {
                activity.loadConfigAndStart(activity.timeoutMillis);
            } else {
                Objects.toString(activity.delayHandler);
                Objects.toString(activity.timeoutRunnable);
                // The handler and runnable are built once and kept on the activity, so later
                // offline dismissals reuse the same runnable instead of creating new ones.
                if (activity.delayHandler == null || activity.timeoutRunnable == null) {
                    activity.delayHandler = new Handler();

                    // Re-checks the connection after the delay and shows the dialog again if still offline
                    activity.timeoutRunnable = new Runnable() {
                        public void run() {
                            SplashScreenActivity splashActivity = activity;
                            boolean isNetworkCallNeeded = splashActivity.isNetworkAvailable(splashActivity);

                            if (isNetworkCallNeeded) {
                                Objects.toString(activity.timeoutRunnable);
                                activity.loadConfigAndStart(activity.timeoutMillis);
                            } else {
                                Objects.toString(activity.timeoutRunnable);
                                // Skipping the dialog while the activity is finishing stops the
                                // retry loop, because no new dismissal will post the runnable
                                // again.
                                if (!activity.isFinishing()) {
                                    Objects.toString(activity.timeoutRunnable);
                                    activity.showNoInternetDialog();
                                }
                            }
                        }
                    };
                }
                // Each offline dismissal posts the runnable once more, so the next connectivity
                // check runs 3000 ms after the dialog closes.
                activity.delayHandler.postDelayed(activity.timeoutRunnable, 3000L);
            }
        }

    }
}
