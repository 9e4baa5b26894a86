/*
 * A single static slot, shared process-wide, holding the picked music's uri.
 */
package share;

import android.net.Uri;

/**
 * The music the user picked and the editor trimmed (temp.mp3), which the renderer plays as the
 * custom track; null when there is none.
 */
public class SharedUriHolder {
    public static Uri sharedUri;
}
