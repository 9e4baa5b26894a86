/*
 * Exit button handler: closes the exit dialog, drops the cached splash app-open ad, and finishes
 * the main activity together with the activities below it that share its task affinity.
 */
package app.listeners;

import android.view.View;

import com.galrono.slideshowmaker.videomaker.activity.MainActivity;
import com.galrono.slideshowmaker.videomaker.ads.SplashOpenAds;

public class MainExitDialogListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainExitDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {

        activity.exitDialog.dismiss();
        // The ad lives in a static field that outlives the activities, so finishing them does not
        // clear it.
        SplashOpenAds.appOpenAd = null;
        activity.finishAffinity();
    }
}
