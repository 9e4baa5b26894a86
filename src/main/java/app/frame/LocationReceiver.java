/*
 * Rebuilds and expands the location panel when a broadcast arrives, skipping sticky replays and
 * ordered broadcasts.
 */
package app.frame;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LocationReceiver extends BroadcastReceiver
{
    public final LocationEditor editor;

    public LocationReceiver(LocationEditor editor)
    {
        super();
        this.editor = editor;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (!this.isInitialStickyBroadcast() && !this.isOrderedBroadcast())
        {
            // prepareSuggestions must run first, because expandLocation uses the view and height
            // it sets.
            this.editor.prepareSuggestions();
            this.editor.expandLocation();
        }

    }
}
