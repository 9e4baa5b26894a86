/*
 * Cancels the dialog when a button is pressed; unlike dismiss, cancel also runs any cancel
 * listener set on the dialog.
 */
package app.listeners;

import android.content.DialogInterface;

import com.galrono.slideshowmaker.videomaker.activity.MainActivity;

public class MainExitCancelListener implements DialogInterface.OnClickListener {
    public MainExitCancelListener(MainActivity activity) {
        // no implementation is required
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
