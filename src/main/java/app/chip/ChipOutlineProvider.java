package app.chip;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.os.Build.VERSION_CODES;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;

import com.google.android.material.chip.Chip;

/** Outline provider that takes the outline from the chip's drawable, or a transparent one without it. */
public class ChipOutlineProvider extends ViewOutlineProvider {

    @NonNull public final Chip chip;

    public ChipOutlineProvider(@NonNull Chip chip) {
        this.chip = chip;
    }

    /**
     * Outline and ViewOutlineProvider only exist from API 21.
     */
    @TargetApi(VERSION_CODES.LOLLIPOP)
    @Override
    public void getOutline(View view, Outline outline) {
        if (chip.getChipDrawable() != null) {
            chip.getChipDrawable().getOutline(outline);
        } else {
            // With no chip drawable, the outline is fully transparent, so the view casts no visible
            // shadow.
            outline.setAlpha(0.0f);
        }
    }
}
