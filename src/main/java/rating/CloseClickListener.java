/*
 * Dismisses the helper's dialog on a tap; the dismiss listener then records that the dialog was
 * shown.
 */
package rating;

import android.view.View;

/**
 * Closes the rate dialog without rating.
 */
public class CloseClickListener implements View.OnClickListener {
    public final RateDialogHelper helper;

    public CloseClickListener(RateDialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View view) {
        helper.dialog.dismiss();
    }
}
