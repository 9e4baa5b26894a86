/*
 * Sets the static RateDialogHelper.dialogShown flag on any dismissal, so close, submit and cancel
 * all count the same.
 */
package rating;

import android.content.DialogInterface;

/**
 * Marks the rate dialog as shown once it is dismissed, whatever closed it.
 */
public class DismissListener implements DialogInterface.OnDismissListener {
    public final RateDialogHelper helper;

    public DismissListener(RateDialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        RateDialogHelper.dialogShown = true;
    }
}
