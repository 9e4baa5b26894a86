/*
 * Progress callback for AudioTrimmer that refreshes the editor's lastTapTime to the current time,
 * at most once every 100 ms.
 */
package app.listeners;

import com.galrono.slideshowmaker.videomaker.activity.VideoEditorActivity;

import app.media.AudioTrimmer;

public class VideoEditorProgressListener implements AudioTrimmer.ProgressCallback {
    public final VideoEditorActivity activity;

    public VideoEditorProgressListener(VideoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onProgress(double v) {
        long currentTime = System.currentTimeMillis();
        // The time is updated only after more than 100 ms have passed: with a stored 1000, a call
        // at 1050 changes nothing and a call at 1101 stores 1101.
        if (currentTime - activity.lastTapTime > 100L) {
            activity.lastTapTime = currentTime;
        }
        return true;
    }
}
