/*
 * Opens the text editor when an editable frame text is tapped. Each tap builds a fresh
 * LocationEditor session on the renderer and inflates one row per editable element, in the
 * renderer's editableIndexes order. The row matching the tapped view's tag is recorded as
 * selected. Each row gets an EditFocusListener and a clear button. Filling the fields is deferred
 * to a FieldPopulateRunnable posted on the editing page. The done button goes to
 * SaveTextClickListener, which writes the rows back in the same index order.
 */
package app.frame;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrono.slideshowmaker.videomaker.CustomView.MyCustomEditText;
import com.galrono.slideshowmaker.videomaker.R;

import app.util.ColorUtil;
import app.common.KeyBuilder;
import app.util.PrefsStore;

import java.util.List;

public class FrameEditClickListener implements View.OnClickListener {
    public final PrefsStore prefs;
    public final List elements;
    public final FrameItemsRenderer renderer;
    public final FrameTextBlinker blinker;
    public final int frameType;
    public final int frameSubType;

    public FrameEditClickListener(FrameItemsRenderer renderer, PrefsStore prefs, List elements, FrameTextBlinker blinker, int frameType, int frameSubType) {
        this.renderer = renderer;
        this.prefs = prefs;
        this.elements = elements;
        this.blinker = blinker;
        this.frameType = frameType;
        this.frameSubType = frameSubType;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Replacing the session means every listener created below reaches this new session
        // through renderer.editSession.
        renderer.editSession = new LocationEditor(renderer.context, prefs);
        List editableIndexes = renderer.editableIndexes;
        // The tag is the element index set by FrameItemsRenderer, so it is compared with element
        // indexes, not row positions.
        int tappedIndex = (Integer) blinker.textView.getTag();
        LayoutInflater inflater = LayoutInflater.from(renderer.editSession.context);
        int size = editableIndexes.size();
        // Spacing shrinks as rows increase: 70 dp for one row, 35 for two, 25 for three or more.
        int rowSpacing = ColorUtil.dpToPx(size == 1 ? 70 : size == 2 ? 35 : 25, renderer.editSession.context);
        for (int i = 0; i < size; i++) {
            int elementIndex = ((Integer) editableIndexes.get(i)).intValue();
            TextElement textElement = (TextElement) elements.get(elementIndex);
            if (elementIndex == tappedIndex) {
                renderer.editSession.selectedIndex = i;
            }
            View rowView = inflater.inflate(R.layout.frame_text_editing_layout_scroll_item, null);
            renderer.editSession.editContainer.addView(rowView);
            renderer.editSession.rowViews.add(rowView);
            // Only the first row gets top padding, so the gap between rows is a single bottom
            // padding.
            if (i == 0) {
                rowView.setPadding(0, rowSpacing, 0, rowSpacing);
            } else {
                rowView.setPadding(0, 0, 0, rowSpacing);
            }
            TextView titleView = rowView.findViewById(R.id.serial_number_text);
            if (editableIndexes.size() > 1) {
                // Numbered titles start at 1; for example, the third row reads Edit Text (3).
                titleView.setText(KeyBuilder.builderOf("Edit Text (").append(i + 1).append(")").toString());
            } else {
                titleView.setText("Edit Text");
            }
            ImageView typeIcon = rowView.findViewById(R.id.text_type_icon_image);
            // showsDateTime takes precedence over isLocation when choosing the icon. Only location
            // rows get the "this_is_location" tag.
            if (textElement.showsDateTime) {
                typeIcon.setImageResource(R.drawable.frameedit_timeicon);
            } else if (textElement.isLocation) {
                typeIcon.setImageResource(R.drawable.frameedit_locationicon);
                rowView.setTag("this_is_location");
            }
            final MyCustomEditText editText = rowView.findViewById(R.id.main_edit_text_field);
            LinearLayout suggestionHolder = rowView.findViewById(R.id.suggestion_holder);
            editText.setOnFocusChangeListener(new EditFocusListener(this, i, rowView, suggestionHolder));
            rowView.findViewById(R.id.clear_text_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editText.setText("");
                    editText.requestFocus();
                }
            });
        }
        renderer.editSession.prepareSuggestions();
        // The page becomes visible while transparent and is faded in only after
        // FieldPopulateRunnable has filled it.
        renderer.editSession.editingPage.setAlpha(0f);
        renderer.editSession.editingPage.setVisibility(View.VISIBLE);
        renderer.editSession.editingPage.post(new FieldPopulateRunnable(this, size, elements, editableIndexes));
        renderer.editSession.doneButton.setOnClickListener(new SaveTextClickListener(this, elements));
    }
}
