package listeners;

import com.galrono.slideshowmaker.videomaker.activity.MyCreationActivity;

/**
 * My-creation banner's text area: the same log and link as its Install button.
 */
public class MyCreationBannerLayoutListener extends MyCreationBannerInstallListener {

    public MyCreationBannerLayoutListener(MyCreationActivity activity, int appIndex) {
        super(activity, appIndex);
    }
}
