package listeners;

import com.galrono.slideshowmaker.videomaker.activity.MyCreationActivity;

/**
 * My-creation banner's icon: the same log and link as its Install button.
 */
public class MyCreationBannerIconListener extends MyCreationBannerInstallListener {

    public MyCreationBannerIconListener(MyCreationActivity activity, int appIndex) {
        super(activity, appIndex);
    }
}
