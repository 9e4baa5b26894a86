/*
 * Click handler on the exit sheet: it dismisses the sheet, then tries the store app's market: link
 * and falls back to the web store page.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galrono.slideshowmaker.videomaker.activity.MainActivity;

/**
 * "Rate us" and the animation on the exit sheet: closes the sheet and opens the app's store page,
 * in the store app when one is installed, else on the web, as the home screen's rate button does.
 */
public class ExitRateClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ExitRateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitDialog.dismiss();
        String appPackageName = activity.getPackageName();
        try {
            // A market: URI resolves only when a store app is installed; otherwise startActivity
            // throws ActivityNotFoundException, and the catch opens the https page instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }
}
