/*
 * Saves each editor row into the shared string cache under frame_text plus frame type, subtype and
 * element index. It then re-renders the frame without blinking and hides the editor.
 */
package app.frame;

import android.view.View;
import android.widget.EditText;

import com.galrono.slideshowmaker.videomaker.R;

import app.common.KeyBuilder;

import java.util.List;

public class SaveTextClickListener implements View.OnClickListener {

    public final FrameEditClickListener clickListener;
    public final List elements;

    public SaveTextClickListener(FrameEditClickListener clickListener, List elements) {
        this.clickListener = clickListener;
        this.elements = elements;
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < clickListener.renderer.editSession.rowViews.size(); i++) {
            String text = ((EditText) clickListener.renderer.editSession.rowViews.get(i).findViewById(R.id.main_edit_text_field)).getText().toString();
            // Row i maps to editableIndexes entry i, which still matches the rows because
            // renderFrame has not yet rebuilt that list.
            FrameTemplateBuilder.stringCache.put(KeyBuilder.builderOf("frame_text").append(clickListener.frameType).append(clickListener.frameSubType).append(clickListener.renderer.editableIndexes.get(i)).toString(), text);
        }
        // Re-rendering reads these cached strings back, so it has to follow the loop.
        this.clickListener.renderer.renderFrame(clickListener.prefs, elements, clickListener.frameType, clickListener.frameSubType, false);
        this.clickListener.renderer.editSession.hide();
    }
}
