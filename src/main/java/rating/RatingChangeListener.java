/*
 * Stores the new star count in the helper, where submit reads it. It also sets the emoji image's
 * level to that count, so the emoji drawable shows the image for that level.
 */
package rating;

import android.widget.ImageView;

import com.galrono.slideshowmaker.videomaker.R;
import com.whinc.widget.ratingbar.RatingBar;

/**
 * Keeps the stars the user taps and shows the face that matches them (the emoji's level is the
 * star count).
 */
public class RatingChangeListener implements RatingBar.OnRatingChangeListener {
    public final RateDialogHelper helper;

    public RatingChangeListener(RateDialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onChange(RatingBar ratingBar, int preCount, int curCount) {
        helper.rating = curCount;
        ((ImageView) helper.dialog.findViewById(R.id.rateEmojiIcon)).setImageLevel(curCount);
    }
}
