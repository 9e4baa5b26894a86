/*
 * Builds the feature category strip inside feature_gallery_container and keeps the selected
 * category centered on screen. It also switches the editor's active feature panel to match that
 * category. The constructor creates the RecyclerView and FeatureGalleryAdapter, installs a touch
 * gate and two scroll listeners, then queues a scroll to the starting position. Scroll tracking is
 * relative: totalScroll adds up every dx, and settledScroll snapshots it whenever scrolling comes
 * to rest. scrollToPosition uses settledScroll and the adapter's measured widths to animate the
 * strip. On a new selection it updates fields on VideoEditorActivity through callback and restores
 * that feature's effect row and sub item. It saves the choice to preferences.
 */
package app.effects;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.VideoEditorFadeOutListener;
import app.listeners.AnimatorStartRunnable;

import com.galrono.slideshowmaker.videomaker.R;
import com.galrono.slideshowmaker.videomaker.activity.VideoEditorActivity;

import app.util.PrefsStore;
import app.common.KeyBuilder;
import effects.FeatureAdapter;

public class FeatureGalleryView {

    public Context context;
    public Activity activity;
    public RecyclerView recyclerView;
    public int defaultPosition;
    public ViewGroup container;
    public FeatureGalleryAdapter adapter;
    public GalleryCallback callback;

    public FeatureGalleryView(final Activity activity, ViewGroup parent, final EffectBuilder[] items, int defaultPosition) {
        this.activity = activity;
        this.context = activity;

        this.prefs = new PrefsStore(this.context);
        this.container = (ViewGroup) parent.findViewById(R.id.feature_gallery_container);

        // A requested 1 becomes adapter position 2; any other value, including 2, becomes position
        // 1.
        if (defaultPosition == 1) {
            this.defaultPosition = 2;
        } else {
            this.defaultPosition = 1;
        }

        // use the stored default position if not a fresh app start
        if (!this.prefs.preferences.getBoolean("everything_fresh_start", true)) {
            // The stored value is written by scrollToPosition on every new selection.
            this.defaultPosition = this.prefs.preferences.getInt("default_feature_position_", this.defaultPosition);
        }

        // create the recyclerview
        this.recyclerView = new RecyclerView(this.context, null);
        this.recyclerView.setHorizontalScrollBarEnabled(false);
        this.container.addView(this.recyclerView);
        LinearLayoutManager l = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);
        this.recyclerView.setLayoutManager(l);

        this.adapter = new FeatureGalleryAdapter(this.context, items);
        this.recyclerView.setAdapter(adapter);
        this.recyclerView.setEnabled(false);

        this.adapter.listener = new ScrollSelection();

        // Returning true consumes the event, so the RecyclerView never sees touches while
        // scrollEnabled is false.
        this.recyclerView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // swallow touches while scrolling is disabled
                return !scrollEnabled;
            }
        });

        // remember the scroll offset once scrolling comes to rest
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // settledScroll is the baseline that scrollToPosition subtracts, so it must match
                // the offset the strip actually rests at.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    settledScroll = totalScroll;
                }
            }
        });

        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Because only deltas arrive here, totalScroll is an offset from the strip's
                // starting position, where position 1 is centered by the leading spacer.
                totalScroll += dx;

                int[] pos = new int[2];
                recyclerView.getLocationOnScreen(pos);

                // The center of the strip as laid out.
                int center = recyclerView.getWidth() / 2 + pos[0];

                // check every view until one is found at the center
                for (int i = 1; i < adapter.totalCount - 1; i++) {
                    if (adapter.rowViews[i] != null) {

                        int[] itemLocation = new int[2];
                        adapter.rowViews[i].getLocationOnScreen(itemLocation);

                        float left = itemLocation[0];
                        // The right edge comes from the constructor's measured width, not the
                        // view's current width.
                        float right = left + adapter.widths[i];

                        // center must be more than 10px away from both sides
                        if (center > left + 10 && center < right - 10) {
                            int index = i - 1;

                            // View is in the center - highlight it
                            for (int t = 0; t < adapter.textViews.length; t++) {
                                if (adapter.textViews[t] != null) {
                                    if (t == index) {
                                        adapter.textViews[t].setTextColor(Color.WHITE);
                                    } else {
                                        adapter.textViews[t].setTextColor(Color.rgb(126, 126, 126));
                                    }
                                }
                            }

                            // stop iteration
                            break;

                        }
                    }
                }
            }
        });

        // Queued so it runs after the constructor returns. callback must be set by then, because
        // the first call always enters the selection branch, since lastPosition starts at -10, and
        // casts callback.
        this.recyclerView.post(new Runnable() {

            @Override
            public void run() {
                scrollToPosition(FeatureGalleryView.this.defaultPosition, false);
            }
        });
    }

    // to prevent touches while scrolling
    public boolean scrollEnabled = true;
    // total horizontal scroll tracked from scroll events
    public int totalScroll = 0;
    // scroll offset at the last point the scrolling settled
    public int settledScroll = 0;
    public PrefsStore prefs;
    /**
     * Static and shared with FeatureGalleryAdapter.onBindViewHolder, which highlights the row at
     * this adapter position.
     */
    public static int currentPosition = 1;
    public int lastPosition = -10; // sentinel so the first selection is always handled
    // last value applied by the running scroll animation
    public int scrollX;

    /**
     * Scrolls the strip so the category at adapter position position (1..totalCount-2) is
     * centered. If it differs from the last selection, it also switches the editor to that
     * category's feature.
     */
    public void scrollToPosition(final int position, boolean animated) {
        currentPosition = position;
        // The whole window ignores touches until the scroll animation ends and its end listener
        // clears the flag.
        this.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        scrollX = 0;

        int width = 0;
        // Position 1 is centered at offset 0, so scrolling back to it just undoes the settled
        // offset.
        if (position == 1) {
            // first position
            width = -settledScroll;
        } else {
            width -= settledScroll;
            // Distance between centers is half of the first category, the full widths in between,
            // and half of the target. For example, widths 200, 300 and 250 at positions 1..3 with
            // settledScroll 100 give -100 + 100 + 300 + 125 = 425 for position 3.
            for (int i = 1; i <= position; i++) {
                // add correct distances between the positions
                if (i != 1 && i != position) {
                    width += adapter.widths[i];
                } else {
                    // the first and the target position count half
                    width += adapter.widths[i] / 2;
                }
            }
        }

        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, width);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // A zero duration still runs the update and end listeners, so the jump and the touch
        // re-enable happen the same way.
        valueAnimator.setDuration(animated ? 150 : 0);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                // we're scrolling relatively to remember the last value
                recyclerView.scrollBy(value - scrollX, 0);
                scrollX = value;
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // remember where the scroll settled
                settledScroll = totalScroll;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        });
        valueAnimator.start();

        // change the callback options automatically but not for the clicks that stay on the same item
        if (lastPosition != position) {
            // move to position
            int newIndex = position - 1;

            // newIndex, featureAdapters, featureViews and EffectType all share the same index.
            VideoEditorActivity.EditorListener editorListener = (VideoEditorActivity.EditorListener) FeatureGalleryView.this.callback;
            VideoEditorActivity editor = editorListener.owner;
            editor.currentFeatureIndex = newIndex;
            editor.currentFeatureAdapter = editor.featureAdapters[newIndex];
            editor.currentFeatureType = EffectType.values()[editor.currentFeatureIndex];
            KeyBuilder.builderOf("2---").append(editor.currentFeatureIndex);
            editor.titleView.setText(KeyBuilder.builderOf("Choose ").append(editor.currentFeatureType.label).toString());
            editor.featureViews[editor.currentFeatureIndex].setVisibility(View.VISIBLE);

            FeatureAdapter effectAdapter = editor.currentFeatureAdapter;
            if (effectAdapter != null) {
                float itemWidth = effectAdapter.context.getResources().getDimension(R.dimen.recycler_item_width);
                float subItemMargin = effectAdapter.context.getResources().getDimension(R.dimen.recycler_item_sub_item_margin);
                float subItemWidth = effectAdapter.context.getResources().getDimension(R.dimen.recycler_sub_item_width);
                int subItemPosition = effectAdapter.subItemPosition;
                // horizontal offset of the selected sub item
                int offset = subItemPosition == 0 ? 0 : (int) ((subItemWidth + subItemMargin) * (subItemPosition - 1) + itemWidth + subItemMargin);
                effectAdapter.layoutManager.scrollToPositionWithOffset(effectAdapter.itemPosition, -offset);

                // Only sections with more than one item move the highlight from the previous first
                // sub item to the current one. The previous row is kept for its refresh below.
                int previousRow = effectAdapter.previousItemPosition;
                if (effectAdapter.effectBuilder.sections.get(effectAdapter.itemPosition).effects.size() > 1) {
                    effectAdapter.getSubItem(effectAdapter.previousItemPosition, 0).isHighlighted = false;
                    effectAdapter.getSubItem(effectAdapter.itemPosition, 0).isHighlighted = true;
                    effectAdapter.getSubItem(effectAdapter.itemPosition, 0).isActive = false;
                    effectAdapter.previousItemPosition = effectAdapter.itemPosition;
                }

                // The "MNone" key leaves the selected item inactive; any other key marks it
                // active.
                if (effectAdapter.selectedItem.itemKey.equals("MNone")) {
                    effectAdapter.selectedItem.isActive = false;
                } else {
                    effectAdapter.selectedItem.isActive = true;
                }

                effectAdapter.notifyItemChanged(previousRow);
                effectAdapter.notifyItemChanged(effectAdapter.itemPosition);
                // The saved positions are also written to preferences under keys built from the
                // feature's code.
                effectAdapter.savedItemPosition = effectAdapter.itemPosition;
                effectAdapter.savedSubItemPosition = effectAdapter.subItemPosition;
                effectAdapter.prefs.putInt(KeyBuilder.builderOf("default_item_position_").append(effectAdapter.feature.code).toString(), effectAdapter.itemPosition);
                effectAdapter.prefs.putInt(KeyBuilder.builderOf("default_sub_item_position_").append(effectAdapter.feature.code).toString(), effectAdapter.subItemPosition);
            }

            // fade the previous panel out and the selected one in
            if (editor.animatePanelSwitch) {
                View[] panels = editor.featureViews;
                View previousPanel = panels[editor.previousFeatureIndex];
                View nextPanel = panels[editor.currentFeatureIndex];
                editor.featureStripController.scrollEnabled = false;
                nextPanel.setAlpha(0.0F);
                // The previous panel's current y is passed to VideoEditorFadeOutListener together
                // with both panels.
                float y = previousPanel.getY();
                ObjectAnimator slideOut = ObjectAnimator.ofFloat(previousPanel, "translationY", new float[]{0.0F, editor.panelSlideDistance});
                ObjectAnimator fadeOut = ObjectAnimator.ofFloat(previousPanel, "alpha", new float[]{1.0F, 0.0F});
                ObjectAnimator fadeIn = ObjectAnimator.ofFloat(nextPanel, "alpha", new float[]{0.0F, 1.0F});
                // All three animations run for 250ms; the incoming panel starts 100ms late, so it
                // fades in during the later part of the slide-out.
                fadeIn.setStartDelay(100L);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.setDuration(250L);
                animatorSet.playTogether(slideOut, fadeOut, fadeIn);
                animatorSet.addListener(new VideoEditorFadeOutListener(editor, previousPanel, y, nextPanel));
                nextPanel.post(new AnimatorStartRunnable(editor, animatorSet));
            }

            // The panel shown now becomes the one faded out on the next switch.
            editor.previousFeatureIndex = editor.currentFeatureIndex;
            editor.animatePanelSwitch = true;
            editor.refreshFeatures(false, false);

            // The constructor reads this back when the fresh-start flag is false.
            this.prefs.editor.putInt("default_feature_position_", position);
            this.prefs.editor.commit();
        }

        // remember the last selected position
        lastPosition = position;
    }

    // lets a clicked gallery item scroll the gallery to it
    class ScrollSelection implements FeatureGalleryAdapter.SelectionListener {
        /**
         * FeatureGalleryAdapter's click handler reaches scrollToPosition through this reference.
         */
        final FeatureGalleryView owner = FeatureGalleryView.this;

        public ScrollSelection() {
        }
    }

    /**
     * Declares no methods; scrollToPosition casts callback to VideoEditorActivity.EditorListener
     * to reach the editor.
     */
    public interface GalleryCallback {
    }
}
