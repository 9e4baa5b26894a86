/*
 * Shared click handler for the update prompt that opens a store link in whichever app handles it,
 * using RemoteConfig.activity as the context.
 */
package app.ads;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galrono.slideshowmaker.videomaker.utils.AdConfig;

/**
 * The update dialog's "Update now": opens the config's store link, or the app's own store page
 * when the config gives none.
 */
public final class UpdateClickListener implements View.OnClickListener {

    /**
     * One instance serves every dialog because the listener holds no state; it reads AdConfig and
     * RemoteConfig at click time.
     */
    public static final UpdateClickListener INSTANCE = new UpdateClickListener();

    @Override
    public void onClick(View view) {
        String link = AdConfig.playstoreLink;
        if (link.isEmpty()) {
            link = "https://play.google.com/store/apps/details?id=" + RemoteConfig.activity.getPackageName();
        }
        try {
            RemoteConfig.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException e) {
            // When no app can open the link, the error is logged and the tap does nothing.
            e.printStackTrace();
        }
    }
}
