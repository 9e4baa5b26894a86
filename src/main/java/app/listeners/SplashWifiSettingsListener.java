/*
 * Button handler in the splash no-internet dialog. It closes the dialog and opens the system Wi-Fi
 * settings, falling back to a toast when that screen is unavailable.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.galrono.slideshowmaker.videomaker.activity.SplashScreenActivity;

import java.util.Objects;

public class SplashWifiSettingsListener implements View.OnClickListener {
    public final SplashScreenActivity activity;

    public SplashWifiSettingsListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // The dismissal happens before the launch attempt, so the dialog closes whether or not the
        // settings screen opens.
        activity.noInternetDialog.dismiss();

        Context context = activity;
        Objects.requireNonNull(context);

        Intent intent = new Intent("android.settings.WIFI_SETTINGS");
        // When no activity handles the Wi-Fi settings action, startActivity throws
        // ActivityNotFoundException; the catch turns that into a long toast.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            Toast.makeText(context, "It cannot open settings!", Toast.LENGTH_LONG).show();
        }
    }
}
