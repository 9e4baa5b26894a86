/*
 * Clears the shared static AppOpenManagerNew.adShowing flag each time the dialog it is attached to
 * is dismissed, whatever closed that dialog.
 */
package app.listeners;

import android.content.DialogInterface;

import com.galrono.slideshowmaker.videomaker.activity.MainActivity;
import com.galrono.slideshowmaker.videomaker.ads.AppOpenManagerNew;

public class MainDialogDismissListener implements DialogInterface.OnDismissListener {
    public MainDialogDismissListener(MainActivity activity) {
        // no implementation required
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        AppOpenManagerNew.adShowing = false;
    }
}
