/*
 * Reuses all of SongAdapter's row logic but points player() at MyDefaultActivity's static player
 * and keeps the loaded row in an instance field, so this list and MyMusicActivity's list don't
 * mark each other's rows. The constructor creates the screen's player, so player() is not null
 * from then on.
 */
package adapter;

import android.media.MediaPlayer;

import com.galrono.slideshowmaker.videomaker.Music.MyDefaultActivity;
import com.galrono.slideshowmaker.videomaker.model.MySongDetail;

import java.util.ArrayList;

/**
 * The bundled songs of MyDefaultActivity: rows that play, trim and return a song as SongAdapter's
 * do, through the screen's own preview player, which this adapter makes.
 */
public class SongListAdapter extends SongAdapter {
    /** The adapter position of the row in the player; -200 when there is none. */
    public int selectedPosition = -200;
    public final SongListener songListener;

    public SongListAdapter(MyDefaultActivity activity, ArrayList<MySongDetail> songs, SongListener listener) {
        super(activity, songs, null);
        this.songListener = listener;
        MyDefaultActivity.mediaPlayer = new MediaPlayer();
        // When a song ends, the row is redrawn to show that the player stopped. It stays the
        // loaded row, and a tap calls start(), which replays a completed MediaPlayer from its
        // beginning.
        MyDefaultActivity.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (selectedPosition >= 0) {
                    notifyItemChanged(selectedPosition);
                }
            }
        });
    }

    @Override
    protected MediaPlayer player() {
        return MyDefaultActivity.mediaPlayer;
    }

    @Override
    protected int position() {
        return selectedPosition;
    }

    @Override
    protected void setPosition(int position) {
        selectedPosition = position;
    }

    /**
     * Marker only: the screen hands in no callbacks.
     */
    public interface SongListener {
    }
}
