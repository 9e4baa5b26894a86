/*
 * Builds a plain-text send intent with the app name as its subject and a message that ends in the
 * store link, made from the running package name. It opens the intent through a chooser, so the
 * user picks the target app.
 */
package rating;

import android.content.Intent;
import android.view.View;

import com.galrono.slideshowmaker.videomaker.R;

/**
 * Shares the app's store link from the rate dialog, as the settings screen's "Share app" does.
 */
public class ShareClickListener implements View.OnClickListener {
    public final RateDialogHelper helper;

    public ShareClickListener(RateDialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View view) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, helper.activity.getString(R.string.app_name));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "New Animated Theme,Best Effect with Music and Particle..Install it..\n"
                + "https://play.google.com/store/apps/details?id=" + helper.activity.getPackageName());
        helper.activity.startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }
}
