/*
 * Click handler that closes the wait dialog, clears AppOpenManagerNew.adShowing, moves the
 * rendered video from tempVideoPath to testVideoPath by copying and then deleting, and opens save
 * and share.
 */
package app.listeners;

import android.view.View;

import com.galrono.slideshowmaker.videomaker.activity.VideoSaveActivity;
import com.galrono.slideshowmaker.videomaker.ads.AppOpenManagerNew;
import com.galrono.slideshowmaker.videomaker.utils.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * "SAVE & SHARE" in the save screen's wait dialog, shown when the video was finished while the
 * screen was in the background: the rendered temp file becomes the saved video, and the save and
 * share screen opens with it.
 */
public class ContinueEditClickListener implements View.OnClickListener {
    public final VideoSaveActivity activity;

    public ContinueEditClickListener(VideoSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog may already be gone, so it is dismissed only while it shows.
        if (activity.waitDialog != null && activity.waitDialog.isShowing()) {
            activity.waitDialog.dismiss();
        }
        AppOpenManagerNew.adShowing = false;
        File temp = new File(VideoSaveActivity.tempVideoPath);
        try {
            FileUtils.copyFile(temp, new File(VideoSaveActivity.testVideoPath));
            // The temp file is deleted only after the copy returns without error, so a failed copy
            // leaves the source in place.
            temp.delete();
        } catch (IOException e) {
            e.printStackTrace();
            // A failed copy can leave a partial file, so the target is removed; save and share
            // opens anyway.
            new File(VideoSaveActivity.testVideoPath).delete();
        }
        activity.openSaveAndShare();
    }
}
