/*
 * Base activity that keeps session bookkeeping in shared preferences. A static counter goes up in
 * onStart and down in onStop, across every instance of its subclasses. When the count reaches 1
 * the session start is recorded; when it drops back to 0 the close time, a cyclic return counter
 * and a location-permission marker are saved.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;

import base.BaseActivity;
import app.util.PrefsStore;
import app.util.ColorUtil;

public class SessionTrackingActivity extends BaseActivity {
    /**
     * Static, so the count is shared across every instance of every subclass rather than kept per
     * activity.
     */
    public static int openCount = 0;
    /**
     * Created in onCreate, before onStart reads it; the lifecycle order guarantees that it is set.
     */
    public PrefsStore prefs;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        prefs = new PrefsStore(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        // When the key is absent the default is returned, so a missing value follows the same
        // branch as a stored value equal to the default.
        String firsInstalledApp = prefs.preferences.getString("first_installed_app_version_code_and_name", "51.5");
        if (firsInstalledApp.equals("51.5")) {
            prefs.editor.putBoolean("feature_sub_item_can_be_new", false);
            prefs.editor.commit();

            prefs.editor.putString("first_installed_app_version_code_and_name", "51.5");
            prefs.editor.commit();
        } else {
            prefs.editor.putBoolean("feature_sub_item_can_be_new", true);
            prefs.editor.commit();
        }

        // Only the first visible activity of a session, where the count goes from 0 to 1, records
        // the start time and sends the broadcast.
        openCount = openCount + 1;
        if (openCount == 1) {
            prefs.editor.putLong("app_starting_time", System.currentTimeMillis());
            prefs.editor.commit();

            sendBroadcast(new Intent("location_permission_change_fake_broadcast_action"));
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        // The guard keeps the counter from going below zero if onStop runs without a matching
        // onStart.
        if (openCount > 0) {
            openCount = openCount - 1;
        }
        // Zero means no instance of these activities is still started, so the app is treated as
        // having gone to the background.
        if (openCount == 0) {
            int backAppCount = prefs.preferences.getInt("back_to_app_count", 0) + 1;
            // The count cycles from 1 to 7 and then wraps: a stored 7 becomes 8, which exceeds 7
            // and is saved as 0.
            if (backAppCount > 7) {
                backAppCount = 0;
            }
            prefs.editor.putInt("back_to_app_count", backAppCount);
            prefs.editor.commit();

            prefs.editor.putLong("previous_app_closing_time", System.currentTimeMillis());
            prefs.editor.commit();

            // A marker is written only when location permission is missing; a granted permission
            // leaves any earlier marker untouched.
            boolean granted = ColorUtil.hasLocationPermission(this);
            if (!granted) {
                prefs.editor.putString("location_permission_not_granted_when_app_goes_background_key", "location_permission_not_granted");
                prefs.editor.commit();
            }
        }
        super.onStop();
    }
}
