/*
 * Filters the adapter's full song list by title on Filter's worker thread and hands the result to
 * SongAdapter.showSongs on the main thread. Each query scans allSongs, so both narrowing and
 * widening a search start from every song.
 */
package adapter;

import android.widget.Filter;

import com.galrono.slideshowmaker.videomaker.model.MySongDetail;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The device-music search: keeps the songs whose title holds the typed text, in any case.
 */
public class SongFilter extends Filter {
    public final SongAdapter adapter;

    public SongFilter(SongAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence query) {
        // Locale.ROOT lowercases without language-specific rules. A blank query trims to "", which
        // every non-null title contains, so all titled songs come back.
        String text = query.toString().trim().toLowerCase(Locale.ROOT);
        ArrayList<MySongDetail> found = new ArrayList<>();
        for (MySongDetail song : adapter.allSongs) {
            // Songs with a null title are dropped, even for a blank query.
            if (song.getTitle() != null && song.getTitle().toLowerCase(Locale.ROOT).contains(text)) {
                found.add(song);
            }
        }
        FilterResults results = new FilterResults();
        results.values = found;
        results.count = found.size();
        return results;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence query, FilterResults results) {
        adapter.showSongs((ArrayList<MySongDetail>) results.values);
    }
}
