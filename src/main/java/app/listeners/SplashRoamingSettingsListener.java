/*
 * Button handler in the splash no-internet dialog. It closes the dialog and then opens the system
 * data-roaming settings screen, and shows a toast if no activity handles that screen.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.galrono.slideshowmaker.videomaker.activity.SplashScreenActivity;

import java.util.Objects;

public class SplashRoamingSettingsListener implements View.OnClickListener {
    public final SplashScreenActivity activity;

    public SplashRoamingSettingsListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // The dialog is dismissed first, so it stays closed even when the settings screen cannot
        // be opened.
        activity.noInternetDialog.dismiss();

        Context context = activity;
        Objects.requireNonNull(context);

        Intent secondary = new Intent("android.settings.DATA_ROAMING_SETTINGS");
        // Some devices have no activity for this settings action; startActivity then throws
        // ActivityNotFoundException, which is caught here and reported with a long toast.
        try {
            context.startActivity(secondary);
        } catch (ActivityNotFoundException unused) {
            Toast.makeText(context, "It cannot open settings!", Toast.LENGTH_LONG).show();
        }
    }
}
