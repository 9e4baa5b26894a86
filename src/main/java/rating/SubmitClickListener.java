/*
 * Acts on the stars the helper holds when submit is tapped. A count of zero leaves the dialog open
 * with a prompt. Otherwise the rated flag is saved, the dialog closes, and the count decides
 * between opening the store page and thanking the user.
 */
package rating;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.galrono.slideshowmaker.videomaker.utils.AdConfig;

/**
 * Submits the stars. With none chosen it asks for a rating. Otherwise the app counts as rated
 * ("isRated", so the dialog is not offered again) and the dialog closes: four or five stars open
 * the app's store page (the market app, else the web page), fewer thank the user.
 */
public class SubmitClickListener implements View.OnClickListener {
    public final RateDialogHelper helper;

    public SubmitClickListener(RateDialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View view) {
        Activity activity = helper.activity;
        if (helper.rating == 0) {
            Toast.makeText(activity, "Please select a rating", Toast.LENGTH_SHORT).show();
            return;
        }
        // The flag is saved first, so the app counts as rated even if opening the store fails
        // afterwards.
        AdConfig.prefs.putBoolean(activity, "isRated", true);
        // Dismissing also fires the dismiss listener, which sets dialogShown.
        helper.dialog.dismiss();
        if (helper.rating >= 4) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
            } catch (ActivityNotFoundException e) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
            }
        } else {
            Toast.makeText(activity, "Thanks for your feedback", Toast.LENGTH_SHORT).show();
        }
    }
}
