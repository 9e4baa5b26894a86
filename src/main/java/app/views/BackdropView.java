/*
 * A plain view with no drawing of its own; its constructor sets the fixed background colour that
 * forms the veil.
 */
package app.views;

import android.content.Context;
import android.view.View;

/**
 * The light veil laid over a frame text to flash it, so that the user sees it can be tapped.
 */
public class BackdropView extends View {

    public BackdropView(Context context) {
        super(context);
        setBackgroundColor(0x80FFFFFF);
    }
}
