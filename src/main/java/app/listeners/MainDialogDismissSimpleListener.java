/*
 * Click handler that closes the main activity's exitDialog; that field must already hold a dialog
 * when the click arrives.
 */
package app.listeners;

import android.view.View;

import com.galrono.slideshowmaker.videomaker.activity.MainActivity;

public class MainDialogDismissSimpleListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainDialogDismissSimpleListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.exitDialog.dismiss();
    }
}
