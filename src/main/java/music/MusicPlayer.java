/*
 * Wraps the preview's MediaPlayer and replays the music from the start each time it finishes.
 * start seeks to position before playing. onCompletion resets position to 0 and calls start, which
 * makes the loop once this object is set as the player's completion listener.
 */
package music;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * Plays the slideshow's music in the editor's preview, from the start again whenever it ends.
 */
public class MusicPlayer implements MediaPlayer.OnCompletionListener {
    public Context context;
    public Uri uri;
    public MediaPlayer mediaPlayer;
    /**
     * Where playing starts, in milliseconds.
     */
    public int position;
    /**
     * A thread working on the player, which the renderer waits for before it releases the
     * player; the player itself starts none.
     */
    public Thread thread;

    public MusicPlayer(Context context) {
        this.context = context;
    }

    /**
     * Forgets the released player and the position.
     */
    public void clear() {
        mediaPlayer = null;
        position = 0;
        thread = null;
    }

    public void start() {
        // Does nothing until a player has been assigned, and again after clear.
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(position);
            mediaPlayer.start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        position = 0;
        start();
    }

    /**
     * The music cannot be played.
     */
    public class LoadException extends Exception {
        public LoadException(String message) {
            super(message);
        }
    }
}
