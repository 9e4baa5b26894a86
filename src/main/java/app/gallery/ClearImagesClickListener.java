/*
 * On click, asks the user to confirm clearing the selected images, or shows a toast when none are
 * selected. On confirmation it empties the static SelectedImageAdapter.selectedPaths and replaces
 * it with a new list. It then refreshes both the selected-image and gallery adapters, resets the
 * selection counter text to zero, and empties the shared finalBitmaps list when it exists.
 */
package app.gallery;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.galrono.slideshowmaker.videomaker.Gallery.CustomGalleryActivity;
import com.galrono.slideshowmaker.videomaker.Gallery.SelectedImageAdapter;
import com.galrono.slideshowmaker.videomaker.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Listener for clearing the list of selected image paths and the UI elements associated with it.
 */
public class ClearImagesClickListener implements View.OnClickListener {
    public final CustomGalleryActivity activity;

    /**
     * Constructs a new ClearImagesClickListener with the specified CustomGalleryActivity.
     *
     * @param activity The activity to set.
     */
    public ClearImagesClickListener(CustomGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Throws NullPointerException if the activity has no selected adapter yet, before any
        // dialog is shown.
        Objects.requireNonNull(activity.selectedAdapter);
        if (SelectedImageAdapter.selectedPaths.size() > 0) {

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Clear");
            builder.setMessage("Are you wan't Clear Image List?");
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    RecyclerView.Adapter selectedImageAdapter = activity.selectedAdapter;
                    Objects.requireNonNull(selectedImageAdapter);
                    // Clearing first empties the old list for anything still holding a reference
                    // to it; the new list then becomes the shared one.
                    SelectedImageAdapter.selectedPaths.clear();
                    SelectedImageAdapter.selectedPaths = new ArrayList();
                    // Both adapters are refreshed so the selected strip and the gallery redraw
                    // after the clear.
                    selectedImageAdapter.notifyDataSetChanged();
                    activity.imageAdapter.notifyDataSetChanged();
                    ((TextView) activity.findViewById(R.id.txt_number_frame)).setText("0 Selected Photos");
                    List<Bitmap> list = CustomGalleryActivity.finalBitmaps;
                    if (list != null) {
                        list.clear();
                    }
                }
            });
            builder.setNegativeButton("No", null);
            AlertDialog dialog = builder.create();
            dialog.show();
            // Buttons exist only after show(). Here -2 is DialogInterface.BUTTON_NEGATIVE and -1
            // is BUTTON_POSITIVE, and both get the same styling.
            dialog.getButton(-2).setTextColor(activity.getResources().getColor(R.color.app_color));
            dialog.getButton(-2).setBackgroundResource(R.drawable.ripple_effect_corner_5);
            dialog.getButton(-1).setTextColor(activity.getResources().getColor(R.color.app_color));
            dialog.getButton(-1).setBackgroundResource(R.drawable.ripple_effect_corner_5);
        } else {
            Toast.makeText(activity, "No Image Found", Toast.LENGTH_SHORT).show();
        }
    }
}
