/*
 * Drives a horizontal strip with one row per EffectType and a spacer row at each end, so adapter
 * position p shows category p - 1. The constructor measures each category row's natural width
 * once, and sizes the spacers so that the first and last categories can sit at the screen center.
 * Binding records each bound row in rowViews and each category's text, image and circle views.
 * FeatureGalleryView reads these arrays and widths while scrolling. The static
 * FeatureGalleryView.currentPosition picks the highlighted row. A click on a category calls the
 * owning view's scrollToPosition through listener, then rebinds every row.
 */
package app.effects;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ColorUtil;

import com.galrono.slideshowmaker.videomaker.R;

public class FeatureGalleryAdapter extends RecyclerView.Adapter {

    /**
     * rowViews and widths are indexed by adapter position (0..totalCount-1), while textViews,
     * imageViews and itemViews are indexed by category index (position - 1).
     */
    public Context context;
    public int totalCount;
    public int categoryCount;
    public EffectBuilder[] groups;
    public View[] rowViews;
    public TextView[] textViews;
    public View[] itemViews;
    public ImageView[] imageViews;
    public int[] widths;
    public SelectionListener listener;

    public FeatureGalleryAdapter(Context context, EffectBuilder[] items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.groups = items;
        categoryCount = EffectType.values().length;
        // Two extra slots hold the leading and trailing spacer rows.
        totalCount = categoryCount + 2;
        itemViews = new View[categoryCount];
        textViews = new TextView[categoryCount];
        imageViews = new ImageView[categoryCount];
        rowViews = new View[totalCount];
        widths = new int[totalCount];

        // A single detached row is reused to measure every category; MeasureSpec.UNSPECIFIED gives
        // its natural width with that label and icon, stored at the category's adapter position i
        // + 1.
        View dummyView = inflater.inflate(R.layout.feature_gallery_single_view, null);
        TextView dummyTextView = (TextView) dummyView.findViewById(R.id.feature_gallery_text);
        ImageView dummyImageView = (ImageView) dummyView.findViewById(R.id.Image);

        for (int i = 0; i < categoryCount; i++) {
            dummyTextView.setText(EffectType.values()[i].label);
            dummyImageView.setImageResource(EffectType.values()[i].iconRes);
            dummyView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            widths[i + 1] = dummyView.getMeasuredWidth();
        }
        // The spacers let the first and the last category scroll to the middle of the screen.
        int screenWidth = ColorUtil.screenSize(context).x;
        // Each spacer is half of what is left of the screen once its neighbouring category is
        // placed. For example, a 1080px screen and a 200px first row give 440, so 440 + 100 puts
        // that row's center at 540, the screen center.
        widths[0] = (screenWidth - widths[1]) / 2;
        widths[totalCount - 1] = (screenWidth - widths[totalCount - 2]) / 2;

    }

    public LayoutInflater inflater;

    /**
     * -1010 marks the two spacer positions and -2020 marks every category position; the click
     * handler and onBindViewHolder both branch on these values.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0 || position == totalCount - 1) {
            return -1010;
        }
        return -2020;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Both view types inflate the same row layout; spacers differ only in the width
        // onBindViewHolder gives them.
        View view = inflater.inflate(R.layout.feature_gallery_single_view, viewGroup, false);
        return new FeatureGalleryViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof FeatureGalleryViewHolder) {
            // currentPosition holds an adapter position, so it compares directly with position;
            // rows bound later pick up the latest selection.
            if (position == FeatureGalleryView.currentPosition) {
                ((FeatureGalleryViewHolder) holder).title.setTextColor(ContextCompat.getColor(context, R.color.white));
                ((FeatureGalleryViewHolder) holder).image.setSelected(true);
            } else {
                ((FeatureGalleryViewHolder) holder).title.setTextColor(Color.parseColor("#6667AD"));
                ((FeatureGalleryViewHolder) holder).image.setSelected(false);
            }
        }

        // Only the most recently bound view for each position is kept; FeatureGalleryView reads it
        // to find the row under the strip's center.
        rowViews[position] = holder.itemView;

        if (getItemViewType(position) == -2020) {
            // Shift past the leading spacer to get the EffectType index.
            int index = position - 1;
            textViews[index] = ((FeatureGalleryViewHolder) holder).title;
            imageViews[index] = ((FeatureGalleryViewHolder) holder).image;
            itemViews[index] = ((FeatureGalleryViewHolder) holder).circle;
            textViews[index].setText(EffectType.values()[index].label);
            imageViews[index].setImageResource(EffectType.values()[index].iconRes);

            updateSubItems(index);
        }

        // Without this, spacers would keep the inflated row's own width and the end categories
        // could not reach the center.
        if (position == 0 || position == totalCount - 1) {
            // Spacers take their width from widths, which the constructor measures.
            rowViews[position].getLayoutParams().width = widths[position];
            rowViews[position].requestLayout();
        }

    }

    public void updateSubItems(int index) {
        for (int i = 0; i < groups[index].sections.size(); i++) {
            for (int c = 0; c < groups[index].sections.get(i).effects.size(); c++) {
                if (groups[index].sections.get(i).effects.get(c).isNew) {
                    break;
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        return totalCount;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface SelectionListener {
    }

    public class FeatureGalleryViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView image;
        public View circle;

        public FeatureGalleryViewHolder(View itemView, int viewType) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.feature_gallery_text);
            image = (ImageView) itemView.findViewById(R.id.Image);
            circle = itemView.findViewById(R.id.feature_gallery_circle);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Spacer rows ignore clicks. listener must be a
                    // FeatureGalleryView.ScrollSelection, because it is cast to one to reach the
                    // gallery. scrollToPosition sets currentPosition before notifyDataSetChanged,
                    // so the rebind colors the clicked row as selected.
                    if (FeatureGalleryAdapter.this.listener != null && viewType != -1010) {

                        int p = getAdapterPosition(); // our position

                        // item clicked - scroll to it
                        ((FeatureGalleryView.ScrollSelection) listener).owner.scrollToPosition(p, true);

                        // update the views
                        FeatureGalleryAdapter.this.notifyDataSetChanged();

                    }
                }
            });
        }
    }

}
