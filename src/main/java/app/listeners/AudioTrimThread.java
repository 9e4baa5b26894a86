/*
 * Background thread that cuts the editor's audio to a span, writes it to
 * VideoEditorActivity.tempAudioPath and then decodes the written file once to read it back.
 */
package app.listeners;

import com.galrono.slideshowmaker.videomaker.activity.VideoEditorActivity;

import app.media.AudioTrimmer;

import java.io.File;

public class AudioTrimThread extends Thread {
    public final VideoEditorActivity activity;
    public final int start;
    public final int end;

    public AudioTrimThread(VideoEditorActivity activity, int start, int end) {
        this.activity = activity;
        this.start = start;
        this.end = end;
    }

    @Override
    public void run() {
        // Any exception ends the thread and nothing is reported.
        try {
            // The third argument is a length: start 2000 and end 5000 pass 3000, in the units of
            // start and end.
            activity.audioDecoder.trim(new File(VideoEditorActivity.tempAudioPath), start, end - start);
            // The callback always answers true, so the read-back covers the whole file; the
            // AudioTrimmer it returns is discarded.
            AudioTrimmer.readBack(VideoEditorActivity.tempAudioPath, v -> true);
        } catch (Exception ignored) {
        }
    }
}
