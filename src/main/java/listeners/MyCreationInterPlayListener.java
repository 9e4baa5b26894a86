package listeners;

import com.galrono.slideshowmaker.videomaker.activity.MyCreationActivity;

import app.listeners.MyCreationInterListener;

/**
 * My-creation overlay's Play Store button: the same log and link as the overlay's screenshot.
 */
public class MyCreationInterPlayListener extends MyCreationInterListener {

    public MyCreationInterPlayListener(MyCreationActivity activity, int appIndex) {
        super(activity, appIndex);
    }
}
