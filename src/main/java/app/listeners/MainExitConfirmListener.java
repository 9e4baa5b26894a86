/*
 * Handles the confirming button of a main-activity dialog by closing the dialog first.
 */
package app.listeners;

import android.content.DialogInterface;

import com.galrono.slideshowmaker.videomaker.activity.MainActivity;

public class MainExitConfirmListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public MainExitConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // It then asks for storage permissions, but only when the activity reports that they are
        // not already held.
        boolean hasStoragePermission = activity.hasStoragePermissions();
        if (!hasStoragePermission) {
            activity.requestStoragePermissions();
        }
    }
}
