/*
 * Holds the settings of the slideshow's music track, which the renderer reads. The constructor
 * only stores the context and, outside export, makes the preview player.
 */
package music;

import android.content.Context;
import android.net.Uri;

/**
 * The slideshow's music and how the renderer lays it over the video: the track, its length, the
 * length of each pass over it and the fade at the end of a pass (seconds). The editor plays it
 * with a MusicPlayer; the export mixes it itself and has no player.
 */
public class MusicTrack {
    public Context context;
    public boolean enabled;
    /**
     * True for the bundled songs, which always play whole passes.
     */
    public boolean loopWholeTrack;
    public Uri uri;
    public float trackDuration;
    public float segmentDuration;
    public float fadeDuration;
    public MusicPlayer player;

    public MusicTrack(Context context, boolean exportMode) {
        this.context = context;
        // In export mode player stays null, so callers must check it before playing.
        if (!exportMode) {
            player = new MusicPlayer(context);
        }
    }
}
