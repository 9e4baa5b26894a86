/*
 * Runs after the editing rows are built. It fills each row's edit field from its element's text,
 * re-focuses the selected row, registers the session's location receiver and fades the editing
 * page in. Row i is paired with the element whose index is entry i of indexes, the same order in
 * which FrameEditClickListener inflated the rows.
 */
package app.frame;

import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.galrono.slideshowmaker.videomaker.R;

import java.util.List;

public class FieldPopulateRunnable implements Runnable {
    public final FrameEditClickListener clickListener;
    public final int count;
    public final List elements;
    public final List indexes;

    public FieldPopulateRunnable(FrameEditClickListener clickListener, int count, List elements, List indexes) {
        this.clickListener = clickListener;
        this.count = count;
        this.elements = elements;
        this.indexes = indexes;
    }

    @Override
    public void run() {
        int i = 0;
        while (i < count) {
            final EditText editText = clickListener.renderer.editSession.rowViews.get(i).findViewById(R.id.main_edit_text_field);
            // The alignment field holds the element's displayed text, including any clock text or
            // cached edit applied by the renderer.
            editText.setText(((TextElement) elements.get(((Integer) indexes.get(i)).intValue())).alignment);
            // Focus is requested in a later message on the field's queue, so the EditFocusListener
            // callback it triggers runs after this loop has filled every row.
            if (clickListener.renderer.editSession.selectedIndex == i) {
                editText.post(new Runnable() {
                    @Override
                    public void run() {
                        editText.requestFocus();
                    }
                });
            }
            i++;
        }
        final LocationEditor editSession = clickListener.renderer.editSession;
        // Each run creates a new receiver and stores it in the session. The filter covers
        // connectivity and provider changes plus two app-defined actions.
        editSession.locationReceiver = new LocationReceiver(editSession);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        intentFilter.addAction("location_permission_change_fake_broadcast_action");
        intentFilter.addAction("new_location_saved_broadcast_action");
        editSession.context.registerReceiver(editSession.locationReceiver, intentFilter);
        // The click handler showed the page at alpha 0; this fades it to full opacity over 100 ms.
        clickListener.renderer.editSession.editingPage.animate().alpha(1.0f).setDuration(100).start();
    }
}
