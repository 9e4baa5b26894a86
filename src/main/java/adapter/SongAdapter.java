/*
 * Lists songs in a RecyclerView and drives one MediaPlayer from their rows. A tap goes to
 * playOrPause, the seek bars go through SpanListener into startMs and endMs, and Use hands those
 * to useSong, which ends the screen. The player comes from player() and the loaded row from
 * position() and setPosition(), so a subclass can supply its own player and position store and
 * keep all the row logic. Each change to that state is followed by notifyItemChanged, so
 * onBindViewHolder calls updatePlayState and redraws the row. SongFilter replaces the shown list
 * through showSongs.
 */
package adapter;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrono.slideshowmaker.videomaker.Music.MyMusicActivity;
import com.galrono.slideshowmaker.videomaker.R;
import com.galrono.slideshowmaker.videomaker.model.MySongDetail;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The device songs of MyMusicActivity. A tap on a row plays that song in the screen's preview
 * player, or pauses and resumes it; the row in the player shows the span to keep (start and end
 * bars), and its "Use" button returns the song and the span to the editor as the screen's result
 * ({@code path}, and {@code startTime} and {@code endTime} in milliseconds).
 */
public class SongAdapter extends RecyclerView.Adapter<SongAdapter.SongHolder> {
    /** The adapter position of the row in the player; -200 when there is none. */
    public static int playingPosition = -200;

    /**
     * Used to inflate rows, and to receive the result and be finished in useSong.
     */
    public final Activity activity;
    public final SongAdapterListener listener;
    /** Every song; {@link #songs} holds those the search shows. */
    public final ArrayList<MySongDetail> allSongs;
    /**
     * Starts as the very list object held in allSongs; showSongs replaces it with the filter's new
     * list, so allSongs stays whole and every search starts from all songs.
     */
    public ArrayList<MySongDetail> songs;
    /** The length of the song in the player and the span to keep of it, in milliseconds. */
    public int lengthMs;
    /**
     * SpanListener keeps startMs at or below endMs, and the bars' max of lengthMs keeps both in
     * 0..lengthMs.
     */
    public int startMs;
    public int endMs;

    /**
     * The given list is stored as both allSongs and songs, not copied, so changes to the caller's
     * list show in both until a search replaces songs.
     */
    public SongAdapter(Activity activity, ArrayList<MySongDetail> songs, SongAdapterListener listener) {
        this.activity = activity;
        this.allSongs = songs;
        this.songs = songs;
        this.listener = listener;
    }

    /** The player the rows drive. */
    protected MediaPlayer player() {
        // The static player owned by MyMusicActivity; it may be null, which playOrPause and
        // updatePlayState both check.
        return MyMusicActivity.mediaPlayer;
    }

    /**
     * Reads the static playingPosition, so all SongAdapters share one loaded row; SongListAdapter
     * overrides this with an instance field.
     */
    protected int position() {
        return playingPosition;
    }

    protected void setPosition(int position) {
        playingPosition = position;
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public SongHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SongHolder(LayoutInflater.from(activity).inflate(R.layout.item_song, parent, false));
    }

    @Override
    public void onBindViewHolder(final SongHolder holder, int position) {
        MySongDetail song = songs.get(position);
        holder.title.setText(song.getTitle());
        holder.artist.setText(song.getArtist());
        // Row views are reused, so every listener is set again on each bind. Each listener reads
        // holder.getAdapterPosition() at click time rather than the bound position, which can be
        // stale after a search.
        View.OnClickListener play = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition() is -1 while a row is being removed; playOrPause and useSong
                // ignore negative positions.
                playOrPause(holder.getAdapterPosition());
            }
        };
        holder.itemView.setOnClickListener(play);
        holder.playButton.setOnClickListener(play);
        // true makes the listener move the span's start, false its end.
        holder.startBar.setOnSeekBarChangeListener(new SpanListener(holder, true));
        holder.endBar.setOnSeekBarChangeListener(new SpanListener(holder, false));
        holder.useButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                useSong(holder.getAdapterPosition());
            }
        });
        // Runs last so that a recycled row which showed another song's span gets its icon,
        // visibility and bars reset for this position.
        updatePlayState(holder);
    }

    /**
     * Shows on {@code holder}'s row whether it plays (the icon shows the row's state: ic_play while
     * it plays, ic_pause otherwise) and, on the row in the player, its span. A null holder (a row
     * off screen) is left alone.
     */
    public void updatePlayState(SongHolder holder) {
        if (holder == null) {
            return;
        }
        // -200 never equals an adapter position, so with no loaded row every row counts as not
        // current.
        boolean current = holder.getAdapterPosition() == position();
        MediaPlayer player = player();
        // A paused loaded row is current but not playing: it keeps its span visible and shows the
        // other icon.
        boolean playing = current && player != null && player.isPlaying();
        holder.playButton.setImageResource(playing ? R.drawable.ic_play : R.drawable.ic_pause);
        holder.spanLayout.setVisibility(current ? View.VISIBLE : View.GONE);
        if (current) {
            // Max is set before progress because a SeekBar clamps progress to its current max; a
            // shorter max from an earlier song would cut the new values.
            holder.startBar.setMax(lengthMs);
            holder.endBar.setMax(lengthMs);
            holder.startBar.setProgress(startMs);
            holder.endBar.setProgress(endMs);
            // For example, startMs 5000 and endMs 65000 show "00:05 - 01:05".
            holder.spanText.setText(formatTime(startMs) + " - " + formatTime(endMs));
        }
    }

    /**
     * Pauses or resumes the row in the player; any other row is loaded into the player from its
     * start, with its whole length as the span. A song that can't be played leaves no row in the
     * player.
     */
    public void playOrPause(int position) {
        MediaPlayer player = player();
        // A negative position comes from a row without a position; with no player nothing can
        // play.
        if (position < 0 || player == null) {
            return;
        }
        int previous = position();
        try {
            // Same row: only toggle, so the span the user set is kept.
            if (position == previous) {
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.start();
                }
            } else {
                // The position is cleared before loading, so if setDataSource or prepare throws,
                // no row is marked as loaded. The old row is redrawn to hide its span.
                setPosition(-200);
                if (previous >= 0 && previous < songs.size()) {
                    notifyItemChanged(previous);
                }
                // MediaPlayer accepts setDataSource only in the idle state, and reset() brings it
                // there from any state.
                player.reset();
                player.setDataSource(songs.get(position).getPath());
                // prepare() blocks the calling thread until the file is ready to play.
                player.prepare();
                player.start();
                setPosition(position);
                // The span is reset to the whole song: a 200000 ms song gives startMs 0 and endMs
                // 200000.
                lengthMs = player.getDuration();
                startMs = 0;
                endMs = lengthMs;
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        // The tapped row is always redrawn, showing either its new state or, after a failure, no
        // span.
        notifyItemChanged(position);
    }

    /** Returns the song at {@code position} and the span to the editor, and closes the screen. */
    public void useSong(int position) {
        if (position < 0) {
            return;
        }
        Intent result = new Intent();
        result.putExtra("path", songs.get(position).getPath());
        // The times are put as strings, not ints, so whoever reads the result has to parse them.
        result.putExtra("startTime", String.valueOf(startMs));
        result.putExtra("endTime", String.valueOf(endMs));
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }

    /**
     * Shows {@code shown} (the search's result). The song in the player keeps its row when it is
     * among them.
     */
    public void showSongs(ArrayList<MySongDetail> shown) {
        int position = position();
        // The loaded song is looked up by object. Because the filter fills shown with the same
        // MySongDetail objects taken from allSongs, indexOf finds it.
        MySongDetail current = position >= 0 && position < songs.size() ? songs.get(position) : null;
        int index = current == null ? -1 : shown.indexOf(current);
        songs = shown;
        // If the loaded song was at 7 and is third in the result, the loaded row becomes 2. If the
        // result lacks it, -200 hides every span while the player keeps playing.
        setPosition(index < 0 ? -200 : index);
        // The whole list may have changed, so every row is rebound.
        notifyDataSetChanged();
    }

    /** Milliseconds as minutes and seconds, 65000 as "01:05". */
    public static String formatTime(int ms) {
        // Minutes are not wrapped into hours: 3725000 gives "62:05".
        return String.format(Locale.US, "%02d:%02d", ms / 60000, ms / 1000 % 60);
    }

    /**
     * Marker only: the screen hands in no callbacks.
     */
    public interface SongAdapterListener {
    }

    /**
     * Holds the views of one item_song row, looked up once when the row is created rather than on
     * every bind.
     */
    public static class SongHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView artist;
        public final ImageView playButton;
        public final View spanLayout;
        public final TextView spanText;
        public final SeekBar startBar;
        public final SeekBar endBar;
        public final View useButton;

        public SongHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_song_title);
            artist = view.findViewById(R.id.tv_song_artist);
            playButton = view.findViewById(R.id.iv_song_play);
            spanLayout = view.findViewById(R.id.ll_song_span);
            spanText = view.findViewById(R.id.tv_song_span);
            startBar = view.findViewById(R.id.sb_song_start);
            endBar = view.findViewById(R.id.sb_song_end);
            useButton = view.findViewById(R.id.tv_song_use);
        }
    }

    /**
     * Moves the start or the end of the span as the user drags its bar; the start stays at or
     * before the end.
     */
    public class SpanListener implements SeekBar.OnSeekBarChangeListener {
        /**
         * The row redrawn after each change. The span lives in the enclosing adapter, so each
         * row's bars write the same startMs and endMs.
         */
        public final SongHolder holder;
        public final boolean start;

        public SpanListener(SongHolder holder, boolean start) {
            this.holder = holder;
            this.start = start;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Skips the changes that setProgress makes in updatePlayState; without this check,
            // each redraw would call back into this listener.
            if (!fromUser) {
                return;
            }
            if (start) {
                // With endMs 30000, dragging start to 45000 stores 30000.
                startMs = Math.min(progress, endMs);
            } else {
                endMs = Math.max(progress, startMs);
            }
            // updatePlayState sets the bars from startMs and endMs, which moves a bar that was
            // dragged past the other back to the clamped value.
            updatePlayState(holder);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
