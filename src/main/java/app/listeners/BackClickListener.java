/*
 * Click handler that passes the tap to the activity's onBackPressed, so the arrow gets whatever
 * back handling the settings screen has.
 */
package app.listeners;

import android.view.View;

import com.galrono.slideshowmaker.videomaker.activity.SettingActivity;

/**
 * The settings screen's back arrow: the same as the back key.
 */
public class BackClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public BackClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
