/*
 * Resets the shared static AppOpenManagerNew.adShowing flag to false whenever the dialog it is
 * attached to on the video-save screen is dismissed, by any means.
 */
package app.listeners;

import android.content.DialogInterface;

import com.galrono.slideshowmaker.videomaker.activity.VideoSaveActivity;
import com.galrono.slideshowmaker.videomaker.ads.AppOpenManagerNew;

public class VideoSaveDismissListener implements DialogInterface.OnDismissListener {
    public VideoSaveDismissListener(VideoSaveActivity activity) {
        // no implementation is required
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        AppOpenManagerNew.adShowing = false;
    }
}
