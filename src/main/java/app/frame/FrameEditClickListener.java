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

/**
 * Opens a new editor with one row per editable element. It selects the row of the tapped text and
 * wires the focus, clear and done handlers.
 */
public class FrameEditClickListener implements View.OnClickListener {
    public final PrefsStore prefs;
    public final List elements;
    public final FrameItemsRenderer renderer;
    public final FrameTextBlinker blinker;
    public final int templateId;
    public final int pageIndex;

    public FrameEditClickListener(FrameItemsRenderer renderer, PrefsStore prefs, List elements, FrameTextBlinker blinker, int i, int i2) {
        this.renderer = renderer;
        this.prefs = prefs;
        this.elements = elements;
        this.blinker = blinker;
        this.templateId = i;
        this.pageIndex = i2;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        renderer.editSession = new LocationEditor(renderer.context, prefs);
        List queryResource = elements;
        List editableIndexes = renderer.editableIndexes;
        // The tag is the element index set in renderFrame.
        int parseInt = (Integer) blinker.textView.getTag();
        LayoutInflater from = LayoutInflater.from(renderer.editSession.context);
        int size = editableIndexes.size();
        // Row spacing shrinks as rows are added: 70 dp for one row, 35 dp for two, and 25 dp for
        // three or more.
        int a = ColorUtil.dpToPx(size == 1 ? 70 : size == 2 ? 35 : 25, renderer.editSession.context);
        for (int i = 0; i < size; i++) {
            int intValue = ((Integer) editableIndexes.get(i)).intValue();
            TextElement textElement = (TextElement) queryResource.get(intValue);
            if (intValue == parseInt) {
                renderer.editSession.selectedIndex = i;
            }
            View inflate = from.inflate(R.layout.frame_text_editing_layout_scroll_item, null);
            renderer.editSession.editContainer.addView(inflate);
            renderer.editSession.suggestionViews.add(inflate);
            // Only the first row gets top padding, so the spacing between rows is not doubled.
            if (i == 0) {
                inflate.setPadding(0, a, 0, a);
            } else {
                inflate.setPadding(0, 0, 0, a);
            }
            TextView textView = (TextView) inflate.findViewById(R.id.serial_number_text);
            if (editableIndexes.size() > 1) {
                textView.setText(KeyBuilder.builderOf("Edit Text (").append(i + 1).append(")").toString());
            } else {
                textView.setText("Edit Text");
            }
            ImageView imageView = (ImageView) inflate.findViewById(R.id.text_type_icon_image);
            // editable takes precedence over locked when choosing the icon. Only locked rows get
            // the "this_is_location" tag.
            if (textElement.editable) {
                imageView.setImageResource(R.drawable.frameedit_timeicon);
            } else if (textElement.locked) {
                imageView.setImageResource(R.drawable.frameedit_locationicon);
                inflate.setTag("this_is_location");
            }
            final MyCustomEditText textElement2 = inflate.findViewById(R.id.main_edit_text_field);
            LinearLayout suggestionHolder = inflate.findViewById(R.id.suggestion_holder);
            textElement2.setOnFocusChangeListener(new EditFocusListener(this, i, inflate, suggestionHolder));
            TextView textView2 = (TextView) inflate.findViewById(R.id.remaining_character_text);
            inflate.findViewById(R.id.clear_text_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Refocusing after clearing makes the focus handler run again for this row.
                    textElement2.setText("");
                    textElement2.requestFocus();
                }
            });
        }
        renderer.editSession.prepareSuggestions();
        // The page is made visible but transparent so it can be laid out. The posted runnable then
        // fills the rows and fades the page in.
        renderer.editSession.editingPage.setAlpha(0f);
        renderer.editSession.editingPage.setVisibility(View.VISIBLE);
        renderer.editSession.editingPage.post(new FieldPopulateRunnable(this, size, queryResource, editableIndexes));
        renderer.editSession.doneButton.setOnClickListener(new SaveTextClickListener(this, queryResource));
    }
}
