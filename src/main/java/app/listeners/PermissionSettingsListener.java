/*
 * Dialog button handler that dismisses the dialog and opens the system App info page for this
 * package. The page is started for a result, so MainActivity is called back with request code 101.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.galrono.slideshowmaker.videomaker.activity.MainActivity;

/**
 * "Take me to settings" in the permissions dialog: opens the app's settings screen; MainActivity
 * checks the permissions again when it comes back with request code 101.
 */
public class PermissionSettingsListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public PermissionSettingsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI picks which app's details page opens; the settings action needs it to
        // know its target.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, 101);
    }
}
