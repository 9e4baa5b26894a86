/*
 * Shared state for one rate dialog, passed to each listener's constructor. The dialog field must
 * be set before any listener fires, since the listeners reach the dialog through it. dialogShown
 * is static, so it outlives the helper.
 */
package rating;

import android.app.Activity;
import android.app.Dialog;

/**
 * The save screen's rate dialog: the dialog, the activity that shows it and the stars chosen so
 * far. Its listeners (stars, close, submit, share, dismiss) act on this state.
 */
public class RateDialogHelper {
    /** Set once a rate dialog has been shown and dismissed, so it is not offered again. */
    public static boolean dialogShown = false;

    public Dialog dialog;
    public Activity activity;
    /** The stars chosen, 0 until one is tapped. */
    public int rating = 0;

    public RateDialogHelper(Activity activity) {
        this.activity = activity;
    }
}
