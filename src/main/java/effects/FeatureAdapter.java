/*
 * Holds one feature's choice: itemPosition and subItemPosition name a section of effectBuilder and
 * an entry in it, and selectedItem is that entry. A row tap goes from the view holder to choose,
 * which filters out locked items and the music screens. It then goes to setFeatureState, which
 * records the choice and sets reshuffle to decide whether listener.refreshFeatures runs. Rows
 * redraw through notifyItemChanged, and onBindViewHolder marks the chosen row as selected. The
 * constructor leaves listener null, so it must be assigned before any tap that reshuffles.
 */
package effects;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrono.slideshowmaker.videomaker.Gallery.CustomGalleryActivity;
import com.galrono.slideshowmaker.videomaker.Music.MyDefaultActivity;
import com.galrono.slideshowmaker.videomaker.Music.MyMusicActivity;
import com.galrono.slideshowmaker.videomaker.R;
import com.galrono.slideshowmaker.videomaker.activity.VideoEditorActivity;

import app.effects.EffectBuilder;
import app.effects.EffectType;
import app.effects.FeatureSubItem;
import app.util.PrefsStore;

/**
 * The item list of one editor feature (slides, music, particles, filters, frames): one row per
 * section of its EffectBuilder, each showing the section's first item. A tap on an unlocked item
 * chooses it and has the editor re-apply the feature; locked items cannot be chosen. Music's
 * "Default" and "My Music" open the song screens, whose song comes back to the editor.
 */
public class FeatureAdapter extends RecyclerView.Adapter<FeatureAdapter.BaseViewHolder> {

    /**
     * The editor, which re-applies the current feature to the preview.
     */
    public interface AdapterListener {
        /**
         * This adapter always passes true and false.
         */
        void refreshFeatures(boolean refreshPreview, boolean firstLaunch);
    }

    public Context context;
    public VideoEditorActivity editor;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public EffectType feature;
    public EffectBuilder effectBuilder;
    public AdapterListener listener;
    public PrefsStore prefs;
    public FeatureSubItem selectedItem;
    /**
     * The chosen row (section) and the chosen item in it.
     */
    public int itemPosition;
    /**
     * previousItemPosition holds the row that was chosen before the last setFeatureState, so that
     * both the old and the new row can redraw.
     */
    public int subItemPosition;
    public int previousItemPosition;
    public int savedItemPosition;
    public int savedSubItemPosition;
    /**
     * Whether the last choice must be applied again: a new item, Random (which picks anew), or a
     * music choice (which brings a new song).
     */
    public boolean reshuffle;

    public FeatureAdapter(VideoEditorActivity editor, RecyclerView recyclerView, EffectType feature, EffectBuilder effectBuilder) {
        this.context = editor;
        this.editor = editor;
        this.recyclerView = recyclerView;
        this.feature = feature;
        this.effectBuilder = effectBuilder;
        this.prefs = new PrefsStore(editor);
        layoutManager = new LinearLayoutManager(editor, LinearLayoutManager.HORIZONTAL, false);
        // The rows run left to right in a single scrolling line.
        recyclerView.setLayoutManager(layoutManager);
        // music starts on the bundled Default song, which the editor plays at first; the others
        // on their first item (Random slides, no particle, filter or frame)
        itemPosition = feature == EffectType.MUSIC ? 1 : 0;
        // All three row positions start on the same row. subItemPosition keeps its default of 0,
        // which matches the selectedItem below.
        previousItemPosition = itemPosition;
        savedItemPosition = itemPosition;
        selectedItem = getSubItem(itemPosition, 0);
    }

    public FeatureSubItem getSubItem(int item, int sub) {
        // Throws IndexOutOfBoundsException for a row or entry outside the builder's lists.
        // Starting music on row 1 needs at least two sections.
        return effectBuilder.sections.get(item).effects.get(sub);
    }

    public FeatureSubItem currentItem() {
        return selectedItem;
    }

    public BaseViewHolder findHolder(int position) {
        // Returns null when that row is not currently laid out, for example when it is scrolled
        // out of view.
        return (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
    }

    /**
     * Chooses item sub of row item.
     */
    public void setFeatureState(int item, int sub) {
        // Reshuffle is true when the row or entry differs from the current one, when the entry's
        // itemPosition is -50, or always for music. For a filter, tapping the already chosen row 3
        // gives false, so nothing is re-applied.
        reshuffle = item != itemPosition || sub != subItemPosition || getSubItem(item, sub).itemPosition == -50
                || feature == EffectType.MUSIC;
        // The comparison above needs the old positions, so it runs before they are overwritten.
        previousItemPosition = itemPosition;
        itemPosition = item;
        subItemPosition = sub;
        selectedItem = getSubItem(item, sub);
        // Both the old and the new row redraw so the selected mark moves. When they are the same
        // row, it is redrawn twice.
        notifyItemChanged(previousItemPosition);
        notifyItemChanged(itemPosition);
    }

    /**
     * A tap on row position.
     */
    public void choose(int position) {
        // A tap only ever chooses a row's first entry, so subItemPosition becomes 0 on this path.
        FeatureSubItem item = getSubItem(position, 0);
        if (item.isLocked) {
            return;
        }
        if (feature == EffectType.MUSIC) {
            // The song screens report back through the editor's onActivityResult with request
            // codes 2 and 3, and the adapter's choice is left unchanged here.
            if (item.itemKey.equals("My Music")) {
                editor.startActivityForResult(new Intent(editor, MyMusicActivity.class), 2);
                return;
            }
            if (item.itemKey.equals("Default")) {
                editor.startActivityForResult(new Intent(editor, MyDefaultActivity.class), 3);
                return;
            }
            // None: the next music apply turns the music off
            editor.musicReset = true;
            editor.firstLaunch = false;
        }
        // For music, reshuffle is always true, so every music row that gets past the checks above
        // triggers a refresh.
        setFeatureState(position, 0);
        if (reshuffle) {
            listener.refreshFeatures(true, false);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.feature_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        FeatureSubItem item = getSubItem(position, 0);
        // An iconRes of -1 marks an entry without its own drawable.
        if (item.iconRes != -1) {
            holder.thumb.setImageResource(item.iconRes);
        } else {
            // filters have no picture of their own: they show the first photo
            Bitmap[] photos = CustomGalleryActivity.selectedBitmaps;
            // With no photos chosen yet, the thumb is cleared rather than left showing a recycled
            // row's image.
            holder.thumb.setImageBitmap(photos != null && photos.length > 0 ? photos[0] : null);
        }
        holder.name.setText(item.itemKey);
        // An empty key hides the label entirely, so it takes up no space.
        holder.name.setVisibility(item.itemKey.isEmpty() ? View.GONE : View.VISIBLE);
        holder.lock.setVisibility(item.isLocked ? View.VISIBLE : View.GONE);
        holder.newMark.setVisibility(item.isNew ? View.VISIBLE : View.GONE);
        // The selected state lets the row's layout draw the chosen look. The notifications in
        // setFeatureState rebind exactly the rows whose state changes.
        holder.itemView.setSelected(position == itemPosition);
    }

    @Override
    public int getItemCount() {
        // There is one row per section. A section's other entries can be reached only through
        // setFeatureState.
        return effectBuilder.sections.size();
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;
        public TextView name;
        public View lock;
        public View newMark;

        public BaseViewHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.feature_item_thumb);
            name = itemView.findViewById(R.id.feature_item_name);
            lock = itemView.findViewById(R.id.feature_item_lock);
            newMark = itemView.findViewById(R.id.feature_item_new);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position can be NO_POSITION while the row is being removed or the data
                    // is changing, so such taps are dropped.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        choose(position);
                    }
                }
            });
        }
    }
}
